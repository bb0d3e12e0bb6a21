/*
 * Exposes one weight profile as LiveData: setting profileId loads the profile, and each profile
 * emission swaps in new database queries for its starting point, latest record and record list.
 */
package com.norvelio.weight_loss_calculator.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.norvelio.weight_loss_calculator.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import extensions.notifyObserver
import utils.WeightRecordsFilter

class FragmentWeightViewModel : ViewModel() {

    var profileId = MutableLiveData<Long>()
    val userProfile = profileId.switchMap { id ->
        FirebaseCrashlytics.getInstance().log("FragmentWeightViewModel.userProfile.switchMap with id = $id")
        App.db.profileById(id)
    }

    val startingPoint = userProfile.switchMap { weightProfile ->
        App.db.startingPoint(weightProfile.id)
    }

    val lastWeightRecord = userProfile.switchMap { weightProfile ->
        App.db.lastWeightRecord(weightProfile.id)
    }

    /**
     * The filter is read only when userProfile emits, so a filter change takes effect on the next
     * profile emission.
     */
    val weightsRecords = userProfile.switchMap { weightProfile ->
        App.db.weightRecords(weightProfile.id, WeightRecordsFilter.current())
    }

    fun refreshData() {
        profileId.notifyObserver()
    }

}
