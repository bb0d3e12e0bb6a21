/*
 * Keeps user settings, calculator inputs, chart choices and one-off UI flags in a private
 * SharedPreferences file, each exposed as a typed property or a get/set pair. Getters read prefs
 * and turn stored Ints or Longs back into enum types through fromCode or fromMillis. Setters write
 * the code or millis through one shared editor and call apply. Unit defaults come from the current
 * country code on every read until a unit is stored. Three getters read the default preferences
 * instead, a store this object never writes.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.chart.ChartMode
import app.chart.GoalLine
import app.metrics.ActivityLevel
import app.metrics.BodyMeasureUnit
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.PhysicalActivityType
import app.metrics.StatisticPeriod
import app.metrics.WeightGoal
import app.metrics.WeightUnit
import dates.DateFormats
import com.norvelio.weight_loss_calculator.core.App
import java.text.ParseException
import java.util.Date

/**
 * Every accessor reads the lateinit fields below, so initialize must run before any other call
 * here or the access throws UninitializedPropertyAccessException. Isolated exceptions are
 * isNotificationEnabled, hourOfDay and minute, which read default preferences through
 * App.appContext.
 */
object SettingsStore {

    /**
     * Every key below except the three default-preference reads lives in the "weightLossSettings"
     * file.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * initialize creates one editor, and every setter reuses it. Each setter puts one key and
     * calls apply, which updates the in-memory values at once, so a later getter sees the change
     * while the disk write happens in the background.
     */
    private lateinit var editor: SharedPreferences.Editor

    /**
     * Calling this again replaces both the preferences and the editor.
     */
    fun initialize(context: Context) {
        prefs = context.getSharedPreferences("weightLossSettings",
            Context.MODE_PRIVATE)
        editor = prefs.edit()
    }

    /**
     * This object has no setter for this key; with nothing stored, the LIGHT code is used.
     */
    val activity: ActivityLevel get() {
        return ActivityLevel.fromCode(
            prefs.getInt("activity_int_new", ActivityLevel.LIGHT.code)
        )
    }

    /**
     * All seven weekday flags default to true, so with nothing stored every day reads as enabled.
     */
    val isAlarmFriday: Boolean get() {
        return prefs.getBoolean("alarmFriday", true)
    }

    val isAlarmMonday: Boolean get() {
        return prefs.getBoolean("alarmMonday", true)
    }

    val isAlarmSaturday: Boolean get() {
        return prefs.getBoolean("alarmSaturday", true)
    }

    val isAlarmSunday: Boolean get() {
        return prefs.getBoolean("alarmSunday", true)
    }

    val isAlarmThursday: Boolean get() {
        return prefs.getBoolean("alarmThursday", true)
    }

    val isAlarmTuesday: Boolean get() {
        return prefs.getBoolean("alarmTuesday", true)
    }

    val isAlarmWednesday: Boolean get() {
        return prefs.getBoolean("alarmWednesday", true)
    }

    val dietGoal: WeightGoal get() {
        return WeightGoal.fromCode(
            prefs.getInt("dietGoal", WeightGoal.WEIGHT_MAINTAIN.code)
        )
    }

    /**
     * Returns 0f when nothing is stored, so an unset goal cannot be told apart from a stored zero.
     */
    val goalWeight: Float get() {
        return prefs.getFloat("goalWeight", 0f)
    }

    var userHeightUnits: HeightUnit get() {
        val userCountryCode = LanguageDialog.getCountryCode()

        // The default is recomputed on every read, so until a unit is stored the result follows
        // the current country code. "USA", "CAN" or "GBR" give FT, and any other code gives CM.
        // Once the setter has stored a unit, the stored code is used whatever the country.
        val default = when (userCountryCode) {
            "USA", "CAN", "GBR" -> HeightUnit.FT
            else -> HeightUnit.CM
        }

        return HeightUnit.fromCode(
            prefs.getInt("userHeightUnits", default.code)
        )
    }

    set(value) {
        editor.putInt("userHeightUnits", value.code).apply()
    }

    /**
     * Stored as an Int and widened to Float, so heights are whole numbers; the default is 170. If
     * the key held a non-Int value, getInt would throw ClassCastException.
     */
    val userHeight: Float get() {
        return prefs.getInt("userHeight", 170).toFloat()
    }

