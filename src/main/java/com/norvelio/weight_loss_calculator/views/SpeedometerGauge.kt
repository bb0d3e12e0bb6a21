package com.norvelio.weight_loss_calculator.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Half-circle gauge from minSpeed (left) to maxSpeed (right): coloured range bands, ticks with
 * labels every majorTickStep and minorTicks ticks between them, a needle at the current speed and
 * a units text under its hub.
 */
class SpeedometerGauge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Gives the text of the label drawn at a major tick. */
    fun interface LabelConverter {
        fun getLabelFor(progress: Double, maxProgress: Double): String
    }

    private class Range(val from: Float, val to: Float, val color: Int)

    var majorTickStep = 10f
        set(value) { field = value; invalidate() }
    var minorTicks = 0
        set(value) { field = value; invalidate() }
    var minSpeed = 0f
        set(value) { field = value; invalidate() }
    var maxSpeed = 100f
        set(value) { field = value; invalidate() }

    private var speed = 0f
    private var unitsText = ""
    private var labelConverter: LabelConverter? = null
    private val ranges = mutableListOf<Range>()
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f * density
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = density
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 3f * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setLabelConverter(converter: LabelConverter) {
        labelConverter = converter
        invalidate()
    }

    /** Removes every coloured range. */
    fun reset() {
        ranges.clear()
        invalidate()
    }

    fun addRange(from: Float, to: Float, color: Int) {
        ranges.add(Range(from, to, color))
        invalidate()
    }

    /** Moves the needle, kept within minSpeed..maxSpeed; animated when asked. */
    fun setSpeed(value: Float, animate: Boolean) {
        val target = value.coerceIn(minSpeed, maxSpeed)
        animator?.cancel()
        if (!animate) {
            speed = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(speed.coerceIn(minSpeed, maxSpeed), target).apply {
            duration = 600
            addUpdateListener {
                speed = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setUnitsText(text: String) {
        unitsText = text
        invalidate()
    }

    /** Angle in degrees (canvas convention: 180 is left, 270 is up, 360 is right). */
    private fun angleOf(v: Float): Float {
        val span = (maxSpeed - minSpeed).takeIf { it > 0f } ?: 1f
        return 180f + 180f * ((v.coerceIn(minSpeed, maxSpeed) - minSpeed) / span)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height * 0.8f
        val radius = min(width / 2f, cy) - rangePaint.strokeWidth - textPaint.textSize * 2f
        if (radius <= 0f) return
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        for (r in ranges) {
            rangePaint.color = r.color
            val start = angleOf(r.from)
            canvas.drawArc(oval, start, angleOf(r.to) - start, false, rangePaint)
        }
        if (majorTickStep > 0f) {
            val minorStep = majorTickStep / (minorTicks + 1)
            var v = minSpeed
            var i = 0
            while (v <= maxSpeed + 0.0001f) {
                val major = i % (minorTicks + 1) == 0
                val rad = Math.toRadians(angleOf(v).toDouble())
                val outer = radius + rangePaint.strokeWidth / 2f
                val inner = outer - if (major) 16f * density else 8f * density
                canvas.drawLine(
                    cx + (cos(rad) * inner).toFloat(), cy + (sin(rad) * inner).toFloat(),
                    cx + (cos(rad) * outer).toFloat(), cy + (sin(rad) * outer).toFloat(), tickPaint,
                )
                if (major) {
                    val text = labelConverter?.getLabelFor(v.toDouble(), maxSpeed.toDouble())
                        ?: v.toString()
                    val lr = outer + textPaint.textSize
                    canvas.drawText(text, cx + (cos(rad) * lr).toFloat(), cy + (sin(rad) * lr).toFloat(), textPaint)
                }
                i++
                v = minSpeed + i * minorStep
            }
        }
        val rad = Math.toRadians(angleOf(speed).toDouble())
        val needle = radius * 0.85f
        canvas.drawLine(cx, cy, cx + (cos(rad) * needle).toFloat(), cy + (sin(rad) * needle).toFloat(), needlePaint)
        canvas.drawCircle(cx, cy, 5f * density, needlePaint)
        canvas.drawText(unitsText, cx, cy + textPaint.textSize * 1.8f, textPaint)
    }
}
