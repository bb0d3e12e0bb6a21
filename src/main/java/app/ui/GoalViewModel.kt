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

    val profileId = MutableLiveData<Long>()
    /**
     * Each new profileId re-queries the profile; posting null throws.
     */
    val profile = profileId.switchMap { id ->
        App.repositories.observeMeasureProfileById(id!!)
    }

    val goal = MutableLiveData<Float>()

    /**
     * Both goal and profileId must be set before save(), or the !! throws inside the IO
     * coroutine.
     */
    fun save() = viewModelScope.launch(Dispatchers.IO) {
        SettingsStore.setShowGoalReachedCardMeasure(true)
        App.repositories.updateMeasureGoal(goal.value!!, profileId.value!!)
    }
}
