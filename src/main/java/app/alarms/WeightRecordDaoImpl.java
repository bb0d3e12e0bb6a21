/*
 * Maps rows of the weight_records table to and from WeightRecord objects for the WeightRecordDao
 * interface. Writes go through three entity adapters built in the constructor (insert-or-replace,
 * delete by id, update-or-replace by id) and two shared delete statements, and every write runs
 * inside a database transaction on Room's coroutine executor. Reads acquire a pooled
 * RoomSQLiteQuery, bind a profile id, a record id or a time range, and turn each cursor row into a
 * WeightRecord, passing the photo column through the shared UriConverter. One-shot reads release
 * their query as soon as the cursor is closed. LiveData reads keep the bound query and run it
 * again whenever weight_records is invalidated.
 */
package app.alarms;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.UriConverter;
import app.weight.model.WeightRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every statement in this class reads or writes only the weight_records table, and each LiveData
 * it returns is tied to that table name for invalidation.
 */
public final class WeightRecordDaoImpl implements WeightRecordDao {
   /**
    * Source of every statement, transaction and invalidation tracker used below; it is set once in
    * the constructor and never replaced.
    */
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<WeightRecord> __insertAdapterOfWeightRecord;
   private final EntityDeletionOrUpdateAdapter<WeightRecord> __deleteAdapterOfWeightRecord;
   private final EntityDeletionOrUpdateAdapter<WeightRecord> __updateAdapterOfWeightRecord;
   /**
    * Reused statement for deleteAll with no parameters; each acquire must be paired with a release
    * so the compiled statement goes back to its shared slot.
    */
   private final SharedSQLiteStatement deleteNonStartingStatement;
   /**
    * Reused statement for deleteById; its single id parameter is bound again on every call.
    */
   private final SharedSQLiteStatement deleteByIdStatement;
   /**
    * One converter instance shared by the insert and update adapters and by every reader; it turns
    * the photo Uri into the text stored in the photo column and back.
    */
   private final UriConverter converter = new UriConverter();

