/*
 * Draws a body-measurement history as one line, and shows a separate empty view when there is
 * nothing to plot. Records hold centimetres, and each value is converted to the user's length unit
 * before plotting. updateMeasures builds the entries and their min/max range in the calling
 * coroutine, then switches to Main to apply the configured line mode, set the data and marker, and
 * animate. minValue and maxValue are shared by buildEntries and addGoalLine, so entries must be
 * built before the line mode is applied. setProfile must be called first whenever goal mode can be
 * active.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.metrics.BodyMeasureUnit
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import app.util.NumberFormatter
import utils.ViewUtils
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class MeasureLineChart(
    private val context: Context,
    private val chartView: LineChart,
    private val emptyView: View
) {

    /**
     * The theme color is resolved once at construction and is reused for the line, the fill and
     * the circles.
     */
    private val lineColor: Int =
        ThemeUtils.getThemeColor(context, R.attr.colorSecondary)
    /**
     * Only addGoalLine reads this. Reaching it before setProfile throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: MeasureProfile

    /**
     * minValue and maxValue hold the data range in display units. buildEntries sets them, and
     * addGoalLine can widen them.
     */
    private var minValue = 0f
    private var maxValue = 0f

    init {
        setupChart(context, chartView)
    }

    /**
     * SettingsStore is read on every call, so a change of unit takes effect on the next update.
     */
    private fun toDisplayUnit(valueCm: Float): Float {
        return if (SettingsStore.userLengthUnits == BodyMeasureUnit.CM) {
            valueCm
        } else {
            NumberFormatter.cmToInches(valueCm)
        }
    }

    private fun addGoalLine() {
        val goalValue = toDisplayUnit(profile.goalCm)

        // The label is formatted from the raw centimetre value, while the line itself sits at the
        // converted value.
        val goalFormattedValue =
            WeightFormatter.formatLength(context, profile.goalCm).toString()
        val goalFormat = context.getString(R.string.format_goal)
        val goalValueText =
            String.format(goalFormat, *arrayOf(goalFormattedValue))
        val color: Int =
            ContextCompat.getColor(context, R.color.app_color_green)

        val goalLimit = LimitLine(goalValue, goalValueText).apply {
            setLineWidth(2f)
            enableDashedLine(10f, 10f, 0f)
            setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)
            setTextSize(10f)
            setLineColor(color)
            setTextColor(color)
        }

        // Widen the axis range so the goal line stays visible
        if (goalValue < minValue) minValue = goalValue * 0.95f
        // Example: with data from 70 to 80, a goal of 85 sets the maximum to 85 × 1.05 = 89.25,
        // and a goal of 65 sets the minimum to 61.75. A goal inside the range leaves the bounds at
        // the data's exact extremes.
        if (goalValue > maxValue) maxValue = goalValue * 1.05f

        chartView.axisLeft.apply {
            // Fixed bounds are applied only in goal mode. In every other mode, resetAxisLeft
            // leaves the axis to scale automatically.
            setAxisMinimum(minValue)
            setAxisMaximum(maxValue)
            addLimitLine(goalLimit)
        }
    }

    private fun buildEntries(list: List<MeasureRecord>): ArrayList<Entry> {
        val lineEntries = ArrayList<Entry>()

        // The x value is the record's position in the list, not a date. The record itself is
        // attached as entry data so it travels with the point.
        list.forEachIndexed { index, measure ->
            val value = toDisplayUnit(measure.lengthCm)
            lineEntries.add(Entry(index.toFloat(), value, measure))
        }

        // An empty list would give 0 for both bounds, but updateMeasures never passes one.
        minValue = list.map { toDisplayUnit(it.lengthCm) }.minOrNull() ?: 0f
        maxValue = list.map { toDisplayUnit(it.lengthCm) }.maxOrNull() ?: 0f
        return lineEntries
    }

    private fun setMeasureData(lineEntries: ArrayList<Entry>) {

        // The line mode is applied here, after buildEntries, because the goal line depends on the
        // range it computed.
        applyLineMode(SettingsStore.chartLimitConstantMeasure)

        val lineDataSet = LineDataSet(lineEntries, "Measure").apply {
            setAxisDependency(YAxis.AxisDependency.LEFT)
            setFillColor(lineColor)
            setDrawHighlightIndicators(false)
            setColor(lineColor)
            setDrawFilled(false)
            setLineWidth(2.5f)
            // Circles are drawn only below 30 points: 29 points show dots, 30 do not.
            setDrawCircles(lineEntries.size < 30)
            setCircleColor(lineColor)
            setCircleRadius(3f)
            setDrawCircleHole(false)
        }

        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(lineDataSet)

        val chartData: ChartData = LineData(dataSets).apply {
            // The data's bounds are computed up front, before the chart lays out its axes.
            calcMinMax()
        }

        chartView.data = chartData

        val marker = MeasureMarkerView(context, R.layout.view_chart_marker_measure)
        chartView.setMarker(marker)

        chartView.animateX(250)

        // A lone point is highlighted (x 0, data set 0) so the marker shows its value straight
        // away.
        if (lineEntries.size == 1) {
            chartView.highlightValue(0f, 0)
        }
    }

    private fun applyLineMode(mode: ChartMode) {
        // Clearing limit lines and custom bounds first stops goal lines from piling up across
        // repeated updates.
        resetAxisLeft()
        when (mode) {
            ChartMode.MEASURE_GOAL -> addGoalLine()
            ChartMode.NO_LINES -> resetAxisLeft()
            else -> {}
        }
    }

    private fun resetAxisLeft() {
        chartView.axisLeft.apply {
            removeAllLimitLines()
            resetAxisMinimum()
            resetAxisMaximum()
        }
    }

    private fun setupChart(context: Context, chart: LineChart) {
        chart.xAxis.apply {
            setDrawGridLines(false)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawAxisLine(false)
            setAvoidFirstLastClipping(true)
            setDrawLabels(false)
        }

        chart.axisLeft.apply {
            setTextColor(ThemeUtils.getThemeColor(context, android.R.attr.textColorHint))
            setTextSize(12f)
            setDrawGridLines(true)
            setDrawAxisLine(false)
            setGridColor(ThemeUtils.getThemeColor(context, android.R.attr.divider))
            setDrawLabels(true)
            setGranularityEnabled(true)
            setGranularity(1f)
            // Forces exactly five evenly spaced labels, with the granularity above keeping their
            // steps at least one unit apart.
            setLabelCount(5, true)
        }

        chart.axisRight.apply {
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }

        chart.apply {
            setNoDataText("")
            // Only horizontal zoom is allowed. The y range stays as set by the data or the goal
            // line.
            setScaleXEnabled(true)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setDescription(null)
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBorders(false)
            legend.setEnabled(false)
            // A limit of zero hides the value text on every point.
            setMaxVisibleValueCount(0)
        }
    }

    fun setProfile(measureProfile: MeasureProfile) {
        this.profile = measureProfile
    }

    /**
     * A null or empty list shows the empty view and clears the chart. This must be called from a
     * coroutine because of the switch to Main.
     */
    suspend fun updateMeasures(measureList: List<MeasureRecord>?) {
        if (measureList.isNullOrEmpty()) {
            ViewUtils.show(emptyView)
            chartView.clear()
        } else {
            ViewUtils.hide(emptyView)
            emptyView.invalidate()
            val lineEntries = buildEntries(measureList)
            // Chart data, marker and animation are changed on the main thread.
            Dispatchers.Main {
                setMeasureData(lineEntries)
            }
        }
    }
}
