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

import oe.i0_2;

import v4.a0_2;
import v4.s_2;
import v4.v_2;

/**
 * Maps WeightProfile objects to rows of weight_profiles. Every SQL string is fixed when the
 * instance is built, and each instance has its own converters.
 */
public final class WeightProfileDaoImpl implements MeasureProfileDao {
   private final s_2 database;
   private final v4.k_2 insertAdapter;
   private final v4.j_2 deleteAdapter;
   private final v4.j_2 updateAdapter;
   private final IconConverter iconConverter = new IconConverter();
   private final GenderConverter genderConverter = new GenderConverter();
   private final DateConverter dateConverter = new DateConverter();
   private final ActivityConverter activityConverter = new ActivityConverter();
   private final IntentConverter intentConverter = new IntentConverter();
   private final a0_2 updateGoalQuery;

   /**
    * Placeholder positions in each bind method must follow the column order written in that
    * adapter's SQL string.
    */
   public WeightProfileDaoImpl(final s_2 database) {
      this.database = database;
      this.insertAdapter = new v4.k_2(database) {
         @Override
         protected String e() {
            // nullif(?, 0) writes an id of 0 as NULL, so id 0 never matches an existing row. OR
            // REPLACE means a row that conflicts on a unique key is replaced instead of failing.
            return "INSERT OR REPLACE INTO `weight_profiles` (`_id`,`name`,`icon`,`gender`,`height_cm`,`birthdate`,`weight_goal`,`fitness_activity`,`fitness_intent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
         }

         // Positions 1 to 9 match the nine columns in the INSERT. Moving a column in the SQL means
         // moving its bind call too.
         protected void bind(z4.k_2 statement, WeightProfile profile) {
            statement.U(1, profile.getId());
            // Only the name is checked for null. The other fields go straight through their
            // converter or getter.
            if (profile.getName() == null) {
               statement.v0(2);
            } else {
               statement.z(2, profile.getName());
            }

            statement.U(3, WeightProfileDaoImpl.this.iconConverter.toDatabase(profile.getIcon()));
            statement.U(4, WeightProfileDaoImpl.this.genderConverter.toDatabase(profile.getGender()));
            statement.J(5, profile.getHeightCm());
            statement.U(6, WeightProfileDaoImpl.this.dateConverter.toDatabase(profile.getBirthdate()));
            statement.J(7, profile.getWeightGoal());
            statement.U(8, WeightProfileDaoImpl.this.activityConverter.toDatabase(profile.getFitnessActivity()));
            statement.U(9, WeightProfileDaoImpl.this.intentConverter.toDatabase(profile.getFitnessIntent()));
         }

         @Override
         protected void i(z4.k_2 statement, Object item) {
            this.bind(statement, (WeightProfile)item);
         }
      };
      this.deleteAdapter = new v4.j_2(database) {
         @Override
         protected String e() {
            // Only the id is bound, so the other fields of the profile passed in have no effect.
            return "DELETE FROM `weight_profiles` WHERE `_id` = ?";
         }

         protected void bind(z4.k_2 statement, WeightProfile profile) {
            statement.U(1, profile.getId());
         }

         @Override
         protected void i(z4.k_2 statement, Object item) {
            this.bind(statement, (WeightProfile)item);
         }
      };
      this.updateAdapter = new v4.j_2(database) {
         @Override
         protected String e() {
            // _id is set to the same id that the WHERE clause matches, so the row keeps its key.
            // With OR REPLACE, a conflict on another unique key replaces that row.
            return "UPDATE OR REPLACE `weight_profiles` SET `_id` = ?,`name` = ?,`icon` = ?,`gender` = ?,`height_cm` = ?,`birthdate` = ?,`weight_goal` = ?,`fitness_activity` = ?,`fitness_intent` = ? WHERE `_id` = ?";
         }

         protected void bind(z4.k_2 statement, WeightProfile profile) {
            statement.U(1, profile.getId());
            if (profile.getName() == null) {
               statement.v0(2);
            } else {
               statement.z(2, profile.getName());
            }

            statement.U(3, WeightProfileDaoImpl.this.iconConverter.toDatabase(profile.getIcon()));
            statement.U(4, WeightProfileDaoImpl.this.genderConverter.toDatabase(profile.getGender()));
            statement.J(5, profile.getHeightCm());
            statement.U(6, WeightProfileDaoImpl.this.dateConverter.toDatabase(profile.getBirthdate()));
            statement.J(7, profile.getWeightGoal());
            statement.U(8, WeightProfileDaoImpl.this.activityConverter.toDatabase(profile.getFitnessActivity()));
            statement.U(9, WeightProfileDaoImpl.this.intentConverter.toDatabase(profile.getFitnessIntent()));
            // The tenth placeholder is the WHERE id. It repeats the id from position 1.
            statement.U(10, profile.getId());
         }

         @Override
         protected void i(z4.k_2 statement, Object item) {
            this.bind(statement, (WeightProfile)item);
         }
      };
      // Writes only weight_goal, with the goal at placeholder 1 and the id at placeholder 2.
      this.updateGoalQuery = new a0_2(database) {
         @Override
         public String e() {
            return "UPDATE weight_profiles SET weight_goal = ? WHERE _id = ?";
         }
      };
   }

