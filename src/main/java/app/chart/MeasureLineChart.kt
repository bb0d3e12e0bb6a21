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
import app.util.hide
import app.util.show
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.charts.LineChart
import e9.g_2
import e9.i_2
import f9.h_2
import f9.j_2
import f9.k_2
import f9.l_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

/**
 * setProfile must be called before updateMeasures whenever the mode is MEASURE_GOAL. Otherwise
 * reading the lateinit profile throws UninitializedPropertyAccessException.
 */
class MeasureLineChart(
    private val context: Context,
    private val chartView: LineChart,
    private val emptyView: View
) {

    private val lineColor: Int =
        ThemeUtils.getThemeColor(context, R.attr.colorSecondary)
    private lateinit var profile: MeasureProfile

    /**
     * These hold the display-unit range of the last list built. buildEntries sets them and
     * addGoalLine may widen them, so buildEntries must run first.
     */
    private var minValue = 0f
    private var maxValue = 0f

    init {
        setupChart(context, chartView)
    }

    private fun toDisplayUnit(valueCm: Float): Float {
        // The unit setting is read on every call, so a change shows on the next update.
        return if (SettingsStore.instance.getUserLengthUnits() == BodyMeasureUnit.CM) {
            valueCm
        } else {
            NumberFormatter.cmToInches(valueCm)
        }
    }

    private fun addGoalLine() {
        val goalValue = toDisplayUnit(profile.goalCm)

        // formatLength receives the raw centimetre value, not the converted goalValue.
        val goalFormattedValue =
            WeightFormatter.formatLength(context, profile.goalCm).toString()
        val goalFormat = context.getString(R.string.format_goal)
        val goalValueText =
            String.format(goalFormat, *arrayOf(goalFormattedValue))
        val color: Int =
            ContextCompat.getColor(context, R.color.app_color_green)

        val goalLimit = g_2(goalValue, goalValueText).apply {
            t(2f)
            j(10f, 10f, 0f)
            r(g_2.a_2.RIGHT_TOP)
            i(10f)
            s(color)
            h(color)
        }

        // Widen the axis range so the goal line stays visible
        if (goalValue < minValue) minValue = goalValue * 0.95f
        if (goalValue > maxValue) maxValue = goalValue * 1.05f

        chartView.axisLeft.apply {
            I(minValue)
            H(maxValue)
            j(goalLimit)
        }
    }

    private fun buildEntries(list: List<MeasureRecord>): ArrayList<j_2> {
        val lineEntries = ArrayList<j_2>()

        list.forEachIndexed { index, measure ->
            val value = toDisplayUnit(measure.lengthCm)
            lineEntries.add(j_2(index.toFloat(), value, measure))
        }

        // An empty list yields 0f for both, but updateMeasures only passes non-empty lists.
        minValue = list.map { toDisplayUnit(it.lengthCm) }.minOrNull() ?: 0f
        maxValue = list.map { toDisplayUnit(it.lengthCm) }.maxOrNull() ?: 0f
        return lineEntries
    }

    private fun setMeasureData(lineEntries: ArrayList<j_2>) {

        // This runs after buildEntries has set minValue and maxValue, which addGoalLine reads.
        applyLineMode(SettingsStore.instance.chartLimitConstantMeasure)

        val lineDataSet = l_2(lineEntries, "Measure").apply {
            j0(e9.j_2.a_2.LEFT)
            x0(lineColor)
            t0(false)
            k0(lineColor)
            w0(false)
            y0(2.5f)
            F0(lineEntries.size < 30)
            B0(lineColor)
            C0(3f)
            E0(false)
        }

        val dataSets = ArrayList<l_2>()
        dataSets.add(lineDataSet)

        val chartData: h_2 = k_2(dataSets).apply {
            g()
        }

        chartView.data = chartData

        val marker = MeasureMarkerView(context, R.layout.view_chart_marker_measure)
        chartView.setMarker(marker)

        chartView.f(250)

        if (lineEntries.size == 1) {
            chartView.q(0f, 0)
        }
    }

    private fun applyLineMode(mode: ChartMode) {
        // Every mode starts from resetAxisLeft. Only MEASURE_GOAL adds anything after it.
        resetAxisLeft()
        when (mode) {
            ChartMode.MEASURE_GOAL -> addGoalLine()
            ChartMode.NO_LINES -> resetAxisLeft()
            else -> {}
        }
    }

    private fun resetAxisLeft() {
        chartView.axisLeft.apply {
            E()
            G()
            F()
        }
    }

    private fun setupChart(context: Context, chart: LineChart) {
        chart.xAxis.apply {
            K(false)
            Y(i_2.a_2.BOTTOM)
            J(false)
            X(true)
            L(false)
        }

        chart.axisLeft.apply {
            h(ThemeUtils.getThemeColor(context, android.R.attr.textColorHint))
            i(12f)
            K(true)
            J(false)
            O(ThemeUtils.getThemeColor(context, android.R.attr.divider))
            L(true)
            N(true)
            M(1f)
            Q(5, true)
        }

        chart.axisRight.apply {
            L(false)
            K(false)
            J(false)
        }

        chart.apply {
            setNoDataText("")
            setScaleXEnabled(true)
            setScaleYEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setDescription(null)
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBorders(false)
            legend.g(false)
            setMaxVisibleValueCount(0)
        }
    }

    fun setProfile(measureProfile: MeasureProfile) {
        this.profile = measureProfile
    }

    suspend fun updateMeasures(measureList: List<MeasureRecord>?) {
        // Null and empty lists are treated the same.
        if (measureList.isNullOrEmpty()) {
            emptyView.show()
            chartView.i()
        } else {
            emptyView.hide()
            emptyView.invalidate()
            // The empty branch and buildEntries run on the caller's dispatcher. Only
            // setMeasureData is switched to Dispatchers.Main.
            val lineEntries = buildEntries(measureList)
            Dispatchers.Main {
                setMeasureData(lineEntries)
            }
        }
    }
}
