/*
 * Holds the answers collected across the onboarding pager as LiveData, turns them into a weight
 * projection chart, and finally stores them as a profile with a starting weight record. Screens
 * move through step, write each answer through its setter and observe the getters. refreshChart
 * reads the current weight and target and publishes a ProjectionData to chartData. saveProfile
 * then works on the IO dispatcher: it logs an analytics event, inserts the profile, uses the
 * returned id for the first record, and inserts the alarm if one was chosen. Goals, weight factor
 * and notification permission are private and feed only the goal mapping and the analytics event.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import alarm.Alarm
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.settings.FormulaCalculator
import app.settings.LanguageDialog
import app.settings.WeightFormatter
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.github.mikephil.charting.data.Entry
import com.norvelio.weight_loss_calculator.core.App
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.AgeCalculator
import dates.DateFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class OnboardingViewModel : ViewModel() {
    /**
     * The country code is read once at construction and picks the defaults below; any code other
     * than the three listed falls back to round metric values.
     */
    private val countryCode = LanguageDialog.getCountryCode()
    val activityLevel = MutableLiveData<ActivityLevel>(ActivityLevel.MODERATE)
    val step = MutableLiveData<Int>(0)
    val weight = MutableLiveData<Float>().apply {
        value = when (countryCode) {
            "GBR", "AUS" -> 76.2035f // 12 stone
            "USA" -> 74.8427f // 165 lbs
            else -> 75f // Standard
        }
    }
    /**
     * Fixed default birth date shown until the user picks one; saveProfile falls back to today
     * only when this holds null.
     */
    val birthDate = MutableLiveData<Date>(Date(946690350000L))
    /**
     * No initial value, so refreshChart fails on its force-unwrap until setGender has been called,
     * while saveProfile falls back to FEMALE.
     */
    val gender = MutableLiveData<Gender>()
    val height = MutableLiveData<Float>().apply {
        value = when (countryCode) {
            "GBR", "AUS" -> 170.688f // 5.6 ft
            "USA" -> 170.688f // 5.6 ft
            else -> 170f // Standard
        }
    }
    val icon = MutableLiveData<WeightIcon>(WeightIcon.ICON_21)
    val name = MutableLiveData<String>("")
    val chartData = MutableLiveData<ProjectionData>()
    val alarm = MutableLiveData<Alarm?>(null)
    /**
     * Selected goals reach the stored profile only through resolveWeightGoal, and otherwise appear
     * only in the analytics event.
     */
    private val goals = MutableLiveData<Set<Goal>>(emptySet())
    private val weightFactor = MutableLiveData<WeightFactor?>(null)
    /**
     * Starts as false rather than null, so the analytics event reports the flag even when the
     * permission screen never set it.
     */
    private val notificationPermission = MutableLiveData<Boolean?>(false)

    /**
     * Stays null until the user picks a target; refreshChart requires it, while saveProfile stores
     * 0 when it is missing.
     */
    val targetWeight = MutableLiveData<Float?>(null)

    /**
     * Moves forward one page but never to maxPage or beyond: for maxPage 5 the step stops at 4. A
     * null step counts as 0.
     */
    fun incrementStep(maxPage: Int) {
        val currentStep = step.value ?: 0
        if (currentStep + 1 < maxPage) {
            step.value = currentStep + 1
        }
    }

    /**
     * Never goes below 0, so on the first page this does nothing.
     */
    fun decrementStep() {
        val currentStep = step.value ?: 0
        if (currentStep - 1 >= 0) {
            step.value = currentStep - 1
        }
    }

    fun getStep(): LiveData<Int> {
        return step
    }

    /**
     * Unlike the increment and decrement helpers, this writes any value without bounds checks.
     */
    fun setStep(step: Int) {
        this.step.value = step
    }

    fun getWeight(): LiveData<Float> {
        return weight
    }

    fun setWeight(weight: Float) {
        this.weight.value = weight
    }

    fun getBirthDate(): LiveData<Date> {
        return birthDate
    }

    fun setBirthDate(birthDate: Date) {
        this.birthDate.value = birthDate
    }

    fun getActivityLevel(): LiveData<ActivityLevel> {
        return activityLevel
    }

    fun setActivityLevel(activityLevel: ActivityLevel) {
        this.activityLevel.value = activityLevel
    }

    fun getGender(): LiveData<Gender> {
        return gender
    }

    fun setGender(gender: Gender) {
        this.gender.value = gender
    }

    fun setGoals(goals: Set<Goal>) {
        this.goals.value = goals
    }

    fun getHeight(): LiveData<Float> {
        return height
    }

    fun setHeight(height: Float) {
        this.height.value = height
    }

    fun getIcon(): LiveData<WeightIcon> {
        return icon
    }

    fun setIcon(icon: WeightIcon) {
        this.icon.value = icon
    }

    fun getName(): LiveData<String> {
        return name
    }

    fun setName(name: String) {
        this.name.value = name
    }

    fun getAlarm(): LiveData<Alarm?> {
        return alarm
    }

    fun setAlarm(alarm: Alarm) {
        this.alarm.value = alarm
    }

    /**
     * Returns the Job so a caller can wait for the inserts to finish. The profile must be inserted
     * first because its generated id links the starting record to it.
     */
    fun saveProfile(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            logOnboardingCompleted(App.appContext)
            val repository = App.repositories
            // Each missing answer gets a fallback so the profile can always be built; the intent
            // comes from the selected goals set.
            val profile = WeightProfile(
                name = this@OnboardingViewModel.name.value ?: "Profile",
                icon = icon.value ?: WeightIcon.ICON_21,
                gender = gender.value ?: Gender.FEMALE,
                heightCm = height.value ?: 170f,
                birthDate = birthDate.value ?: Date(),
                goalKg = targetWeight.value ?: 0f,
                fitnessActivity = activityLevel.value ?: ActivityLevel.MODERATE,
                fitnessIntent = resolveWeightGoal(),
            )
            val newId = repository.insertWeightProfile(profile)
            val currentWeight = this@OnboardingViewModel.weight.value ?: 75f
            // BMI comes from the current weight and the stored height; body fat is then estimated
            // from that BMI, the age derived from the birth date, and the gender.
            val bmi = FormulaCalculator.calculateBmi(currentWeight, profile.heightCm)
            val bodyFat = FormulaCalculator.calculateBodyFatFromBmi(bmi, AgeCalculator.calculateAge(profile.birthDate), profile.gender)
            // Marked as the starting point and tied to the new profile id, with the save time as
            // its timestamp.
            val record = WeightRecord(
                weight = currentWeight,
                timestamp = System.currentTimeMillis(),
                fatPercent = bmi,
                waterPercent = bodyFat,
                comment = "",
                isStartingPoint = true,
                weightProfileId = newId,
            )
            repository.saveSummary(record)
            // The alarm is optional; nothing is inserted when the user skipped it.
            val alarmRecord = alarm.value
            if (alarmRecord != null) {
                App.repositories.insertAlarm(
                    App.appContext,
                    alarmRecord,
                )
            }
        }
    }

    fun getChartData(): LiveData<ProjectionData> {
        return chartData
    }

    fun refreshChart(context: Context) {
        // Every input is force-unwrapped, so weight, target weight, height, gender and birth date
        // must all be set before calling; gender and target weight have no initial values.
        val currentWeight = weight.value!!
        val target = targetWeight.value!!
        val currentHeight = height.value!!
        val currentGender = gender.value!!
        val birth = birthDate.value!!
        val weightDiff = abs((currentWeight - target).toDouble()).toFloat()
        // A target within 0.1 of the current weight gives a one-point chart at week 0, labelled
        // with the current month and with today as the projected date.
        if (weightDiff < 0.1f) {
            val cal = Calendar.getInstance()
            val monthName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
            val points = listOf(Entry(0f, currentWeight))
            val labels = listOf(Pair(0f, monthName))
            val endDate = DateFormatter.format(cal)
            val start = WeightFormatter.formatWeight(context, currentWeight)
            val targetFormatted = WeightFormatter.formatWeight(context, target)
            this.chartData.setValue(
                ProjectionData(
                    entries = points,
                    xAxisValueLabels = labels,
                    projectedDateFormatted = endDate,
                    startWeightFormatted = start,
                    targetWeightFormatted = targetFormatted,
                ),
            )
            return
        }

        // Weekly rate: faster when losing than when gaining
        val weeklyRate = if (target < currentWeight) 0.5f else 0.35f
        // Weeks are the difference divided by the rate, at least 1, then rounded: losing 5 at 0.5
        // per week gives 10 weeks; gaining 0.3 at 0.35 gives 0.86, raised to 1.
        val weeksCount = (weightDiff / weeklyRate).coerceAtLeast(1f).roundToInt()

        val today = Calendar.getInstance()
        // The projected end date is today plus that many weeks.
        today.add(Calendar.WEEK_OF_YEAR, weeksCount)
        val endDate = DateFormatter.format(today)

        // Generate smooth-looking projection curve points
        val points = buildChartPoints(currentWeight, target, weeksCount)
        val labels = buildChartLabels(weeksCount)

        val start = WeightFormatter.formatWeight(context, currentWeight)
        val targetFormatted = WeightFormatter.formatWeight(context, target)

        chartData.setValue(
            ProjectionData(
                entries = points,
                xAxisValueLabels = labels,
                projectedDateFormatted = endDate,
                startWeightFormatted = start,
                targetWeightFormatted = targetFormatted,
            ),
        )
    }

    /**
     * Builds projection chart points that look like a smooth curve
     * even with relatively few samples.
     */
    private fun buildChartPoints(startWeight: Float, endWeight: Float, weeks: Int): List<Entry> {
        val points = mutableListOf<Entry>()
        // diff is signed, so the same fractions move the curve down for a loss and up for a gain.
        val diff = endWeight - startWeight

        // Start anchor
        points.add(Entry(0f, startWeight))

        // Under 4 weeks only one midpoint is added, at half the time and 60% of the change, giving
        // three points in all.
        if (weeks < 4) {
            // Very little data: just add a single midpoint
            points.add(Entry(weeks * 0.5f, startWeight + diff * 0.6f))
            points.add(Entry(weeks.toFloat(), endWeight))
        } else {
            // Add curve-like intermediate points for a smooth appearance
            val q1 = weeks * 0.25f
            val q2 = weeks * 0.60f
            val q3 = weeks * 0.85f

            // The time fractions (0.25, 0.60, 0.85) and the change fractions (0.40, 0.55, 0.90)
            // put most of the change early. For 80 to 78 over 4 weeks the points are (0, 80), (1,
            // 79.2), (2.4, 78.9), (3.4, 78.2) and (4, 78).
            val w1 = startWeight + diff * 0.40f
            val w2 = startWeight + diff * 0.55f
            val w3 = startWeight + diff * 0.90f

            points.add(Entry(q1, w1))
            points.add(Entry(q2, w2))
            points.add(Entry(q3, w3))
            points.add(Entry(weeks.toFloat(), endWeight))
        }

        return points
    }

    /**
     * Builds month-name axis labels for the chart.
     */
    private fun buildChartLabels(weeks: Int): List<Pair<Float, String>> {
        val labels = mutableListOf<Pair<Float, String>>()
        // Label positions count weeks from now, and names are the default locale's short month
        // names.
        val cal = Calendar.getInstance()

        // Start label
        val startMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
        // Months already labelled are remembered so a repeated month can be told apart.
        val usedMonths = mutableSetOf<String>()
        labels.add(Pair(0f, startMonth))
        usedMonths.add(startMonth)

        // Intermediate + end labels; a repeated month gets its day prepended on short spans
        listOf(0.33f, 0.66f, 1.0f).forEach { fraction ->
            val xPos = (weeks * fraction).roundToInt().toFloat()
            // Each label sits at the rounded week position: for 10 weeks the positions are 3, 7
            // and 10. Cloning keeps the base calendar at today for every fraction.
            val calEnd = cal.clone() as Calendar
            calEnd.add(Calendar.WEEK_OF_YEAR, xPos.roundToInt())
            val monthName = calEnd.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
            var label = monthName
            // On spans under 26 weeks, a month seen before gets its day of month prepended so
            // neighbouring labels differ; longer spans keep the bare month name.
            if (usedMonths.contains(monthName) && weeks < 26) {
                label = "${calEnd.get(Calendar.DAY_OF_MONTH)} $monthName"
            }
            labels.add(Pair(xPos, label))
            usedMonths.add(monthName)
        }
        return labels
    }

    fun getTargetWeight(): LiveData<Float?> {
        return targetWeight
    }

    fun setTargetWeight(targetWeight: Float) {
        this.targetWeight.value = targetWeight
    }

    /**
     * Checks in a fixed priority: losing wins over gaining, gaining wins over maintaining, and an
     * empty or null set maps to maintain.
     */
    fun resolveWeightGoal(): WeightGoal = when {
        goals.value?.contains(Goal.LOSE_WEIGHT) == true -> WeightGoal.WEIGHT_SMOOTH_LOSS
        goals.value?.contains(Goal.GAIN_WEIGHT) == true -> WeightGoal.WEIGHT_GAIN
        goals.value?.contains(Goal.MAINTAIN_WEIGHT) == true -> WeightGoal.WEIGHT_MAINTAIN
        else -> WeightGoal.WEIGHT_MAINTAIN
    }

    fun setWeightFactor(factor: WeightFactor) {
        weightFactor.value = factor
    }

    fun setNotificationPermission(granted: Boolean) {
        notificationPermission.value = granted
    }

    /**
     * Only answers that are present are added. Goal names are sorted and comma-joined, so the
     * parameter does not depend on set order; for example, gain and lose give "GAIN_WEIGHT,
     * LOSE_WEIGHT".
     */
    fun logOnboardingCompleted(context: Context) {
        val params = Bundle()
        goals.value?.takeIf { it.isNotEmpty() }?.let { selectedGoals ->
            params.putString("selected_goals", selectedGoals.map { it.name }.sorted().joinToString(", "))
        }
        gender.value?.let { params.putString("user_gender", it.name) }
        birthDate.value?.let { params.putInt("user_age", AgeCalculator.calculateAge(it)) }
        weightFactor.value?.let { params.putString("weight_influence_factor", it.name) }
        notificationPermission.value?.let { params.putBoolean("notification_permission_granted", it) }
        // saveProfile calls this before any insert, so the event is already sent even if a later
        // insert throws.
        FirebaseAnalytics.getInstance(context).logEvent("onboarding_completed", params)
    }
}