   @Override
   public Object insertRelation(final WeightProfile newItem, se.d_2 continuation) {
      return v4.f_2.b(this.database, true, new Callable() {
         @Override
         public final i0_2 call() {
            database.e();

            i0_2 result;
            try {
               // database.B() is reached only if j() returns normally. database.i() runs in
               // finally either way.
               WeightProfileDaoImpl.this.updateAdapter.j(newItem);
               database.B();
               result = i0_2.a;
            } finally {
               database.i();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updateRelation(final WeightProfile newItem, se.d_2 continuation) {
      return v4.f_2.b(this.database, true, new Callable() {
         @Override
         public final i0_2 call() {
            database.e();

            i0_2 result;
            try {
               WeightProfileDaoImpl.this.deleteAdapter.j(newItem);
               database.B();
               result = i0_2.a;
            } finally {
               database.i();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteRelation(final WeightProfile newItem, se.d_2 continuation) {
      return v4.f_2.b(this.database, true, new Callable() {
         @Override
         public final Long call() {
            database.e();

            Long result;
            try {
               result = WeightProfileDaoImpl.this.insertAdapter.k(newItem);
               database.B();
            } finally {
               database.i();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object count(se.d_2 continuation) {
      // COUNT(_id) counts only rows whose _id is not NULL.
      final v_2 _statement = v_2.g("SELECT COUNT(_id) FROM weight_profiles", 0);
      CancellationSignal signal = x4.b_2.a();
      return v4.f_2.a(this.database, false, signal, new Callable() {
         @Override
         public final Integer call() {
            Cursor _cursor = x4.b_2.c(database, _statement, false, (CancellationSignal)null);

            Integer result;
            try {
               Integer _result;
               readResult: {
                  // If there is no first row, or its value is NULL, the caller gets null rather
                  // than 0.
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
               // _statement serves this single query, so _statement.m() runs right after the
               // cursor closes, even on failure.
               _statement.m();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object updateLengthGoal(final float goal, final long id, se.d_2 continuation) {
      return v4.f_2.b(this.database, true, new Callable() {
         @Override
         public final i0_2 call() {
            // The statement is bound before the outer try. It is always handed back to h() in the
            // outer finally, even if C() throws.
            z4.k_2 _stmt = updateGoalQuery.b();
            _stmt.J(1, goal);
            _stmt.U(2, id);

            i0_2 result;
            try {
               database.e();

               // database.B() runs only after C() returns. database.i() runs in the inner finally
               // either way.
               try {
                  _stmt.C();
                  database.B();
                  result = i0_2.a;
               } finally {
                  database.i();
               }
            } finally {
               updateGoalQuery.h(_stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public androidx.lifecycle.v_2 observeById(final long id) {
      // The id is bound once here. Every later call of the callable reuses the same statement.
      final v_2 _statement = v_2.g("SELECT * FROM weight_profiles WHERE _id = ?", 1);
      _statement.U(1, id);
      return this.database.m().e(new String[]{"weight_profiles"}, false, new Callable() {
         @Override
         protected void finalize() {
            _statement.m();
         }

         @Override
         public final WeightProfile call() {
            Cursor _cursor = x4.b_2.c(database, _statement, false, (CancellationSignal)null);

            WeightProfile profile;
            try {
               int _cursorIndexOfId = x4.a_2.d(_cursor, "_id");
               int _cursorIndexOfName = x4.a_2.d(_cursor, "name");
               int _cursorIndexOfIcon = x4.a_2.d(_cursor, "icon");
               int _cursorIndexOfGender = x4.a_2.d(_cursor, "gender");
               int _cursorIndexOfHeightCm = x4.a_2.d(_cursor, "height_cm");
               int _cursorIndexOfBirthdate = x4.a_2.d(_cursor, "birthdate");
               int _cursorIndexOfWeightGoal = x4.a_2.d(_cursor, "weight_goal");
               int _cursorIndexOfFitnessActivity = x4.a_2.d(_cursor, "fitness_activity");
               int _cursorIndexOfFitnessIntent = x4.a_2.d(_cursor, "fitness_intent");
               // Stays null when no row has this id. Only the first row is read.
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
            }

            return profile;
         }
      });
   }

   @Override
   public androidx.lifecycle.v_2 observeAll() {
      // Rows come back highest _id first.
      final v_2 _statement = v_2.g("SELECT * FROM weight_profiles ORDER BY _id DESC", 0);
      return this.database.m().e(new String[]{"weight_profiles"}, false, new Callable() {
         @Override
         protected void finalize() {
            // As in observeById, the statement is kept for repeated calls and is released only on
            // finalize.
            _statement.m();
         }

         @Override
         public final List call() {
            Cursor _cursor = x4.b_2.c(database, _statement, false, (CancellationSignal)null);

            List _collection;
            try {
               int _cursorIndexOfId = x4.a_2.d(_cursor, "_id");
               int _cursorIndexOfName = x4.a_2.d(_cursor, "name");
               int _cursorIndexOfIcon = x4.a_2.d(_cursor, "icon");
               int _cursorIndexOfGender = x4.a_2.d(_cursor, "gender");
               int _cursorIndexOfHeightCm = x4.a_2.d(_cursor, "height_cm");
               int _cursorIndexOfBirthdate = x4.a_2.d(_cursor, "birthdate");
               int _cursorIndexOfWeightGoal = x4.a_2.d(_cursor, "weight_goal");
               int _cursorIndexOfFitnessActivity = x4.a_2.d(_cursor, "fitness_activity");
               int _cursorIndexOfFitnessIntent = x4.a_2.d(_cursor, "fitness_intent");
               // The list is presized to the row count. An empty table yields an empty list, never
               // null.
               _collection = new ArrayList(_cursor.getCount());

               // moveToNext() starts before the first row, so every row is read, including the
               // first.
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
   public Object findById(final long id, se.d_2 continuation) {
      final v_2 _statement = v_2.g("SELECT * FROM weight_profiles WHERE _id = ?", 1);
      _statement.U(1, id);
      CancellationSignal signal = x4.b_2.a();
      return v4.f_2.a(this.database, false, signal, new Callable() {
         @Override
         public final WeightProfile call() {
            Cursor _cursor = x4.b_2.c(database, _statement, false, (CancellationSignal)null);

            WeightProfile profile;
            try {
               int _cursorIndexOfId = x4.a_2.d(_cursor, "_id");
               int _cursorIndexOfName = x4.a_2.d(_cursor, "name");
               int _cursorIndexOfIcon = x4.a_2.d(_cursor, "icon");
               int _cursorIndexOfGender = x4.a_2.d(_cursor, "gender");
               int _cursorIndexOfHeightCm = x4.a_2.d(_cursor, "height_cm");
               int _cursorIndexOfBirthdate = x4.a_2.d(_cursor, "birthdate");
               int _cursorIndexOfWeightGoal = x4.a_2.d(_cursor, "weight_goal");
               int _cursorIndexOfFitnessActivity = x4.a_2.d(_cursor, "fitness_activity");
               int _cursorIndexOfFitnessIntent = x4.a_2.d(_cursor, "fitness_intent");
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
               // Unlike the observe methods, this statement is used once and released here.
               _statement.m();
            }

            return profile;
         }
      }, continuation);
   }

   /**
    * Returns the shared immutable list from Collections.emptyList(). Adding to it throws
    * UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }
}
