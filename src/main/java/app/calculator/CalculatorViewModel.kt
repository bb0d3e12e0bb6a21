/*
 * Holds the calculator user in LiveData and keeps it in step with SettingsStore. loadUser builds a
 * fresh CalculatorUser from the store without assigning it to userState. Each setter mutates the
 * current user in place, calls refresh, and writes the value to the store. Length and weight
 * setters first convert from the display units chosen in settings, so they put cm and kg into both
 * the user object and the store. persistUser writes the profile measurements back in a coroutine.
 */
package app.calculator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.metrics.ActivityLevel
import app.metrics.BodyMeasureUnit
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.PhysicalActivityType
import app.metrics.WeightUnit
import app.settings.SettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.NumberFormatter
import app.util.refresh

class CalculatorViewModel : ViewModel() {
    var userState = MutableLiveData<CalculatorUser>()

    fun loadUser(): CalculatorUser {
        val store = SettingsStore
        return CalculatorUser(
            gender = store.getCalculatorGender(),
            age = store.calculatorAge,
            heightCm = store.calculatorHeight,
            weightKg = store.getCalculatorWeight(),
            neckCm = store.getCalculatorNeck(),
            waistCm = store.getCalculatorWaist(),
            hipsCm = store.getCalculatorHips(),
            fitnessActivity = store.getCalculatorFitnessActivity(),
            physicalActivitiesList = store.calculatorPhysicalActivities
        )
    }

    /**
     * Runs in viewModelScope, so the writes are cancelled with the view model, and the returned
     * Job lets a caller wait for them. Fitness activity and the activity list are not written
     * here; their own setters store them directly.
     */
    fun persistUser(user: CalculatorUser): Job {
        return viewModelScope.launch {
            val store = SettingsStore
            store.setCalculatorGender(user.gender)
            store.calculatorAge = user.age
            store.calculatorHeight = user.heightCm
            store.setCalculatorWeight(user.weightKg)
            store.setCalculatorNeck(user.neckCm)
            store.setCalculatorWaist(user.waistCm)
            store.setCalculatorHips(user.hipsCm)
        }
    }

    fun setAge(age: Int) {
        // If userState has no value yet, the in-place change is skipped, but the store write below
        // still runs.
        userState.getValue()?.let { it.age = age }
        userState.refresh()
        SettingsStore.calculatorAge = age
    }

    fun setFitnessActivity(fitnessActivity: ActivityLevel) {
        userState.getValue()?.let { it.fitnessActivity = fitnessActivity }
        userState.refresh()
        SettingsStore.setCalculatorFitnessActivity(fitnessActivity)
    }

    fun setGender(gender: Gender) {
        // Here the store is written before the in-memory user changes, whereas the other setters
        // write it last.
        SettingsStore.setCalculatorGender(gender)
        userState.getValue()?.let { it.gender = gender }
        userState.refresh()
    }

    fun setHeight(height: Float) {
        val store = SettingsStore
        var resolved = height
        // Height arrives in the user's chosen unit. CM passes through unchanged (180 stays 180),
        // and FT is converted to cm before being kept.
        when (store.userHeightUnits) {
            HeightUnit.CM -> {}
            HeightUnit.FT -> resolved = NumberFormatter.feetToCm(height)
        }
        userState.getValue()?.let { it.heightCm = resolved }
        userState.refresh()
        store.calculatorHeight = resolved
    }

    fun setHips(hips: Float) {
        val store = SettingsStore
        var resolved = hips
        // Same unit handling as neck and waist: IN values go through inchesToCm, and CM values are
        // kept as given.
        when (store.userLengthUnits) {
            BodyMeasureUnit.CM -> {}
            BodyMeasureUnit.IN -> resolved = NumberFormatter.inchesToCm(hips)
        }
        userState.getValue()?.let { it.hipsCm = resolved }
        userState.refresh()
        store.setCalculatorHips(resolved)
    }

    fun setNeck(neck: Float) {
        val store = SettingsStore
        var resolved = neck
        when (store.userLengthUnits) {
            BodyMeasureUnit.CM -> {}
            BodyMeasureUnit.IN -> resolved = NumberFormatter.inchesToCm(neck)
        }
        userState.getValue()?.let { it.neckCm = resolved }
        userState.refresh()
        store.setCalculatorNeck(resolved)
    }

    fun setPhysicalActivitiesList(physicalActivitiesList: List<Pair<PhysicalActivityType, Int>>) {
        // The list reference is kept as given, without a copy.
        userState.getValue()?.let { it.physicalActivitiesList = physicalActivitiesList }
        userState.refresh()
        SettingsStore.calculatorPhysicalActivities = physicalActivitiesList
    }

    fun setWaist(waist: Float) {
        val store = SettingsStore
        var resolved = waist
        when (store.userLengthUnits) {
            BodyMeasureUnit.CM -> {}
            BodyMeasureUnit.IN -> resolved = NumberFormatter.inchesToCm(waist)
        }
        userState.getValue()?.let { it.waistCm = resolved }
        userState.refresh()
        store.setCalculatorWaist(resolved)
    }

    fun setWeight(weight: Float) {
        val store = SettingsStore
        var resolved = weight
        // KG is kept as entered, while LB and ST are converted to kilograms, so weightKg and the
        // stored weight stay in kg whichever unit the user types in.
        when (store.userWeightUnits) {
            WeightUnit.KG -> {}
            WeightUnit.LB -> resolved = NumberFormatter.poundsToKg(weight)
            WeightUnit.ST -> resolved = NumberFormatter.stonesToKg(weight)
        }
        userState.getValue()?.let { it.weightKg = resolved }
        userState.refresh()
        store.setCalculatorWeight(resolved)
    }

}
