/*
 * Writes a weight profile with two weight records and a measure profile with two measure records
 * through App.repositories, then reads them back. Direct suspend reads run inside io, off the main
 * thread. LiveData queries are read afterwards on the test thread through a local await that
 * drains the main looper. The database is reset before and after, so each run starts empty and
 * leaves nothing behind.
 */
package app.data.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import app.dialogs.WeightIcon
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.weightProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the screens do through App.repositories, against weight.db. */
@RunWith(RobolectricTestRunner::class)
class WeightRepositoryTest {
    /**
     * Annotated both ways so the shared app database is empty when the test starts and again when
     * the next test class opens it.
     */
    @Before
    @After
    fun reset() = resetAppDatabase()

    @Test
    fun profilesAndRecordsAreWrittenAndReadBack() {
        val repository = App.repositories
        // The two ids leave io as a pair so the LiveData checks below can query them outside the
        // blocking block.
        val (weightId, measureId) = io {
            val weightId = repository.insertWeightProfile(weightProfile())
            repository.saveSummary(WeightRecord(0, 72f, 1000L, 25.5f, 31f, "start", true, weightId))
            repository.saveSummary(WeightRecord(0, 70f, 2000L, 24.8f, 30f, "", false, weightId))
            val measureId = repository.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_7, 80f))
            repository.insertRecord(MeasureRecord(0, 90f, 1000L, "", true, measureId))
            repository.insertRecord(MeasureRecord(0, 88f, 2000L, "", false, measureId))

            // 168 cm is the default height of the weightProfile fixture.
            assertEquals(168f, repository.findWeightProfileById(weightId)!!.heightCm)
            // Inserted as 72 (time 1000) then 70 (time 2000) and read back as 70 then 72, so the
            // list comes newest first.
            assertEquals(listOf(70f, 72f), repository.getWeightRecordsForProfile(weightId).map { it.weight })
            weightId to measureId
        }
        assertEquals(listOf("Anna"), repository.weightProfiles.await()!!.map { it.name })
        assertEquals(70f, repository.observeLatest(weightId).await()!!.weight)
        // Measure records follow the same order: 88 (time 2000) before 90 (time 1000).
        assertEquals(listOf(88f, 90f), repository.observeAllForProfile(measureId).await()!!.map { it.lengthCm })
    }

    /** Room computes on its own thread and posts to the main looper. */
    private fun <T> LiveData<T>.await(): T? {
        // LiveData only starts its query once it has an active observer; this empty observer is
        // never removed.
        observeForever {}
        // Up to 200 tries 10 ms apart, about two seconds, each draining the main looper. It
        // returns the first non-null value, or at the end whatever value holds, which may still be
        // null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        return value
    }
}
