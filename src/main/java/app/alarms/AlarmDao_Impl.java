/*
 * Stores and reads Alarm rows in the alarms table through a RoomDatabase. The constructor builds
 * three statement adapters once, and each one binds an Alarm's fields for insert, update or
 * delete. Each write runs inside its own transaction. Reads run a SELECT, find each column's
 * position by name and rebuild every Alarm from its row. One DaysConverter serves both directions:
 * it turns the days list into column text on writes and turns that text back into a list on reads.
 */
package app.alarms;

import alarm.Alarm;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.converters.DaysConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlarmDao_Impl implements AlarmDao {
    /**
     * Shared by the insert and update adapters and all three read paths, so the text fromDays
     * writes must be text toDays can read back.
     */
    private final DaysConverter converter = new DaysConverter();
    private final RoomDatabase database;
    /**
     * Each adapter gets its SQL from createQuery and binds fresh values from the given Alarm on
     * each call.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public AlarmDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Placeholders follow the column list, matching bind positions 1 to 5. nullif
                // binds an id of 0 as NULL, so an Alarm with id 0 is not stored under key 0. OR
                // REPLACE makes an insert with an existing id overwrite that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `alarms` (`_id`,`is_enabled`,`hours`,`minutes`,`days`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room calls this Object overload; the cast routes it to the typed overload, and
                // any non-Alarm entity throws ClassCastException.
                bind(statement, (Alarm) entity);
            }

            protected void bind(SupportSQLiteStatement statement, Alarm alarm) {
                statement.bindLong(1, alarm.getId());
                // The flag is stored as 1 or 0, and the read paths treat any nonzero value as
                // enabled.
                statement.bindLong(2, (long) (alarm.isEnabled() ? 1 : 0));
                statement.bindLong(3, alarm.getHours());
                statement.bindLong(4, alarm.getMinutes());
                String daysJson = AlarmDao_Impl.this.converter.fromDays(alarm.getDays());
                // A null converter result is stored as SQL NULL, which the read paths pass back to
                // toDays as null.
                if (daysJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, daysJson);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Only the id is bound, so the other fields of the Alarm are ignored; an id that
                // matches no row deletes nothing and raises no error.
                return "DELETE FROM `alarms` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Alarm) entity);
            }

            protected void bind(SupportSQLiteStatement statement, Alarm alarm) {
                statement.bindLong(1, alarm.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Position 6 is the WHERE id and position 1 sets _id to the same value, so the key
                // stays unchanged. OR REPLACE removes any other row whose unique values clash with
                // the new ones instead of failing the update.
                return "UPDATE OR REPLACE `alarms` SET `_id` = ?,`is_enabled` = ?,`hours` = ?,`minutes` = ?,`days` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (Alarm) entity);
            }

            protected void bind(SupportSQLiteStatement statement, Alarm alarm) {
                statement.bindLong(1, alarm.getId());
                statement.bindLong(2, (long) (alarm.isEnabled() ? 1 : 0));
                statement.bindLong(3, alarm.getHours());
                statement.bindLong(4, alarm.getMinutes());
                String daysJson = AlarmDao_Impl.this.converter.fromDays(alarm.getDays());
                if (daysJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, daysJson);
                }
                // This is the same id as position 1, so the row is found by the key it already
                // has; an id with no row updates nothing.
                statement.bindLong(6, alarm.getId());
            }
        };
    }

    // This DAO needs no externally supplied type converters.
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public LiveData observeAll() {
        // The query takes no arguments, and ORDER BY _id gives ascending id order, the same order
        // that getAll returns.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarms ORDER BY _id", 0);
        // The query stays bound across runs of the callable, and query.release() runs only in
        // finalize, not after each read.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"alarms"}, false, new Callable() {
            // Room runs this again each time the alarms table is invalidated, so every change
            // produces a new list.
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(AlarmDao_Impl.this.database, query, false, null);
                try {
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
                    int hoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hours");
                    int minutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
                    int daysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days");
                    // getCount only presizes the list; the rows are still read one at a time by
                    // moveToNext.
                    ArrayList alarms = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(rowIdIndex);
                        boolean enabled = cursor.getInt(enabledIndex) != 0;
                        int hours = cursor.getInt(hoursIndex);
                        int minutes = cursor.getInt(minutesIndex);
                        // isNull is checked first so that a NULL days column reaches toDays as
                        // null.
                        String daysText = cursor.isNull(daysIndex) ? null : cursor.getString(daysIndex);
                        ArrayList days = AlarmDao_Impl.this.converter.toDays(daysText);
                        alarms.add(new Alarm(id, enabled, hours, minutes, days));
                    }
                    return alarms;
                } finally {
                    // The cursor is closed even when getColumnIndexOrThrow throws on a missing
                    // column.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void delete(Alarm alarm) {
        // setTransactionSuccessful() is reached only when the adapter call returns without
        // throwing; endTransaction() in finally runs on every path.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(alarm);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(Alarm alarm) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row id is captured before the commit and returned after endTransaction in
            // finally. If the insert throws, the transaction ends unmarked and rolls back.
            long rowId = this.insertionAdapter.insertAndReturnId(alarm);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(Alarm alarm) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This uses the same transaction pattern as delete, so a constraint failure rolls the
            // update back.
            this.updateAdapter.handle(alarm);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List getAll() {
        // acquire hands out a pooled query object; the finally block releases it after the cursor
        // closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarms ORDER BY _id", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
            int hoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hours");
            int minutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
            int daysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days");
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
            // An empty table yields an empty list, never null.
            return alarms;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Alarm getById(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarms WHERE _id = ?", 1);
        // The id is bound as a parameter rather than joined into the SQL text.
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
            int hoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hours");
            int minutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
            int daysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days");
            Alarm alarm = null;
            // Only the first row is read. A missing id leaves the result null, so callers must
            // check for null.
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
            query.release();
        }
    }
}
