package app.alarms;

import alarm.Alarm;

import android.database.Cursor;

import androidx.lifecycle.v_2;

import converters.DaysConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import v4.j_2;
import v4.s_2;

import z4.k_2;

public final class AlarmDao_Impl implements AlarmDao {
    private final DaysConverter converter = new DaysConverter();
    private final s_2 database;
    private final v4.k_2 insertionAdapter;
    private final j_2 deleteAdapter;
    private final j_2 updateAdapter;

    public AlarmDao_Impl(s_2 database) {
        this.database = database;
        this.insertionAdapter = new v4.k_2(database) {
            @Override
            protected String e() {
                // nullif binds NULL instead of an id of 0, so an unsaved alarm does not keep id 0.
                // With OR REPLACE, an existing id replaces that row.
                return "INSERT OR REPLACE INTO `alarms` (`_id`,`is_enabled`,`hours`,`minutes`,`days`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void i(k_2 statement, Object entity) {
                bind(statement, (Alarm) entity);
            }

            protected void bind(k_2 statement, Alarm alarm) {
                statement.U(1, alarm.getId());
                // Stored as 1 or 0. Readers treat any nonzero value as enabled.
                statement.U(2, (long) (alarm.isEnabled() ? 1 : 0));
                statement.U(3, alarm.getHours());
                statement.U(4, alarm.getMinutes());
                String daysJson = AlarmDao_Impl.this.converter.fromDays(alarm.getDays());
                // A null days string is stored as SQL NULL, and toDays receives null on read.
                if (daysJson == null) {
                    statement.v0(5);
                } else {
                    statement.z(5, daysJson);
                }
            }
        };
        this.deleteAdapter = new j_2(database) {
            @Override
            protected String e() {
                return "DELETE FROM `alarms` WHERE `_id` = ?";
            }

            @Override
            protected void i(k_2 statement, Object entity) {
                bind(statement, (Alarm) entity);
            }

            protected void bind(k_2 statement, Alarm alarm) {
                statement.U(1, alarm.getId());
            }
        };
        this.updateAdapter = new j_2(database) {
            @Override
            protected String e() {
                // _id is set to its own value. The last placeholder, 6, binds the WHERE id, so the
                // bind order must match this string.
                return "UPDATE OR REPLACE `alarms` SET `_id` = ?,`is_enabled` = ?,`hours` = ?,`minutes` = ?,`days` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(k_2 statement, Object entity) {
                bind(statement, (Alarm) entity);
            }

            protected void bind(k_2 statement, Alarm alarm) {
                statement.U(1, alarm.getId());
                statement.U(2, (long) (alarm.isEnabled() ? 1 : 0));
                statement.U(3, alarm.getHours());
                statement.U(4, alarm.getMinutes());
                String daysJson = AlarmDao_Impl.this.converter.fromDays(alarm.getDays());
                if (daysJson == null) {
                    statement.v0(5);
                } else {
                    statement.z(5, daysJson);
                }
                // The same id as parameter 1; it selects the row to change.
                statement.U(6, alarm.getId());
            }
        };
    }

    // This DAO needs no externally supplied type converters.
    public static List requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public v_2 observeAll() {
        final v4.v_2 query = v4.v_2.g("SELECT * FROM alarms ORDER BY _id", 0);
        // The query stays bound across runs of the callable, and query.m() runs only in finalize,
        // not after each read.
        return this.database.m().e(new String[]{"alarms"}, false, new Callable() {
            @Override
            public List call() {
                Cursor cursor = x4.b_2.c(AlarmDao_Impl.this.database, query, false, null);
                try {
                    int rowIdIndex = x4.a_2.d(cursor, "_id");
                    int enabledIndex = x4.a_2.d(cursor, "is_enabled");
                    int hoursIndex = x4.a_2.d(cursor, "hours");
                    int minutesIndex = x4.a_2.d(cursor, "minutes");
                    int daysIndex = x4.a_2.d(cursor, "days");
                    // Capacity comes from the row count; an empty table yields an empty list, not
                    // null.
                    ArrayList alarms = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(rowIdIndex);
                        boolean enabled = cursor.getInt(enabledIndex) != 0;
                        int hours = cursor.getInt(hoursIndex);
                        int minutes = cursor.getInt(minutesIndex);
                        String daysText = cursor.isNull(daysIndex) ? null : cursor.getString(daysIndex);
                        ArrayList days = AlarmDao_Impl.this.converter.toDays(daysText);
                        alarms.add(new Alarm(id, enabled, hours, minutes, days));
                    }
                    return alarms;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.m();
            }
        });
    }

