package app.chart

import android.content.Context
import android.graphics.Color
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.charts.BarChart
import app.settings.ThemeUtils
import e9.i_2
import f9.a_2
import f9.b_2
import f9.c_2
import java.util.ArrayList

/**
 * Configuration runs once at construction; each showBars call then supplies a new data object.
 */
class BarChartHelper(
    private val mContext: Context,
    private val chart: BarChart
) {

    init {
        // Runs in init, so the chart is configured before any showBars call can set data.
        configureChart()
    }

    private fun configureChart() {
        // Base UI
        chart.apply {
            setNoDataText("")
        }

        // X-axis
        chart.xAxis.apply {
            // Resolved against mContext's theme, so the colour follows whatever theme that context
            // carries.
            h(ThemeUtils.getThemeColor(mContext, android.R.attr.textColorHint))
            J(true)
            K(false)
            L(false)
            Y(i_2.a_2.BOTTOM)
        }

        // Y-axis (left)
        chart.axisLeft.apply {
            h(ThemeUtils.getThemeColor(mContext, android.R.attr.textColorHint))
            K(false)
            J(false)
            L(false)
        }

        // Y-axis (right)
        chart.axisRight.apply {
            L(false)
            K(false)
            J(false)
        }

        // General
        chart.apply {
            setDescription(null)
            // Scaling is off on both axes and for double tap, so the two bars stay at their
            // laid-out size.
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBorders(false)
            legend.g(false)
            xAxis.X(false)
        }
    }

    /**
     * The start value always sits at x 0 and the end value at x 1. Each call builds a new list, so
     * earlier values are not kept.
     */
    fun showBars(startValue: Float, endValue: Float) {
        val entries = ArrayList<c_2>()
        entries.add(c_2(0f, startValue))
        entries.add(c_2(1f, endValue))

        val dataSet = b_2(entries, "1").apply {
            k0(ThemeUtils.getThemeColor(mContext, R.attr.colorSecondary))
            m0(ThemeUtils.getThemeColor(mContext, android.R.attr.textColorSecondary))
            l0(false)
        }

        chart.axisLeft.I(0f)

        val data = a_2(dataSet)
        chart.data = data

        chart.data?.let {
            chart.g(800)
        }
    }
}
