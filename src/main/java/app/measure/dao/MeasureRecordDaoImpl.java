/*
 * Stores and reads MeasureRecord rows of the measure_records table through Room. The constructor
 * builds every write helper once against the same database, and each write wraps its helper in
 * beginTransaction, setTransactionSuccessful and endTransaction. Each read binds a profile or id
 * into a RoomSQLiteQuery and maps rows to MeasureRecord from the same seven columns. In that
 * mapping, starting_point becomes a boolean and photo goes through the shared UriConverter.
 * Observed queries keep their query object for repeated runs and free it on finalize, while
 * one-shot queries free it once their cursor closes.
 */
package app.measure.dao;

import android.database.Cursor;

import app.weight.model.MeasureRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.UriConverter;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps MeasureRecord to the measure_records table. Every write runs in a callable passed to
 * CoroutinesRoom.execute with the caller's continuation. One-shot reads go through execute with a
 * cancellation signal or return directly, and observed reads are handed to the invalidation
 * tracker's createLiveData with the table name.
 */
public final class MeasureRecordDaoImpl implements MeasureRecordDao {

    /**
     * The database that every adapter, statement and query below is created with and runs against.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole record with INSERT OR REPLACE, so a uniqueness clash replaces the existing
     * row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Deletes by _id alone; the other fields of the record passed in are ignored.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Rewrites every column of the row whose _id matches the record.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * A reusable statement with no parameters; each use must pair acquire with release.
     */
    private final SharedSQLiteStatement deleteNonStartingPointsStatement;

    /**
     * Turns photo Uris into stored strings and back; every bind and every row mapping in this
     * class goes through it.
     */
    private final UriConverter uriConverter = new UriConverter();

