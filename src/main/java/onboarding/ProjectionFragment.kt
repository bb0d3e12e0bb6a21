/*
 * Onboarding step that shows a chart of the projected weight, plus text for the starting weight,
 * the goal weight and the projected date. When the view is created it asks the view model to
 * refresh the chart and then observes chartData. Each non-null ProjectionData rebuilds the chart
 * and the labels. Y values are treated as kilograms and are converted for display based on
 * SettingsStore.userWeightUnits. X-axis text comes from position and label pairs.
 */
package onboarding

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.WeightProjectionBinding
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import app.util.NumberFormatter
import app.settings.SettingsStore
import transitions.TransitionFade
import app.metrics.WeightUnit
import java.util.regex.Pattern
import kotlin.math.abs

class ProjectionFragment : Fragment(R.layout.fragment_onboarding_projection), OnboardingStep {

    private val binding: WeightProjectionBinding by viewBinding(WeightProjectionBinding::bind)
    private val viewModel: OnboardingViewModel by activityViewModels()

    override val nextButtonText: Int get() {
        return R.string.button_continue
    }

    override val isNextEnabled: Boolean get() {
        // This step does not have validation.
        return true
    }

    fun isSkippable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh is requested before observing, and observing delivers the latest value held
        // in the LiveData.
        viewModel.refreshChart(requireContext())
        viewModel.chartData.observe(viewLifecycleOwner) { chartData ->
            chartData?.let {
                updateChart(it.entries, it.xAxisValueLabels)
                updateLabels(it)
            }
        }

    }

    /**
     * Every call builds a new data set and sets up the chart again, so repeated emissions replace
     * the data instead of adding to it.
     */
    private fun updateChart(entries: List<Entry>, labels: List<Pair<Float, String>>) {
        val dataSet = LineDataSet(entries, "Weight Projection").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            // Low curve intensity gives only mild smoothing between projection points.
            cubicIntensity = 0.2f
            color = ContextCompat.getColor(requireContext(), R.color.app_color_red)
            lineWidth = 3f
            setDrawValues(false)
            setDrawCircles(false)
            // Dashes 20 long with gaps of 15 and no phase offset mark the line as a projection.
            enableDashedLine(20f, 15f, 0f)
        }
        binding.projectionChart.apply {
            data = LineData(dataSet)
            description.isEnabled = false
            legend.isEnabled = false
            // The extra bottom offset of 8 leaves room for the x-axis text.
            setExtraOffsets(0f, 0f, 0f, 8f)
            // With touch off, the chart can't be panned or zoomed.
            setTouchEnabled(false)
            axisRight.isEnabled = false
            axisLeft.apply {
                textSize = 12f
                setDrawGridLines(false)
                setDrawAxisLine(false)
                // The true flag forces exactly four evenly spaced labels from the axis minimum to
                // its maximum.
                setLabelCount(4, true)
                textColor = ContextCompat.getColor(requireContext(), R.color.state_text_color_primary)
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        // The when covers every WeightUnit: kilograms and pounds show whole
                        // numbers, and stone shows one decimal because its values are small.
                        return when (SettingsStore.userWeightUnits) {
                            WeightUnit.KG -> NumberFormatter.format(value, 0)
                            WeightUnit.LB -> NumberFormatter.format(NumberFormatter.kgToPounds(value), 0)
                            WeightUnit.ST -> NumberFormatter.format(NumberFormatter.kgToStone(value), 1)
                        }
                    }
                }
            }
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 12f
                setDrawGridLines(false)
                setDrawAxisLine(false)
                // Forced evenly spaced label positions rarely land exactly on a labelled x value,
                // which is why the formatter below looks for the nearest one.
                setLabelCount(4, true)
                textColor =
                    ContextCompat.getColor(requireContext(), R.color.state_text_color_primary)
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        // Position 0 never gets text.
                        if (value == 0f) return ""
                        // Label of the nearest positive position, shown only within one unit of it.
                        val result = labels
                            .filter { it.first > 0f }
                            .minByOrNull { abs(it.first - value) }

                        // Example with labels at 1 and 5: value 4.6 is nearest to 5 (distance 0.4
                        // < 1), so 5's text is shown. Value 3 ties at distance 2, minByOrNull
                        // keeps the first, and 2 is not < 1, so it is blank.
                        return if (result != null && abs(result.first - value) < 1f)
                            result.second
                        else
                            ""
                    }
                }
            }
            // The line is animated along x over 400 ms, and invalidate requests a redraw with the
            // new settings.
            animateX(400)
            invalidate()
        }
    }


    /**
     * Weights and date arrive already formatted in ProjectionData, so no unit conversion happens
     * here.
     */
    private fun updateLabels(data: ProjectionData) {
        binding.tvTodayLabel.text = getString(R.string.onboarding_step_projection_label_today, data.startWeightFormatted)
        binding.tvGoalLabel.text = getString(R.string.onboarding_step_projection_label_goal, data.targetWeightFormatted)
        updateSubtitle(data.projectedDateFormatted)
    }

    /**
     * The date text is made bold inside the formatted subtitle.
     */
    private fun updateSubtitle(time: String) {
        val fullText = getString(R.string.onboarding_step_projection_subtitle, time)
        val spannable = SpannableStringBuilder(fullText)
        // The date string is used as the search pattern, and find below bolds only its first
        // match.
        val pattern = Pattern.compile(time)
        val matcher = pattern.matcher(fullText)

        // With no match, the subtitle is shown as plain text.
        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.tvSubtitle.text = spannable
    }

}
