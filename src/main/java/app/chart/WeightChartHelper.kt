/*
 * Turns weight records into one line data set on an MPAndroidChart LineChart. Each weight is
 * converted from kilograms to the unit chosen in the settings. Dashed limit lines for the goal,
 * the ideal weight or the healthy range are added according to the stored chart setting.
 * setRecords builds the entries, which also sets minY and maxY to the lowest and highest plotted
 * values, and then switches to the main thread to toggle emptyView and draw. setProfile redraws
 * the stored records. The limit-line methods read and may widen minY and maxY, so buildEntries
 * must run before them, and every redraw first clears earlier lines and axis bounds.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import app.metrics.WeightUnit
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.NumberFormatter
import utils.ViewUtils

/**
 * Plots weight records on a LineChart with at most one set of reference lines on the left axis.
 * When there are no records, emptyView is shown instead. The lines are drawn once a profile is set,
 * and setProfile draws them again for the records shown.
 */
class WeightChartHelper(private val context: Context, private val chartView: LineChart, private val emptyView: View) {

    /**
     * Read only once setProfile has run, through the isInitialized check in showWeightData.
     */
    private lateinit var profile: WeightProfile
    /**
     * Kept so that setProfile can redraw. While this list is empty, setProfile draws nothing.
     */
    private var records: List<WeightRecord> = emptyList()

    /**
     * Lowest and highest plotted weights in display units. buildEntries sets them, and addGoalLine
     * and addIdealWeightLine widen them so their line stays inside the axis range.
     */
    private var minY = 0.0f
    private var maxY = 0.0f
    private val colorSecondary = ThemeUtils.getThemeColor(context, R.attr.colorSecondary)

    /**
     * Styling is applied once here. Later redraws change only the data, the limit lines, the axis
     * bounds and the marker.
     */
    init {
        configureChart(context, chartView)
    }

