package app.measure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.settings.SettingsStore
import app.util.refresh
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics

class WeightViewModel : ViewModel() {
    /**
     * Starts from the last used profile id in SettingsStore.
     */
    val userId = MutableLiveData(SettingsStore.lastUsedWeightProfileId)
    /**
     * Each new userId swaps to that profile's LiveData. The selected (latest) record, the chart
     * history of the chart period and the starting record chain from userId, so they follow the
     * switch too.
     */
    val userProfile: LiveData<WeightProfile?> = userId.switchMap { id ->
        FirebaseCrashlytics.getInstance()
            .log("FragmentWeightViewModel.userProfile.switchMap with id = $id")
        App.repositories.observeWeightProfile(id)
    }
    val selectedRecord = userId.switchMap { App.repositories.observeLatest(it) }
    val history = userId.switchMap { App.repositories.observeBetween(it, SettingsStore.weightChartPeriod) }
    val startingRecord =
        userId.switchMap { App.repositories.observeWeightStartingPoint(it) }

    fun reset() {
        userId.refresh()
    }
}
