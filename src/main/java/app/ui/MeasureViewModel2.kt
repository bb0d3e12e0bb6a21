/*
 * Builds every screen stream from one profileId, starting at 1: each time the profile emits, the
 * latest record, goal, starting point and chart history are re-queried.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.core.App
import app.util.refresh

class MeasureViewModel2 : ViewModel() {

    val profileId = MutableLiveData(1L)
    val profile = profileId.switchMap { App.repositories.observeMeasureProfileById(it!!) }
    val unit = profile.switchMap { App.repositories.observeLatestForProfile(it!!.id) }
    val label = profile.map { it!!.goalCm }
    val summary = profile.switchMap { App.repositories.observeStartingPointForProfile(it!!.id) }
    val history = profile.switchMap {
        // The chart period setting is read only when the profile emits, so a changed period shows
        // after the next emission.
        App.repositories.observeRecordsBetween(it!!.id, SettingsStore.measureChartPeriod)
    }

    fun reload() = profileId.refresh()
}
