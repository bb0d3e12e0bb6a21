/*
 * Derives summary figures for one profile over a chosen period. Calling setPeriod starts a
 * repository query for that profile's records in the period. Every exposed LiveData maps that same
 * list through a small private calculator object, so all figures refresh together. profileId must
 * be positive before the first period is set, otherwise the query step throws. Most figures fall
 * back to zeros on an empty list.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.metrics.StatisticPeriod
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App

class ProfileSummaryViewModel : ViewModel() {

    var profileId = -1L

    private val period = MutableLiveData<StatisticPeriod>()

    /**
     * Each new period replaces the previous query, so all derived values follow the latest period.
     */
    private val records = period.switchMap { period ->
        if (profileId <= 0) error("Invalid weight profile ID = -1")
        App.repositories.observeBetween(profileId, period)
    }

    val average = records.map { recordsList ->
        AverageCalculator.computeAverage(recordsList)
    }

    /**
     * Mean weight of the records as a Float, paired with the period's name; e.g. weights 80 and 82
     * give (81.0, name), and an empty list gives 0f.
     */
    val summary = records.map { recordsList ->
        val avgWeight =
            if (recordsList.isNotEmpty()) recordsList.map { record -> record.weight }.average()
                .toFloat() else 0f
        Pair(avgWeight, period.value?.localizedName ?: "")
    }

    val valueChange = records.map { list ->
        ValueChangeCalculator.computeValueChange(list)
    }

    val percentChange = records.map { list ->
        PercentChangeCalculator.computePercentChange(list)
    }

    val fatMassChange = records.map { list ->
        FatMassChangeCalculator.computeFatMassChange(list)
    }

    val minimum = records.map { list -> MinWeightFinder.findMinWeight(list) }
    val maximum = records.map { list -> MaxWeightFinder.findMaxWeight(list) }

    fun setPeriod(newPeriod: StatisticPeriod) {
        period.value = newPeriod
    }

    private object AverageCalculator {
        fun computeAverage(list: List<WeightRecord>): Float {
            // Last minus first, as the fat mass change: a loss is negative and shows as a decrease.
            return -WeightRecord.weightChange(list.toList())
        }
    }

    private object ValueChangeCalculator {
        fun computeValueChange(list: List<WeightRecord>): Float {
            // First minus last fatPercent, e.g. 30 then 28 gives 2; the result depends on the list
            // order from the repository.
            return if (list.isEmpty()) 0f else list.first().fatPercent - list.last().fatPercent
        }
    }

    private object PercentChangeCalculator {
        fun computePercentChange(list: List<WeightRecord>): Float {
            return if (list.isEmpty()) {
                0f
            } else {
                // Same shape with waterPercent: first minus last.
                list.first().waterPercent - list.last().waterPercent
            }
        }
    }

    private object FatMassChangeCalculator {
        fun computeFatMassChange(list: List<WeightRecord>): Float {
            return if (list.isEmpty()) {
                0f
            } else {
                // Last minus first of weight times waterPercent/100, e.g. (50%, 80) then (55%, 78)
                // gives 42.9 - 40 = 2.9.
                val first = list.first()
                val last = list.last()
                (last.waterPercent / 100.0f) * (last.weight) -
                        (first.waterPercent / 100.0f) * (first.weight)
            }
        }
    }

    private object MinWeightFinder {
        fun findMinWeight(list: List<WeightRecord>): Pair<Float, Long> {
            // On ties the first lightest record wins; an empty list yields (0f, 0L).
            val minRecord = list.minByOrNull { it.weight }
            return if (minRecord != null) {
                Pair(minRecord.weight, minRecord.timestamp)
            } else {
                Pair(0f, 0L)
            }
        }
    }

    private object MaxWeightFinder {
        fun findMaxWeight(list: List<WeightRecord>): Pair<Float, Long> {
            // On ties the first heaviest record wins.
            val maxRecord = list.maxByOrNull { it.weight }
            return if (maxRecord != null) {
                Pair(maxRecord.weight, maxRecord.timestamp)
            } else {
                Pair(0f, 0L)
            }
        }
    }
}