    @Override
    public void delete(Alarm alarm) {
        // B() is reached only when the adapter call returns without throwing; i() in finally runs
        // on every path.
        this.database.d();
        this.database.e();
        try {
            this.deleteAdapter.j(alarm);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public long insert(Alarm alarm) {
        this.database.d();
        this.database.e();
        try {
            // Returns the rowid that the adapter produced. For a new alarm this is the generated
            // id.
            long rowId = this.insertionAdapter.k(alarm);
            this.database.B();
            return rowId;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void update(Alarm alarm) {
        this.database.d();
        this.database.e();
        try {
            this.updateAdapter.j(alarm);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public List getAll() {
        // Rows come back ordered by _id, which matches observeAll.
        v4.v_2 query = v4.v_2.g("SELECT * FROM alarms ORDER BY _id", 0);
        this.database.d();
        Cursor cursor = x4.b_2.c(this.database, query, false, null);
        try {
            int rowIdIndex = x4.a_2.d(cursor, "_id");
            int enabledIndex = x4.a_2.d(cursor, "is_enabled");
            int hoursIndex = x4.a_2.d(cursor, "hours");
            int minutesIndex = x4.a_2.d(cursor, "minutes");
            int daysIndex = x4.a_2.d(cursor, "days");
            ArrayList alarms = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(rowIdIndex);
                boolean enabled = cursor.getInt(enabledIndex) != 0;
                int hours = cursor.getInt(hoursIndex);
                int minutes = cursor.getInt(minutesIndex);
                String daysText = cursor.isNull(daysIndex) ? null : cursor.getString(daysIndex);
                ArrayList days = this.converter.toDays(daysText);
                alarms.add(new Alarm(id, enabled, hours, minutes, days));
            }
            return alarms;
        } finally {
            cursor.close();
            // This runs in finally after the cursor closes, so it happens even if reading a row
            // throws.
            query.m();
        }
    }

    @Override
    public Alarm getById(int id) {
        v4.v_2 query = v4.v_2.g("SELECT * FROM alarms WHERE _id = ?", 1);
        query.U(1, id);
        this.database.d();
        s_2 db = this.database;
        Cursor cursor = x4.b_2.c(db, query, false, null);
        try {
            int rowIdIndex = x4.a_2.d(cursor, "_id");
            int enabledIndex = x4.a_2.d(cursor, "is_enabled");
            int hoursIndex = x4.a_2.d(cursor, "hours");
            int minutesIndex = x4.a_2.d(cursor, "minutes");
            int daysIndex = x4.a_2.d(cursor, "days");
            Alarm alarm = null;
            // Only the first row is read. The method returns null when no alarm has this id.
            if (cursor.moveToFirst()) {
                int rowId = cursor.getInt(rowIdIndex);
                boolean enabled = cursor.getInt(enabledIndex) != 0;
                int hours = cursor.getInt(hoursIndex);
                int minutes = cursor.getInt(minutesIndex);
                String daysText = cursor.isNull(daysIndex) ? null : cursor.getString(daysIndex);
                ArrayList days = this.converter.toDays(daysText);
                alarm = new Alarm(rowId, enabled, hours, minutes, days);
            }
            return alarm;
        } finally {
            cursor.close();
            query.m();
        }
    }
}
