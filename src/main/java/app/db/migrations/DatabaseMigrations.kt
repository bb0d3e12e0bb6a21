/*
 * Defines the Room schema steps from version 1 to version 3. The 1 to 2 step creates the profile,
 * record and alarm tables, then hands the data copying to WeightDatabaseMigrator. It inserts a
 * default weight profile first, then copies the old weight rows that point at that profile, then
 * the alarm held in settings. The old weights table is dropped last, since migrateWeights still
 * reads from it. The 2 to 3 step only adds a photo column to both record tables.
 */
package app.db.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object DatabaseMigrations {

    /**
     * Statements run in the order written, and the old weights table stays readable until the
     * final DROP.
     */
    val migration1To2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Log.d("RoomMigration", "migrate start")

            // Create new tables
            db.execSQL("CREATE TABLE weight_profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, icon INTEGER NOT NULL, gender INTEGER NOT NULL, height_cm REAL NOT NULL, birthdate INTEGER NOT NULL, weight_goal REAL NOT NULL, fitness_activity INTEGER NOT NULL, fitness_intent INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE measure_profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, icon INTEGER NOT NULL, length_goal REAL NOT NULL)")
            // ON DELETE CASCADE means deleting a weight profile removes its weight records; every
            // migrated record points at profile 1.
            db.execSQL("CREATE TABLE weight_records (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, weight REAL NOT NULL, timestamp INTEGER NOT NULL, bmi REAL NOT NULL, fat REAL NOT NULL, comment TEXT NOT NULL, starting_point INTEGER NOT NULL, weight_profile_id INTEGER NOT NULL," + "FOREIGN KEY(`weight_profile_id`) REFERENCES `weight_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // Measure records cascade the same way from measure_profiles, and this step copies no
            // rows into either measure table.
            db.execSQL("CREATE TABLE measure_records (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, length REAL NOT NULL, timestamp INTEGER NOT NULL, comment TEXT NOT NULL, starting_point INTEGER NOT NULL, measure_profile_id INTEGER NOT NULL," + "FOREIGN KEY(`measure_profile_id`) REFERENCES `measure_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            // days is plain text; migrateAlarms fills it with the day list's string form minus its
            // brackets.
            db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, is_enabled INTEGER NOT NULL, hours INTEGER NOT NULL, minutes INTEGER NOT NULL, days TEXT NOT NULL)")

            // Insert default profile to weight_profiles table
            WeightDatabaseMigrator.insertDefaultProfile(db)

            // Migrate weights
            WeightDatabaseMigrator.migrateWeights(db)

            // Add the alarm stored in settings when updating from version 1 to version 2
            WeightDatabaseMigrator.migrateAlarms(db)

            // Drop old weight table
            db.execSQL("DROP TABLE weights")
        }
    }

    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite needs a default when adding a NOT NULL column, so existing rows get the
            // empty-state photo resource URI.
            db.execSQL("ALTER TABLE 'weight_records' ADD COLUMN 'photo' TEXT NOT NULL DEFAULT 'android.resource://com.norvelio.weight_loss_calculator/drawable/ic_empty_state_photo_list'")
            db.execSQL("ALTER TABLE 'measure_records' ADD COLUMN 'photo' TEXT NOT NULL DEFAULT 'android.resource://com.norvelio.weight_loss_calculator/drawable/ic_empty_state_photo_list'")
        }
    }
}
