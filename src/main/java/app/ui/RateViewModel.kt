package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RateViewModel : ViewModel() {

    val profileId = MutableLiveData<Long>()
    /**
     * Each new profileId re-queries the weight profile; posting null throws.
     */
    val profile = profileId.switchMap { id ->
        App.repositories.observeWeightProfile(id!!)
    }

    val goal = MutableLiveData<Float>()

    /**
     * Both goal and profileId must be set before save(); the goal is passed first, then the
     * profile id.
     */
    fun save() = viewModelScope.launch(Dispatchers.IO) {
        SettingsStore.isShowGoalReachedCardWeight = true
        App.repositories.updateWeightGoal(goal.value!!, profileId.value!!)
    }
}
