package app.measure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.MeasureState
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MeasureViewModel : ViewModel() {
    /**
     * Fetched once per ViewModel, so the same LiveData survives configuration changes. Each
     * profile comes with its records (newest first); a fresh list is emitted on every change.
     */
    val profiles: LiveData<List<MeasureState>> = App.repositories.observeMeasureProfiles().switchMap { list ->
        MediatorLiveData<List<MeasureState>>().apply {
            val recordsById = HashMap<Long, List<MeasureRecord>>()
            if (list.isEmpty()) value = emptyList()
            list.forEach { profile ->
                addSource(App.repositories.observeAllForProfile(profile.id)) { records ->
                    recordsById[profile.id] = records
                    value = list.map { p -> MeasureState().also { it.profile = p; it.records = recordsById[p.id].orEmpty() } }
                }
            }
        }
    }

    /**
     * Cancelled if the ViewModel is cleared before the delete finishes.
     */
    fun deleteProfile(profile: MeasureProfile): Job = viewModelScope.launch { App.repositories.deleteProfile(profile) }
}
