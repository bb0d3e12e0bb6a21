/*
 * Holds the setup wizard's shared input (step index, icon, name, weight, photo) in LiveData and
 * exposes read-only views for fragments to observe. Step changes go through advanceStep and
 * previousStep, which keep the index inside the wizard's range. saveMeasurement runs last: it
 * inserts a profile, then inserts a record linked to that profile's returned id.
 */
package app.setup.steps

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.WeightIcon
import app.settings.LanguageDialog
import app.util.NumberFormatter
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for the Photo step.  Manages step navigation and shares
 * user input (name, icon, weight, photo) across the setup wizard.
 */
class PhotoStepViewModel : ViewModel() {

    /**
     * Read once at construction, so a country changed later does not alter the default weight.
     */
    private val currentCountryCode = LanguageDialog.getCountryCode()

    /**
     * Starts with no value; navigation treats a missing step as 0.
     */
    private val _stepData = MutableLiveData<Int>()
    private val _iconData = MutableLiveData(WeightIcon.ICON_7)
    private val _nameData = MutableLiveData("")
    /**
     * The starting length is held in cm: 25 in (as cm) for CAN, GBR and USA, and 60 cm for any
     * other country code.
     */
    private val _weightData = MutableLiveData(
        if (currentCountryCode == "CAN" ||
            currentCountryCode == "GBR" ||
            currentCountryCode == "USA"
        ) NumberFormatter.inchesToCm(25f) else 60.toFloat()
    )
    private val _photoUriData = MutableLiveData(MeasureRecord.defaultPhotoUri)

    val stepData = _stepData as LiveData<Int>
    val iconData = _iconData as LiveData<WeightIcon>
    val weightData = _weightData as LiveData<Float>

    /**
     * Returns 0f if no weight has been set.
     */
    var weight: Float
        get() = _weightData.value ?: 0f
        set(weight) { _weightData.value = weight }
    val name get() = _nameData.value.orEmpty()
    private fun getIcon() = _iconData.value ?: WeightIcon.ICON_7
    private fun getPhotoUri(): Uri = _photoUriData.value!!
    val photoUriData = _photoUriData as LiveData<Uri>

    fun setStep(stepNumber: Int) { _stepData.value = stepNumber }
    fun setIcon(icon: WeightIcon) { _iconData.value = icon }
    fun setName(name: String) { _nameData.value = name }
    fun setPhotoUri(photoUri: Uri) { _photoUriData.value = photoUri }

    /**
     * The index stays within 0 to totalSteps - 1: with totalSteps = 4, step 2 becomes 3, and step
     * 3 stays at 3.
     */
    fun advanceStep(totalSteps: Int) {
        val currentStep = _stepData.value ?: 0
        if (currentStep < totalSteps - 1) {
            _stepData.value = currentStep + 1
        }
    }

    /**
     * Stops at 0, so pressing back on the first step leaves it unchanged.
     */
    fun previousStep() {
        val currentStep = _stepData.value ?: 0
        if (currentStep > 0) {
            _stepData.value = currentStep - 1
        }
    }

    /**
     * Runs on the IO dispatcher. The profile is inserted first because the record needs its id.
     * The returned Job lets the caller wait for both inserts to finish.
     */
    fun saveMeasurement(): Job = viewModelScope.launch(Dispatchers.IO) {
        val icon = getIcon()
        val profileId = App.repositories.insertProfile(
            MeasureProfile(
                0,
                name,
                icon,
                0.0f
            )
        )
        App.repositories.insertRecord(
            MeasureRecord(
                0,
                weight,
                System.currentTimeMillis(),
                "",
                true,
                profileId,
                getPhotoUri()
            )
        )
    }
}
