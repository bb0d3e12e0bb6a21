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
import f9.h_2
import f9.j_2
import f9.k_2
import f9.l_2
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
        chart.xAxis.g(false)
        chart.axisLeft.apply {
            N(true)
            M(1f)
            g(false)
        }
        chart.axisRight.g(false)
        chart.apply {
            setNoDataText("")
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setDescription(null)
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBorders(false)
            // Touch is off entirely, so the chart only displays data.
            setTouchEnabled(false)
            legend.g(false)
            setMaxVisibleValueCount(0)
            setExtraBottomOffset(6f)
        }
    }

    private fun toDisplayUnit(valueCm: Float): Float {
        return if (SettingsStore.instance.getUserLengthUnits() == BodyMeasureUnit.CM) {
            valueCm
        } else {
            // This uses cmToInchesTrend, not the cmToInches used by MeasureLineChart.
            NumberFormatter.cmToInchesTrend(valueCm)
        }
    }

    private fun buildEntries(measureList: List<MeasureRecord>): ArrayList<j_2> {
        val lineEntries = ArrayList<j_2>()

        // This is seeded from the first element, so an empty list would throw
        // IndexOutOfBoundsException. updateTrend never passes one.
        minValue = toDisplayUnit(measureList[0].lengthCm)
        maxValue = minValue

        measureList.forEachIndexed { index, measure ->
            val value = toDisplayUnit(measure.lengthCm)
            lineEntries.add(j_2(index.toFloat(), value, measure))
            // For values 80, 78 and 83, minValue ends at 78 and maxValue at 83.
            if (value < minValue) minValue = value
            if (value > maxValue) maxValue = value
        }

        return lineEntries
    }

    private fun drawTrend(list: ArrayList<j_2>) {
        val lineDataSet = l_2(list, "Measure").apply {
            j0(e9.j_2.a_2.LEFT)
            x0(color)
            t0(false)
            k0(color)
            w0(false)
            y0(2.5f)
            F0(list.size < 6)
            B0(color)
            C0(3f)
            E0(false)
        }

        val dataSets = ArrayList<l_2>()
        dataSets.add(lineDataSet)

        val chartData: h_2 = k_2(dataSets).apply {
            g()
        }

        chartView.data = chartData
        chartView.f(100)

        if (list.size == 1) {
            chartView.q(0f, 0)
        }
    }

    suspend fun updateTrend(measures: List<MeasureRecord>?) {
        if (measures.isNullOrEmpty()) {
            // Null and empty lists both end here. Nothing is built in that case.
            chartView.i()
        } else {
            // Entries are built on Dispatchers.Default, so minValue and maxValue are written
            // there. Only drawing is switched to Dispatchers.Main.
            Dispatchers.Default {
                val lineEntries = buildEntries(measures)
                Dispatchers.Main {
                    drawTrend(lineEntries)
                }
            }
        }
    }
}
