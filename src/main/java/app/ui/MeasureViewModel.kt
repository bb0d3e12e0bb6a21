/*
 * Derives measurement statistics for one profile over a chosen period. Setting a period makes
 * records switch to the repository's records for profileId within it, and average, minimum,
 * maximum and summary each map that list, so all four update together when the period or the
 * stored records change.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.metrics.StatisticPeriod
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.core.App

class MeasureViewModel : ViewModel() {
    private object AverageRecordMapper : Function1<List<MeasureRecord>, Float> {
        override fun invoke(records: List<MeasureRecord>): Float {
            return MeasureRecord.lengthChange(records.toList())
        }
    }

    private object MinRecordFinder: Function1<List<MeasureRecord>, Pair<Float, Long>> {
        override fun invoke(records: List<MeasureRecord>): Pair<Float, Long> {
            val minRecord = records.minByOrNull { it.lengthCm }
            // An empty list yields (0f, 0L), here and in MaxRecordFinder; on ties the first record
            // found is kept.
            return Pair(minRecord?.lengthCm ?: 0f, minRecord?.timestamp ?: 0L)
        }
    }

    private object MaxRecordFinder: Function1<List<MeasureRecord>, Pair<Float, Long>> {
        override fun invoke(records: List<MeasureRecord>): Pair<Float, Long> {
            val maxRecord = records.maxByOrNull { it.lengthCm }
            return Pair(maxRecord?.lengthCm ?: 0f, maxRecord?.timestamp ?: 0L)
        }
    }

    //region Livedata properties
    private val selectedPeriod: MutableLiveData<StatisticPeriod> = MutableLiveData()
    private val records: LiveData<List<MeasureRecord>> = selectedPeriod.switchMap {
        // profileId must be set to a positive value before a period is set while these values are
        // observed, or check throws IllegalStateException.
        check(profileId > 0L) { "Invalid measure profile ID = -1" }
        App.repositories.observeRecordsBetween(profileId, it)
    }
    val average: LiveData<Float> = records.map (AverageRecordMapper)

    val minimum: LiveData<Pair<Float, Long>> = records.map(MinRecordFinder)

    val maximum: LiveData<Pair<Float, Long>> = records.map(MaxRecordFinder)

    val summary: LiveData<Pair<Float, String>> = records.map {
        Pair(
            if (it.isNotEmpty()) it.map { record -> record.lengthCm }.average().toFloat() else 0f,
            selectedPeriod.value?.localizedName ?: ""
        )
    }
    //endregion

    //region Property SETTERS AND GETTERS
    var profileId = -1L

    fun setSelectedPeriod(newPeriod: StatisticPeriod) {
        selectedPeriod.value = newPeriod
    }
    //endregion
}
