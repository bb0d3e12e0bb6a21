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
import app.util.DateFormats
import com.norvelio.weight_loss_calculator.core.App
import java.text.ParseException
import java.util.Date

/**
 * Every accessor reads the lateinit fields below, so initialize must run before any other call
 * here or the access throws UninitializedPropertyAccessException. Isolated exceptions are
 * isNotificationEnabled, getHourOfDay and getMinute, which read default preferences through
 * App.instance.
 */
object SettingsStore {

    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    fun initialize(context: Context) {
        prefs = context.getSharedPreferences("weightLossSettings",
            Context.MODE_PRIVATE)
        // One editor is created here and reused by every setter. Each setter's apply() writes all
        // changes pending on it, asynchronously.
        editor = prefs.edit()
    }

    fun getActivity(): ActivityLevel {
        return ActivityLevel.fromCode(
            prefs.getInt("activity_int_new", ActivityLevel.LIGHT.code)
        )
    }

    fun getAlarmFriday(): Boolean {
        return prefs.getBoolean("alarmFriday", true)
    }

    fun getAlarmMonday(): Boolean {
        return prefs.getBoolean("alarmMonday", true)
    }

    fun getAlarmSaturday(): Boolean {
        return prefs.getBoolean("alarmSaturday", true)
    }

    fun getAlarmSunday(): Boolean {
        return prefs.getBoolean("alarmSunday", true)
    }

    fun getAlarmThursday(): Boolean {
        return prefs.getBoolean("alarmThursday", true)
    }

    fun getAlarmTuesday(): Boolean {
        return prefs.getBoolean("alarmTuesday", true)
    }

    fun getAlarmWednesday(): Boolean {
        return prefs.getBoolean("alarmWednesday", true)
    }

    fun getDietGoal(): WeightGoal {
        return WeightGoal.fromCode(
            prefs.getInt("dietGoal", WeightGoal.WEIGHT_MAINTAIN.code)
        )
    }

    fun getGoalWeight(): Float {
        return prefs.getFloat("goalWeight", 0f)
    }

    fun getHeightUnits(): HeightUnit {
        // The country only picks the default unit. Once setHeightUnits has stored a code, the
        // country is ignored.
        val userCountryCode = LanguageDialog.getCountryCode()

        val default = when (userCountryCode) {
            "USA", "CAN", "GBR" -> HeightUnit.FT
            else -> HeightUnit.CM
        }

        return HeightUnit.fromCode(
            prefs.getInt("userHeightUnits", default.code)
        )
    }

    fun setHeightUnits(value: HeightUnit) {
        editor.putInt("userHeightUnits", value.code).apply()
    }

    fun getHeightInCm(): Float {
        // Height is kept as a whole number of centimetres, so any fraction is lost. The default is
        // 170.
        return prefs.getInt("userHeight", 170).toFloat()
    }

    fun getHeightLengthUnits(): BodyMeasureUnit {
        val userCountryCode = LanguageDialog.getCountryCode()

        val default = when (userCountryCode) {
            "USA", "GBR", "CAN" -> BodyMeasureUnit.IN
            else -> BodyMeasureUnit.CM
        }

        return BodyMeasureUnit.fromCode(
            prefs.getInt("userLengthUnits", default.code)
        )
    }

    fun setHeightLengthUnits(value: BodyMeasureUnit) {
        editor.putInt("userLengthUnits", value.code).apply()
    }

    /**
     * This reads the default preferences file, not "weightLossSettings". A value stored through
     * this object's editor is never seen here.
     */
    fun isNotificationEnabled(): Boolean {
        return PreferenceManager
            .getDefaultSharedPreferences(App.instance)
            .getBoolean("key_notif_enabled", false)
    }

    @Throws(ParseException::class)
    fun getUserAge(): Date {
        // When the key is missing, the fixed date string is parsed. A stored string that
        // DateFormats cannot parse surfaces as ParseException to the caller.
        val ageString = prefs.getString("userAge", "1990-01-01")!!
        return DateFormats.parseDate(ageString)
    }

    fun getWeightUnits(): WeightUnit {
        val userCountryCode = LanguageDialog.getCountryCode()

        // For "AUS" and "GBR" the default is stone and for "USA" it is pounds. Any other country,
        // including Canada, defaults to kilograms.
        val default = when (userCountryCode) {
            "AUS", "GBR" -> WeightUnit.ST
            "USA" -> WeightUnit.LB
            else -> WeightUnit.KG
        }

        return WeightUnit.fromCode(
            prefs.getInt("userWeightUnits", default.code)
        )
    }

