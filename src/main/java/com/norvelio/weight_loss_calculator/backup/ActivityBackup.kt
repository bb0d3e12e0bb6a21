/*
 * Runs the backup screen, which offers two routes: export to or import from a local zip through
 * the system document picker, and backup to or restore from Google Drive after the user grants
 * authorization. The Drive buttons call authorizeFor, which stores the chosen mode and requests
 * authorization. If the user must give consent, authLauncher shows the consent screen and its
 * result comes back into runSelectedOperation. Otherwise that method runs at once. Restore choices
 * go through Compose state: a listed Drive backup or a picked Uri opens a confirmation dialog, and
 * the restore runs only after the user confirms. Each long task runs in lifecycleScope and holds
 * loading true, which shows LoadingOverlay.
 */
package com.norvelio.weight_loss_calculator.backup

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import androidx.lifecycle.lifecycleScope

import backup.BackupFileItem
import backup.BackupManager
import com.norvelio.weight_loss_calculator.backup.BackupScreen
import backup.ConfirmRestoreDialog
import backup.LoadingOverlay

import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityPremium

import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

import app.ui.PremiumChecker

import app.settings.AppTheme
import app.settings.ThemeDialog

class ActivityBackup : ComponentActivity() {
    private lateinit var backupManager: BackupManager

    enum class Mode { BACKUP, RESTORE }

    /**
     * Set by authorizeFor before authorization starts and read by runSelectedOperation when the
     * result arrives, which may be after the consent screen returns; while it is null,
     * runSelectedOperation does nothing.
     */
    private var mode: Mode? = null
    /**
     * Kept after a successful authorization so that restoreFromDrive can still use it later, when
     * the user confirms a file from the listed backups.
     */
    private var authorizationResult: AuthorizationResult? = null

