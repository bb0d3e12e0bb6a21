/*
 * Shows one measurement as a card with an icon, a title, a formatted length value and a small
 * decorative line chart that hints at the trend direction. `bindMeasurement` fills in the text and
 * icon, then calls `setupChart`. `setupChart` builds a single dashed red curve from the fixed
 * points that `getTrendPoints` returns. It also turns off axes, legend, borders and touch, so only
 * the line is drawn.
 */
package com.norvelio.weight_loss_calculator.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.ViewOnboardingMeasurementCardBinding
import app.settings.WeightFormatter
import onboarding.MeasurementDirection
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.card.MaterialCardView

class OnboardingMeasurementCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    private val binding = ViewOnboardingMeasurementCardBinding
        .inflate(LayoutInflater.from(context), this)

    private fun getTrendPoints(trend: MeasurementDirection): List<Entry> {
        // DOWN negates every y value, so the line falls instead of rising; any other direction
        // keeps the sign positive.
        val dir = if (trend == MeasurementDirection.DOWN) -1f else 1f
        // UP gives a steady climb: 9, 10, 10.2, 11. Every other direction gets the zigzag 8, 10,
        // 9, 11. For DOWN that becomes -8, -10, -9, -11, which still trends downward overall.
        return when (trend) {
            MeasurementDirection.UP -> listOf(
                Entry(0f, 9f * dir),
                Entry(1f, 10f * dir),
                Entry(2f, 10.2f * dir),
                Entry(3f, 11f * dir)
            )
            else -> listOf(
                Entry(0f, 8f * dir),
                Entry(1f, 10f * dir),
                Entry(2f, 9f * dir),
                Entry(3f, 11f * dir)
            )
        }
    }

    private fun setupChart(trend: MeasurementDirection) {
        val dataSet = LineDataSet(getTrendPoints(trend), "trend").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            cubicIntensity = 0.25f
            color = ContextCompat.getColor(context, R.color.app_color_red)
            lineWidth = 2.5f
            setDrawValues(false)
            setDrawCircles(false)
            // Dashes are 20 long with 15-long gaps, starting at phase 0.
            enableDashedLine(20f, 15f, 0f)
        }
        binding.miniChart.apply {
            data = LineData(dataSet)
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            xAxis.isEnabled = false
            setDrawGridBackground(false)
            setDrawBorders(false)
            // Forces a redraw so the newly assigned data appears straight away.
            invalidate()
        }
    }

    fun bindMeasurement(
        @DrawableRes iconRes: Int,
        title: String,
        value: Float,
        trend: MeasurementDirection
    ) {
        binding.icon.setImageResource(iconRes)
        binding.title.text = title
        binding.value.text = WeightFormatter.formatLength(context, value, valueSize = 22, unitSize = 18)
        // Each bind replaces the chart's data with a new data set, so rebinding does not stack
        // lines.
        setupChart(trend)
    }
}
