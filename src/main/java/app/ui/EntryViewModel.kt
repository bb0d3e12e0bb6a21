/*
 * Holds one profile's weight records for the UI and applies record edits through App.repositories
 * in viewModelScope coroutines. Setting records to a profile ID makes recordsLiveData follow the
 * repository's list for that ID, which selectRecord reads.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.util.refresh
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class EntryViewModel : ViewModel() {

    //region private objects
    private object RecordLiveDataMapper : Function1<Long, LiveData<List<WeightRecord>>> {
        override fun invoke(profileId: Long) = App.repositories.observeWeightRecords(profileId)
    }
    //endregion

    //region LiveData properties
    val records = MutableLiveData<Long>()
    /**
     * Each new ID drops the previous source and subscribes to that profile's records.
     */
    val recordsLiveData: LiveData<List<WeightRecord>> = records.switchMap(RecordLiveDataMapper)
    //endregion

    //region Record actions
    fun refreshRecords() {
        records.refresh()
    }

    fun deleteRecord(record: WeightRecord) = viewModelScope.launch {
        App.repositories.removeSummary(record)
        // The photo path must be non-null; the file is removed only after the summary is gone.
        record.photoUri.path!!.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun addRecord(record: WeightRecord) = viewModelScope.launch {
        App.repositories.saveSummary(record)
    }

    // Makes the given record the only starting point.
    fun selectRecord(record: WeightRecord) = viewModelScope.launch(Dispatchers.IO) {
        if (record.isStartingPoint) return@launch
        // Works on copies so the objects held by recordsLiveData stay unchanged until the update
        // is written; the list must already be loaded.
        val records = ArrayList(recordsLiveData.value!!.map { it.copy() })
        records.forEach { it.isStartingPoint = false }
        // If no copy equals record, indexOf returns -1 and this access throws.
        records[records.indexOf(record)].isStartingPoint = true
        App.repositories.updateList(records)
    }

    fun clearRecords() = viewModelScope.launch {
        App.repositories.deleteAllWeightRecords()
    }
    //endregion
}