    var userLengthUnits: BodyMeasureUnit get() {
        val userCountryCode = LanguageDialog.getCountryCode()

        // Same country rule as the height unit: "USA", "GBR" or "CAN" give IN, and any other code
        // gives CM.
        val default = when (userCountryCode) {
            "USA", "GBR", "CAN" -> BodyMeasureUnit.IN
            else -> BodyMeasureUnit.CM
        }

        return BodyMeasureUnit.fromCode(
            prefs.getInt("userLengthUnits", default.code)
        )
    }

    set(value) {
        editor.putInt("userLengthUnits", value.code).apply()
    }

    /**
     * Reads the default preferences through App.appContext rather than prefs, so it does not
     * depend on initialize; the default is false.
     */
    val isNotificationEnabled: Boolean get() {
        return PreferenceManager
            .getDefaultSharedPreferences(App.appContext)
            .getBoolean("key_notif_enabled", false)
    }

    /**
     * With the key missing, the default "1990-01-01" is returned, so the non-null assertion holds.
     * A stored string that DateFormats.parseDate cannot read reaches the caller as ParseException.
     */
    @get:Throws(ParseException::class)
    val userAge: Date get() {
        val ageString = prefs.getString("userAge", "1990-01-01")!!
        return DateFormats.parseDate(ageString)
    }

    var userWeightUnits: WeightUnit get() {
        val userCountryCode = LanguageDialog.getCountryCode()

        // This mapping differs from the other units: "AUS" and "GBR" give ST, "USA" gives LB, and
        // any other code, "CAN" included, gives KG.
        val default = when (userCountryCode) {
            "AUS", "GBR" -> WeightUnit.ST
            "USA" -> WeightUnit.LB
            else -> WeightUnit.KG
        }

        return WeightUnit.fromCode(
            prefs.getInt("userWeightUnits", default.code)
        )
    }

    set(value) {
        editor.putInt("userWeightUnits", value.code).apply()
    }

    val userGender: Gender get() {
        // Stored as a Boolean and mapped to a code: true gives 2 and false gives 1. A missing key
        // counts as true, so the default is code 2.
        val value = if (prefs.getBoolean("userGender", true)) 2 else 1
        return Gender.fromCode(value)
    }

    /**
     * Together with minute, this forms a time of day read from the default preferences; with
     * nothing stored it is 10:00.
     */
    val hourOfDay: Int get() {
        return PreferenceManager
            .getDefaultSharedPreferences(App.appContext)
            .getInt("hourOfDay", 10)
    }

    val minute: Int get() {
        return PreferenceManager
            .getDefaultSharedPreferences(App.appContext)
            .getInt("minute", 0)
    }


    /**
     * Periods are stored as their millis value and mapped back by StatisticPeriod.fromMillis. The
     * defaults are DAYS_7 for both measure periods, DAYS_180 for the weight chart and DAYS_30 for
     * the weight statistic.
     */
    var measureChartPeriod: StatisticPeriod get() {
        return StatisticPeriod.fromMillis(
            prefs.getLong("measureChartPeriod", StatisticPeriod.DAYS_7.millis)
        )
    }

    set(period) {
        editor.putLong("measureChartPeriod", period.millis).apply()
    }

    var measureChartPeriodInStatistic: StatisticPeriod get() {
        return StatisticPeriod.fromMillis(
            prefs.getLong("measureChartPeriodInStatistic", StatisticPeriod.DAYS_7.millis)
        )
    }

    set(period) {
        editor.putLong("measureChartPeriodInStatistic", period.millis).apply()
    }

    var weightChartPeriod: StatisticPeriod get() {
        return StatisticPeriod.fromMillis(
            prefs.getLong("weightChartPeriod", StatisticPeriod.DAYS_180.millis)
        )
    }

    set(period) {
        editor.putLong("weightChartPeriod", period.millis).apply()
    }

    /**
     * Uses a get/set function pair instead of a property, with the same millis storage as the
     * other periods.
     */
    fun getWeightChartPeriodInStatistic(): StatisticPeriod {
        return StatisticPeriod.fromMillis(
            prefs.getLong("weightChartPeriodInStatistic", StatisticPeriod.DAYS_30.millis)
        )
    }

    fun setWeightChartPeriodInStatistic(period: StatisticPeriod) {
        editor.putLong("weightChartPeriodInStatistic", period.millis).apply()
    }

