/*
 * Draws a small, non-interactive trend line of measurements, with axes, legend and touch all
 * turned off. updateTrend builds entries from centimetre values converted to the user's unit on
 * the Default dispatcher, then switches to Main to set the data and animate. A null or empty list
 * just clears the chart.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import app.metrics.BodyMeasureUnit
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.util.NumberFormatter
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class TrendLineChart(
    context: Context,
    private val chartView: LineChart
) {

    private var minValue = 0f
    private var maxValue = 0f
    private val color =
        ThemeUtils.getThemeColor(context, R.attr.colorSecondary)

    init {
        setupChart(chartView)
    }

    private fun setupChart(chart: LineChart) {
        // All three axes are disabled, so only the line itself is visible.
        chart.xAxis.setEnabled(false)
        chart.axisLeft.apply {
            setGranularityEnabled(true)
            setGranularity(1f)
            setEnabled(false)
        }
        chart.axisRight.setEnabled(false)
        chart.apply {
            setNoDataText("")
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setDescription(null)
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBorders(false)
            // With touch off the user cannot highlight points; the only highlight is the
            // programmatic one for a single point.
            setTouchEnabled(false)
            legend.setEnabled(false)
            setMaxVisibleValueCount(0)
            // Adds 6 dp of space below the plot area.
            setExtraBottomOffset(6f)
        }
    }

    private fun toDisplayUnit(valueCm: Float): Float {
        return if (SettingsStore.userLengthUnits == BodyMeasureUnit.CM) {
            valueCm
        } else {
            // This uses cmToInches, like MeasureLineChart.
            NumberFormatter.cmToInches(valueCm)
        }
    }

    private fun buildEntries(measureList: List<MeasureRecord>): ArrayList<Entry> {
        val lineEntries = ArrayList<Entry>()

        // Reading index 0 requires a non-empty list, which updateTrend guarantees; an empty one
        // would throw. Seeding the range with the first value lets the loop narrow it, so 80, 78,
        // 82 gives a minimum of 78 and a maximum of 82.
        minValue = toDisplayUnit(measureList[0].lengthCm)
        maxValue = minValue

        measureList.forEachIndexed { index, measure ->
            val value = toDisplayUnit(measure.lengthCm)
            // The x value is the list position, and the record rides along as entry data.
            lineEntries.add(Entry(index.toFloat(), value, measure))
            if (value < minValue) minValue = value
            if (value > maxValue) maxValue = value
        }

        return lineEntries
    }

    private fun drawTrend(list: ArrayList<Entry>) {
        val lineDataSet = LineDataSet(list, "Measure").apply {
            setAxisDependency(YAxis.AxisDependency.LEFT)
            setFillColor(this@TrendLineChart.color)
            setDrawHighlightIndicators(false)
            setColor(this@TrendLineChart.color)
            setDrawFilled(false)
            setLineWidth(2.5f)
            // Circles appear only below six points: five points show dots, six do not.
            setDrawCircles(list.size < 6)
            setCircleColor(this@TrendLineChart.color)
            setCircleRadius(3f)
            setDrawCircleHole(false)
        }

        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(lineDataSet)

        val chartData: ChartData = LineData(dataSets).apply {
            calcMinMax()
        }

        chartView.data = chartData
        // A short 100 ms animation draws the line from left to right.
        chartView.animateX(100)

        if (list.size == 1) {
            // A lone point is highlighted at x 0 in data set 0.
            chartView.highlightValue(0f, 0)
        }
    }

    suspend fun updateTrend(measures: List<MeasureRecord>?) {
        if (measures.isNullOrEmpty()) {
            chartView.clear()
        } else {
            // Entry building runs off the main thread. The nested switch puts every change to the
            // chart view back on Main.
            Dispatchers.Default {
                val lineEntries = buildEntries(measures)
                Dispatchers.Main {
                    drawTrend(lineEntries)
                }
            }
        }
    }
}
