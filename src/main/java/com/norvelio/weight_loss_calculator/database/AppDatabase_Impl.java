/*
 * Implements the app's Room database over five tables: weight records and weight profiles, measure
 * records and measure profiles, and alarms. Each record row points to its profile through a
 * foreign key that deletes the record when its profile is deleted. The open helper from
 * createOpenHelper creates the tables on a fresh database and checks the existing schema against
 * the expected one. On every open it turns on foreign-key enforcement and starts invalidation
 * tracking. Six getters each build one DAO on first use and keep it, all locking on this instance,
 * and clearAllTables empties every table at once.
 */
package com.norvelio.weight_loss_calculator.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.alarms.AlarmDao;
import app.alarms.AlarmDao_Impl;
import app.alarms.ClearAllDao;
import app.alarms.ClearableDao;
import app.alarms.MeasureProfileDao;
import app.alarms.MeasureProfileDaoImpl;
import app.alarms.WeightProfileDao;
import app.alarms.WeightProfileDaoImpl;
import app.alarms.WeightRecordDao;
import app.alarms.WeightRecordDaoImpl;

import app.measure.dao.MeasureRecordDao;
import app.measure.dao.MeasureRecordDaoImpl;

/**
 * Room database bound to the five tables below; the six DAO getters each hand out one shared
 * instance per database object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Caches the WeightRecordDao built by getSettingsDao; null until that first call, volatile so
   * other threads see the finished object.
   */
  private volatile WeightRecordDao weightRecordDao;

  /**
   * Caches the WeightProfileDao built by getReminderDao; null until first use.
   */
  private volatile WeightProfileDao weightProfileDao;

  /**
   * Caches the MeasureRecordDao built by getProfileDao; null until first use.
   */
  private volatile MeasureRecordDao alarmDao;

  /**
   * Caches the MeasureProfileDao built by getStatsDao; null until first use.
   */
  private volatile MeasureProfileDao measureRecordDao;

  /**
   * Caches the AlarmDao built by getEntryDao; null until first use.
   */
  private volatile AlarmDao measureProfileDao;

  /**
   * Caches the ClearableDao built by getGoalDao; null until first use.
   */
  private volatile ClearableDao settingsDao;

  /**
   * Double-checked lazy creation: the unlocked read returns the cached DAO quickly, and the second
   * null check inside the lock stops two threads that both saw null from building two
   * AlarmDao_Impl objects. The field's volatile flag lets the first read see a fully built object.
   */
  @Override
  public AlarmDao getEntryDao() {
    if (measureProfileDao != null) {
      return measureProfileDao;
    } else {
      synchronized (this) {
        if(measureProfileDao == null) {
          measureProfileDao = new AlarmDao_Impl(this);
        }
        return measureProfileDao;
      }
    }
  }

  /**
   * Same lazy pattern as getEntryDao, building a ClearAllDao on first call; all getters lock the
   * same monitor, so a first call here can briefly wait on another getter.
   */
  @Override
  public ClearableDao getGoalDao() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized (this) {
        if(settingsDao == null) {
          settingsDao = new ClearAllDao(this);
        }
        return settingsDao;
      }
    }
  }

  /**
   * Same lazy pattern, building and caching a MeasureProfileDaoImpl in measureRecordDao.
   */
  @Override
  public MeasureProfileDao getStatsDao() {
    if (measureRecordDao != null) {
      return measureRecordDao;
    } else {
      synchronized (this) {
        if(measureRecordDao == null) {
          measureRecordDao = new MeasureProfileDaoImpl(this);
        }
        return measureRecordDao;
      }
    }
  }

  /**
   * Same lazy pattern, building and caching a MeasureRecordDaoImpl in alarmDao.
   */
  @Override
  public MeasureRecordDao getProfileDao() {
    if (alarmDao != null) {
      return alarmDao;
    } else {
      synchronized (this) {
        if(alarmDao == null) {
          alarmDao = new MeasureRecordDaoImpl(this);
        }
        return alarmDao;
      }
    }
  }

  /**
   * Same lazy pattern, building and caching a WeightProfileDaoImpl.
   */
  @Override
  public WeightProfileDao getReminderDao() {
    if (weightProfileDao != null) {
      return weightProfileDao;
    } else {
      synchronized (this) {
        if(weightProfileDao == null) {
          weightProfileDao = new WeightProfileDaoImpl(this);
        }
        return weightProfileDao;
      }
    }
  }

  /**
   * Same lazy pattern, building and caching a WeightRecordDaoImpl.
   */
  @Override
  public WeightRecordDao getSettingsDao() {
    if (weightRecordDao != null) {
      return weightRecordDao;
    } else {
      synchronized (this) {
        if(weightRecordDao == null) {
          weightRecordDao = new WeightRecordDaoImpl(this);
        }
        return weightRecordDao;
      }
    }
  }

  /**
   * Empties the five tables in one transaction. Foreign keys are checked only at the commit, so
   * records and their profiles may go in any order.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting through the database object, not the raw connection, keeps Room's own transaction
      // bookkeeping in step.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `weight_records`");
      _db.execSQL("DELETE FROM `weight_profiles`");
      _db.execSQL("DELETE FROM `measure_records`");
      _db.execSQL("DELETE FROM `measure_profiles`");
      _db.execSQL("DELETE FROM `alarms`");
      // Without this mark, endTransaction in the finally block rolls back every delete, for
      // example when one DELETE throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction never stays open.
      super.endTransaction();
      // A full WAL checkpoint copies the logged changes into the main database file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers get notified only for changes to these five table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "weight_records","weight_profiles","measure_records","measure_profiles","alarms");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 3 and supplies the create, drop, open and validation
    // steps that RoomOpenHelper calls.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The weight_profile_id key means deleting a weight profile also deletes its records, once
        // foreign keys are on in onOpen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weight_records` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `bmi` REAL NOT NULL, `fat` REAL NOT NULL, `comment` TEXT NOT NULL, `starting_point` INTEGER NOT NULL, `weight_profile_id` INTEGER NOT NULL, `photo` TEXT NOT NULL, FOREIGN KEY(`weight_profile_id`) REFERENCES `weight_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weight_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `height_cm` REAL NOT NULL, `birthdate` INTEGER NOT NULL, `weight_goal` REAL NOT NULL, `fitness_activity` INTEGER NOT NULL, `fitness_intent` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `measure_records` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `length` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `comment` TEXT NOT NULL, `starting_point` INTEGER NOT NULL, `measure_profile_id` INTEGER NOT NULL, `photo` TEXT NOT NULL, FOREIGN KEY(`measure_profile_id`) REFERENCES `measure_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `measure_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` INTEGER NOT NULL, `length_goal` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_enabled` INTEGER NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `days` TEXT NOT NULL)");
        // Room's bookkeeping table holds the identity hash of the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same hash string that is passed to RoomOpenHelper below; INSERT OR REPLACE
        // keeps a single row with id 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47e3564fe4476bcc6490b8a0933997db')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five entity tables; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `weight_records`");
        db.execSQL("DROP TABLE IF EXISTS `weight_profiles`");
        db.execSQL("DROP TABLE IF EXISTS `measure_records`");
        db.execSQL("DROP TABLE IF EXISTS `measure_profiles`");
        db.execSQL("DROP TABLE IF EXISTS `alarms`");
        // Listeners registered with the builder learn that all data was dropped; a null list means
        // none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs the registered callbacks once, after the tables exist in a new database.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened connection for the base class before anything else uses it.
        mDatabase = db;
        // SQLite leaves foreign keys off for each new connection; without this the CASCADE deletes
        // on both record tables would not run.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before callbacks can write, so their changes
        // are seen.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table in turn and compares it with what TableInfo.read
        // finds; the first mismatch ends the check.
        final HashMap<String, TableInfo.Column> _columnsWeightRecords = new HashMap<String, TableInfo.Column>(9);
        // Arguments are name, declared type, NOT NULL, primary-key position (1 for _id, 0 for
        // other columns), no default, and the creation source.
        _columnsWeightRecords.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsWeightRecords.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsWeightRecords.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsWeightRecords.put("bmi", new TableInfo.Column("bmi", "REAL", true, 0, null, 1));
        _columnsWeightRecords.put("fat", new TableInfo.Column("fat", "REAL", true, 0, null, 1));
        _columnsWeightRecords.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsWeightRecords.put("starting_point", new TableInfo.Column("starting_point", "INTEGER", true, 0, null, 1));
        _columnsWeightRecords.put("weight_profile_id", new TableInfo.Column("weight_profile_id", "INTEGER", true, 0, null, 1));
        _columnsWeightRecords.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightRecords = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the ON DELETE action, the ON UPDATE action, and the
        // child and parent columns, matching the CREATE statement.
        _foreignKeysWeightRecords.add(new TableInfo.ForeignKey("weight_profiles", "CASCADE", "NO ACTION",Arrays.asList("weight_profile_id"),Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesWeightRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightRecords = new TableInfo("weight_records", _columnsWeightRecords, _foreignKeysWeightRecords, _indicesWeightRecords);
        final TableInfo _existingWeightRecords = TableInfo.read(db, "weight_records");
        // Any difference in columns, foreign keys or indices fails the open with both the expected
        // and the found shape in the message.
        if (! _infoWeightRecords.equals(_existingWeightRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_records(com.norvelio.weight_loss_calculator.data.WeightRecord).\n"
                  + " Expected:\n" + _infoWeightRecords + "\n"
                  + " Found:\n" + _existingWeightRecords);
        }
        // Weight profiles have no foreign keys and no indices, so both sets stay empty.
        final HashMap<String, TableInfo.Column> _columnsWeightProfiles = new HashMap<String, TableInfo.Column>(9);
        _columnsWeightProfiles.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsWeightProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWeightProfiles.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
        _columnsWeightProfiles.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsWeightProfiles.put("height_cm", new TableInfo.Column("height_cm", "REAL", true, 0, null, 1));
        _columnsWeightProfiles.put("birthdate", new TableInfo.Column("birthdate", "INTEGER", true, 0, null, 1));
        _columnsWeightProfiles.put("weight_goal", new TableInfo.Column("weight_goal", "REAL", true, 0, null, 1));
        _columnsWeightProfiles.put("fitness_activity", new TableInfo.Column("fitness_activity", "INTEGER", true, 0, null, 1));
        _columnsWeightProfiles.put("fitness_intent", new TableInfo.Column("fitness_intent", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightProfiles = new TableInfo("weight_profiles", _columnsWeightProfiles, _foreignKeysWeightProfiles, _indicesWeightProfiles);
        final TableInfo _existingWeightProfiles = TableInfo.read(db, "weight_profiles");
        if (! _infoWeightProfiles.equals(_existingWeightProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_profiles(com.norvelio.weight_loss_calculator.data.WeightProfile).\n"
                  + " Expected:\n" + _infoWeightProfiles + "\n"
                  + " Found:\n" + _existingWeightProfiles);
        }
        // Same check for measure_records, whose single foreign key goes to measure_profiles.
        final HashMap<String, TableInfo.Column> _columnsMeasureRecords = new HashMap<String, TableInfo.Column>(7);
        _columnsMeasureRecords.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsMeasureRecords.put("length", new TableInfo.Column("length", "REAL", true, 0, null, 1));
        _columnsMeasureRecords.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMeasureRecords.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
        _columnsMeasureRecords.put("starting_point", new TableInfo.Column("starting_point", "INTEGER", true, 0, null, 1));
        _columnsMeasureRecords.put("measure_profile_id", new TableInfo.Column("measure_profile_id", "INTEGER", true, 0, null, 1));
        _columnsMeasureRecords.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasureRecords = new HashSet<TableInfo.ForeignKey>(1);
        // The same CASCADE on delete and NO ACTION on update as the weight record key.
        _foreignKeysMeasureRecords.add(new TableInfo.ForeignKey("measure_profiles", "CASCADE", "NO ACTION",Arrays.asList("measure_profile_id"),Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesMeasureRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasureRecords = new TableInfo("measure_records", _columnsMeasureRecords, _foreignKeysMeasureRecords, _indicesMeasureRecords);
        final TableInfo _existingMeasureRecords = TableInfo.read(db, "measure_records");
        if (! _infoMeasureRecords.equals(_existingMeasureRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "measure_records(com.norvelio.weight_loss_calculator.data.MeasureRecord).\n"
                  + " Expected:\n" + _infoMeasureRecords + "\n"
                  + " Found:\n" + _existingMeasureRecords);
        }
        // measure_profiles has four columns and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsMeasureProfiles = new HashMap<String, TableInfo.Column>(4);
        _columnsMeasureProfiles.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsMeasureProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMeasureProfiles.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
        _columnsMeasureProfiles.put("length_goal", new TableInfo.Column("length_goal", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeasureProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeasureProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeasureProfiles = new TableInfo("measure_profiles", _columnsMeasureProfiles, _foreignKeysMeasureProfiles, _indicesMeasureProfiles);
        final TableInfo _existingMeasureProfiles = TableInfo.read(db, "measure_profiles");
        if (! _infoMeasureProfiles.equals(_existingMeasureProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "measure_profiles(com.norvelio.weight_loss_calculator.data.MeasureProfile).\n"
                  + " Expected:\n" + _infoMeasureProfiles + "\n"
                  + " Found:\n" + _existingMeasureProfiles);
        }
        // alarms stands alone, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsAlarms = new HashMap<String, TableInfo.Column>(5);
        _columnsAlarms.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAlarms.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("hours", new TableInfo.Column("hours", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, 1));
        _columnsAlarms.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarms = new TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        final TableInfo _existingAlarms = TableInfo.read(db, "alarms");
        if (! _infoAlarms.equals(_existingAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "alarms(com.norvelio.weight_loss_calculator.alarms.Alarm).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "47e3564fe4476bcc6490b8a0933997db", "8b7835003d4916f959401f65b56ffce4");
    // The helper opens the database file named in the Room configuration and runs the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual SQLite helper, so the storage backend comes from
    // the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations exist, so the spec map passed in is not read.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // An empty set means no auto-migration spec classes have to be supplied.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the class list returned by its implementation's static method.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WeightRecordDao.class, WeightRecordDaoImpl.emptyWeights());
    _typeConvertersMap.put(WeightProfileDao.class, WeightProfileDaoImpl.emptyList());
    _typeConvertersMap.put(MeasureRecordDao.class, MeasureRecordDaoImpl.emptyRecordList());
    _typeConvertersMap.put(MeasureProfileDao.class, MeasureProfileDaoImpl.emptyList());
    _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.emptyList());
    _typeConvertersMap.put(ClearableDao.class, ClearAllDao.emptyList());
    return _typeConvertersMap;
  }
}
