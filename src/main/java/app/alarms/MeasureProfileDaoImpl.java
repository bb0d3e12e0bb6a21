/*
 * Implements MeasureProfileDao on Room for the measure_profiles table. The constructor builds
 * three entity adapters and two shared statements once, and the methods reuse them on every call.
 * Each suspend method hands a Callable to CoroutinesRoom.execute, and the value that Callable
 * returns resumes the caller's continuation. Write paths bracket their work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception skips the success mark and
 * endTransaction rolls the change back. Every read maps cursor rows through readProfile, which
 * decodes the icon with the same IconConverter the writes encode with. observeAll and observeById
 * return LiveData that Room's invalidation tracker re-runs when measure_profiles changes.
 */
package app.alarms;

import android.database.Cursor;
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

import app.converters.IconConverter;
import app.weight.model.MeasureProfile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the measure_profiles table. Every write runs inside an explicit
 * transaction; observed queries keep their statement for as long as the live data lives.
 */
public final class MeasureProfileDaoImpl implements MeasureProfileDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<MeasureProfile> __insertAdapter;
   private final EntityDeletionOrUpdateAdapter<MeasureProfile> __deleteAdapter;
   private final EntityDeletionOrUpdateAdapter<MeasureProfile> __updateAdapter;
   /**
    * Both shared statements are compiled once and reused. acquire hands out the statement and
    * release gives it back, so executeStatement releases it in a finally.
    */
   private final SharedSQLiteStatement deleteByIdStatement;
   private final SharedSQLiteStatement updateGoalStatement;
   /**
    * One converter serves both directions: toDatabase when binding inserts and updates, and
    * fromDatabase in readProfile. Stored icons therefore round-trip through the same mapping.
    */
   private final IconConverter iconConverter = new IconConverter();

   public MeasureProfileDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapter = new EntityInsertionAdapter<MeasureProfile>(__db) {
         @Override
         protected String createQuery() {
            // nullif(?, 0) binds id 0 as NULL, which leaves the id of a new profile to the
            // database. OR REPLACE makes a conflict on a unique column replace the old row instead
            // of failing.
            return "INSERT OR REPLACE INTO `measure_profiles` (`_id`,`name`,`icon`,`length_goal`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, MeasureProfile entity) {
            // Placeholders follow the column list: 1 is the id, 2 the name, 3 the icon as its
            // stored integer, and 4 the goal as a double.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getName());
            statement.bindLong(3, iconConverter.toDatabase(entity.getIcon()));
            statement.bindDouble(4, entity.getGoalCm());
         }
      };
      this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<MeasureProfile>(__db) {
         @Override
         protected String createQuery() {
            // Only the id is bound, so the passed profile's other fields play no part in which row
            // goes.
            return "DELETE FROM `measure_profiles` WHERE `_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, MeasureProfile entity) {
            statement.bindLong(1, entity.getId());
         }
      };
      this.__updateAdapter = new EntityDeletionOrUpdateAdapter<MeasureProfile>(__db) {
         @Override
         protected String createQuery() {
            // The id is bound twice, at 1 as the new value and at 5 in WHERE, so the row keeps its
            // id. A profile whose id matches no row updates nothing.
            return "UPDATE OR REPLACE `measure_profiles` SET `_id` = ?,`name` = ?,`icon` = ?,`length_goal` = ? WHERE `_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, MeasureProfile entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getName());
            statement.bindLong(3, iconConverter.toDatabase(entity.getIcon()));
            statement.bindDouble(4, entity.getGoalCm());
            statement.bindLong(5, entity.getId());
         }
      };
      this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM measure_profiles WHERE _id = ?";
         }
      };
      // Goal at placeholder 1, id at placeholder 2.
      this.updateGoalStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE measure_profiles SET length_goal = ? WHERE _id = ?";
         }
      };
   }

   // This DAO needs no externally supplied type converters.
   public static List emptyList() {
      return Collections.emptyList();
   }

   @Override
   public Object insertProfile(final MeasureProfile profile, Continuation $completion) {
      // The true flag tells Room that the callable runs a transaction. The Long it returns resumes
      // the caller's continuation.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
         @Override
         public Long call() {
            // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
            // in finally rolls the insert back.
            __db.beginTransaction();
            try {
               // A profile with id 0 gets a new row id, which is returned.
               Long id = __insertAdapter.insertAndReturnId(profile);
               __db.setTransactionSuccessful();
               return id;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateProfile(final MeasureProfile profile, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();
            try {
               // handle binds the profile to the UPDATE and runs it. The changed-row count it
               // returns is discarded, so updating an unknown id completes without error.
               __updateAdapter.handle(profile);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteProfile(final MeasureProfile profile, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            __db.beginTransaction();
            try {
               // The profile's records go with it through ON DELETE CASCADE.
               __deleteAdapter.handle(profile);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteById(final long id, Continuation $completion) {
      // Passing null for goal makes executeStatement bind the id at placeholder 1, matching the
      // single placeholder of the DELETE.
      return executeStatement(deleteByIdStatement, null, id, $completion);
   }

   @Override
   public Object updateGoal(final float goal, final long id, Continuation $completion) {
      // The float is boxed to a non-null Float, so it takes placeholder 1 and pushes the id to 2.
      return executeStatement(updateGoalStatement, goal, id, $completion);
   }

   // Binds the optional goal and then the id, and runs the statement in a transaction.
   private Object executeStatement(final SharedSQLiteStatement shared, final Float goal, final long id, Continuation $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement _stmt = shared.acquire();
            // index starts at 1 and advances only when a goal is bound. For example, deleteById(7)
            // binds 7 at 1, while updateGoal(65.5f, 7) binds 65.5 at 1 and 7 at 2.
            int index = 1;
            if (goal != null) {
               _stmt.bindDouble(index++, goal);
            }
            _stmt.bindLong(index, id);
            // The outer finally returns the statement to its shared slot even when the update
            // throws, so the next caller can acquire it.
            try {
               __db.beginTransaction();
               try {
                  // The changed-row count is ignored, so an id with no row is not an error.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  __db.endTransaction();
               }
            } finally {
               shared.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object count(Continuation $completion) {
      // The query comes from Room's pool and must go back to it, which the finally below does
      // after the cursor closes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM measure_profiles", 0);
      // The signal lets cancelling the calling coroutine cancel the running query. The false flag
      // marks a plain read with no transaction.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // An empty cursor yields 0, so callers never get null.
               return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public LiveData observeAll() {
      // Rows come back highest _id first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measure_profiles ORDER BY _id DESC", 0);
      // false means the query runs outside a transaction. The LiveData re-runs call when Room
      // reports a change to measure_profiles.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"measure_profiles"}, false, new Callable<List<MeasureProfile>>() {
         @Override
         public List<MeasureProfile> call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // The list is sized up front with the cursor's row count.
               List<MeasureProfile> _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(readProfile(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         // Every re-run of call reuses the same statement, so it can only be released once this
         // callable is garbage-collected. Releasing it inside call would break the next re-run.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public LiveData observeById(long id) {
      // Emits null while no row has this id.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measure_profiles WHERE _id = ?", 1);
      // The id is bound once here and stays bound for every re-run of the query.
      _statement.bindLong(1, id);
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"measure_profiles"}, false, new Callable<MeasureProfile>() {
         @Override
         public MeasureProfile call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Only the first row is read, and any further rows are ignored.
               return _cursor.moveToFirst() ? readProfile(_cursor) : null;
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
    * Columns are found by name on each call, so their order in the table does not matter.
    * getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the result.
    */
   private MeasureProfile readProfile(Cursor _cursor) {
      long _tmpId = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "_id"));
      String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
      // The icon comes back as its stored integer, and fromDatabase turns it back into the model's
      // icon.
      int _tmpIcon = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "icon"));
      float _tmpGoal = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "length_goal"));
      return new MeasureProfile(_tmpId, _tmpName, iconConverter.fromDatabase(_tmpIcon), _tmpGoal);
   }

   @Override
   public Object loadAll(Continuation continuation) {
      // The rows come in ascending _id, the reverse of observeAll. As a one-off read, not a
      // LiveData, it releases the statement in finally right after the cursor closes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measure_profiles ORDER BY _id", 0);
      return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<MeasureProfile>>() {
         @Override
         public List<MeasureProfile> call() {
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               List<MeasureProfile> _result = new ArrayList<>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  _result.add(readProfile(_cursor));
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }
}
