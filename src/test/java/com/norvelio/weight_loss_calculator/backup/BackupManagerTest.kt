package com.norvelio.weight_loss_calculator.backup

import android.net.Uri
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import backup.BackupManager
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupManagerTest {
    @Before
    @After
    fun reset() = resetAppDatabase()

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private val manager get() = BackupManager(RuntimeEnvironment.getApplication())

    private fun zip(name: String, content: String): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry(name)); it.write(content.toByteArray()) }
    }.toByteArray()

    private fun everything() = io {
        val profiles = App.recordDao().loadAll()
        listOf(profiles, profiles.flatMap { App.repositories.getWeightRecordsForProfile(it.id) },
            App.repositories.countRecords())
    }

    @Test
    fun aRestoreGivesBackEveryProfileAndRecordWithItsIdsPhotosAndDates() {
        val photo = Uri.parse("content://media/external/images/7")
        val anna = io {
            App.repositories.insertWeightProfile(WeightProfile(0, "Anna", WeightIcon.ICON_21, Gender.FEMALE, 165f,
                Date(631_152_000_123L), 60f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_SMOOTH_LOSS))
        }
        io { App.repositories.saveSummary(WeightRecord(0, 70.5f, 1_000L, 25.9f, 30f, "start", true, anna, photo)) }
        io { App.repositories.saveSummary(WeightRecord(0, 69f, 2_000L, 25.3f, 29f, "", false, anna)) }
        val waist = io { App.repositories.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_21, 70f)) }
        io { App.repositories.insertRecord(MeasureRecord(0, 80f, 3_000L, "m", true, waist)) }
        val before = everything()
        val file = ByteArrayOutputStream().also { io { manager.exportBackup(it) } }.toByteArray()

        io { App.repositories.deleteWeightProfile(App.repositories.findWeightProfileById(anna)!!) }
        io { App.repositories.deleteMeasureProfileById(waist) }
        io { App.repositories.insertWeightProfile(WeightProfile(0, "Ben", WeightIcon.ICON_21, Gender.MALE, 180f,
            Date(0), 80f, ActivityLevel.LIGHT, WeightGoal.WEIGHT_GAIN)) }
        io { manager.importBackup(file.inputStream()) }

        assertEquals(before, everything())
        assertEquals(listOf(MeasureRecord(1, 80f, 3_000L, "m", true, waist)),
            io { App.repositories.getLatestForProfile(waist) }.let { listOf(it) })
    }

    @Test
    fun aFileThatIsNoBackupIsRefusedAndChangesNothing() {
        io { App.repositories.insertWeightProfile(WeightProfile(0, "Anna", WeightIcon.ICON_21, Gender.FEMALE, 165f,
            Date(0), 60f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_SMOOTH_LOSS)) }
        val before = everything()
        val files = mapOf(
            "not a zip" to "weight;70.5".toByteArray(),
            "a zip without the backup entry" to zip("notes.txt", "{}"),
            "backup entry that is no JSON" to zip("backup.json", "70.5 kg"),
            "an empty backup entry" to zip("backup.json", ""),
        )
        for ((case, bytes) in files) {
            try {
                io { manager.importBackup(bytes.inputStream()) }
                fail("$case was restored")
            } catch (e: InvalidBackupException) {
                assertEquals(case, before, everything())
            }
        }
    }
}
