package app.measure.dao;

import android.database.Cursor;

import app.weight.model.MeasureRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.UriConverter;

import oe.i0_2;

import se.d_2;

import v4.a0_2;
import v4.f_2;
import v4.j_2;
import v4.k_2;
import v4.s_2;
import v4.v_2;

/**
 * Maps MeasureRecord to the measure_records table. Every write runs in a callable passed to f_2.b
 * with the caller's continuation. One-shot reads go through f_2.a or return directly, and observed
 * reads are handed to the database's m() with the table name.
 */
public final class MeasureRecordDaoImpl implements MeasureRecordDao {

    private final s_2 database;

    private final k_2 insertionAdapter;

    private final j_2 deletionAdapter;

    private final j_2 updateAdapter;

    private final a0_2 deleteNonStartingPointsStatement;

    private final UriConverter uriConverter = new UriConverter();

    public MeasureRecordDaoImpl(s_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new k_2(roomDatabase) {
            @Override
            protected String e() {
                // Placeholders 1 to 7 follow the column list, and bind below must keep that order.
                // nullif binds an id of 0 as NULL rather than 0. OR REPLACE makes a record whose
                // id already exists overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `measure_records` (`_id`,`length`,`timestamp`,`comment`,`starting_point`,`measure_profile_id`,`photo`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void i(z4.k_2 statement, Object item) {
                bind(statement, (MeasureRecord) item);
            }

            protected void bind(z4.k_2 statement, MeasureRecord measureRecord) {
                statement.U(1, measureRecord.getId());
                statement.J(2, measureRecord.getLengthCm());
                statement.U(3, measureRecord.getTimestamp());
                // A null comment is stored as SQL NULL, and the readers turn NULL back into null.
                if (measureRecord.getComment() == null) {
                    statement.v0(4);
                } else {
                    statement.z(4, measureRecord.getComment());
                }
                // The flag is written only as 1 or 0. Readers treat any nonzero value as true, and
                // the starting-point queries match on 1.
                statement.U(5, measureRecord.isStartingPoint() ? 1L : 0L);
                statement.U(6, measureRecord.getMeasureProfileId());
                // The photo is stored as the converter's string, and a null result leaves the
                // column NULL.
                String fromUri = MeasureRecordDaoImpl.this.uriConverter.fromUri(measureRecord.getPhotoUri());
                if (fromUri == null) {
                    statement.v0(7);
                } else {
                    statement.z(7, fromUri);
                }
            }
        };
        this.deletionAdapter = new j_2(roomDatabase) {
            @Override
            protected String e() {
                // Only the id picks the row. Other fields of the record are ignored, and an
                // unknown id deletes nothing.
                return "DELETE FROM `measure_records` WHERE `_id` = ?";
            }

            @Override
            protected void i(z4.k_2 statement, Object item) {
                bind(statement, (MeasureRecord) item);
            }

            protected void bind(z4.k_2 statement, MeasureRecord measureRecord) {
                statement.U(1, measureRecord.getId());
            }
        };
        this.updateAdapter = new j_2(roomDatabase) {
            @Override
            protected String e() {
                // Position 1 rewrites _id and position 8 selects the row. Both come from the same
                // id, so the key itself does not change. OR REPLACE means a unique conflict with
                // another row removes that row instead of aborting.
                return "UPDATE OR REPLACE `measure_records` SET `_id` = ?,`length` = ?,`timestamp` = ?,`comment` = ?,`starting_point` = ?,`measure_profile_id` = ?,`photo` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(z4.k_2 statement, Object item) {
                bind(statement, (MeasureRecord) item);
            }

            protected void bind(z4.k_2 statement, MeasureRecord measureRecord) {
                statement.U(1, measureRecord.getId());
                statement.J(2, measureRecord.getLengthCm());
                statement.U(3, measureRecord.getTimestamp());
                if (measureRecord.getComment() == null) {
                    statement.v0(4);
                } else {
                    statement.z(4, measureRecord.getComment());
                }
                statement.U(5, measureRecord.isStartingPoint() ? 1L : 0L);
                statement.U(6, measureRecord.getMeasureProfileId());
                String fromUri = MeasureRecordDaoImpl.this.uriConverter.fromUri(measureRecord.getPhotoUri());
                if (fromUri == null) {
                    statement.v0(7);
                } else {
                    statement.z(7, fromUri);
                }
                // Must stay the same id as position 1; a different value here would move the
                // record to another key.
                statement.U(8, measureRecord.getId());
            }
        };
        this.deleteNonStartingPointsStatement = new a0_2(roomDatabase) {
            @Override
            public String e() {
                // Clears records of every profile, not just one. Rows whose starting_point is NULL
                // compare as NULL rather than true, so they survive along with the rows holding 1.
                return "DELETE FROM measure_records WHERE starting_point != 1";
            }
        };
    }

