package app.measure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weight.model.MeasureProfile
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MeasureViewModel : ViewModel() {
    /**
     * Fetched once per ViewModel, so the same LiveData survives configuration changes.
     */
    val profiles = App.dataRepository.getAllProfiles()

    /**
     * Cancelled if the ViewModel is cleared before the delete finishes.
     */
    fun deleteProfile(profile: MeasureProfile): Job = viewModelScope.launch { App.dataRepository.deleteProfile(profile) }
}