    fun setWeightUnits(value: WeightUnit) {
        editor.putInt("userWeightUnits", value.code).apply()
    }

    fun getUserGender(): Gender {
        // Gender is stored as a boolean: true maps to code 2, false to code 1. When nothing is
        // stored, the default true gives code 2.
        val value = if (prefs.getBoolean("userGender", true)) 2 else 1
        return Gender.fromCode(value)
    }

    fun getHourOfDay(): Int {
        return PreferenceManager
            .getDefaultSharedPreferences(App.instance)
            .getInt("hourOfDay", 10)
    }

    fun getMinute(): Int {
        return PreferenceManager
            .getDefaultSharedPreferences(App.instance)
            .getInt("minute", 0)
    }


    /**
     * Periods are persisted as their millisecond length and mapped back with fromMillis. Changing
     * a period's millis changes how already stored values are read.
     */
    fun getMeasureChartPeriod(): StatisticPeriod {
        return StatisticPeriod.fromMillis(
            prefs.getLong("measureChartPeriod", StatisticPeriod.DAYS_7.millis)
        )
    }

    fun setMeasureChartPeriod(period: StatisticPeriod) {
        editor.putLong("measureChartPeriod", period.millis).apply()
    }

    fun getMeasureChartPeriodInStatistic(): StatisticPeriod {
        return StatisticPeriod.fromMillis(
            prefs.getLong("measureChartPeriodInStatistic", StatisticPeriod.DAYS_7.millis)
        )
    }

    fun setMeasureChartPeriodInStatistic(period: StatisticPeriod) {
        editor.putLong("measureChartPeriodInStatistic", period.millis).apply()
    }

    fun getWeightChartPeriod(): StatisticPeriod {
        return StatisticPeriod.fromMillis(
            prefs.getLong("weightChartPeriod", StatisticPeriod.DAYS_180.millis)
        )
    }

    fun setWeightChartPeriod(period: StatisticPeriod) {
        editor.putLong("weightChartPeriod", period.millis).apply()
    }

    fun getWeightChartPeriodInStatistic(): StatisticPeriod {
        return StatisticPeriod.fromMillis(
            prefs.getLong("weightChartPeriodInStatistic", StatisticPeriod.DAYS_30.millis)
        )
    }

    fun setWeightChartPeriodInStatistic(period: StatisticPeriod) {
        editor.putLong("weightChartPeriodInStatistic", period.millis).apply()
    }