    // This DAO needs no extra type converters.
    public static List getTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object update(final MeasureRecord measureRecord, d_2 continuation) {
        return f_2.b(this.database, true, new Callable<i0_2>() {
            @Override
            public i0_2 call() {
                MeasureRecordDaoImpl.this.database.e();
                // The finally always reaches i(), even when the adapter throws, and B() is reached
                // only after the write returns.
                try {
                    MeasureRecordDaoImpl.this.updateAdapter.j(measureRecord);
                    MeasureRecordDaoImpl.this.database.B();
                    return i0_2.a;
                } finally {
                    MeasureRecordDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final MeasureRecord measureRecord, d_2 continuation) {
        return f_2.b(this.database, true, new Callable<i0_2>() {
            @Override
            public i0_2 call() {
                MeasureRecordDaoImpl.this.database.e();
                try {
                    MeasureRecordDaoImpl.this.deletionAdapter.j(measureRecord);
                    MeasureRecordDaoImpl.this.database.B();
                    return i0_2.a;
                } finally {
                    MeasureRecordDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    /**
     * Runs on the caller's thread. There is no ORDER BY, so if a profile had several starting
     * points, which one comes first is left to SQLite.
     */
    @Override
    public MeasureRecord getStartingPoint(long profileId) {
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE measure_profile_id = ? AND starting_point = 1", 1);
        query.U(1, profileId);
        this.database.d();
        MeasureRecord measureRecord;
        Cursor cursor = x4.b_2.c(this.database, query, false, null);
        try {
            int idIndex = x4.a_2.d(cursor, "_id");
            int lengthIndex = x4.a_2.d(cursor, "length");
            int timestampIndex = x4.a_2.d(cursor, "timestamp");
            int commentIndex = x4.a_2.d(cursor, "comment");
            int startingPointIndex = x4.a_2.d(cursor, "starting_point");
            int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
            int photoIndex = x4.a_2.d(cursor, "photo");
            if (cursor.moveToFirst()) {
                // Arguments follow column order: id, length, timestamp, comment, flag, profile,
                // photo. A NULL comment or photo column becomes null before use.
                measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
            } else {
                measureRecord = null;
            }
            return measureRecord;
        } finally {
            // Cursor and query are both released here because this read runs only once.
            cursor.close();
            query.m();
        }
    }

    @Override
    public androidx.lifecycle.v_2 observeAllForProfile(long profileId) {
        // Newest first; records sharing a timestamp come in no defined order.
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE measure_profile_id = ? ORDER BY timestamp DESC", 1);
        query.U(1, profileId);
        return this.database.m().e(new String[]{"measure_records"}, false, new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = x4.b_2.c(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x4.a_2.d(cursor, "_id");
                    int lengthIndex = x4.a_2.d(cursor, "length");
                    int timestampIndex = x4.a_2.d(cursor, "timestamp");
                    int commentIndex = x4.a_2.d(cursor, "comment");
                    int startingPointIndex = x4.a_2.d(cursor, "starting_point");
                    int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
                    int photoIndex = x4.a_2.d(cursor, "photo");
                    // Sized to the row count, so filling never grows the list. An empty result
                    // gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // call() leaves the query open so it can run again. The query is released only
                // here, when the callable is collected.
                query.m();
            }
        });
    }

    @Override
    public androidx.lifecycle.v_2 observeLatest(long profileId) {
        // Newest single record. The value is null while the profile has no records, and equal
        // timestamps leave the pick undefined.
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE measure_profile_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
        query.U(1, profileId);
        return this.database.m().e(new String[]{"measure_records"}, false, new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = x4.b_2.c(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x4.a_2.d(cursor, "_id");
                    int lengthIndex = x4.a_2.d(cursor, "length");
                    int timestampIndex = x4.a_2.d(cursor, "timestamp");
                    int commentIndex = x4.a_2.d(cursor, "comment");
                    int startingPointIndex = x4.a_2.d(cursor, "starting_point");
                    int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
                    int photoIndex = x4.a_2.d(cursor, "photo");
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
                query.m();
            }
        });
    }

    @Override
    public androidx.lifecycle.v_2 observeStartingPoint(long profileId) {
        // The value is null while the profile has no starting point.
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE measure_profile_id = ? AND starting_point = 1", 1);
        query.U(1, profileId);
        return this.database.m().e(new String[]{"measure_records"}, false, new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = x4.b_2.c(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x4.a_2.d(cursor, "_id");
                    int lengthIndex = x4.a_2.d(cursor, "length");
                    int timestampIndex = x4.a_2.d(cursor, "timestamp");
                    int commentIndex = x4.a_2.d(cursor, "comment");
                    int startingPointIndex = x4.a_2.d(cursor, "starting_point");
                    int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
                    int photoIndex = x4.a_2.d(cursor, "photo");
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
                query.m();
            }
        });
    }

    @Override
    public Object getById(final long id, d_2 continuation) {
        // The callable yields null when no row has this id.
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE _id = ?", 1);
        query.U(1, id);
        return f_2.a(this.database, false, x4.b_2.a(), new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = x4.b_2.c(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x4.a_2.d(cursor, "_id");
                    int lengthIndex = x4.a_2.d(cursor, "length");
                    int timestampIndex = x4.a_2.d(cursor, "timestamp");
                    int commentIndex = x4.a_2.d(cursor, "comment");
                    int startingPointIndex = x4.a_2.d(cursor, "starting_point");
                    int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
                    int photoIndex = x4.a_2.d(cursor, "photo");
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
                    cursor.close();
                    // Released after the single read, as in getStartingPoint.
                    query.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(List list, d_2 continuation) {
        final List list2 = list;
        return f_2.b(this.database, true, new Callable<i0_2>() {
            @Override
            public i0_2 call() {
                MeasureRecordDaoImpl.this.database.e();
                try {
                    // One e()/B()/i() bracket covers the whole list rather than one bracket per
                    // record.
                    MeasureRecordDaoImpl.this.updateAdapter.k(list2);
                    MeasureRecordDaoImpl.this.database.B();
                    return i0_2.a;
                } finally {
                    MeasureRecordDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final MeasureRecord measureRecord, d_2 continuation) {
        return f_2.b(this.database, true, new Callable<i0_2>() {
            @Override
            public i0_2 call() {
                MeasureRecordDaoImpl.this.database.e();
                try {
                    MeasureRecordDaoImpl.this.insertionAdapter.j(measureRecord);
                    MeasureRecordDaoImpl.this.database.B();
                    return i0_2.a;
                } finally {
                    MeasureRecordDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatest(long profileId, d_2 continuation) {
        // Same query as observeLatest, read once. The query is released after that read.
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE measure_profile_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
        query.U(1, profileId);
        return f_2.a(this.database, false, x4.b_2.a(), new Callable<MeasureRecord>() {
            @Override
            public MeasureRecord call() {
                MeasureRecord measureRecord;
                Cursor cursor = x4.b_2.c(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x4.a_2.d(cursor, "_id");
                    int lengthIndex = x4.a_2.d(cursor, "length");
                    int timestampIndex = x4.a_2.d(cursor, "timestamp");
                    int commentIndex = x4.a_2.d(cursor, "comment");
                    int startingPointIndex = x4.a_2.d(cursor, "starting_point");
                    int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
                    int photoIndex = x4.a_2.d(cursor, "photo");
                    if (cursor.moveToFirst()) {
                        measureRecord = new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex)));
                    } else {
                        measureRecord = null;
                    }
                    return measureRecord;
                } finally {
                    cursor.close();
                    query.m();
                }
            }
        }, continuation);
    }

    @Override
    public androidx.lifecycle.v_2 observeBetween(long profileId, long startTimestamp, long endTimestamp) {
        // BETWEEN includes both ends: start 100 and end 200 return records at 100 and at 200. A
        // start after the end yields an empty list. Oldest first, unlike observeAllForProfile.
        final v_2 query = v_2.g("SELECT * FROM measure_records WHERE measure_profile_id = ? AND timestamp BETWEEN ? AND ? ORDER BY timestamp ASC", 3);
        query.U(1, profileId);
        query.U(2, startTimestamp);
        query.U(3, endTimestamp);
        return this.database.m().e(new String[]{"measure_records"}, false, new Callable<List<MeasureRecord>>() {
            @Override
            public List<MeasureRecord> call() {
                Cursor cursor = x4.b_2.c(MeasureRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x4.a_2.d(cursor, "_id");
                    int lengthIndex = x4.a_2.d(cursor, "length");
                    int timestampIndex = x4.a_2.d(cursor, "timestamp");
                    int commentIndex = x4.a_2.d(cursor, "comment");
                    int startingPointIndex = x4.a_2.d(cursor, "starting_point");
                    int profileIdIndex = x4.a_2.d(cursor, "measure_profile_id");
                    int photoIndex = x4.a_2.d(cursor, "photo");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new MeasureRecord(cursor.getLong(idIndex), cursor.getFloat(lengthIndex), cursor.getLong(timestampIndex), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.getInt(startingPointIndex) != 0, cursor.getLong(profileIdIndex), MeasureRecordDaoImpl.this.uriConverter.toUri(cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex))));
                    }
                    return arrayList;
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
    public Object deleteNonStartingPoints(d_2 continuation) {
        return f_2.b(this.database, true, new Callable<i0_2>() {
            @Override
            public i0_2 call() {
                // The statement is taken before the bracket and handed back in the outer finally,
                // so it is returned even if the delete or i() throws.
                z4.k_2 statement = MeasureRecordDaoImpl.this.deleteNonStartingPointsStatement.b();
                try {
                    MeasureRecordDaoImpl.this.database.e();
                    try {
                        statement.C();
                        MeasureRecordDaoImpl.this.database.B();
                        return i0_2.a;
                    } finally {
                        MeasureRecordDaoImpl.this.database.i();
                    }
                } finally {
                    MeasureRecordDaoImpl.this.deleteNonStartingPointsStatement.h(statement);
                }
            }
        }, continuation);
    }
}