    /**
     * Builds all write helpers up front, each supplying its SQL through createQuery and binding
     * values per call; the constructor itself runs no SQL.
     */
    public MeasureRecordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL. Example: a record with id 0 is written
                // with a NULL _id, while one with id 7 is written as 7 and replaces any existing
                // row 7.
                return "INSERT OR REPLACE INTO `measure_records` (`_id`,`length`,`timestamp`,`comment`,`starting_point`,`measure_profile_id`,`photo`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // Room passes entities untyped; the cast routes to the typed overload below, so
                // anything other than a MeasureRecord throws ClassCastException.
                bind(statement, (MeasureRecord) item);
            }

            protected void bind(SupportSQLiteStatement statement, MeasureRecord measureRecord) {
                // Indexes follow the column list in createQuery: 1 _id, 2 length, 3 timestamp, 4
                // comment, 5 starting_point, 6 measure_profile_id, 7 photo. Reordering one side
                // without the other writes values into the wrong columns.
                statement.bindLong(1, measureRecord.getId());
                // length stores getLengthCm() as a double, while every reader below takes it back
                // with getFloat.
                statement.bindDouble(2, measureRecord.getLengthCm());
                statement.bindLong(3, measureRecord.getTimestamp());
                // A missing comment is stored as SQL NULL through bindNull rather than handed to
                // bindString.
                if (measureRecord.getComment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, measureRecord.getComment());
                }
                // starting_point is always written as 1 or 0, never NULL, which the starting_point
                // = 1 filters and the != 1 delete depend on.
                statement.bindLong(5, measureRecord.isStartingPoint() ? 1L : 0L);
                statement.bindLong(6, measureRecord.getMeasureProfileId());
                // When the converter yields null the column is bound NULL, and the readers turn
                // NULL back into a null argument to toUri.
                String fromUri = MeasureRecordDaoImpl.this.uriConverter.fromUri(measureRecord.getPhotoUri());
                if (fromUri == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromUri);
                }
            }
        };
        // Built like the insertion adapter but binding only the key.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // Only the primary key is bound; a record whose _id matches no row deletes
                // nothing.
                return "DELETE FROM `measure_records` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                bind(statement, (MeasureRecord) item);
            }

            protected void bind(SupportSQLiteStatement statement, MeasureRecord measureRecord) {
                statement.bindLong(1, measureRecord.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that if the new values clash with another row's unique
                // constraint, that other row is removed instead of the update failing.
                return "UPDATE OR REPLACE `measure_records` SET `_id` = ?,`length` = ?,`timestamp` = ?,`comment` = ?,`starting_point` = ?,`measure_profile_id` = ?,`photo` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                bind(statement, (MeasureRecord) item);
            }

            protected void bind(SupportSQLiteStatement statement, MeasureRecord measureRecord) {
                // Indexes 1 to 7 mirror the insertion bind, and index 8 is the WHERE key. Both 1
                // and 8 take getId(), so an update never moves a row to a different _id.
                statement.bindLong(1, measureRecord.getId());
                statement.bindDouble(2, measureRecord.getLengthCm());
                statement.bindLong(3, measureRecord.getTimestamp());
                if (measureRecord.getComment() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, measureRecord.getComment());
                }
                statement.bindLong(5, measureRecord.isStartingPoint() ? 1L : 0L);
                statement.bindLong(6, measureRecord.getMeasureProfileId());
                String fromUri = MeasureRecordDaoImpl.this.uriConverter.fromUri(measureRecord.getPhotoUri());
                if (fromUri == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromUri);
                }
                statement.bindLong(8, measureRecord.getId());
            }
        };
        // The same compiled statement can be handed out again on later calls, which is why each
        // use brackets it with acquire and release.
        this.deleteNonStartingPointsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every row, in all profiles, whose starting_point is not 1. Because
                // writes store only 0 or 1, only starting points survive. Example: a profile with
                // rows flagged 1, 0, 0 keeps just the first.
                return "DELETE FROM measure_records WHERE starting_point != 1";
            }
        };
    }

    // This DAO needs no extra type converters.
    public static List emptyRecordList() {
        // Returns the shared immutable empty list; adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public Object update(final MeasureRecord measureRecord, Continuation continuation) {
        // The true flag marks the callable as a write run inside a transaction; the continuation
        // is resumed when the callable returns or throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MeasureRecordDaoImpl.this.database.beginTransaction();
                // The finally always reaches endTransaction(), even when the adapter throws, and
                // setTransactionSuccessful() is reached only after the write returns.
                try {
                    // If no row has this _id the update changes nothing and the transaction still
                    // commits.
                    MeasureRecordDaoImpl.this.updateAdapter.handle(measureRecord);
                    MeasureRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MeasureRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final MeasureRecord measureRecord, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Any exception before setTransactionSuccessful leaves the transaction unmarked,
                // so endTransaction rolls it back.
                MeasureRecordDaoImpl.this.database.beginTransaction();
                try {
                    // Matching is on getId() only, so a record carrying just the right id is
                    // enough to remove the row.
                    MeasureRecordDaoImpl.this.deletionAdapter.handle(measureRecord);
                    MeasureRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MeasureRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public MeasureRecord getStartingPoint(long profileId) {
        // The second argument to acquire is the number of bound parameters, here one: the profile
        // id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE measure_profile_id = ? AND starting_point = 1", 1);
        query.bindLong(1, profileId);
        // This runs synchronously on the caller's thread, and Room asserts that it is not inside a
        // suspending transaction, where a blocking query is not allowed.
        this.database.assertNotSuspendingTransaction();
        MeasureRecord measureRecord;
        // The false flag skips copying the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once before rows are read; a missing column
            // throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
            // Only the first row is used. If several rows of the profile have starting_point = 1,
            // the one the cursor yields first wins, and an empty result gives null.
            if (cursor.moveToFirst()) {
                // comment and photo are checked with isNull so that SQL NULL stays null, and
                // starting_point is true for any non-zero value.
                measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
            } else {
                measureRecord = null;
            }
            return measureRecord;
        } finally {
            // Both the cursor and the query are released even when mapping throws; the query
            // returns to Room's pool and must not be used afterwards.
            cursor.close();
            query.release();
        }
    }

    @Override
    public androidx.lifecycle.LiveData observeAllForProfile(long profileId) {
        // Newest first. The query is bound once here and reused on every later run of the
        // callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE measure_profile_id = ? ORDER BY timestamp DESC", 1);
        query.bindLong(1, profileId);
        // The LiveData re-runs the callable whenever measure_records is invalidated while it is
        // observed, so each write in this class pushes a fresh list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"measure_records"}, false, new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    // Sized from the row count; a profile with no rows yields an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Rows are appended in cursor order, so the list keeps the SQL's
                        // newest-first order.
                        arrayList.add(new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query has to outlive every re-run, so it is freed only when the callable is
                // collected, not after one call.
                query.release();
            }
        });
    }

    @Override
    public androidx.lifecycle.LiveData observeLatest(long profileId) {
        // LIMIT 1 over a descending timestamp gives the newest record; the LiveData holds null
        // while the profile has none.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE measure_profile_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
        query.bindLong(1, profileId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"measure_records"}, false, new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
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
    public androidx.lifecycle.LiveData observeStartingPoint(long profileId) {
        // Same filter as getStartingPoint, but observed, so the value follows inserts, changes and
        // removals of the starting point.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE measure_profile_id = ? AND starting_point = 1", 1);
        query.bindLong(1, profileId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"measure_records"}, false, new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    // As in getStartingPoint, only the first matching row is returned.
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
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
    public androidx.lifecycle.LiveData observeById(long id) {
        // The value is null while no row has this id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE _id = ?", 1);
        query.bindLong(1, id);
        // Invalidation is tracked per table, so a write to any row of measure_records re-runs this
        // lookup, not only writes to this id.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"measure_records"}, false, new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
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
    public Object getById(final long id, Continuation continuation) {
        // A one-shot read: the query is freed in the callable's finally after its single run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE _id = ?", 1);
        query.bindLong(1, id);
        // The false flag means no transaction is needed, and the cancellation signal lets Room
        // abort the query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    // Yields null when no row has this id.
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(List list, Continuation continuation) {
        final List list2 = list;
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MeasureRecordDaoImpl.this.database.beginTransaction();
                try {
                    // One begin/successful/end bracket covers the whole list rather than one bracket per
                    // record.
                    MeasureRecordDaoImpl.this.updateAdapter.handleMultiple(list2);
                    // If handleMultiple throws on any record, this line is skipped and the whole
                    // list is rolled back, so no partial batch remains. An empty list runs no
                    // statement and commits nothing.
                    MeasureRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MeasureRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final MeasureRecord measureRecord, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MeasureRecordDaoImpl.this.database.beginTransaction();
                try {
                    // The OR REPLACE query of the insertion adapter means a record with an
                    // existing _id replaces that row.
                    MeasureRecordDaoImpl.this.insertionAdapter.insert(measureRecord);
                    MeasureRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MeasureRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatest(long profileId, Continuation continuation) {
        // Same query as observeLatest, answered once through the continuation instead of observed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE measure_profile_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
        query.bindLong(1, profileId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public androidx.lifecycle.LiveData observeBetween(long profileId, long startTimestamp, long endTimestamp) {
        // BETWEEN includes both ends. Example: start 100 and end 200 return rows stamped 100, 150
        // and 200 but not 201. If start is greater than end, the list is empty.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records WHERE measure_profile_id = ? AND timestamp BETWEEN ? AND ? ORDER BY timestamp ASC", 3);
        // Parameters bind in SQL order: the profile, then the lower bound, then the upper bound.
        query.bindLong(1, profileId);
        query.bindLong(2, startTimestamp);
        query.bindLong(3, endTimestamp);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"measure_records"}, false, new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int startingPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starting_point");
                    int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id");
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Rows are appended in ascending timestamp order, as the SQL sorts them.
                        arrayList.add(new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Freed here rather than in call(), because the callable runs again on every
                // invalidation.
                query.release();
            }
        });
    }

    @Override
    public Object deleteNonStartingPoints(Continuation continuation) {
        // A write like the others, but it runs the shared statement instead of an adapter.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the bracket and handed back in the outer finally,
                // so it is returned even if the delete or endTransaction() throws.
                SupportSQLiteStatement statement = MeasureRecordDaoImpl.this.deleteNonStartingPointsStatement.acquire();
                try {
                    MeasureRecordDaoImpl.this.database.beginTransaction();
                    try {
                        // The returned row count is discarded; deleting zero rows still commits.
                        statement.executeUpdateDelete();
                        MeasureRecordDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MeasureRecordDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    MeasureRecordDaoImpl.this.deleteNonStartingPointsStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object loadAll(Continuation continuation) {
        // Every record of every profile, oldest first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measure_records ORDER BY timestamp", 0);
        // No parameters are bound, so the query is ready to run as acquired.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = DBUtil.query(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    // Only the photo index is looked up before the loop; the other columns are
                    // resolved by name again for each row.
                    int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                    List<MeasureRecord> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new MeasureRecord(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "_id")), cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "length")), cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")), cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "comment")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "starting_point")) != 0, cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "measure_profile_id")), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Freed after the single run, since this read is not observed.
                    query.release();
                }
            }
        }, continuation);
    }
}