    // Stored as "typeCode,count" entries separated by ';'; malformed entries are skipped
    fun getCalculatorPhysicalActivity(): List<Pair<PhysicalActivityType, Int>> {
        // A missing key yields an empty string. Splitting it gives a single "" entry, which has
        // one part and is dropped, so the result is an empty list.
        val serialized = prefs.getString("calculatorPhysicalActivity", "").orEmpty()

        return serialized
            .split(";")
            .map { entrySerialized ->

                val parts = entrySerialized.split(",")
                // An entry with other than one comma, an unknown type code or a non-integer count
                // is dropped; the remaining entries are still read. Duplicate types are kept as
                // separate pairs, in stored order.
                if (parts.size != 2) {
                    null
                } else {
                    val typeCode = parts[0].toIntOrNull()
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

    fun setCalculatorPhysicalActivity(physicalActivities: List<Pair<PhysicalActivityType, Int>>) {
        // Example: [(type with code 3, 2), (type with code 5, 1)] is stored as "3,2;5,1". An empty
        // list is stored as "", which reads back as an empty list.
        val serialized = physicalActivities
            .joinToString(";") { entry ->
                val typeCode = entry.first.code
                "$typeCode,${entry.second}"
            }

        editor.putString("calculatorPhysicalActivity", serialized).apply()
    }

    fun getIsShowGoalReachedCardMeasure():Boolean {
        return prefs.getBoolean("showGoalReachedCardMeasure", true)
    }

    fun setIsShowGoalReachedCardMeasure(value: Boolean) {
        editor.putBoolean("showGoalReachedCardMeasure", value).apply()
    }

    fun getIsShowGoalReachedCardWeight(): Boolean {
        return prefs.getBoolean("showGoalReachedCardWeight", true)
    }

    fun setIsShowGoalReachedCardWeight(value: Boolean) {
        editor.putBoolean("showGoalReachedCardWeight", value).apply()
    }

    fun getIsHintCardEnabledCalculators():Boolean {
        return prefs.getBoolean("isHintCardEnabledCalculators", true)
    }

    fun setIsHintCardEnabledCalculators(value: Boolean) {
        editor.putBoolean("isHintCardEnabledCalculators", value).apply()
    }

    fun getIsShowHintRequestPinWidgetWeight():Boolean {
        return prefs.getBoolean("showHintRequestPinWidgetWeight", true)
    }

    fun setIsShowHintRequestPinWidgetWeight(value: Boolean) {
        editor.putBoolean("showHintRequestPinWidgetWeight", value).apply()
    }

    fun getIsDiaryItemLarge():Boolean {
        return prefs.getBoolean("isDiaryItemLarge", false)
    }

    fun setIsDiaryItemLarge(value: Boolean) {
        editor.putBoolean("isDiaryItemLarge", value).apply()
    }

    fun getIsKeyboardInputTutorialFinished(): Boolean {
        return prefs.getBoolean("isKeyboardInputTutorialFinished", false)
    }

    fun setIsKeyboardInputTutorialFinished(value: Boolean) {
        editor.putBoolean("isKeyboardInputTutorialFinished", value).apply()
    }

    fun getIsKeyPhotoSelectionPassed():Boolean {
        return prefs.getBoolean("isKeyPhotoSelectionPassed", false)
    }

    fun setIsKeyPhotoSelectionPassed(value: Boolean) {
        editor.putBoolean("isKeyPhotoSelectionPassed", value).apply()
    }

    fun getIsOnlyWithPhotos():Boolean {
        return prefs.getBoolean("isOnlyWithPhotos", false)
    }

    fun setIsOnlyWithPhotos(value: Boolean) {
        editor.putBoolean("isOnlyWithPhotos", value).apply()
    }

    /**
     * The profile id is appended to the key, e.g. profile 7 uses "lastFatCalculationHips7", so
     * each profile keeps its own last value.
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

    fun getIsRulerTutorialFinished(): Boolean {
        return prefs.getBoolean("isRulerTutorialFinished", false)
    }

    fun setIsRulerTutorialFinished(value: Boolean) {
        editor.putBoolean("isRulerTutorialFinished", value).apply()
    }

    fun getCalculatorAge():Int {
        return prefs.getInt("userCalculatorAge", 18)
    }

    fun setCalculatorAge(value: Int) {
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

    fun getCalculatorGender():Gender {
        return Gender.fromCode(
            prefs.getInt("userCalculatorGender", Gender.FEMALE.code)
        )
    }

    fun setCalculatorGender(value: Gender) {
        editor.putInt("userCalculatorGender", value.code).apply()
    }

    fun getCalculatorHeight():Float {
        return prefs.getFloat("userCalculatorHeight", 150f)
    }

    fun setCalculatorHeight(value: Float) {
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
     * Enum settings are persisted as their numeric code. Renumbering a code remaps values that are
     * already stored.
     */
    fun getChartLimitConstantMeasure(): ChartMode {
        return ChartMode.fromCode(
            prefs.getInt("chartLimitConstantMeasure", ChartMode.NO_LINES.code)
        )
    }

    fun setChartLimitConstantMeasure(mode: ChartMode) {
        editor.putInt("chartLimitConstantMeasure", mode.code).apply()
    }

    fun getChartLimitConstant(): GoalLine {
        return GoalLine.fromCode(
            prefs.getInt("chartLimitConstant", GoalLine.WEIGHT_IDEAL.code)
        )
    }

    fun setChartLimitConstant(value: GoalLine) {
        editor.putInt("chartLimitConstant", value.code).apply()
    }

    /**
     * The index is stored as given, with no range check. Callers must keep it within their quote
     * list.
     */
    fun getCurrentQuoteIndex():Int {
        return prefs.getInt("currentQuoteIndex", 0)
    }

    fun setCurrentQuoteIndex(index: Int) {
        editor.putInt("currentQuoteIndex", index).apply()
    }

    /**
     * When no profile has been recorded, profile id 1 is returned.
     */
    fun getLastUsedWeightProfileId():Long {
        return prefs.getLong("lastUsedWeightProfileId", 1L)
    }

    fun setLastUsedWeightProfileId(profileId: Long) {
        editor.putLong("lastUsedWeightProfileId", profileId).apply()
    }

}
