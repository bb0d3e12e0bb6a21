/*
 * Builds a version 1 install by hand and checks what the current app makes of it. That install is
 * the old SharedPreferences keys, the reminder in the default preferences, and a weight.db at
 * version 1 whose weights table has two rows. Opening the database through App.repositories is
 * expected to yield profile 1 from the old settings, the two rows as its records, and one alarm
 * from the reminder settings. The system AlarmManager must also hold a scheduled alarm. The reset
 * before the test ensures the hand-built file is the database the repositories open.
 */
package app.db.migrations

import android.app.AlarmManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import dates.DateFormats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A version 1 weight.db (table weights) and the old settings, opened by the current app. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() = resetAppDatabase()

    @Test
    fun version1IsUpgradedToTheProfileItsRecordsAndOneAlarm() {
        // Old settings: a false userGender is expected back as Gender.FEMALE, height 165 as 165 cm
        // and userAge as the birth date. The Saturday and Sunday switches are off.
        app.getSharedPreferences("weightLossSettings", Context.MODE_PRIVATE).edit()
            .putBoolean("userGender", false).putInt("userHeight", 165).putString("userAge", "1985-06-15")
            .putFloat("goalWeight", 58f).putInt("activity_int_new", ActivityLevel.MODERATE.code)
            .putInt("dietGoal", WeightGoal.WEIGHT_FAST_LOSS.code)
            .putBoolean("alarmSunday", false).putBoolean("alarmSaturday", false).commit()
        // The reminder, enabled at 08:15, is kept in the default preferences; it should become the
        // single alarm checked below.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("key_notif_enabled", true).putInt("hourOfDay", 8).putInt("minute", 15).commit()
        // mkdirs makes sure the databases folder exists before SQLite creates the file in a fresh
        // test app.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("weight.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE weights (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, weight REAL, bmi REAL, fat REAL, comment TEXT)")
            it.execSQL("INSERT INTO weights (date, weight, bmi, fat, comment) VALUES (?, ?, ?, ?, ?)", arrayOf("2016-03-01", 70.5, 25.9, 30.1, "first"))
            it.execSQL("INSERT INTO weights (date, weight, bmi, fat, comment) VALUES (?, ?, ?, ?, ?)", arrayOf("2016-04-01", 68.0, 25.0, 29.0, ""))
            // Setting the SQLite user_version to 1 makes Room treat the file as an old schema and
            // migrate it on first open.
            it.version = 1
        }

        // The first repository call below opens weight.db, which runs the upgrade.
        val repository = App.repositories
        runBlocking(Dispatchers.IO) {
            val profile = repository.findWeightProfileById(1)!!
            // The name "Me" is expected from the upgrade itself, since no name is stored in the
            // old settings.
            assertEquals(listOf<Any>("Me", Gender.FEMALE, 165f, DateFormats.parseDate("1985-06-15"), 58f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_FAST_LOSS),
                listOf(profile.name, profile.gender, profile.heightCm, profile.birthDate, profile.goalKg, profile.fitnessActivity, profile.fitnessIntent))

            val records = repository.getWeightRecordsForProfile(1).sortedBy { it.timestamp }
            assertEquals(listOf(70.5f, 68f), records.map { it.weight })
            assertEquals(listOf(true, false), records.map { it.isStartingPoint })
            // The old bmi value 25.9 is expected in fatPercent, the old fat value 30.1 in
            // waterPercent, and the comment carried over as is.
            assertEquals(listOf(25.9f, 30.1f, "first"), records[0].let { listOf(it.fatPercent, it.waterPercent, it.comment) })
            // The timestamp is the parsed old date plus 1000 ms.
            assertEquals(DateFormats.parseDate("2016-03-01").time + 1000, records[0].timestamp)
            // A migrated record carries WeightRecord.defaultPhotoUri as its photo.
            assertEquals(WeightRecord.defaultPhotoUri, records[1].photoUri)

            val alarm = repository.getAllAlarms().single()
            // The days list holds 0 at positions 0 and 6, matching the Sunday and Saturday
            // switches set false above, and 1 for the five other days.
            assertEquals(listOf<Any>(8, 15, true, arrayListOf(0, 1, 1, 1, 1, 1, 0)), listOf(alarm.hours, alarm.minutes, alarm.isEnabled, alarm.days))
        }
        // Checked after runBlocking: the upgrade also books the alarm with the system
        // AlarmManager.
        assertNotNull(shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm())
    }
}