   public WeightRecordDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      // Binds all nine columns in table order, so the bind positions below must stay in step with
      // the column list in the SQL.
      this.__insertAdapterOfWeightRecord = new EntityInsertionAdapter<WeightRecord>(__db) {
         @Override
         protected String createQuery() {
            // nullif turns a bound id of 0 into NULL, so a record that was never saved does not
            // claim id 0; OR REPLACE makes a record whose id already exists overwrite that row
            // instead of failing.
            return "INSERT OR REPLACE INTO `weight_records` (`_id`,`weight`,`timestamp`,`bmi`,`fat`,`comment`,`starting_point`,`weight_profile_id`,`photo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, WeightRecord entity) {
            statement.bindLong(1, entity.getId());
            statement.bindDouble(2, entity.getWeight());
            statement.bindLong(3, entity.getTimestamp());
            statement.bindDouble(4, entity.getFatPercent());
            statement.bindDouble(5, entity.getWaterPercent());
            // A null comment is bound as SQL NULL, so readers get null back through their isNull
            // check rather than some placeholder text.
            if (entity.getComment() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getComment());
            }

            // SQLite has no boolean type, so the flag is stored as 1 or 0; every reader in this
            // class treats any non-zero value as true.
            int startingPointFlag = entity.isStartingPoint() ? 1 : 0;
            statement.bindLong(7, (long)startingPointFlag);
            statement.bindLong(8, entity.getWeightProfileId());
            // The Uri is turned into text first, and a null result from the converter becomes SQL
            // NULL instead of a bound string.
            String photo = WeightRecordDaoImpl.this.converter.fromUri(entity.getPhotoUri());
            if (photo == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, photo);
            }

         }
      };
      // Matches only on the primary key, so every other field of the record handed in is ignored.
      this.__deleteAdapterOfWeightRecord = new EntityDeletionOrUpdateAdapter<WeightRecord>(__db) {
         @Override
         protected String createQuery() {
            return "DELETE FROM `weight_records` WHERE `_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, WeightRecord entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      // Binds the same nine columns as the insert adapter plus the id once more at position 10 for
      // the WHERE clause. OR REPLACE lets a clash on a unique key delete the other row instead of
      // aborting the update.
      this.__updateAdapterOfWeightRecord = new EntityDeletionOrUpdateAdapter<WeightRecord>(__db) {
         @Override
         protected String createQuery() {
            return "UPDATE OR REPLACE `weight_records` SET `_id` = ?,`weight` = ?,`timestamp` = ?,`bmi` = ?,`fat` = ?,`comment` = ?,`starting_point` = ?,`weight_profile_id` = ?,`photo` = ? WHERE `_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, WeightRecord entity) {
            statement.bindLong(1, entity.getId());
            statement.bindDouble(2, entity.getWeight());
            statement.bindLong(3, entity.getTimestamp());
            statement.bindDouble(4, entity.getFatPercent());
            statement.bindDouble(5, entity.getWaterPercent());
            if (entity.getComment() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getComment());
            }

            int startingPointFlag = entity.isStartingPoint() ? 1 : 0;
            statement.bindLong(7, (long)startingPointFlag);
            statement.bindLong(8, entity.getWeightProfileId());
            String photo = WeightRecordDaoImpl.this.converter.fromUri(entity.getPhotoUri());
            if (photo == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, photo);
            }

            // The tenth parameter selects the row to change; if no row has this id, nothing is
            // updated and no error is raised.
            statement.bindLong(10, entity.getId());
         }
      };
      // No profile filter, so it acts on every profile. A row whose starting_point is NULL is
      // kept, because NULL != 1 yields NULL and not true, while values such as 0 or 2 match and
      // are deleted.
      this.deleteNonStartingStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM weight_records WHERE starting_point != 1";
         }
      };
      this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM weight_records WHERE _id = ?";
         }
      };
   }

   /**
    * Returns the shared immutable empty list, so adding to the result throws
    * UnsupportedOperationException.
    */
   public static List emptyWeights() {
      return Collections.emptyList();
   }

   /**
    * Updates each record in the list inside one transaction. If any single update throws,
    * endTransaction runs without setTransactionSuccessful and every change in the batch rolls
    * back. An empty list commits without touching a row.
    */
   @Override
   public Object updateList(final List weights, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            // An explicit transaction inside the execute call makes the whole batch commit or roll
            // back as one unit.
            WeightRecordDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               WeightRecordDaoImpl.this.__updateAdapterOfWeightRecord.handleMultiple(weights);
               // Must come after the last write and before endTransaction, otherwise the finally
               // block rolls the batch back.
               WeightRecordDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               WeightRecordDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   /**
    * Suspends and returns the profile's record with the greatest timestamp, or null when the
    * profile has none. If two records share that timestamp, the SQL does not fix which of them is
    * returned.
    */
   @Override
   public Object getLatest(final long weightProfileId, Continuation $completion) {
      // Taken from Room's query pool and released in the finally block below, once this single
      // read is done.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
      _statement.bindLong(1, weightProfileId);
      // Lets a cancelled coroutine abort the query while it is still running.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // false: a plain read, so no transaction is opened for it.
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable() {
         @Override
         public WeightRecord call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);

            try {
               // Indexes are looked up once by name, so the column order of SELECT * does not
               // matter; a missing column throws before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
               int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
               int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
               int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
               int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
               int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
               WeightRecord _result = null;
               // moveToFirst returns false on an empty result, which leaves _result null.
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
                  float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                  String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfComment)) {
                     _tmpComment = null;
                  } else {
                     _tmpComment = _cursor.getString(_cursorIndexOfComment);
                  }

                  boolean _tmpStartingPoint;
                  // For example, a stored 1 reads as true and 0 as false; any other non-zero value
                  // also reads as true.
                  if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
                     _tmpStartingPoint = true;
                  } else {
                     _tmpStartingPoint = false;
                  }

                  long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
                  String _tmpPhoto;
                  if (_cursor.isNull(_cursorIndexOfPhoto)) {
                     _tmpPhoto = null;
                  } else {
                     _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                  }

                  Uri photoUri = WeightRecordDaoImpl.this.converter.toUri(_tmpPhoto);
                  _result = new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri);
               }

               return _result;
            } finally {
               _cursor.close();
               // Released only after the cursor is closed, and it must not be used again once it
               // is back in the pool.
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public WeightRecord getStartingPoint(long weightProfileId) {
      // Returns the profile's starting-point record, or null if it has none. If several rows are
      // flagged, only the first row the cursor yields is used.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? AND starting_point = 1", 1);
      _statement.bindLong(1, weightProfileId);
      // Room throws IllegalStateException here if this blocking read is called from inside a
      // suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      CancellationSignal cancellationSignal = null;
      // Runs synchronously on the calling thread, and with no cancellation signal the query cannot
      // be aborted once started.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, cancellationSignal);

      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
         int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
         int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
         int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
         int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
         int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
         int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
         WeightRecord _result = null;
         if (_cursor.moveToFirst()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
            float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
            String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
               _tmpComment = null;
            } else {
               _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }

            boolean _tmpStartingPoint;
            if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
               _tmpStartingPoint = true;
            } else {
               _tmpStartingPoint = false;
            }

            long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
            String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
               _tmpPhoto = null;
            } else {
               _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }

            Uri photoUri = this.converter.toUri(_tmpPhoto);
            _result = new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Emits the profile's records whose timestamp lies in the closed range, oldest first, and emits
    * again whenever weight_records changes. With timeStart 100 and timeEnd 200, timestamps 100,
    * 150 and 200 are included and 201 is not; if timeStart is greater than timeEnd, the list is
    * empty.
    */
   @Override
   public LiveData observeBetween(long weightProfileId, long timeStart, long timeEnd) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? AND timestamp BETWEEN ? AND ? ORDER BY timestamp ASC", 3);
      _statement.bindLong(1, weightProfileId);
      _statement.bindLong(2, timeStart);
      _statement.bindLong(3, timeEnd);
      // While the LiveData is active the callable runs again on each invalidation of
      // weight_records, so the bound query has to outlive the first run.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"weight_records"}, false, new Callable() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
               int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
               int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
               int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
               int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
               int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
               // Sized to the row count, so the list never has to grow while it is filled.
               List<WeightRecord> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
                  float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                  String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfComment)) {
                     _tmpComment = null;
                  } else {
                     _tmpComment = _cursor.getString(_cursorIndexOfComment);
                  }

                  boolean _tmpStartingPoint;
                  if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
                     _tmpStartingPoint = true;
                  } else {
                     _tmpStartingPoint = false;
                  }

                  long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
                  String _tmpPhoto;
                  if (_cursor.isNull(_cursorIndexOfPhoto)) {
                     _tmpPhoto = null;
                  } else {
                     _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                  }

                  Uri photoUri = WeightRecordDaoImpl.this.converter.toUri(_tmpPhoto);
                  _result.add(new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri));
               }

               return _result;
            } finally {
               // Only the cursor is closed here; the query stays bound for the next run.
               _cursor.close();
            }
         }

         // The query is released only once the live data no longer needs it.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Observable form of getLatest: emits the profile's newest record, or null while it has none,
    * and queries again on every change to the table.
    */
   @Override
   public LiveData observeLatest(long weightProfileId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? ORDER BY timestamp DESC LIMIT 1", 1);
      _statement.bindLong(1, weightProfileId);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"weight_records"}, false, new Callable() {
         @Override
         public WeightRecord call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
               int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
               int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
               int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
               int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
               int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
               WeightRecord _result = null;
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
                  float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                  String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfComment)) {
                     _tmpComment = null;
                  } else {
                     _tmpComment = _cursor.getString(_cursorIndexOfComment);
                  }

                  boolean _tmpStartingPoint;
                  if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
                     _tmpStartingPoint = true;
                  } else {
                     _tmpStartingPoint = false;
                  }

                  long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
                  String _tmpPhoto;
                  if (_cursor.isNull(_cursorIndexOfPhoto)) {
                     _tmpPhoto = null;
                  } else {
                     _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                  }

                  Uri photoUri = WeightRecordDaoImpl.this.converter.toUri(_tmpPhoto);
                  _result = new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri);
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         // Called by the garbage collector when the callable is collected, so the bound query
         // stays reserved until then.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Suspends while removing every row, in every profile, whose starting_point is not 1; rows
    * flagged as starting points remain.
    */
   @Override
   public Object deleteAll(Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            // Acquired before the transaction starts and released in the outer finally, so the
            // shared statement goes back to its slot even when the delete or the commit throws.
            SupportSQLiteStatement _stmt = deleteNonStartingStatement.acquire();

            Unit result;
            try {
               WeightRecordDaoImpl.this.__db.beginTransaction();

               try {
                  // The number of deleted rows that this call returns is dropped, so the caller
                  // learns only that the delete finished.
                  _stmt.executeUpdateDelete();
                  WeightRecordDaoImpl.this.__db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  WeightRecordDaoImpl.this.__db.endTransaction();
               }
            } finally {
               deleteNonStartingStatement.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   /**
    * Emits every record of the profile, newest first; an unknown profile id gives an empty list,
    * not null.
    */
   @Override
   public LiveData observeAll(long weightProfileId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? ORDER BY timestamp DESC", 1);
      _statement.bindLong(1, weightProfileId);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"weight_records"}, false, new Callable() {
         @Override
         public List call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
               int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
               int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
               int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
               int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
               int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
               List<WeightRecord> _result = new ArrayList<>(_cursor.getCount());

               // moveToNext starts before the first row, so an empty result skips the loop and
               // yields an empty list.
               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
                  float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                  String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfComment)) {
                     _tmpComment = null;
                  } else {
                     _tmpComment = _cursor.getString(_cursorIndexOfComment);
                  }

                  boolean _tmpStartingPoint;
                  if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
                     _tmpStartingPoint = true;
                  } else {
                     _tmpStartingPoint = false;
                  }

                  long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
                  String _tmpPhoto;
                  if (_cursor.isNull(_cursorIndexOfPhoto)) {
                     _tmpPhoto = null;
                  } else {
                     _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                  }

                  Uri photoUri = WeightRecordDaoImpl.this.converter.toUri(_tmpPhoto);
                  _result.add(new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri));
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Overwrites all nine columns of the row whose _id equals the record's id, in its own
    * transaction; when no row has that id, nothing changes.
    */
   @Override
   public Object updateSummary(final WeightRecord record, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            WeightRecordDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               WeightRecordDaoImpl.this.__updateAdapterOfWeightRecord.handle(record);
               WeightRecordDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               WeightRecordDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   /**
    * Suspends and returns the record with this id, or null when no row has it.
    */
   @Override
   public Object findById(long id, Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE _id = ?", 1);
      _statement.bindLong(1, id);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable() {
         @Override
         public WeightRecord call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
               int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
               int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
               int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
               int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
               int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
               WeightRecord _result = null;
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
                  float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                  String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfComment)) {
                     _tmpComment = null;
                  } else {
                     _tmpComment = _cursor.getString(_cursorIndexOfComment);
                  }

                  boolean _tmpStartingPoint;
                  if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
                     _tmpStartingPoint = true;
                  } else {
                     _tmpStartingPoint = false;
                  }

                  long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
                  String _tmpPhoto;
                  if (_cursor.isNull(_cursorIndexOfPhoto)) {
                     _tmpPhoto = null;
                  } else {
                     _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                  }

                  Uri photoUri = WeightRecordDaoImpl.this.converter.toUri(_tmpPhoto);
                  _result = new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri);
               }

               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Writes the record through the insert adapter in one transaction, so an existing row with the
    * same id is overwritten rather than rejected.
    */
   @Override
   public Object saveSummary(final WeightRecord record, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            WeightRecordDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // The new row id is not returned from here, so the record passed in keeps the id it
               // already had.
               WeightRecordDaoImpl.this.__insertAdapterOfWeightRecord.insert(record);
               WeightRecordDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               WeightRecordDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   /**
    * Runs the same query as getStartingPoint but as LiveData: emits the profile's starting-point
    * record, or null while none is flagged, and updates on each change to the table.
    */
   @Override
   public LiveData observeGoal(long weightProfileId) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? AND starting_point = 1", 1);
      _statement.bindLong(1, weightProfileId);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"weight_records"}, false, new Callable() {
         @Override
         public WeightRecord call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
               int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
               int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
               int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
               int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
               int _cursorIndexOfStartingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point");
               int _cursorIndexOfMeasureProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id");
               int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
               WeightRecord _result = null;
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  float _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                  long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                  float _tmpBmi = _cursor.getFloat(_cursorIndexOfBmi);
                  float _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                  String _tmpComment;
                  if (_cursor.isNull(_cursorIndexOfComment)) {
                     _tmpComment = null;
                  } else {
                     _tmpComment = _cursor.getString(_cursorIndexOfComment);
                  }

                  boolean _tmpStartingPoint;
                  if (_cursor.getInt(_cursorIndexOfStartingPoint) != 0) {
                     _tmpStartingPoint = true;
                  } else {
                     _tmpStartingPoint = false;
                  }

                  long _tmpWeightProfileId = _cursor.getLong(_cursorIndexOfMeasureProfileId);
                  String _tmpPhoto;
                  if (_cursor.isNull(_cursorIndexOfPhoto)) {
                     _tmpPhoto = null;
                  } else {
                     _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                  }

                  Uri photoUri = WeightRecordDaoImpl.this.converter.toUri(_tmpPhoto);
                  _result = new WeightRecord(_tmpId, _tmpWeight, _tmpTimestamp, _tmpBmi, _tmpFat, _tmpComment, _tmpStartingPoint, _tmpWeightProfileId, photoUri);
               }

               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Deletes in one transaction by the record's id alone; a record whose id matches no row deletes
    * nothing and raises no error.
    */
   @Override
   public Object removeSummary(final WeightRecord record, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public Unit call() {
            WeightRecordDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               WeightRecordDaoImpl.this.__deleteAdapterOfWeightRecord.handle(record);
               WeightRecordDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               WeightRecordDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public LiveData observeOne(long id) {
      // Emits the record with this id, and null while no row has it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE _id = ?", 1);
      _statement.bindLong(1, id);
      // Rows are decoded by readRecord, which resolves column indexes again on every call.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"weight_records"}, false, new Callable<WeightRecord>() {
         @Override
         public WeightRecord call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);
            try {
               // An empty result gives null, and the LiveData passes that null on to observers.
               return _cursor.moveToFirst() ? readRecord(_cursor) : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object getAllForProfile(long weightProfileId, Continuation $completion) {
      // Every record of the profile, newest first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_records WHERE weight_profile_id = ? ORDER BY timestamp DESC", 1);
      _statement.bindLong(1, weightProfileId);
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // false: a plain read without a transaction, cancelled together with the calling coroutine.
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<WeightRecord>>() {
         @Override
         public List<WeightRecord> call() {
            Cursor _cursor = DBUtil.query(WeightRecordDaoImpl.this.__db, _statement, false, null);
            try {
               List<WeightRecord> _result = new ArrayList<WeightRecord>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  // readRecord reads the row the cursor is on and does not move it, so moveToNext
                  // alone drives this loop.
                  _result.add(readRecord(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   /**
    * Suspends while deleting the row with this id in one transaction; an id that matches no row
    * deletes nothing.
    */
   @Override
   public Object deleteById(final long id, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
            // Binding on the acquired statement replaces whatever id was left on it by the
            // previous call.
            _stmt.bindLong(1, id);
            try {
               WeightRecordDaoImpl.this.__db.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  WeightRecordDaoImpl.this.__db.setTransactionSuccessful();
                  // Returned from inside the try; both finally blocks still run, ending the
                  // transaction first and then releasing the statement.
                  return Unit.INSTANCE;
               } finally {
                  WeightRecordDaoImpl.this.__db.endTransaction();
               }
            } finally {
               deleteByIdStatement.release(_stmt);
            }
         }
      }, $completion);
   }

   /**
    * Decodes the row the cursor is currently on into a WeightRecord without moving the cursor.
    * Column indexes are looked up by name on every call, so a loop pays that lookup once per row,
    * and a missing column throws IllegalArgumentException. A stored starting_point of 2 reads as
    * true and 0 as false; a NULL comment becomes null, and a NULL photo is handed to the converter
    * as null.
    */
   private WeightRecord readRecord(Cursor _cursor) {
      int _indexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      int _indexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      return new WeightRecord(
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "_id")),
            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "weight")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "bmi")),
            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "fat")),
            _cursor.isNull(_indexOfComment) ? null : _cursor.getString(_indexOfComment),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "starting_point")) != 0,
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "weight_profile_id")),
            converter.toUri(_cursor.isNull(_indexOfPhoto) ? null : _cursor.getString(_indexOfPhoto)));
   }
}
