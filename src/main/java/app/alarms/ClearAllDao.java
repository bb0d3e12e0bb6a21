package app.alarms;

import java.util.Collections;
import java.util.List;

import v4.a0_2;
import v4.s_2;

public final class ClearAllDao implements ClearableDao {
    private final s_2 database;
    private final a0_2 deleteAlarms;
    private final a0_2 deleteMeasureProfiles;
    private final a0_2 deleteMeasureRecords;
    private final a0_2 deleteWeightProfiles;
    private final a0_2 deleteWeightRecords;
    private final a0_2 deleteSqliteSequence;

    /**
     * Each field holds one fixed DELETE statement. Nothing here runs them or orders them, so
     * callers decide the order and any grouping into a transaction.
     */
    public ClearAllDao(s_2 database) {
        this.database = database;
        this.deleteAlarms = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM alarms";
            }
        };
        this.deleteMeasureProfiles = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM measure_profiles";
            }
        };
        this.deleteMeasureRecords = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM measure_records";
            }
        };
        this.deleteWeightProfiles = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM weight_profiles";
            }
        };
        this.deleteWeightRecords = new a0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM weight_records";
            }
        };
        this.deleteSqliteSequence = new a0_2(database) {
            @Override
            public String e() {
                // Removing the sqlite_sequence row resets AUTOINCREMENT numbering for
                // weight_profiles only. The counters of the other tables keep counting.
                return "DELETE FROM sqlite_sequence WHERE name = 'weight_profiles'";
            }
        };
    }

    // This DAO needs no externally supplied type converters.
    public static List requiredConverters() {
        return Collections.emptyList();
    }
}