    private fun addGoalLine() {
        val goalWeightShowed = toDisplayUnit(profile.goalKg)

        // The line sits at the converted value, while the label text comes from WeightFormatter
        // given the kilogram value.
        val goalLabel = String.format(
            context.getString(R.string.format_goal),
            WeightFormatter.formatWeight(context, profile.goalKg).toString()
        )
        val goalColor = ContextCompat.getColor(context, R.color.app_color_green)

        val goalLimitLine = LimitLine(goalWeightShowed, goalLabel).apply {
            setLineWidth(2f)
            enableDashedLine(10f, 10f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            setTextSize(10f)
            setLineColor(goalColor)
            setTextColor(goalColor)
        }

        // The axis is widened only when the goal lies outside the plotted weights, with a 5%
        // margin. For example, with records spanning 65 to 80, a goal of 60 gives a minimum of 57,
        // and a goal of 90 gives a maximum of 94.5.
        if (goalWeightShowed < minY) minY = goalWeightShowed * 0.95f
        if (goalWeightShowed > maxY) maxY = goalWeightShowed * 1.05f

        // Fixing both bounds stops the axis from fitting itself to the data until clearAxisLines
        // resets them.
        chartView.axisLeft.setAxisMinimum(minY)
        chartView.axisLeft.setAxisMaximum(maxY)

        chartView.axisLeft.addLimitLine(goalLimitLine)
    }

    private fun addHealthRangeLines() {

        // Index 0 of getRecommendationRange is used as the lower line and index 1 as the upper
        // line, both in kilograms before conversion.
        val min = toDisplayUnit(profile.getRecommendationRange()[0])
        val max = toDisplayUnit(profile.getRecommendationRange()[1])

        val minLabel = WeightFormatter.formatWeight(context, profile.getRecommendationRange()[0]).toString()
        val maxLabel = WeightFormatter.formatWeight(context, profile.getRecommendationRange()[1]).toString()
        val rangeColor = ContextCompat.getColor(context, R.color.app_color_orange)

        val minLine = LimitLine(min, minLabel).apply {
            setLineWidth(2f)
            enableDashedLine(10f, 10f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            setTextSize(10f)
            setLineColor(rangeColor)
            setTextColor(rangeColor)
        }

        val maxLine = LimitLine(max, maxLabel).apply {
            setLineWidth(2f)
            enableDashedLine(10f, 10f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            setTextSize(10f)
            setLineColor(rangeColor)
            setTextColor(rangeColor)
        }


        // minY and maxY are left unchanged here. The axis spans both the records and the range,
        // with 2% headroom on top. For example, records up to 75 and a range top of 80 give a
        // maximum of 81.6.
        chartView.axisLeft.setAxisMinimum(if (minY < min) minY else min)
        chartView.axisLeft.setAxisMaximum(if (maxY > max) maxY * 1.02f else max * 1.02f)

        chartView.axisLeft.addLimitLine(maxLine)
        chartView.axisLeft.addLimitLine(minLine)

    }

    private fun addIdealWeightLine() {

        val idealShowed = toDisplayUnit(profile.targetWeight)

        val idealLabel =
                String.format(
                    context.getString(R.string.format_ideal_weight),
                    WeightFormatter.formatWeight(context, profile.targetWeight).toString()
                )

        val goalColor = ContextCompat.getColor(context, R.color.app_color_blue)

        val idealWeightLine = LimitLine(idealShowed, idealLabel).apply {
            setLineWidth(2f)
            enableDashedLine(10f, 10f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            setTextSize(10f)
            setLineColor(goalColor)
            setTextColor(goalColor)
        }

        // Same 5% widening as the goal line, applied to the ideal weight.
        if (idealShowed < minY) minY = idealShowed * 0.95f
        if (idealShowed > maxY) maxY = idealShowed * 1.05f

        chartView.axisLeft.setAxisMinimum(minY)
        chartView.axisLeft.setAxisMaximum(maxY)

        chartView.axisLeft.addLimitLine(idealWeightLine)
    }

    // Converts a weight in kilograms to the unit chosen in the settings
    private fun toDisplayUnit(value: Float): Float {
        return when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> value
            WeightUnit.LB -> NumberFormatter.kgToPounds(value)
            WeightUnit.ST -> NumberFormatter.kgToStone(value)
        }
    }

    /**
     * Each entry's x value is the record's index, not its timestamp, so points are evenly spaced
     * whatever the gap between dates. The record itself travels as the entry's data for
     * WeightMarkerView to read.
     */
    private fun buildEntries(records: List<WeightRecord>): ArrayList<Entry> {
        val entries = ArrayList<Entry>()
        records.forEachIndexed { index, weightRecord ->
            val weightShowed = toDisplayUnit(weightRecord.weight)
            entries.add(Entry(index.toFloat(), weightShowed, weightRecord))
        }

        val recordWeights = records.map { toDisplayUnit(it.weight) }

        // An empty list leaves both bounds at 0.
        minY = recordWeights.minOrNull() ?: 0f
        maxY = recordWeights.maxOrNull() ?: 0f

        return entries
    }

    /**
     * Removes all limit lines and returns both axis bounds to automatic, so a redraw never stacks
     * lines from an earlier call.
     */
    private fun clearAxisLines() {
        chartView.axisLeft.removeAllLimitLines()
        chartView.axisLeft.resetAxisMinimum()
        chartView.axisLeft.resetAxisMaximum()
    }

    private fun showWeightData(entries: ArrayList<Entry>) {

        // Runs before the data set is attached and depends on minY and maxY from the buildEntries
        // call that produced these entries. Until a profile is set, this step is skipped and the
        // axis keeps whatever lines and bounds it had.
        if (::profile.isInitialized) updateGoalLines(SettingsStore.chartLimitConstant)

        val dataSet = LineDataSet(entries, "Weight")
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        dataSet.setFillColor(colorSecondary)
        dataSet.setDrawHighlightIndicators(false)
        dataSet.setColor(colorSecondary)
        dataSet.setDrawFilled(false)
        dataSet.setLineWidth(2.5f)
        // Point circles are drawn only for fewer than 30 entries: 29 records show dots, 30 do not.
        dataSet.setDrawCircles(entries.size < 30)
        dataSet.setCircleColor(colorSecondary)
        dataSet.setCircleRadius(3f)
        dataSet.setDrawCircleHole(false)

        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(dataSet)

        val lineData = LineData(dataSets)
        chartView.data = lineData

        // A new marker is created on every redraw.
        val weightMarkerView = WeightMarkerView(context, R.layout.view_chart_marker_weight)
        chartView.marker = weightMarkerView

        chartView.animateX(250)
    }

    /**
     * Redraws only when records are already stored. If the records arrive later, setRecords draws
     * the lines through showWeightData.
     */
    fun setProfile(weightProfile: WeightProfile) {
        this.profile = weightProfile
        if (records.isNotEmpty()) showWeightData(buildEntries(records))
    }

    /**
     * buildEntries runs on the caller's dispatcher, and only the view changes move to the main
     * thread. A null list is stored as an empty one.
     */
    suspend fun setRecords(records: List<WeightRecord>?) {
        this.records = records.orEmpty()
        if (!records.isNullOrEmpty()) {
            val entries = buildEntries(records)
            withContext(Dispatchers.Main) {
                ViewUtils.hide(emptyView)
                emptyView.invalidate()
                showWeightData(entries)
            }

        } else {
            withContext(Dispatchers.Main) {
                ViewUtils.show(emptyView)
                chartView.clear()
            }
        }
    }

    /**
     * Every case starts from a cleared axis, so NO_LINES ends with no limit lines and automatic
     * bounds.
     */
    private fun updateGoalLines(goalLine: GoalLine) {
        clearAxisLines()
        when (goalLine) {
            GoalLine.WEIGHT_GOAL -> addGoalLine()
            GoalLine.WEIGHT_IDEAL -> addIdealWeightLine()
            GoalLine.WEIGHT_HEALTH_RANGE -> addHealthRangeLines()
            GoalLine.NO_LINES -> clearAxisLines()
        }
    }

    private fun configureChart(context: Context, chart: LineChart) {
        // X axis
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setAvoidFirstLastClipping(true)
        chart.xAxis.setDrawLabels(false)

        // Y axis left
        chart.axisLeft.setTextColor(ThemeUtils.getThemeColor(context, android.R.attr.textColorHint))
        chart.axisLeft.setTextSize(12f)
        chart.axisLeft.setDrawGridLines(true)
        chart.axisLeft.setDrawAxisLine(false)
        chart.axisLeft.setGridColor(ThemeUtils.getThemeColor(context, android.R.attr.divider))
        chart.axisLeft.setDrawLabels(true)
        chart.axisLeft.setGranularityEnabled(true)
        chart.axisLeft.setGranularity(1f)
        // Forces exactly five labels, spread evenly from the axis minimum to the maximum.
        chart.axisLeft.setLabelCount(5, true)

        // Y axis right
        chart.axisRight.setDrawLabels(false)
        chart.axisRight.setDrawGridLines(false)
        chart.axisRight.setDrawAxisLine(false)

        //Global properties
        chart.setNoDataText("")
        // Only horizontal zoom is allowed, so the vertical range stays as the axis bounds set it.
        chart.isScaleXEnabled = true
        chart.isScaleYEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.description = null
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.legend.setEnabled(false)
        // With a limit of zero, value text is never drawn beside the points.
        chart.setMaxVisibleValueCount(0)

    }
}
