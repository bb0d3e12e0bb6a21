/*
 * Holds the onboarding profile draft as LiveData that the setup screens observe and edit through
 * paired getters and setters, then persists it. Height and weight defaults depend on the device
 * country code, and the other fields start from fixed values. save writes a WeightProfile first
 * and uses the id it returns to link a starting-point WeightRecord, whose derived values come from
 * FormulaCalculator. A separate page index tracks which setup step is shown, and nextPage and
 * previousPage move it only within bounds.
 */
package app.onboarding

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.settings.FormulaCalculator
import app.settings.LanguageDialog
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

class ProfileViewModel : ViewModel() {
    /**
     * Read once when the ViewModel is created; only the height and weight defaults use it, so a
     * later language change does not re-seed them.
     */
    private val countryCode = LanguageDialog.getCountryCode()
    private val iconData = MutableLiveData<WeightIcon>().apply { value = WeightIcon.ICON_21 }
    private val nameData = MutableLiveData<String>().apply { value = "" }
    private val genderData = MutableLiveData<Gender>().apply { value = Gender.FEMALE }
    private val birthdateData = MutableLiveData<Date>().apply { value = Date(631155600_000L) }
    /**
     * Height is kept in centimetres, since save passes it straight into heightCm; the three listed
     * country codes start from a different value than all others.
     */
    private val heightData = MutableLiveData<Float>().apply {
        value = when (this@ProfileViewModel.countryCode) {
            "AUS", "GBR", "USA" -> 170.688f
            else -> 170f
        }
    }
    /**
     * Weight is kept in kilograms whatever the display unit; the weight step converts to pounds or
     * stones only for its ruler and text.
     */
    private val weightData = MutableLiveData<Float>().apply {
        value = when (this@ProfileViewModel.countryCode) {
            "AUS", "GBR" -> 69.853200f
            "USA" -> 68.038900f
            else -> 70f
        }
    }
    private val photoUriData =
        MutableLiveData<Uri>().apply { value = WeightRecord.defaultPhotoUri }
    /**
     * Starts with no value, so observers receive nothing until setPageIndex or a page move sets
     * it; the page helpers treat the missing value as 0.
     */
    private val pageIndex = MutableLiveData<Int>()
    private val gender: Gender
        get() = this.genderData.value ?: Gender.FEMALE
    val height: Float
        get() = this.heightData.value ?: 0f
    private val icon: WeightIcon
        get() = this.iconData.value ?: WeightIcon.ICON_21
    val name: String
        get() = this.nameData.value ?: ""
    /**
     * The non-null assertion relies on photoUriData holding a value: it is seeded from
     * WeightRecord.defaultPhotoUri, and setPhotoUri accepts only non-null Uris.
     */
    private val photoUri: Uri
        get() = this.photoUriData.value!!
    val weight: Float
        get() = this.weightData.value ?: 0f
    val birthdate: Date
        get() = this.birthdateData.value ?: Date(631155600_000L)

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the work is cancelled if the ViewModel
     * is cleared; callers can join the returned Job to wait until both writes finish.
     */
    fun save(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val repository = App.repositories

            // This ViewModel holds no goal, activity or intent, so fixed starting values are
            // written for them.
            val profile = WeightProfile(
                    name = this@ProfileViewModel.name,
                    icon = this@ProfileViewModel.icon,
                    gender = this@ProfileViewModel.gender,
                    heightCm = this@ProfileViewModel.height,
                    birthDate = this@ProfileViewModel.birthdate,
                    goalKg = 0f,
                    fitnessActivity = ActivityLevel.MODERATE,
                    fitnessIntent = WeightGoal.WEIGHT_SMOOTH_LOSS,
            )

            // The profile must be inserted first, because the record below needs the id returned
            // here to point at its owner.
            val profileId = repository.insertWeightProfile(profile)

            val recordWeight = this@ProfileViewModel.weight
            // Both derived values use the height, age and gender of the profile just built, so
            // they match what was stored.
            val bmi = FormulaCalculator.calculateBmi(recordWeight, profile.heightCm)
            val bodyFat = FormulaCalculator.calculateBodyFatFromBmi(bmi, profile.getAge(), profile.gender)

            // Marked as the starting point, stamped with the current time and linked to the new
            // profile through profileId.
            val record = WeightRecord(
                    weight = recordWeight,
                    timestamp = System.currentTimeMillis(),
                    fatPercent = bmi,
                    waterPercent = bodyFat,
                    comment = "",
                    isStartingPoint = true,
                    weightProfileId = profileId,
                    photoUri = this@ProfileViewModel.photoUri
            )

            repository.saveSummary(record)
        }
    }

    fun getGenderData(): LiveData<Gender> {
        return this.genderData
    }

    fun getHeightData(): LiveData<Float> {
        return this.heightData
    }

    fun getIconData(): LiveData<WeightIcon> {
        return this.iconData
    }

    fun getPageIndexData(): LiveData<Int> {
        return this.pageIndex
    }

    fun getWeightData(): LiveData<Float> {
        return this.weightData
    }

    fun getPhotoUriData(): LiveData<Uri> {
        return this.photoUriData
    }

    fun getBirthdateData(): LiveData<Date> {
        return this.birthdateData
    }

    fun setBirthdate(birthdate: Date) {
        this.birthdateData.value = birthdate
    }

    fun setGender(gender: Gender) {
        this.genderData.value = gender
    }

    fun setHeight(height: Float) {
        this.heightData.value = height
    }

    fun setIcon(icon: WeightIcon) {
        this.iconData.value = icon
    }

    fun setName(name: String) {
        this.nameData.value = name
    }

    fun setPageIndex(index: Int) {
        this.pageIndex.value = index
    }

    fun setPhotoUri(photoUri: Uri) {
        this.photoUriData.value = photoUri
    }

    fun setWeight(weight: Float) {
        this.weightData.value = weight
    }

    /**
     * Advances only while below the last index: with totalPages = 3, index 1 moves to 2 but index
     * 2 stays put, and an unset index counts as 0.
     */
    fun nextPage(totalPages: Int) {
        val current = this.pageIndex.value ?: 0
        if (current < totalPages - 1) {
            this.pageIndex.value = current + 1
        }
    }

    /**
     * Stops at 0, so calling it on the first page leaves the index unchanged.
     */
    fun previousPage() {
        val current = this.pageIndex.value ?: 0
        if (current > 0) {
            this.pageIndex.value = current - 1
        }
    }
}
