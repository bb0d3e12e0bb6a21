/*
 * Checks that the weight chart's left-axis limit lines follow the goal-line setting and the weight
 * unit held in SettingsStore. A local function writes both settings and builds a fresh LineChart
 * and helper. It then hands the helper the profile, then the records, drains the main looper, and
 * returns the limit values. Four cases compare those values with the expected lines. The settings
 * are written before each helper is built and fed, so every case starts from its own pair of
 * settings.
 */
package app.chart

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.metrics.WeightUnit
import app.settings.SettingsStore
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.github.mikephil.charting.charts.LineChart
import com.norvelio.weight_loss_calculator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WeightChartHelperTest {

    /** The weight chart draws the lines of the chosen GoalLine from the profile, in the unit chosen in the settings. */
    @Test
    fun limitLinesFollowChosenGoalLineInUserUnits() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val birthDate = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time
        val profile = WeightProfile(1, "A", WeightIcon.ICON_1, Gender.MALE, 180f, birthDate, 70f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_SMOOTH_LOSS)
        // Two records one day (86,400,000 ms) apart, 80 kg then 78 kg, with ids 1 and 2. Only the
        // first has the boolean argument set, and both belong to profile id 1.
        val records = listOf(80f, 78f).mapIndexed { i, kg -> WeightRecord(i + 1L, kg, i * 86_400_000L, 0f, 0f, "", i == 0, 1) }

        fun linesFor(goalLine: GoalLine, unit: WeightUnit): FloatArray {
            SettingsStore.chartLimitConstant = goalLine
            SettingsStore.userWeightUnits = unit
            val chart = LineChart(context)
            val helper = WeightChartHelper(context, chart, View(context))
            helper.setProfile(profile)
            // setRecords is a suspend call launched on Dispatchers.Main. Under Robolectric it only
            // runs when the main looper is idled on the next line, so the limit lines are read
            // after it completes.
            CoroutineScope(Dispatchers.Main).launch { helper.setRecords(records) }
            shadowOf(Looper.getMainLooper()).idle()
            return chart.axisLeft.limitLines.map { it.limit }.toFloatArray()
        }

        val range = profile.getRecommendationRange()
        // The profile's 70 kg goal shown in pounds: 70 × 2.20462 ≈ 154.32, compared within 0.01.
        assertArrayEquals(floatArrayOf(154.32f), linesFor(GoalLine.WEIGHT_GOAL, WeightUnit.LB), 0.01f)
        assertArrayEquals(floatArrayOf(profile.targetWeight), linesFor(GoalLine.WEIGHT_IDEAL, WeightUnit.KG), 0.001f)
        // The health range in stones: each bound is divided by 6.35029 kg per stone, and the upper
        // bound's line comes first.
        assertArrayEquals(floatArrayOf(range[1] / 6.35029f, range[0] / 6.35029f), linesFor(GoalLine.WEIGHT_HEALTH_RANGE, WeightUnit.ST), 0.001f)
        // NO_LINES leaves the axis with an empty limit-line list, so an empty array is expected.
        assertArrayEquals(floatArrayOf(), linesFor(GoalLine.NO_LINES, WeightUnit.KG), 0f)
    }
}
