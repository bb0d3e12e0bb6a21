/*
 * Checks the backup screen, whose Compose buttons are clicked by their text through ComposeClicks,
 * and BackupManager's refusal of files that are not backups. The premium test seeds weight and
 * measure data and backs it up to a temporary file through the create-document flow. It then
 * changes the data, restores from that file and compares snapshots taken by everything, before
 * trying a non-backup file and the Drive button. The file picker's reply is simulated by answering
 * the activity's pending for-result request with a URI whose stream is registered on the content
 * resolver. A free user is sent to the premium screen. Four malformed payloads fed straight to
 * importBackup must each throw InvalidBackupException and leave the data unchanged.
 */
package com.norvelio.weight_loss_calculator.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.dialogs.WeightIcon
import app.metrics.Gender
import app.settings.SettingsStore
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightRecord
import backup.BackupManager
import com.norvelio.weight_loss_calculator.ComposeClicks
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMain
import com.norvelio.weight_loss_calculator.activities.ActivityPremium
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.idleRoom
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.payPremium
import com.norvelio.weight_loss_calculator.waitUntil
import com.norvelio.weight_loss_calculator.weightProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Backup and restore on ActivityBackup (premium-gated), and the files that a restore refuses. */
@RunWith(RobolectricTestRunner::class)
class ActivityBackupTest {
    /**
     * The JUnit rule creates this directory for the backup file and removes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    @After
    fun reset() = resetAppDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Compares only the latest toast, so waiting on it detects the outcome of the last step.
     */
    private fun toastIs(activity: Activity, res: Int) = ShadowToast.getTextOfLatestToast() == activity.getString(res)

    /** The weight profiles, their records and the number of measure profiles. */
    private fun everything() = io {
        val profiles = App.recordDao().loadAll()
        // The second entry gathers the records of every profile, in profile order.
        listOf(profiles, profiles.flatMap { App.repositories.getWeightRecordsForProfile(it.id) }, App.repositories.countRecords())
    }

    /** The system file picker answers with this document (Robolectric's shadow stands for it). */
    private fun pick(activity: Activity, uri: Uri) {
        // Takes and removes the request that the last click started.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Delivered as the activity's result, the way the picker's reply would arrive.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    @Test
    fun premiumUserBacksUpToAFileAndRestoresEveryProfileAndRecordWithItsIdsPhotosAndDates() {
        // Backup is premium-gated, so this test runs as a paying user.
        payPremium()
        // A fixed birth date, which the restored profile must match exactly.
        val anna = io { App.repositories.insertWeightProfile(weightProfile(born = Date(631_152_000_123L))) }
        val photo = Uri.parse("content://media/external/images/7")
        // The first record carries a photo URI and the starting-point flag, and both must come
        // back.
        io { App.repositories.saveSummary(WeightRecord(0, 70.5f, 1_000L, 25.9f, 30f, "start", true, anna, photo)) }
        io { App.repositories.saveSummary(WeightRecord(0, 69f, 2_000L, 25.3f, 29f, "", false, anna)) }
        val waist = io { App.repositories.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_21, 70f)) }
        io { App.repositories.insertRecord(MeasureRecord(0, 80f, 3_000L, "m", true, waist)) }
        // The snapshot compared after the restore.
        val before = everything()
        val activity = Robolectric.buildActivity(ActivityBackup::class.java).setup().get()
        idle()

        val file = folder.newFile("WeightLog_Backup.zip")
        val uri = Uri.fromFile(file)
        ComposeClicks.click(activity, activity.getString(R.string.backup_to_file))
        // peek leaves the request queued for pick to take.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(activity).peekNextStartedActivityForResult().intent.action)
        // Registered before pick, because the activity writes to the stream the resolver returns
        // for this URI once the reply arrives.
        shadowOf(activity.contentResolver).registerOutputStream(uri, FileOutputStream(file))
        pick(activity, uri)
        // The write runs in the background, and the success toast marks its end.
        waitUntil { toastIs(activity, R.string.backup_success) }