    /**
     * The argument passed to launch is only the suggested file name; a null uri means the user
     * cancelled, and then nothing is written.
     */
    private val backupFileLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
            if (uri != null) writeBackup(uri)
        }

    /**
     * The picked file is not imported here; setting pickedUri opens the confirmation dialog, and
     * restoreFromUri runs only after the user confirms.
     */
    private val restoreFileLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            if (uri != null) pickedUri.value = uri
        }

    /**
     * Receives the result of the consent screen; any result code other than RESULT_OK, such as a
     * cancel, is ignored without a message.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                try {
                    // Reading the result from the returned intent can throw, so this step is
                    // inside the try and a failure ends with the auth_error toast.
                    val authResult = Identity.getAuthorizationClient(this)
                        .getAuthorizationResultFromIntent(result.data)

                    authorizationResult = authResult

                    runSelectedOperation(authResult)

                } catch (e: Exception) {

                    e.printStackTrace()

                    showToast(getString(R.string.auth_error))

                }

            }

        }

    // State for showing file options dialog
    private val backupFiles = mutableStateOf<List<BackupFileItem>?>(null)

    /**
     * A non-null value shows the confirmation dialog for a local file; both of its buttons clear
     * the value again.
     */
    private val pickedUri = mutableStateOf<Uri?>(null)

    /**
     * A non-null value shows the confirmation dialog for a Drive backup, set when the user picks
     * an entry from backupFiles.
     */
    private val selectedFileId = mutableStateOf<String?>(null)

    /**
     * Every background task sets this to true and sets it back to false in a finally block, so the
     * overlay also goes away after a failure.
     */
    private val loading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        backupManager = BackupManager(this)

        setContent {

            // The saved theme is read while composing; SYSTEM follows the device's dark mode
            // setting.
            val themeMode = ThemeDialog.getSavedTheme(this)

            val dark = when (themeMode) {

                AppTheme.LIGHT -> false

                AppTheme.DARK -> true

                AppTheme.SYSTEM -> isSystemInDarkTheme()

            }

            // Both schemes share primary, onPrimary, secondary and error; only background,
            // surface, onSurface and onError change. The light scheme uses the surface color for
            // the background too.
            val colors = if (dark) {

                darkColorScheme(

                    primary = colorResource(R.color.primary),

                    onPrimary = Color.White,

                    background = colorResource(R.color.background_night),

                    surface = colorResource(R.color.surface_night),

                    onSurface = colorResource(R.color.on_surface_night),
                    secondary = colorResource(R.color.accent),

                    error = colorResource(R.color.error),
                    onError = colorResource(R.color.on_error_night),

                )

            } else {

                lightColorScheme(

                    primary = colorResource(R.color.primary),

                    onPrimary = Color.White,

                    background = colorResource(R.color.surface),

                    surface = colorResource(R.color.surface),

                    onSurface = colorResource(R.color.on_surface),
                    secondary = colorResource(R.color.accent),

                    error = colorResource(R.color.error),
                    onError = colorResource(R.color.on_error),

                )

            }

            MaterialTheme(colorScheme = colors) {

                Surface(color = MaterialTheme.colorScheme.background) {

                    val loadingState = loading

                    // onBackup starts the local zip export and is passed as onFileBackup, while
                    // onBackupFile starts Drive authorization and is passed as onBackup.
                    val onBackup = { createBackupFile() }

                    val onRestore = { authorizeFor(Mode.RESTORE) }

                    val onPickFile = { pickRestoreFileDialog() }

                    val onBack = { finish() }

                    val onBackupFile = { authorizeFor(Mode.BACKUP) }

                    // Premium logic
                    val openPremiumScreen = { ActivityPremium.launch(this) }

                    // Main screen; receives the Drive backups once they are listed
                    BackupScreen(

                        onBack = onBack,

                        onBackup = onBackupFile,

                        onFileBackup = onBackup,

                        onRestore = onRestore,

                        onFilePickClick = onPickFile,

                        backupFiles = backupFiles.value,

                        onFileSelected = { fileId ->

                            backupFiles.value = null

                            selectedFileId.value = fileId

                        },

                        onDismiss = { backupFiles.value = null },

                        isPremium = premium.value,

                        onPremiumRequired = openPremiumScreen,

                    )

                    // Show restore confirmation dialog for URI
                    pickedUri.value?.let { uri ->

                        ConfirmRestoreDialog(

                            onConfirm = {

                                pickedUri.value = null

                                restoreFromUri(uri)

                            },

                            onDismiss = { pickedUri.value = null },
                        )

                    }

                    // Show restore confirmation dialog for Drive file
                    selectedFileId.value?.let { fileId ->

                        ConfirmRestoreDialog(

                            onConfirm = {

                                selectedFileId.value = null

                                restoreFromDrive(fileId)

                            },

                            onDismiss = { selectedFileId.value = null },
                        )

                    }

                    // The overlay comes after both dialogs, so it is drawn on top of them while
                    // work is running.
                    if (loadingState.value) {

                        LoadingOverlay()

                    }

                }

            }

        }

    }

    override fun onResume() {

        super.onResume()

        // Checked again on resume, so a purchase made in ActivityPremium shows up as soon as the
        // user returns.
        premium.value = PremiumChecker.isPremium()

    }

    /**
     * The property initializer runs when the activity is constructed, before onCreate, even though
     * it is declared here; because it is state, BackupScreen recomposes when onResume changes it.
     */
    private val premium = mutableStateOf(PremiumChecker.isPremium())

    private fun createBackupFile() {

        // Locale.US keeps the digits in the file name ASCII on every device locale; the pattern
        // gives year, month and day, then an underscore, then hours and minutes.
        val date = SimpleDateFormat(
            "yyyyMMdd_HHmm",
            Locale.US
        ).format(Date())

        val filename = "WeightLog_Backup_$date.zip"

        backupFileLauncher.launch(filename)

    }

    private fun writeBackup(uri: Uri) {

        lifecycleScope.launch {

            loading.value = true

            try {

                // use closes the output stream after exportBackup, including when it throws.
                contentResolver.openOutputStream(uri)?.use {

                    backupManager.exportBackup(it)

                }

                showToast(getString(R.string.backup_success))

            } catch (e: Exception) {

                e.printStackTrace()

                showToast(getString(R.string.backup_error))

            } finally {

                loading.value = false

            }

        }

    }

    private fun pickRestoreFileDialog() {

        restoreFileLauncher.launch(
            arrayOf("application/zip")
        )

    }

    /**
     * Local import. Catch clauses are tried in order, so InvalidBackupException has to come before
     * the general Exception; this lets a malformed backup get the restore_invalid message instead
     * of the generic error.
     */
    private fun restoreFromUri(uri: Uri) {

        lifecycleScope.launch {

            loading.value = true

            try {

                contentResolver.openInputStream(uri)?.use {

                    backupManager.importBackup(it)

                }

                showToast(getString(R.string.restore_success))

            } catch (e: InvalidBackupException) {

                e.printStackTrace()
                showToast(getString(R.string.restore_invalid))

            } catch (e: Exception) {

                e.printStackTrace()
                showToast(getString(R.string.restore_error))

            } finally {

                loading.value = false

            }

        }

    }

    private fun restoreFromDrive(fileId: String) {

        // Copying the field to a local value lets the null check smart-cast it for the coroutine
        // below.
        val authResult = authorizationResult

        if (authResult == null) {

            showToast(getString(R.string.auth_error))

            return

        }

        lifecycleScope.launch {

            loading.value = true

            try {

                backupManager.restoreFromDrive(authResult, fileId)

                showToast(getString(R.string.restore_success))

            } catch (e: InvalidBackupException) {

                e.printStackTrace()
                showToast(getString(R.string.restore_invalid))

            } catch (e: Exception) {

                e.printStackTrace()
                showToast(getString(R.string.restore_error))

            } finally {

                loading.value = false

            }

        }

    }

    private fun showToast(message: String) {

        Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()

    }

    /**
     * The mode has to be stored before authorize is called, because the success callback, or the
     * consent screen's result, picks the operation from it.
     */
    private fun authorizeFor(newMode: Mode) {

        mode = newMode

        val request = backupManager.createAuthorizationRequest()

        backupManager.getAuthorizationClient().authorize(request)

            .addOnSuccessListener { res ->

                handleAuthorizationSuccess(res)

            }

            .addOnFailureListener { e ->

                handleAuthorizationFailure(e)

            }

    }

    /**
     * hasResolution means the user must still grant access. In that case the pending intent goes
     * to authLauncher, whose callback resumes the operation; otherwise the access is already
     * granted and the operation runs now.
     */
    private fun handleAuthorizationSuccess(res: AuthorizationResult) {

        Log.d("BackupDebug", "=== Authorization Success ===")

        Log.d("BackupDebug", "hasResolution: ${res.hasResolution()}")

        Log.d("BackupDebug", "accessToken: ${if (res.accessToken != null) "present" else "NULL"}")

        Log.d("BackupDebug", "grantedScopes: ${res.grantedScopes}")

        Log.d("BackupDebug", "toGoogleSignInAccount: ${res.toGoogleSignInAccount()}")

        Log.d("BackupDebug", "account: ${res.toGoogleSignInAccount()?.account}")

        if (res.hasResolution()) {

            Log.d("BackupDebug", "Launching resolution intent...")

            res.pendingIntent?.let {

                authLauncher.launch(
                    IntentSenderRequest.Builder(it.intentSender).build()
                )

            } ?: run {

                Log.e(
                    "BackupDebug",
                    "pendingIntent is null - Google Play Services may be unavailable"
                )

                showToast(getString(R.string.auth_error))

            }

        } else {

            Log.d("BackupDebug", "Already authorized, proceeding...")

            // Stored in the same way as in authLauncher's callback, so that a later restore from
            // Drive can use it.
            authorizationResult = res

            runSelectedOperation(res)

        }

    }

    private fun handleAuthorizationFailure(e: Exception) {

        Log.e("BackupDebug", "Authorization FAILED", e)

        e.printStackTrace()

        showToast(getString(R.string.auth_error))

    }

    /**
     * Does the Drive work for the stored mode: BACKUP uploads; RESTORE lists the backups and hands
     * them to BackupScreen.
     */
    private fun runSelectedOperation(res: AuthorizationResult) {

        lifecycleScope.launch {

            loading.value = true

            try {

                when (mode) {

                    Mode.BACKUP -> {

                        backupManager.backupToDrive(res)

                        showToast(getString(R.string.backup_success))

                    }

                    Mode.RESTORE -> {

                        val files = backupManager.listDriveBackups(res)

                        if (files.isNotEmpty()) {

                            // The device locale is used here because this text is for display,
                            // unlike the fixed US locale in the backup file name.
                            val dateFormat =
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm",
                                    Locale.getDefault()
                                )

                            // Each file becomes a BackupFileItem holding the id and its modified
                            // time. A file whose time can't be read or formatted shows "Unknown
                            // date", and the rest of the list is kept.
                            backupFiles.value = files.map { file ->

                                BackupFileItem(

                                    file.id,

                                    try {

                                        dateFormat.format(
                                            Date(file.modifiedTime.value)
                                        )

                                    } catch (e: Exception) {

                                        "Unknown date"

                                    }

                                )

                            }

                        } else {

                            // With no backups, backupFiles stays unchanged and only a toast tells
                            // the user.
                            showToast(getString(R.string.no_backup))

                        }

                    }

                    else -> {}

                }

            } catch (e: Exception) {

                // Any failure in either mode, not only an authorization failure, is shown with the
                // auth_error message.
                e.printStackTrace()

                showToast(getString(R.string.auth_error))

            } finally {

                loading.value = false

            }

        }

    }

}
