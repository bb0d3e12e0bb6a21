/*
 * Passes the repository's weight profile stream through unchanged and deletes a profile on the IO
 * dispatcher within the ViewModel's scope.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel2 : ViewModel() {

    val profileLive = App.repositories.weightProfiles

    fun deleteProfile(profile: WeightProfile) = viewModelScope.launch(Dispatchers.IO) {
        App.repositories.deleteWeightProfile(profile)
    }
}
