/*
 * Implements the weight profile DAO on Room, turning WeightProfile objects into rows of
 * weight_profiles and back. Writes go through adapters or a shared statement built once in the
 * constructor, and each runs inside a begin, mark-successful, end transaction on Room's coroutine
 * executor. One-shot reads acquire a query, map the cursor and release the query in finally. The
 * two LiveData reads keep their bound query across re-runs triggered by table invalidation and
 * release it only in finalize. Five converter instances, shared by all methods, map icon, gender,
 * date, activity and intent values to and from stored numbers.
 */
package app.alarms;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.dialogs.WeightIcon;
import app.metrics.ActivityLevel;
import app.metrics.Gender;
import app.metrics.WeightGoal;
import app.weight.model.WeightProfile;

import app.converters.ActivityConverter;
import app.converters.DateConverter;
import app.converters.GenderConverter;
import app.converters.IconConverter;
import app.converters.IntentConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every helper field is bound to the database passed to the constructor, so an instance works only
 * against that database.
 */
public final class WeightProfileDaoImpl implements WeightProfileDao {
   private final RoomDatabase database;
   /**
    * Used only by insert; its SQL maps an id of 0 to NULL before storing.
    */
   private final EntityInsertionAdapter insertAdapter;
   private final EntityDeletionOrUpdateAdapter deleteAdapter;
   private final EntityDeletionOrUpdateAdapter updateAdapter;
   /**
    * The converters are per-instance objects used both when binding writes and when mapping rows
    * in every read, so each stored field round-trips through the same toDatabase/fromDatabase
    * pair.
    */
   private final IconConverter iconConverter = new IconConverter();
   private final GenderConverter genderConverter = new GenderConverter();
   private final DateConverter dateConverter = new DateConverter();
   private final ActivityConverter activityConverter = new ActivityConverter();
   private final IntentConverter intentConverter = new IntentConverter();
   /**
    * Reused across updateGoal calls: acquire hands out the compiled statement and release returns
    * it, so each call must release what it acquired.
    */
   private final SharedSQLiteStatement updateGoalQuery;

