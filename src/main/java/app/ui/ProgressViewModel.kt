/*
 * Loads one weight record by ID inside viewModelScope and exposes it to observers only as
 * read-only LiveData.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProgressViewModel : ViewModel() {

    private var progress: MutableLiveData<WeightRecord> = MutableLiveData<WeightRecord>()

    fun getProgressData(): LiveData<WeightRecord> {
        return progress
    }

    fun loadProgress(startingRecordId: Long): Job {
        return viewModelScope.launch {
            // The !! throws when no record has this ID; the value is set on the scope's main
            // dispatcher.
            progress.value = App.repositories.findWeightRecordById(startingRecordId)!!
        }
    }
}
