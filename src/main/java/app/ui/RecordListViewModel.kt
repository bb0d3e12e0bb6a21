/*
 * Lists the measure records of one profile and runs list actions on them. The profile ID put into
 * records drives a switchMap, so each new ID switches recordItems to that profile's observed
 * query. Deletes, inserts and starting-point changes are sent to the repository in viewModelScope.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.util.refresh
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.core.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecordListViewModel : ViewModel() {

    var records: MutableLiveData<Long?> = MutableLiveData<Long?>()
        private set

    /**
     * The ID must be non-null once set, since the !! throws on null.
     */
    val recordItems: LiveData<List<MeasureRecord>> = records.switchMap { profileId ->
        App.repositories.observeAllForProfile(profileId!!)
    }

    fun refreshRecords() {
        records.refresh()
    }

    fun deleteRecord(record: MeasureRecord): Job {
        return viewModelScope.launch {
            // The row is removed before its photo file; the !! throws if the record's photo URI
            // has no path.
            App.repositories.deleteRecord(record)
            val file = File(record.photoUri.path!!)
            if (file.exists()) file.delete()
        }
    }

    fun saveRecord(record: MeasureRecord): Job {
        return viewModelScope.launch {
            App.repositories.insertRecord(record)
        }
    }

    fun deleteAllRecords(): Job {
        return viewModelScope.launch {
            App.repositories.deleteAll()
        }
    }

    fun selectRecord(record: MeasureRecord): Job {
        return viewModelScope.launch(context = Dispatchers.IO) {
            // Only one record is the starting point. For example, with three items and the second
            // flagged, selecting the third writes false, false, true for all three. The record
            // must equal one of the current items, or indexOf returns -1 and the lookup throws.
            if (!record.isStartingPoint) {
                // Work on copies so the observed items are not changed in place
                val recordUpdateList = ArrayList(recordItems.value!!.map { it.copy() })
                recordUpdateList.forEach { it.isStartingPoint = false}
                recordUpdateList[recordUpdateList.indexOf(record)].isStartingPoint = true
                App.repositories.updateAll(recordUpdateList)
            }
        }
    }

}