   public WeightProfileDaoImpl(final RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter(database) {
         @Override
         protected String createQuery() {
            // nullif(?, 0) sends NULL instead of 0 for the key, so a profile with id 0 is inserted
            // without an explicit _id, while id 12 is stored as 12 and OR REPLACE replaces any row
            // already holding _id 12.
            return "INSERT OR REPLACE INTO `weight_profiles` (`_id`,`name`,`icon`,`gender`,`height_cm`,`birthdate`,`weight_goal`,`fitness_activity`,`fitness_intent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, WeightProfile profile) {
            // Positions 1 to 9 follow the column list in createQuery; changing the order on one
            // side only puts values into the wrong columns.
            statement.bindLong(1, profile.getId());
            // A null name is bound as SQL NULL, since bindString does not accept null.
            if (profile.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, profile.getName());
            }

            // Icon, gender, birth date, activity and intent are stored as longs through the
            // converters; changing a converter's encoding changes what existing rows decode to.
            statement.bindLong(3, WeightProfileDaoImpl.this.iconConverter.toDatabase(profile.getIcon()));
            statement.bindLong(4, WeightProfileDaoImpl.this.genderConverter.toDatabase(profile.getGender()));
            // Height and goal are floats widened to double for binding.
            statement.bindDouble(5, profile.getHeightCm());
            statement.bindLong(6, WeightProfileDaoImpl.this.dateConverter.toDatabase(profile.getBirthDate()));
            statement.bindDouble(7, profile.getGoalKg());
            statement.bindLong(8, WeightProfileDaoImpl.this.activityConverter.toDatabase(profile.getFitnessActivity()));
            statement.bindLong(9, WeightProfileDaoImpl.this.intentConverter.toDatabase(profile.getFitnessIntent()));
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object item) {
            // Bridges the untyped adapter API to the typed bind above; any item that is not a
            // WeightProfile fails with ClassCastException.
            this.bind(statement, (WeightProfile)item);
         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         protected String createQuery() {
            // Only the primary key identifies the row, so just the profile's id matters; if no row
            // matches, nothing is removed.
            return "DELETE FROM `weight_profiles` WHERE `_id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, WeightProfile profile) {
            statement.bindLong(1, profile.getId());
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object item) {
            this.bind(statement, (WeightProfile)item);
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         protected String createQuery() {
            // The WHERE id is the same value as the first SET value, so the key itself never
            // changes; OR REPLACE makes a uniqueness conflict with another row delete that row
            // instead of failing.
            return "UPDATE OR REPLACE `weight_profiles` SET `_id` = ?,`name` = ?,`icon` = ?,`gender` = ?,`height_cm` = ?,`birthdate` = ?,`weight_goal` = ?,`fitness_activity` = ?,`fitness_intent` = ? WHERE `_id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, WeightProfile profile) {
            statement.bindLong(1, profile.getId());
            if (profile.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, profile.getName());
            }

            statement.bindLong(3, WeightProfileDaoImpl.this.iconConverter.toDatabase(profile.getIcon()));
            statement.bindLong(4, WeightProfileDaoImpl.this.genderConverter.toDatabase(profile.getGender()));
            statement.bindDouble(5, profile.getHeightCm());
            statement.bindLong(6, WeightProfileDaoImpl.this.dateConverter.toDatabase(profile.getBirthDate()));
            statement.bindDouble(7, profile.getGoalKg());
            statement.bindLong(8, WeightProfileDaoImpl.this.activityConverter.toDatabase(profile.getFitnessActivity()));
            statement.bindLong(9, WeightProfileDaoImpl.this.intentConverter.toDatabase(profile.getFitnessIntent()));
            // Parameter 10 feeds the WHERE clause: with getId() 4 the statement rewrites the row
            // whose _id is 4, and changes nothing if that row does not exist.
            statement.bindLong(10, profile.getId());
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object item) {
            this.bind(statement, (WeightProfile)item);
         }
      };
      this.updateGoalQuery = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // Only weight_goal changes; every other column of the matched row keeps its value.
            return "UPDATE weight_profiles SET weight_goal = ? WHERE _id = ?";
         }
      };
   }

   @Override
   public Object update(final WeightProfile newItem, Continuation continuation) {
      // The true flag makes Room run the block as a write transaction; the continuation resumes
      // with Unit after endTransaction.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Unit call() {
            database.beginTransaction();

            Unit result;
            try {
               // database.setTransactionSuccessful() is reached only if handle() returns normally.
               // database.endTransaction() runs in finally either way.
               WeightProfileDaoImpl.this.updateAdapter.handle(newItem);
               database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object delete(final WeightProfile newItem, Continuation continuation) {
      // Same transaction shape as update: if handle throws, the transaction is never marked
      // successful, so endTransaction rolls it back and the exception reaches the caller.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Unit call() {
            database.beginTransaction();

            Unit result;
            try {
               WeightProfileDaoImpl.this.deleteAdapter.handle(newItem);
               database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insert(final WeightProfile newItem, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Long call() {
            database.beginTransaction();

            Long result;
            try {
               // insertAndReturnId returns the row id of the new row, so for a profile with id 0
               // the caller learns which _id it received.
               result = WeightProfileDaoImpl.this.insertAdapter.insertAndReturnId(newItem);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object count(Continuation continuation) {
      // COUNT returns exactly one row, so an empty table yields 0 and three profiles yield 3; the
      // null branches below cover a cursor with no row or a NULL cell.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM weight_profiles", 0);
      CancellationSignal signal = DBUtil.createCancellationSignal();
      // false runs this read outside a transaction.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public final Integer call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            Integer result;
            try {
               Integer _result;
               // The labeled block lets a found row skip the fallback null assignment at its end.
               readResult: {
                  if (_cursor.moveToFirst()) {
                     if (_cursor.isNull(0)) {
                        _result = null;
                     } else {
                        _result = _cursor.getInt(0);
                     }
                     break readResult;
                  }

                  _result = null;
               }

               result = _result;
            } finally {
               _cursor.close();
               // _statement serves this single query, so _statement.release() runs right after
               // the cursor closes, even on failure.
               _statement.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updateGoal(final float goal, final long id, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Unit call() {
            // The statement is bound before the outer try. It is always handed back to release() in
            // the outer finally, even if executeUpdateDelete() throws.
            SupportSQLiteStatement _stmt = updateGoalQuery.acquire();
            // Position 1 is the new goal and position 2 the WHERE id: updateGoal(62.5f, 3) sets
            // weight_goal to 62.5 on _id 3, and with no such row zero rows change but the call
            // still returns Unit.
            _stmt.bindDouble(1, goal);
            _stmt.bindLong(2, id);

            Unit result;
            try {
               database.beginTransaction();

               // database.setTransactionSuccessful() runs only after executeUpdateDelete() returns.
               // database.endTransaction() runs in the inner finally either way.
               try {
                  _stmt.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  database.endTransaction();
               }
            } finally {
               updateGoalQuery.release(_stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public LiveData observeById(final long id) {
      // Acquired and bound once, outside call(), because the LiveData runs call() again each time
      // weight_profiles is invalidated and every run reuses this bound statement.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_profiles WHERE _id = ?", 1);
      _statement.bindLong(1, id);
      // The table array tells the invalidation tracker which changes trigger a re-query; false
      // runs the query outside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"weight_profiles"}, false, new Callable() {
         @Override
         protected void finalize() {
            _statement.release();
         }

         @Override
         public final WeightProfile call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            WeightProfile profile;
            try {
               // Columns are looked up by name, so the column order of SELECT * does not matter; a
               // missing column throws instead of reading the wrong field.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
               int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
               int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_cm");
               int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
               int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
               int _cursorIndexOfFitnessActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_activity");
               int _cursorIndexOfFitnessIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_intent");
               WeightProfile _result = null;
               // Only the first row is used; when no row has this id the LiveData emits null.
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName;
                  // name is the only column checked for NULL; the rest are read straight as
                  // numbers and passed through their converters.
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmp = _cursor.getInt(_cursorIndexOfIcon);
                  WeightIcon _tmpIcon = WeightProfileDaoImpl.this.iconConverter.fromDatabase(_tmp);
                  int _tmp_1 = _cursor.getInt(_cursorIndexOfGender);
                  Gender _tmpGender = WeightProfileDaoImpl.this.genderConverter.fromDatabase(_tmp_1);
                  float _tmpHeight = _cursor.getFloat(_cursorIndexOfHeightCm);
                  long _tmp_2 = _cursor.getLong(_cursorIndexOfBirthdate);
                  Date _tmpBirthday = WeightProfileDaoImpl.this.dateConverter.fromDatabase(_tmp_2);
                  float _tmpWeightKg = _cursor.getFloat(_cursorIndexOfWeightGoal);
                  int _tmp_3 = _cursor.getInt(_cursorIndexOfFitnessActivity);
                  ActivityLevel _tmpFitnessActivity = WeightProfileDaoImpl.this.activityConverter.fromDatabase(_tmp_3);
                  int _tmp_4 = _cursor.getInt(_cursorIndexOfFitnessIntent);
                  WeightGoal _tmpFitnessIntent = WeightProfileDaoImpl.this.intentConverter.fromDatabase(_tmp_4);
                  // The weight_goal value goes to the seventh argument, the same field that
                  // getGoalKg supplies when insert and update write that column.
                  _result = new WeightProfile(_tmpId, _tmpName, _tmpIcon, _tmpGender, _tmpHeight, _tmpBirthday, _tmpWeightKg, _tmpFitnessActivity, _tmpFitnessIntent);
               }

               profile = _result;
            } finally {
               // Only the cursor is closed here; the statement stays bound for the next re-run.
               _cursor.close();
            }

            return profile;
         }
      });
   }

   @Override
   public LiveData observeAll() {
      // The DESC order puts the highest id first: ids 1, 2, 5 are emitted as 5, 2, 1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_profiles ORDER BY _id DESC", 0);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"weight_profiles"}, false, new Callable() {
         @Override
         protected void finalize() {
            _statement.release();
         }

         @Override
         public final List call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            List _collection;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
               int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
               int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_cm");
               int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
               int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
               int _cursorIndexOfFitnessActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_activity");
               int _cursorIndexOfFitnessIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_intent");
               // Sized to the row count up front; an empty table gives an empty list, never null.
               _collection = new ArrayList(_cursor.getCount());

               // Starting before the first row, moveToNext visits each row once in the query's
               // order.
               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmp = _cursor.getInt(_cursorIndexOfIcon);
                  WeightIcon _tmpIcon = WeightProfileDaoImpl.this.iconConverter.fromDatabase(_tmp);
                  int _tmp_1 = _cursor.getInt(_cursorIndexOfGender);
                  Gender _tmpGender = WeightProfileDaoImpl.this.genderConverter.fromDatabase(_tmp_1);
                  float _tmpHeight = _cursor.getFloat(_cursorIndexOfHeightCm);
                  long _tmp_2 = _cursor.getLong(_cursorIndexOfBirthdate);
                  Date _tmpBirthday = WeightProfileDaoImpl.this.dateConverter.fromDatabase(_tmp_2);
                  float _tmpWeightKg = _cursor.getFloat(_cursorIndexOfWeightGoal);
                  int _tmp_3 = _cursor.getInt(_cursorIndexOfFitnessActivity);
                  ActivityLevel _tmpFitnessActivity = WeightProfileDaoImpl.this.activityConverter.fromDatabase(_tmp_3);
                  int _tmp_4 = _cursor.getInt(_cursorIndexOfFitnessIntent);
                  WeightGoal _tmpFitnessIntent = WeightProfileDaoImpl.this.intentConverter.fromDatabase(_tmp_4);
                  WeightProfile _item = new WeightProfile(_tmpId, _tmpName, _tmpIcon, _tmpGender, _tmpHeight, _tmpBirthday, _tmpWeightKg, _tmpFitnessActivity, _tmpFitnessIntent);
                  _collection.add(_item);
               }
            } finally {
               _cursor.close();
            }

            return _collection;
         }
      });
   }

   @Override
   public Object findById(final long id, Continuation continuation) {
      // A fresh statement per call, bound to the id and released in the finally below once the
      // single query is done.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_profiles WHERE _id = ?", 1);
      _statement.bindLong(1, id);
      CancellationSignal signal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
         @Override
         public final WeightProfile call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);

            WeightProfile profile;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
               int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
               int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "height_cm");
               int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
               int _cursorIndexOfWeightGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal");
               int _cursorIndexOfFitnessActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_activity");
               int _cursorIndexOfFitnessIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_intent");
               // Stays null when no row has this id, so the continuation resumes with null.
               WeightProfile _result = null;
               if (_cursor.moveToFirst()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  int _tmp = _cursor.getInt(_cursorIndexOfIcon);
                  WeightIcon _tmpIcon = WeightProfileDaoImpl.this.iconConverter.fromDatabase(_tmp);
                  int _tmp_1 = _cursor.getInt(_cursorIndexOfGender);
                  Gender _tmpGender = WeightProfileDaoImpl.this.genderConverter.fromDatabase(_tmp_1);
                  float _tmpHeight = _cursor.getFloat(_cursorIndexOfHeightCm);
                  long _tmp_2 = _cursor.getLong(_cursorIndexOfBirthdate);
                  Date _tmpBirthday = WeightProfileDaoImpl.this.dateConverter.fromDatabase(_tmp_2);
                  float _tmpWeightKg = _cursor.getFloat(_cursorIndexOfWeightGoal);
                  int _tmp_3 = _cursor.getInt(_cursorIndexOfFitnessActivity);
                  ActivityLevel _tmpFitnessActivity = WeightProfileDaoImpl.this.activityConverter.fromDatabase(_tmp_3);
                  int _tmp_4 = _cursor.getInt(_cursorIndexOfFitnessIntent);
                  WeightGoal _tmpFitnessIntent = WeightProfileDaoImpl.this.intentConverter.fromDatabase(_tmp_4);
                  _result = new WeightProfile(_tmpId, _tmpName, _tmpIcon, _tmpGender, _tmpHeight, _tmpBirthday, _tmpWeightKg, _tmpFitnessActivity, _tmpFitnessIntent);
               }

               profile = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return profile;
         }
      }, continuation);
   }

   /**
    * Returns the shared immutable empty list from Collections; adding to it throws
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   @Override
   public Object loadAll(Continuation continuation) {
      // Every profile, lowest _id first; each row is read back through findById's columns and converters.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM weight_profiles ORDER BY _id", 0);
      return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable() {
         @Override
         public final List call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, (CancellationSignal)null);
            try {
               // An empty table leaves this list empty, so the caller gets an empty list rather
               // than null.
               List _collection = new ArrayList(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  // Column indexes are resolved by name again for every row instead of once before
                  // the loop; the mapping per row is the same either way.
                  _collection.add(new WeightProfile(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "_id")),
                     _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                     iconConverter.fromDatabase(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "icon"))),
                     genderConverter.fromDatabase(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "gender"))),
                     _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "height_cm")),
                     dateConverter.fromDatabase(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate"))),
                     _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "weight_goal")),
                     activityConverter.fromDatabase(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_activity"))),
                     intentConverter.fromDatabase(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "fitness_intent")))));
               }
               // Returning inside try still runs the finally, so the cursor is closed and the
               // statement released after the list is built.
               return _collection;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }
}
