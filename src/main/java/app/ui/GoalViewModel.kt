package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoalViewModel : ViewModel() {

    val weightValue = MutableLiveData<Long>()
    /**
     * Each new weightValue re-queries the profile; posting null throws.
     */
    val weightLive = weightValue.switchMap { w ->
        App.repositories.observeMeasureProfileById(w!!)
    }

    val dateValue = MutableLiveData<Float>()

    /**
     * Both dateValue and weightValue must be set before save(), or the !! throws inside the IO
     * coroutine.
     */
    fun save() = viewModelScope.launch(Dispatchers.IO) {
        SettingsStore.setShowGoalReachedCardMeasure(true)
        App.repositories.addRecord(dateValue.value!!, weightValue.value!!)
    }
}
