package app.alarms

import android.os.Looper
import androidx.room.Room
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.measure.dao.MeasureRecordDao
import app.measure.dao.MeasureRecordDaoImpl
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.database.AppDatabase
import java.util.Date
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

/**
 * The DAO implementations on an in-memory AppDatabase.
 */
@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun weightRecordKeepsBmiAndFatAndTheRenamedQueriesFindTheirRows() = runBlocking {
        db.reminderDao.insert(
            WeightProfile(7, "Me", WeightIcon.ICON_1, Gender.MALE, 180f, Date(0), 75f, ActivityLevel.SEDENTARY, WeightGoal.WEIGHT_MAINTAIN)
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
}
