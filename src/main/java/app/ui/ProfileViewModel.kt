/*
 * Edits one weight profile through separate LiveData fields that act as an edit buffer.
 * loadProfileById fetches the stored profile into profile, loadProfile copies a profile's values
 * into the fields, the setters change them one by one, and saveProfile writes them back into
 * whatever profile holds and persists it. The fields are separate from profile, so edits reach
 * storage only through saveProfile.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.WeightIcon
import app.metrics.Gender
import app.metrics.HeightUnit
import app.settings.SettingsStore
import app.util.refresh
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.launch
import java.util.Date

class ProfileViewModel : ViewModel() {

    //region LiveData properties
    val profile = MutableLiveData<WeightProfile>()
    val name = MutableLiveData<String>()
    val icon = MutableLiveData<WeightIcon>()
    val gender = MutableLiveData<Gender>()
    val birthDate = MutableLiveData<Date>()
    val height = MutableLiveData<Float>()
    val units = MutableLiveData<HeightUnit>()

    //endregion

    //region Property SETTERS AND GETTERS
    fun getBirthDateValue() = birthDate.value!!

    fun setName(newName: String) {
        name.value = newName
    }

    fun setIcon(newIcon: WeightIcon) {
        icon.value = newIcon
    }

    fun setGender(newGender: Gender) {
        gender.value = newGender
    }

    fun setBirthDate(newBirthDate: Date) {
        birthDate.value = newBirthDate
    }

    fun setHeight(newHeight: Float) {
        height.value = newHeight
    }

    fun setUnits(newUnits: HeightUnit) {
        // The choice is stored before it is published, and height is refreshed afterwards so its
        // observers react to the new unit.
        SettingsStore.userHeightUnits = newUnits
        units.value = newUnits
        height.refresh()
    }
    //endregion

    fun loadProfile(loadedProfile: WeightProfile) {
        name.value = loadedProfile.name
        icon.value = loadedProfile.icon
        gender.value = loadedProfile.gender
        birthDate.value = loadedProfile.birthDate
        // height carries the profile's heightCm and is written back to heightCm on save.
        height.value = loadedProfile.heightCm
        // Units come from the app-wide setting, not from the profile, and saveProfile does not
        // store them.
        units.value = SettingsStore.userHeightUnits
    }

    fun loadProfileById(profileId: Long) = viewModelScope.launch {
        profile.value = App.repositories.findWeightProfileById(profileId)
    }

    suspend fun saveProfile() {
        // profile and every field must be non-null or a NullPointerException is thrown; each value
        // is copied into the loaded object before updateWeightProfile stores it.
        profile.value?.name = name.value!!
        profile.value?.icon = icon.value!!
        profile.value?.gender = gender.value!!
        profile.value?.birthDate = birthDate.value!!
        profile.value?.heightCm = height.value!!
        App.repositories.updateWeightProfile(profile.value!!)
    }
}