    // Stored as "typeCode,count" entries separated by ';'; malformed entries are skipped
    var calculatorPhysicalActivities: List<Pair<PhysicalActivityType, Int>> get() {
        // With nothing stored the string is empty. Splitting it gives one empty entry, which
        // splits into one part and is dropped, so the result is an empty list.
        val serialized = prefs.getString("calculatorPhysicalActivity", "").orEmpty()

        return serialized
            .split(";")
            .map { entrySerialized ->

                val parts = entrySerialized.split(",")
                // For example, "3,2;5,1" gives two pairs, while "3,2,1" (three parts) and "x,2"
                // (toIntOrNull fails) are both skipped.
                if (parts.size != 2) {
                    null
                } else {
                    val typeCode = parts[0].toIntOrNull()
                    // A code with no matching PhysicalActivityType drops the entry. Counts are not
                    // range checked, and duplicate types are kept in their stored order.
                    val type = PhysicalActivityType.values().firstOrNull { it.code == typeCode }
                    val count = parts[1].toIntOrNull()
                    if (type == null || count == null) {
                        null
                    } else {
                        Pair(type, count)
                    }
                }
            }
            .filterNotNull()
            .toMutableList()
    }

    set(physicalActivities) {
        // Writes the inverse format: pairs with type codes 3 and 5 and counts 2 and 1 become
        // "3,2;5,1". An empty list becomes "", which reads back as an empty list.
        val serialized = physicalActivities
            .joinToString(";") { entry ->
                val typeCode = entry.first.code
                "$typeCode,${entry.second}"
            }

        editor.putString("calculatorPhysicalActivity", serialized).apply()
    }

    /**
     * Both goal-reached card flags default to true; the measure flag uses a function pair, and the
     * weight flag uses a property.
     */
    fun isShowGoalReachedCardMeasure():Boolean {
        return prefs.getBoolean("showGoalReachedCardMeasure", true)
    }

    fun setShowGoalReachedCardMeasure(value: Boolean) {
        editor.putBoolean("showGoalReachedCardMeasure", value).apply()
    }

    var isShowGoalReachedCardWeight: Boolean get() {
        return prefs.getBoolean("showGoalReachedCardWeight", true)
    }

    set(value) {
        editor.putBoolean("showGoalReachedCardWeight", value).apply()
    }

    /**
     * Both hint flags default to true until set otherwise.
     */
    var isHintCardEnabledCalculators: Boolean get() {
        return prefs.getBoolean("isHintCardEnabledCalculators", true)
    }

    set(value) {
        editor.putBoolean("isHintCardEnabledCalculators", value).apply()
    }

    var isShowHintRequestPinWidgetWeight: Boolean get() {
        return prefs.getBoolean("showHintRequestPinWidgetWeight", true)
    }

    set(value) {
        editor.putBoolean("showHintRequestPinWidgetWeight", value).apply()
    }

    fun isDiaryItemLarge():Boolean {
        return prefs.getBoolean("isDiaryItemLarge", false)
    }

    fun setDiaryItemLarge(value: Boolean) {
        editor.putBoolean("isDiaryItemLarge", value).apply()
    }

    /**
     * The tutorial and photo-selection flags default to false, so they read as unfinished until
     * set to true.
     */
    var isKeyboardInputTutorialFinished: Boolean get() {
        return prefs.getBoolean("isKeyboardInputTutorialFinished", false)
    }

    set(value) {
        editor.putBoolean("isKeyboardInputTutorialFinished", value).apply()
    }

    var isKeyPhotoSelectionPassed: Boolean get() {
        return prefs.getBoolean("isKeyPhotoSelectionPassed", false)
    }

    set(value) {
        editor.putBoolean("isKeyPhotoSelectionPassed", value).apply()
    }

    fun isOnlyWithPhotos():Boolean {
        return prefs.getBoolean("isOnlyWithPhotos", false)
    }

    fun setOnlyWithPhotos(value: Boolean) {
        editor.putBoolean("isOnlyWithPhotos", value).apply()
    }

    /**
     * The profile id is appended to the key, so each profile keeps its own value; for example,
     * profile 3 uses "lastFatCalculationHips3". The defaults are 90 for hips, 20 for neck and 60
     * for waist.
     */
    fun getLastFatCalculationHips(profileId: Long): Float {
        return prefs.getFloat("lastFatCalculationHips$profileId", 90.0f)
    }

    fun setLastFatCalculationHips(value: Float, profileId: Long) {
        editor.putFloat("lastFatCalculationHips$profileId", value).apply()
    }

    fun getLastFatCalculationNeck(profileId: Long): Float {
        return prefs.getFloat("lastFatCalculationNeck$profileId", 20.0f)
    }

