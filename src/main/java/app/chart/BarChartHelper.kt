/*
 * Draws a two-bar comparison of a start value and an end value on a bar chart. The constructor
 * styles the chart once: no labels, grid lines, legend, description or zoom, a transparent
 * background, and an axis line only along the bottom. Each showBars call then replaces the data
 * with two theme-colored bars and animates them upward, so the class needs no state beyond the
 * context and chart.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.charts.BarChart
import app.settings.ThemeUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.ArrayList

class BarChartHelper(
    private val mContext: Context,
    private val chart: BarChart
) {

    init {
        configureChart()
    }

    private fun configureChart() {
        // Base UI
        chart.apply {
            // An empty no-data text means a chart without data shows nothing instead of the
            // library's default message.
            setNoDataText("")
        }

        // X-axis
        chart.xAxis.apply {
            setTextColor(ThemeUtils.getThemeColor(mContext, android.R.attr.textColorHint))
            setDrawAxisLine(true)
            setDrawGridLines(false)
            setDrawLabels(false)
            setPosition(XAxis.XAxisPosition.BOTTOM)
        }

        // Y-axis (left)
        chart.axisLeft.apply {
            setTextColor(ThemeUtils.getThemeColor(mContext, android.R.attr.textColorHint))
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLabels(false)
        }

        // Y-axis (right)
        chart.axisRight.apply {
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }

        // General
        chart.apply {
            setDescription(null)
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBorders(false)
            legend.setEnabled(false)
            xAxis.setAvoidFirstLastClipping(false)
        }
    }

    fun showBars(startValue: Float, endValue: Float) {
        val entries = ArrayList<BarEntry>()
        // The start value is the bar at x 0 and the end value the bar at x 1; each call replaces
        // any earlier data completely.
        entries.add(BarEntry(0f, startValue))
        entries.add(BarEntry(1f, endValue))

        val dataSet = BarDataSet(entries, "1").apply {
            setColor(ThemeUtils.getThemeColor(mContext, R.attr.colorSecondary))
            setValueTextColor(ThemeUtils.getThemeColor(mContext, android.R.attr.textColorSecondary))
            setDrawValues(false)
        }

        // Pinning the left axis at zero makes bar heights start from zero instead of from an
        // automatically chosen minimum. For example, 80 and 72 then look nearly equal in height.
        chart.axisLeft.setAxisMinimum(0f)

        val data = BarData(dataSet)
        chart.data = data

        chart.data?.let {
            // The 800 ms animation grows the bars from the bottom and also triggers the redraw.
            chart.animateY(800)
        }
    }
}
