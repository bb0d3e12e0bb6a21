/*
 * Turns the selected ID into a live list of weight records and rewrites that list so one chosen
 * record is flagged as the starting point.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App

class EntryListViewModel : ViewModel() {

    val selectedId = MutableLiveData<Long>()

    val selectedEntry = selectedId.switchMap {
        App.repositories.observeWeightRecords(it)
    }

    suspend fun selectEntry(entry: WeightRecord) {
        if (entry.isStartingPoint) return
        // Work on copies so only the chosen record ends up marked as the starting point
        val updatedRecords = ArrayList(selectedEntry.value!!.map { it.copy() })
        for (record in updatedRecords) {
            record.isStartingPoint = false
        }
        // indexOf matches by equals, so the copy equal to entry gets the flag.
        updatedRecords[updatedRecords.indexOf(entry)].isStartingPoint = true
        App.repositories.updateList(updatedRecords)
    }

}