    fun setLastFatCalculationNeck(value: Float, profileId: Long) {
        editor.putFloat("lastFatCalculationNeck$profileId", value).apply()
    }

    fun getLastFatCalculationWaist(profileId: Long): Float {
        return prefs.getFloat("lastFatCalculationWaist$profileId", 60.0f)
    }

    fun setLastFatCalculationWaist(value: Float, profileId: Long) {
        editor.putFloat("lastFatCalculationWaist$profileId", value).apply()
    }

    var isRulerTutorialFinished: Boolean get() {
        return prefs.getBoolean("isRulerTutorialFinished", false)
    }

    set(value) {
        editor.putBoolean("isRulerTutorialFinished", value).apply()
    }

    /**
     * Calculator inputs use their own keys, apart from userHeight and the per-profile fat values.
     * Their defaults are 18, LIGHT, FEMALE, 150 height, 90 hips, 20 neck, 60 waist and 60 weight.
     */
    var calculatorAge: Int get() {
        return prefs.getInt("userCalculatorAge", 18)
    }

    set(value) {
        editor.putInt("userCalculatorAge", value).apply()
    }

    fun getCalculatorFitnessActivity(): ActivityLevel {
        return ActivityLevel.fromCode(
            prefs.getInt("calculatorFitnessActivity", ActivityLevel.LIGHT.code)
        )
    }

    fun setCalculatorFitnessActivity(value: ActivityLevel) {
        editor.putInt("calculatorFitnessActivity", value.code).apply()
    }

    /**
     * Stored as the Gender code, unlike userGender, which keeps a Boolean under another key.
     */
    fun getCalculatorGender():Gender {
        return Gender.fromCode(
            prefs.getInt("userCalculatorGender", Gender.FEMALE.code)
        )
    }

    fun setCalculatorGender(value: Gender) {
        editor.putInt("userCalculatorGender", value.code).apply()
    }

    var calculatorHeight: Float get() {
        return prefs.getFloat("userCalculatorHeight", 150f)
    }

    set(value) {
        editor.putFloat("userCalculatorHeight", value).apply()
    }

    fun getCalculatorHips():Float {
        return prefs.getFloat("userCalculatorHips", 90f)
    }

    fun setCalculatorHips(value: Float) {
        editor.putFloat("userCalculatorHips", value).apply()
    }

    fun getCalculatorNeck():Float {
        return prefs.getFloat("userCalculatorNeck", 20f)
    }

    fun setCalculatorNeck(value: Float) {
        editor.putFloat("userCalculatorNeck", value).apply()
    }

    fun getCalculatorWaist():Float {
        return prefs.getFloat("userCalculatorWaist", 60f)
    }

    fun setCalculatorWaist(value: Float) {
        editor.putFloat("userCalculatorWaist", value).apply()
    }

    fun getCalculatorWeight():Float {
        return prefs.getFloat("userCalculatorWeight", 60f)
    }

    fun setCalculatorWeight(value: Float) {
        editor.putFloat("userCalculatorWeight", value).apply()
    }


    /**
     * Stored as the ChartMode code; the default is NO_LINES.
     */
    var chartLimitConstantMeasure: ChartMode get() {
        return ChartMode.fromCode(
            prefs.getInt("chartLimitConstantMeasure", ChartMode.NO_LINES.code)
        )
    }

    set(mode) {
        editor.putInt("chartLimitConstantMeasure", mode.code).apply()
    }

    /**
     * Holds a GoalLine code; the default is WEIGHT_IDEAL.
     */
    var chartLimitConstant: GoalLine get() {
        return GoalLine.fromCode(
            prefs.getInt("chartLimitConstant", GoalLine.WEIGHT_IDEAL.code)
        )
    }

    set(value) {
        editor.putInt("chartLimitConstant", value.code).apply()
    }

    /**
     * Stored as given, with no range check; the default is 0.
     */
    var currentQuoteIndex: Int get() {
        return prefs.getInt("currentQuoteIndex", 0)
    }

    set(index) {
        editor.putInt("currentQuoteIndex", index).apply()
    }

    /**
     * Defaults to 1L when nothing is stored; the setter stores any Long unchanged.
     */
    var lastUsedWeightProfileId: Long get() {
        return prefs.getLong("lastUsedWeightProfileId", 1L)
    }

    set(profileId) {
        editor.putLong("lastUsedWeightProfileId", profileId).apply()
    }

}