        // The data changes: Anna and the waist go, Ben comes.
        io { App.repositories.deleteWeightProfile(App.repositories.findWeightProfileById(anna)!!) }
        io { App.repositories.deleteMeasureProfileById(waist) }
        // Ben becomes the selected profile, a selection the restore then removes.
        SettingsStore.lastUsedWeightProfileId = io { App.repositories.insertWeightProfile(weightProfile("Ben", Gender.MALE)) }

        ComposeClicks.click(activity, activity.getString(R.string.restore_from_file))
        shadowOf(activity.contentResolver).registerInputStream(uri, FileInputStream(file))
        pick(activity, uri)
        // Restore asks for confirmation first.
        ComposeClicks.click(activity, activity.getString(R.string.restore_confirm_button))
        waitUntil { toastIs(activity, R.string.restore_success) }
        // The same profiles, records and count, ids included, which means Ben is gone and Anna's
        // data is rebuilt.
        assertEquals(before, everything())
        // The measure record comes back under id 1, attached to the waist profile's old id.
        assertEquals(MeasureRecord(1, 80f, 3_000L, "m", true, waist), io { App.repositories.getLatestForProfile(waist) })
        // Ben, the selected profile, is gone: the main screen opens on Anna.
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        idleRoom()
        // The dashboard falls back to a profile that exists.
        assertEquals("Anna", main.findViewById<TextView>(R.id.tvWeightProfileName).text.toString())

        // A file that is not a backup is refused (that it changes nothing is the last test's).
        val other = Uri.parse("content://downloads/notes.txt")
        ComposeClicks.click(activity, activity.getString(R.string.restore_from_file))
        // Plain text registered as the document's content.
        shadowOf(activity.contentResolver).registerInputStream(other, "shopping list".byteInputStream())
        pick(activity, other)
        ComposeClicks.click(activity, activity.getString(R.string.restore_confirm_button))
        waitUntil { toastIs(activity, R.string.restore_invalid) }

        // Google Drive needs the Google sign-in, which the stand-in refuses.
        ComposeClicks.click(activity, activity.getString(R.string.backup_to_drive))
        // The Drive backup stops at sign-in with the auth error toast.
        waitUntil { toastIs(activity, R.string.auth_error) }
    }

    @Test
    fun freeUserIsSentToThePremiumScreenInsteadOfBackingUp() {
        val activity = Robolectric.buildActivity(ActivityBackup::class.java).setup().get()
        idle()
        // The screen states that premium is required before any click.
        assertTrue(ComposeClicks.texts(activity).contains(activity.getString(R.string.backup_premium_required)))
        ComposeClicks.click(activity, activity.getString(R.string.backup_to_file))
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Nothing else was started, such as the document picker.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFileThatIsNoBackupIsRefusedAndChangesNothing() {
        // One profile, so there is data that a partial restore could change.
        io { App.repositories.insertWeightProfile(weightProfile()) }
        val before = everything()
        // Builds a zip with a single entry holding the given name and text.
        fun zip(name: String, content: String): ByteArray = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry(name)); it.write(content.toByteArray()) }
        }.toByteArray()
        // Each payload breaks the format in its own way: not a zip, no backup.json entry, an entry
        // that is not JSON, and an empty entry.
        val files = mapOf(
            "not a zip" to "weight;70.5".toByteArray(),
            "a zip without the backup entry" to zip("notes.txt", "{}"),
            "backup entry that is no JSON" to zip("backup.json", "70.5 kg"),
            "an empty backup entry" to zip("backup.json", ""),
        )
        for ((case, bytes) in files) {
            try {
                // Called directly on the IO path, without the screen.
                io { BackupManager(RuntimeEnvironment.getApplication()).importBackup(bytes.inputStream()) }
                // fail throws an AssertionError, which the catch below does not handle, so a
                // payload that restores ends the test.
                fail("$case was restored")
            } catch (e: InvalidBackupException) {
                // The case name is the assertion message, so a failure shows which payload changed
                // the data.
                assertEquals(case, before, everything())
            }
        }
    }
}
