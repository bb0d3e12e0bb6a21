package app.measure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.settings.SettingsStore
import app.utils.resetValue
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics

class WeightViewModel : ViewModel() {
    /**
     * Starts from the last used profile id in SettingsStore.
     */
    val userId = MutableLiveData(SettingsStore.lastUsedWeightProfileId)
    /**
     * Each new userId swaps to that profile's LiveData. The chart, history and goal chain from
     * userProfile, so they follow the switch too.
     */
    val userProfile: LiveData<WeightProfile> = userId.switchMap { id ->
        FirebaseCrashlytics.getInstance()
            .log("FragmentWeightViewModel.userProfile.switchMap with id = $id")
        App.dataRepository.getProfile(id)
    }
    val chart = userProfile.switchMap { App.dataRepository.getChartData(it.id) }
    val history = userProfile.switchMap { App.dataRepository.getHistory(it.id) }
    val goal =
        userProfile.switchMap { App.dataRepository.getGoal(it.id, SettingsStore.weightChartPeriod) }

    fun reset() {
        userId.resetValue()
    }
}
