/*
 * Screen that lets the user link one saved record to Health Connect for reading (auto sync) and
 * writing, and choose which record is active. The Compose UI only reads uiState, dialogState and
 * isBusy, and its callbacks lead through onAccessToggled and requestAccess, then a record-picking
 * dialog when no record is active, then requestPermissions. That either calls applyAccess directly
 * or starts the permission launcher, whose answer arrives in onPermissionsResult.
 * updateAvailability is the only method that assigns uiState; it rebuilds it from the record DAO
 * and HealthConnectManager's stored flags on create, on resume and after each change.
 */
package com.norvelio.weight_loss_calculator.healthconnect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.lifecycleScope
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.launch
import sync.HealthConnectManager
import app.settings.AppTheme
import app.settings.ThemeDialog
import utils.FeedbackHelper
import utils.alertMessage
import java.util.concurrent.TimeUnit

class HealthConnectActivity : ComponentActivity() {

    private companion object

    /**
     * Created on first use, which is the getClient call inside requestPermissions, so opening the
     * screen alone does not build a client.
     */
    private val healthConnectClient by lazy { HealthConnectClient.getOrCreate(this) }
    private val readPermissions = HealthConnectManager.readPermissions
    private val writePermissions = HealthConnectManager.writePermissions
    /**
     * Set just before the system permission screen is launched so onPermissionsResult knows which
     * record and access type to apply; cleared when launching fails or when the result arrives.
     */
    private var pendingRequest: PendingRequest? = null
    /**
     * Remembers which toggle the user switched on while the ENABLE dialog asks for a record;
     * cleared on dismiss, on an ENABLE confirm that finds a record, and after any permission
     * result.
     */
    private var pendingAccessType: AccessType? = null
    private val uiState = mutableStateOf(UiState())
    private val dialogState = mutableStateOf<DialogState?>(null)
    /**
     * True only while startSync runs syncIfNeeded; startSync also refuses to start another sync
     * while it is set.
     */
    private val isBusy = mutableStateOf(false)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state.
     */
    private val permissionLauncher = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract()
    ) { grantedPermissions ->
        onPermissionsResult(grantedPermissions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading before the first frame, so the screen first renders a default UiState and
        // updates when the coroutine assigns the loaded one.
        updateAvailability()
        setContent {
            val themeMode = ThemeDialog.getSavedTheme(this)
            val useDarkTheme = when (themeMode) {
                AppTheme.SYSTEM -> isSystemInDarkTheme()
                AppTheme.LIGHT -> false
                AppTheme.DARK -> true
            }
            // Both schemes use the same primary, secondary and error resources; they differ in
            // background, surface, onSurface and onError, and the light scheme uses one resource
            // for both background and surface.
            val colorScheme = if (useDarkTheme) {
                darkColorScheme(
                    primary = colorResource(id = 2131099743),
                    onPrimary = Color.White,
                    background = colorResource(id = 2131099721),
                    surface = colorResource(id = 2131099746),
                    onSurface = colorResource(id = 2131099734),
                    secondary = colorResource(id = 2131099679),
                    error = colorResource(id = 2131099724),
                    onError = colorResource(id = 2131099728),
                )
            } else {
                lightColorScheme(
                    primary = colorResource(id = 2131099743),
                    onPrimary = Color.White,
                    background = colorResource(id = 2131099745),
                    surface = colorResource(id = 2131099745),
                    onSurface = colorResource(id = 2131099733),
                    secondary = colorResource(id = 2131099679),
                    error = colorResource(id = 2131099724),
                    onError = colorResource(id = 2131099727),
                )
            }
            MaterialTheme(
                colorScheme = colorScheme
            ) {
                Surface(color = MaterialTheme.colorScheme.background) {
                    // Reading the state values here makes the content recompose whenever
                    // updateAvailability, the dialog callbacks or startSync assign new values.
                    val state = uiState.value
                    val dialog = dialogState.value
                    SyncScreen(
                        state = state,
                        busy = isBusy.value,
                        onBack = { finish() },
                        onOpenHealthConnect = { openHealthConnect() },
                        onAutoSyncToggle = { enabled -> onAccessToggled(accessType = AccessType.READ, enabled = enabled) },
                        onWriteToggle = { enabled -> onAccessToggled(accessType = AccessType.WRITE, enabled = enabled) },
                        onChangeRecord = { setDialogAction(DialogAction.CHANGE) }
                    )
                    if (dialog != null) {
                        SyncDialog(
                            action = dialog.action,
                            records = uiState.value.records,
                            selectedId = dialog.recordId,
                            onSelect = { id ->
                                dialogState.value = dialog.copy(recordId = id)
                            },
                            onConfirm = {
                                val resolvedId = resolveRecordId(dialog)
                                dialogState.value = null
                                if (resolvedId != null) {
                                    // ENABLE continues a toggle that was waiting for a record; any
                                    // other action, such as CHANGE from onChangeRecord, goes to
                                    // deleteRecord.
                                    if (dialog.action == DialogAction.ENABLE) {
                                        val accessType = pendingAccessType
                                        if (accessType != null) {
                                            requestPermissions(resolvedId, accessType)
                                        } else {
                                            FeedbackHelper.showToast(this, R.string.sync_info)
                                        }
                                        pendingAccessType = null
                                    } else {
                                        deleteRecord(resolvedId)
                                    }
                                } else {
                                    FeedbackHelper.showToast(this, R.string.sync_add_before)
                                }
                            },
                            onDismiss = {
                                dialogState.value = null
                                pendingAccessType = null
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again on return from the Health Connect app, so permissions revoked there switch
        // the toggles off.
        updateAvailability()
    }

    /**
     * Makes recordId the active record and moves its last sync time back 48 hours, so the next
     * sync can reach that far back; a sync starts straight away only when auto sync is already on.
     */
    private fun deleteRecord(recordId: Long) {
        val now = System.currentTimeMillis()
        HealthConnectManager.saveActiveRecordId(recordId)
        // For example, with now = 1,000,000,000 ms, 48 hours is 172,800,000 ms, so the stored time
        // is 827,200,000.
        HealthConnectManager.saveLastSyncTime(recordId, now - TimeUnit.HOURS.toMillis(48))
        updateAvailability()
        val label = uiState.value.records
            .firstOrNull { it.id == recordId }
            ?.name
            ?: getString(R.string.label_record_fallback)
        alertMessage(this, getString(R.string.sync_record_deleted, label))
        if (HealthConnectManager.isAutoSyncEnabled) {
            startSync(recordId = recordId, forceRefresh = false)
        }
    }

    private fun requestAccess(accessType: AccessType) {
        // Checked before the record lookup, so on an unsupported device no dialog opens and
        // nothing is stored.
        if (!HealthConnectManager.isSupported(this)) {
            FeedbackHelper.showToast(this, R.string.health_connect_not_connected)
            return
        }
        val record = uiState.value.activeRecord
        // Without an active record, the choice of access type is parked in pendingAccessType until
        // the user picks a record in the dialog.
        if (record == null) {
            pendingAccessType = accessType
            setDialogAction(DialogAction.ENABLE)
            return
        }
        requestPermissions(record.id, accessType)
    }

    private fun refreshRecords(recordId: Long) {
        val now = System.currentTimeMillis()
        HealthConnectManager.saveActiveRecordId(recordId)
        HealthConnectManager.saveLastSyncTime(recordId, now - TimeUnit.HOURS.toMillis(48))
    }

    /**
     * Called only after every requested permission is confirmed as granted; it switches the
     * matching flag on, refreshes the UI, and for reads runs a first sync.
     */
    private fun applyAccess(recordId: Long, accessType: AccessType) {
        val activeId = HealthConnectManager.activeRecordId
        // Switching to a different record rewinds its sync window the same way deleteRecord does.
        if (activeId == null || activeId != recordId) {
            refreshRecords(recordId)
        }
        // Reads rewind the window even for a record that is already active, so turning auto sync
        // on again fetches the last 48 hours.
        if (accessType == AccessType.READ) {
            HealthConnectManager.saveLastSyncTime(recordId, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(48))
        }
        when (accessType) {
            AccessType.READ -> HealthConnectManager.isAutoSyncEnabled = true
            AccessType.WRITE -> HealthConnectManager.isWriteEnabled = true
        }
        updateAvailability()
        if (accessType == AccessType.READ) {
            startSync(recordId = recordId, forceRefresh = false)
        }
    }

    private fun onAccessToggled(accessType: AccessType, enabled: Boolean) {
        if (enabled) {
            requestAccess(accessType)
        } else {
            // Turning a toggle off only clears the stored flag; permissions already granted in
            // Health Connect stay as they are.
            when (accessType) {
                AccessType.READ -> HealthConnectManager.isAutoSyncEnabled = false
                AccessType.WRITE -> HealthConnectManager.isWriteEnabled = false
            }
            updateAvailability()
        }
    }

    private fun openHealthConnect() {
        val intent = HealthConnectManager.getHealthConnectIntent()
        // When no installed app handles the manager's intent, the user is sent to a store page
        // through a plain view intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata"))
            )
        }
    }

    private fun updateAvailability() {
        // Availability is checked at once, while records load inside the coroutine, so the UiState
        // pairs them from slightly different moments.
        val availability = getAvailability()
        lifecycleScope.launch {
            val records = App.recordDao().loadAll()
            val activeId = HealthConnectManager.activeRecordId
            val activeRecord = if (activeId != null) {
                records.firstOrNull { it.id == activeId }
            } else {
                null
            }
            // The stored record no longer exists
            if (activeId != null && activeRecord == null) {
                HealthConnectManager.clearActiveRecordId()
            }
            // A toggle shows as on only when a record is active, Health Connect is AVAILABLE and
            // the stored flag is set.
            var readEnabled = activeRecord != null &&
                availability == Availability.AVAILABLE &&
                HealthConnectManager.isAutoSyncEnabled
            // A stored flag whose permission has since been revoked is reset here, so the flag and
            // the real grant agree again.
            if (readEnabled && !HealthConnectManager.hasReadPermission(this@HealthConnectActivity)) {
                HealthConnectManager.isAutoSyncEnabled = false
                readEnabled = false
            }
            var writeEnabled = activeRecord != null &&
                availability == Availability.AVAILABLE &&
                HealthConnectManager.isWriteEnabled
            if (writeEnabled && !HealthConnectManager.hasWritePermission(this@HealthConnectActivity)) {
                HealthConnectManager.isWriteEnabled = false
                writeEnabled = false
            }
            uiState.value = UiState(availability, records, activeRecord, readEnabled, writeEnabled)
        }
    }

    private fun requestPermissions(recordId: Long, accessType: AccessType) {
        lifecycleScope.launch {
            val permissions = when (accessType) {
                AccessType.READ -> readPermissions
                AccessType.WRITE -> writePermissions
            }
            // A failed query counts as nothing granted, so the flow falls through to asking the
            // user.
            val granted = try {
                getClient().permissionController.getGrantedPermissions()
            } catch (error: Exception) {
                error.printStackTrace()
                null
            }
            // Needs the whole set for the access type; for example, if only some read permissions
            // were granted, the user is asked again for all of them.
            if (granted != null && granted.containsAll(permissions)) {
                applyAccess(recordId, accessType)
            } else {
                // Stored before launch because the result callback receives only the granted set,
                // not what was asked.
                pendingRequest = PendingRequest(recordId, accessType, permissions)
                try {
                    permissionLauncher.launch(permissions)
                } catch (error: Exception) {
                    error.printStackTrace()
                    pendingRequest = null
                    FeedbackHelper.showToast(this@HealthConnectActivity, R.string.health_connect_not_available_or_update_needed)
                }
            }
        }
    }

    private fun getClient(): HealthConnectClient {
        return healthConnectClient
    }

    private fun getAvailability(): Availability {
        // Checked before the SDK status, so a device without Play services reports that regardless
        // of the SDK.
        if (!HealthConnectManager.isPlayServicesAvailable(this)) {
            return Availability.PLAY_SERVICES_MISSING
        }
        return when (HealthConnectManager.getSdkStatus(this)) {
            HealthConnectClient.SDK_AVAILABLE -> Availability.AVAILABLE
            // Only the update-required status maps to NOT_INSTALLED; every other status besides
            // SDK_AVAILABLE is reported as PLAY_SERVICES_MISSING.
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> Availability.NOT_INSTALLED
            else -> Availability.PLAY_SERVICES_MISSING
        }
    }

    private fun resolveRecordId(state: DialogState): Long? {
        return state.recordId ?: uiState.value.records.firstOrNull()?.id
    }

    private fun startSync(recordId: Long?, forceRefresh: Boolean) {
        // Uses the active record when no id is given, and does nothing when neither exists.
        val targetId = recordId ?: uiState.value.activeRecord?.id ?: return
        // The auto sync flag is read again here, so callers may call this freely; with auto sync
        // off it is a no-op.
        if (isBusy.value || !HealthConnectManager.isAutoSyncEnabled) {
            return
        }
        lifecycleScope.launch {
            // isBusy is raised only after availability is confirmed, so an unavailable Health
            // Connect never shows the busy state.
            val available = HealthConnectManager.ensureAvailable()
            if (!available) {
                return@launch
            }
            isBusy.value = true
            HealthConnectManager.syncIfNeeded(targetId, forceRefresh)
            updateAvailability()
            isBusy.value = false
        }
    }

    private fun setDialogAction(action: DialogAction) {
        if (uiState.value.records.isEmpty()) {
            FeedbackHelper.showToast(this, R.string.sync_add_before)
        } else {
            // The dialog opens with the active record selected, or the first record when none is
            // active; the empty check above makes sure one exists.
            val targetRecord = uiState.value.activeRecord ?: uiState.value.records.firstOrNull()
            dialogState.value = DialogState(
                action = action,
                recordId = targetRecord?.id
            )
        }
    }

    private fun onPermissionsResult(grantedPermissions: Set<String>) {
        val pending = pendingRequest
        // A result that arrives with no pendingRequest is ignored, and a partial grant only shows
        // a toast, leaving every flag unchanged.
        if (pending != null && grantedPermissions.containsAll(pending.permissions)) {
            applyAccess(pending.recordId, pending.accessType)
        } else if (pending != null) {
            FeedbackHelper.showToast(this, R.string.health_connect_not_available_or_update_needed)
        }
        pendingRequest = null
        pendingAccessType = null
    }
}
