package app.alarms

import alarm.Alarm
import android.os.Looper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dialogs.WeightIcon
import app.measure.dao.MeasureRecordDao
import app.measure.dao.MeasureRecordDaoImpl
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightRecord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The DAO implementations on an in-memory database holding the five tables of AppDatabase_Impl
 * (its CREATE statements); AppDatabase itself is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaoRoundTripTest {
    private lateinit var db: DaoTestDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DaoTestDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun weightRecordKeepsBmiAndFatAndTheRenamedQueriesFindTheirRows() = runBlocking {
        // WeightProfile is not in the build yet, so profile 7 is written directly.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO weight_profiles VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(7, "Me", 1, 2, 180f, 0L, 75f, 301, 401)
        )
        val dao: WeightRecordDao = WeightRecordDaoImpl(db)
        val start = WeightRecord(0, 90f, 1000L, 29.4f, 31.5f, "start", true, 7)
        dao.saveSummary(start)
        dao.saveSummary(start.copy(weight = 86f, timestamp = 2000L, isStartingPoint = false, comment = ""))

        val latest = dao.getLatest(7)!!
        assertEquals(86f, latest.weight)
        val first = dao.getStartingPoint(7)!!
        assertEquals(listOf(29.4f, 31.5f), listOf(first.fatPercent, first.waterPercent))
        assertEquals(start.copy(id = first.id), dao.findById(first.id))

        dao.deleteAll()
        assertNull(dao.findById(latest.id))
        assertEquals(first, dao.findById(first.id))
    }

    @Test
    fun measureProfileGoalAndDeleteWork() = runBlocking {
        val dao: MeasureProfileDao = MeasureProfileDaoImpl(db)
        val id = dao.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_7, 80f))
        dao.addRecord(75f, id)
        (MeasureRecordDaoImpl(db) as MeasureRecordDao).insert(MeasureRecord(0, 82f, 1000L, "", true, id))
        assertEquals(1, dao.count())
        val profile = dao.observeById(id).apply { observeForever {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(75f, profile.value!!.goalCm)

        dao.deleteById(id)
        assertEquals(0, dao.count())
    }

    @Test
    fun alarmDaysRoundTrip() {
        val dao = AlarmDao_Impl(db)
        val id = dao.insert(Alarm(hours = 7, minutes = 30, days = arrayListOf(1, 0, 0, 0, 0, 0, 1))).toInt()
        assertEquals(Alarm(id, true, 7, 30, arrayListOf(1, 0, 0, 0, 0, 0, 1)), dao.getById(id))
    }
}

abstract class DaoTestDatabase : RoomDatabase()

/** Creates the tables with the statements of AppDatabase_Impl.createAllTables. */
class DaoTestDatabase_Impl : DaoTestDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `weight_records` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `bmi` REAL NOT NULL, `fat` REAL NOT NULL, `comment` TEXT NOT NULL, `starting_point` INTEGER NOT NULL, `weight_profile_id` INTEGER NOT NULL, `photo` TEXT NOT NULL, FOREIGN KEY(`weight_profile_id`) REFERENCES `weight_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `weight_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `height_cm` REAL NOT NULL, `birthdate` INTEGER NOT NULL, `weight_goal` REAL NOT NULL, `fitness_activity` INTEGER NOT NULL, `fitness_intent` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `measure_records` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `length` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `comment` TEXT NOT NULL, `starting_point` INTEGER NOT NULL, `measure_profile_id` INTEGER NOT NULL, `photo` TEXT NOT NULL, FOREIGN KEY(`measure_profile_id`) REFERENCES `measure_profiles`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `measure_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` INTEGER NOT NULL, `length_goal` REAL NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_enabled` INTEGER NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `days` TEXT NOT NULL)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {}
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(RoomOpenHelper(config, delegate, "", "")).build()
        )
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, "weight_records", "weight_profiles", "measure_records", "measure_profiles", "alarms")

    override fun clearAllTables() {}
}
