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

    val rateValue = MutableLiveData<Long>()
    /**
     * Each new rateValue re-queries the weight profile; posting null throws.
     */
    val rateLive = rateValue.switchMap { r ->
        App.repositories.observeWeightProfile(r!!)
    }

    val dateValue = MutableLiveData<Float>()

    /**
     * Both dateValue and rateValue must be set before save(); the date is passed first, then the
     * rate.
     */
    fun save() = viewModelScope.launch(Dispatchers.IO) {
        SettingsStore.isShowGoalReachedCardWeight = true
        App.repositories.updateLengthGoal(dateValue.value!!, rateValue.value!!)
    }
}
