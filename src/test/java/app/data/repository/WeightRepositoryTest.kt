package app.data.repository

import alarm.Alarm
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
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

/** What the screens do through App.repositories, against weight.db. */
@RunWith(RobolectricTestRunner::class)
class WeightRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun reset() = resetAppDatabase()

    @Test
    fun profilesAndRecordsAreWrittenAndReadBack() {
        val repository = App.repositories
        val (weightId, measureId) = runBlocking(Dispatchers.IO) {
            val weightId = repository.insertWeightProfile(
                WeightProfile(0, "Anna", WeightIcon.ICON_1, Gender.FEMALE, 168f, Date(0), 60f,
                    ActivityLevel.LIGHT, WeightGoal.WEIGHT_SMOOTH_LOSS)
            )
            repository.saveSummary(WeightRecord(0, 72f, 1000L, 25.5f, 31f, "start", true, weightId))
            repository.saveSummary(WeightRecord(0, 70f, 2000L, 24.8f, 30f, "", false, weightId))
            val measureId = repository.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_7, 80f))
            repository.insertRecord(MeasureRecord(0, 90f, 1000L, "", true, measureId))
            repository.insertRecord(MeasureRecord(0, 88f, 2000L, "", false, measureId))

            assertEquals(168f, repository.findWeightProfileById(weightId)!!.heightCm)
            assertEquals(listOf(70f, 72f), repository.getWeightRecordsForProfile(weightId).map { it.weight })
            assertEquals(90f, repository.getStartingPoint(measureId)!!.lengthCm)
            weightId to measureId
        }
        assertEquals(listOf("Anna"), repository.weightProfiles.await()!!.map { it.name })
        assertEquals(70f, repository.observeLatest(weightId).await()!!.weight)
        assertEquals(listOf(88f, 90f), repository.observeAllForProfile(measureId).await()!!.map { it.lengthCm })
    }

    @Test
    fun anAlarmIsStoredAndBookedAndDeletingItCancelsTheBooking() {
        val repository = App.repositories
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = runBlocking(Dispatchers.IO) {
            repository.insertAlarm(app, Alarm(hours = 7, minutes = 30, days = arrayListOf(0, 1, 1, 1, 1, 1, 0)))
            repository.getAllAlarms().single()
        }
        assertEquals(Alarm(alarm.id, true, 7, 30, arrayListOf(0, 1, 1, 1, 1, 1, 0)), alarm)

        val booked = alarmManager.peekNextScheduledAlarm()!!
        val time = Calendar.getInstance().apply { timeInMillis = booked.triggerAtMs }
        assertEquals(listOf(7, 30), listOf(time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE]))
        assertEquals(alarm.id, shadowOf(booked.operation).savedIntent.getIntExtra("alarmId", -1))

        runBlocking(Dispatchers.IO) { repository.deleteAlarm(app, alarm) }
        assertNull(alarmManager.peekNextScheduledAlarm())
        assertEquals(emptyList<Alarm>(), runBlocking(Dispatchers.IO) { repository.getAllAlarms() })
    }

    /** Room computes on its own thread and posts to the main looper. */
    private fun <T> LiveData<T>.await(): T? {
        observeForever {}
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        return value
    }
}
