/*
 * Prepares parameterless statements that empty the alarms, measure_profiles, measure_records,
 * weight_profiles and weight_records tables. One further statement deletes the weight_profiles
 * entry from sqlite_sequence. All six statements are bound to the RoomDatabase given to the
 * constructor.
 */
package app.alarms;

import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearAllDao implements ClearableDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAlarms;
    private final SharedSQLiteStatement deleteMeasureProfiles;
    private final SharedSQLiteStatement deleteMeasureRecords;
    private final SharedSQLiteStatement deleteWeightProfiles;
    private final SharedSQLiteStatement deleteWeightRecords;
    private final SharedSQLiteStatement deleteSqliteSequence;

    public ClearAllDao(RoomDatabase database) {
        this.database = database;
        // Each statement has fixed SQL with nothing to bind, so one instance can serve every
        // execution.
        this.deleteAlarms = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM alarms";
            }
        };
        this.deleteMeasureProfiles = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM measure_profiles";
            }
        };
        this.deleteMeasureRecords = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM measure_records";
            }
        };
        this.deleteWeightProfiles = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM weight_profiles";
            }
        };
        this.deleteWeightRecords = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM weight_records";
            }
        };
        this.deleteSqliteSequence = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // sqlite_sequence holds SQLite's AUTOINCREMENT counter for each table. Deleting
                // only the weight_profiles entry lets that table's keys start counting from the
                // beginning again, while the other tables keep their counters.
                return "DELETE FROM sqlite_sequence WHERE name = 'weight_profiles'";
            }
        };
    }

    // This DAO needs no externally supplied type converters.
    public static List emptyList() {
        return Collections.emptyList();
    }
}
