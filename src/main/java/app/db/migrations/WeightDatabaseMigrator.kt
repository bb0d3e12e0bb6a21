/*
 * Copies version 1 data into the version 2 tables during the Room migration. migrateWeights walks
 * the old weights table row by row and converts each row with toWeightRecordValues, which attaches
 * it to profile 1. insertDefaultProfile builds that profile from values in SettingsStore.
 * migrateAlarms turns the alarm kept in settings into an alarms row and reschedules it. Every
 * insert uses CONFLICT_REPLACE, so a row with an existing _id is overwritten, and the new tables
 * plus the profile must exist before weights are copied.
 */
package app.db.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.alarms.AlarmScheduler
import com.norvelio.weight_loss_calculator.core.App
import alarm.Alarm
import app.dialogs.WeightIcon
import app.settings.SettingsStore
import extensions.toInt
import dates.DateFormats

internal object WeightDatabaseMigrator {

    fun migrateWeights(db: SupportSQLiteDatabase) {
        // Migrate weight records
        val wRecordCursor = db.query("SELECT * FROM weights ORDER BY _id ASC")
        // On an empty table moveToFirst returns false and nothing is inserted, but the cursor is
        // still closed below.
        if (wRecordCursor.moveToFirst()) {
            do {
                db.insert(
                    "weight_records",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    toWeightRecordValues(
                        wRecordCursor,
                        wRecordCursor.position,
                        wRecordCursor.isFirst
                    )
                )
            } while (wRecordCursor.moveToNext())
        }
        wRecordCursor.close()
    }

    /**
     * Looks up column indexes by name on each call; index is the cursor position and is used only
     * to offset the timestamp.
     */
    fun toWeightRecordValues(
        cursor: Cursor,
        index: Int,
        isFirst: Boolean
    ): ContentValues {
        val cv = ContentValues()
        val keyId = cursor.getColumnIndex("_id")
        val keyWeight = cursor.getColumnIndex("weight")
        val keyBmi = cursor.getColumnIndex("bmi")
        val keyFat = cursor.getColumnIndex("fat")
        val keyComment = cursor.getColumnIndex("comment")
        val keyDate = cursor.getColumnIndex("date")

        cv.put("_id", cursor.getLong(keyId))
        cv.put("weight", cursor.getFloat(keyWeight))
        cv.put("bmi", cursor.getFloat(keyBmi))
        cv.put("fat", cursor.getFloat(keyFat))
        cv.put("comment", cursor.getString(keyComment))
        // Each migrated record belongs to the default profile that insertDefaultProfile writes
        // with _id 1.
        cv.put("weight_profile_id", 1)
        cv.put(
            "starting_point",
            isFirst.toInt()
        )

        val dateStr = cursor.getString(keyDate)
        val date = DateFormats.parseDate(
            dateStr
        )
        // Adds the position plus 1000 to the parsed time: rows at positions 0 and 1 that share
        // date T get T+1000 and T+1001, so they stay distinct and keep id order.
        cv.put("timestamp", date.time + index + 1000)

        return cv
    }

    fun insertDefaultProfile(db: SupportSQLiteDatabase) {
        val cv = ContentValues().apply {
            // Fixed id 1 matches the weight_profile_id that toWeightRecordValues assigns, and
            // CONFLICT_REPLACE overwrites any existing row with that id.
            put("_id", 1)
            put(
                "name",
                App.appContext.resources.getString(R.string.profile_weight_name_default)
            )
            put(
                "icon",
                WeightIcon.ICON_1.iconIndex
            )
            val settingsStore = SettingsStore
            put(
                "gender",
                settingsStore.userGender.code
            )
            put(
                "height_cm",
                settingsStore.userHeight
            )
            put(
                "birthdate",
                settingsStore.userAge.time
            )
            put(
                "weight_goal",
                settingsStore.goalWeight
            )
            put(
                "fitness_activity",
                settingsStore.activity.code
            )
            put(
                "fitness_intent",
                settingsStore.dietGoal.code
            )
        }
        db.insert(
            "weight_profiles",
            SQLiteDatabase.CONFLICT_REPLACE,
            cv
        )
    }

    fun migrateAlarms(db: SupportSQLiteDatabase) {
        // Migrate alarm
        // Add the alarm stored in settings when updating from version 1 to version 2
        val settings = SettingsStore
        // With notifications off, no alarm row is written and nothing is cancelled or scheduled.
        if (!settings.isNotificationEnabled) {
            return
        }
        // Flags run Sunday to Saturday, and the stored days text keeps this order.
        val days = arrayListOf(
            settings.isAlarmSunday.toInt(),
            settings.isAlarmMonday.toInt(),
            settings.isAlarmTuesday.toInt(),
            settings.isAlarmWednesday.toInt(),
            settings.isAlarmThursday.toInt(),
            settings.isAlarmFriday.toInt(),
            settings.isAlarmSaturday.toInt()
        )

        val defaultAlarm = Alarm(
            1,
            isEnabled = true,
            settings.hourOfDay,
            settings.minute,
            days
        )

        val cv1 = ContentValues()
        cv1.put("_id", defaultAlarm.id)
        cv1.put("is_enabled", defaultAlarm.isEnabled.toInt())
        cv1.put("hours", defaultAlarm.hours)
        cv1.put("minutes", defaultAlarm.minutes)
        val daysString =
            defaultAlarm.days.toString().substring(1, defaultAlarm.days.toString().length - 1)
        cv1.put("days", daysString)
        db.insert(
            "alarms",
            SQLiteDatabase.CONFLICT_REPLACE,
            cv1
        )
        // Clears any alarms already scheduled before scheduling the migrated one.
        AlarmScheduler.cancelAllAlarms(App.appContext)
        AlarmScheduler.scheduleAlarm(App.appContext, defaultAlarm)
    }
}
