package com.norvelio.weight_loss_calculator.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Horizontal ruler that the user drags or flings to pick a value between a minimum and a maximum
 * in fixed steps. The value under the centre line is the picked one; it is reported to the
 * listener each time it moves to another step. Ticks are drawn for every step, longer ones with a
 * label at each major division.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** How the values are read. Whole-unit compound scales (ft, st) get a label at every unit. */
    enum class Mode { METRIC, FEET_INCHES, POUNDS, STONES_POUNDS }

    private var minValue = 0f
    private var maxValue = 100f
    private var step = 1f
    private var mode = Mode.METRIC

    /** Distance in pixels between two ticks. */
    private val tickSpacing = 10f * resources.displayMetrics.density

    /** Scroll position in pixels: 0 puts minValue under the centre line. */
    private var offsetPx = 0f
    private var value = 0f
    private var listener: ((Float) -> Unit)? = null
    private var hintOffset = 0

    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastX = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var dragging = false
    private var flinging = false
    private var downX = 0f

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = themeColor(android.R.attr.textColorSecondary, Color.GRAY)
        strokeWidth = resources.displayMetrics.density
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = themeColor(android.R.attr.colorAccent, Color.rgb(0, 150, 136))
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = themeColor(android.R.attr.textColorPrimary, Color.DKGRAY)
        textSize = 12f * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    /**
     * Sets the range, the step, the scale and the value under the centre line. The value is
     * clamped to the range and snapped to the step. The listener is not called.
     */
    fun setup(value: Float, minValue: Float, maxValue: Float, step: Float, mode: Mode) {
        this.minValue = minValue
        this.maxValue = max(minValue, maxValue)
        this.step = if (step > 0f) step else 1f
        this.mode = mode
        scroller.forceFinished(true)
        flinging = false
        offsetPx = (value - minValue) / this.step * tickSpacing
        this.value = valueAt(offsetPx)
        offsetPx = stepsOf(this.value) * tickSpacing
        invalidate()
    }

    /** Replaces the listener; it gets every new value the user moves the ruler to. */
    fun setOnValueChangeListener(listener: (Float) -> Unit) {
        this.listener = listener
    }

    /**
     * Draws a drag hint, a short marker this many ticks right of the centre line, used by an intro
     * animation. 0 hides it, and so does the user's first touch.
     */
    fun setHintOffset(offset: Int) {
        hintOffset = offset
        invalidate()
    }

    private fun maxOffset(): Float = stepsOf(maxValue) * tickSpacing

    private fun stepsOf(v: Float): Int = ((v - minValue) / step).roundToInt()

    /** The value at a scroll position: the nearest step, kept within minValue..maxValue. */
    private fun valueAt(position: Float): Float {
        val steps = (position / tickSpacing).roundToInt()
        val raw = min(max(minValue + steps * step, minValue), maxValue)
        // Rounded so that steps like 0.1 give 47.7, not 47.700001.
        return (raw * 1000f).roundToInt() / 1000f
    }

    private fun moveTo(position: Float) {
        offsetPx = min(max(position, 0f), maxOffset())
        val newValue = valueAt(offsetPx)
        if (newValue != value) {
            value = newValue
            listener?.invoke(newValue)
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                flinging = false
                hintOffset = 0
                lastX = event.x
                downX = event.x
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    // Dragging to the left brings higher values under the centre line.
                    moveTo(offsetPx + (lastX - event.x))
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker
                tracker?.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocityX = tracker?.xVelocity ?: 0f
                if (abs(velocityX) > minFling) {
                    scroller.fling(
                        offsetPx.roundToInt(), 0, -velocityX.roundToInt(), 0,
                        0, maxOffset().roundToInt(), 0, 0,
                    )
                    flinging = true
                    postInvalidateOnAnimation()
                } else {
                    settle()
                }
                recycleTracker()
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                settle()
                recycleTracker()
            }
        }
        return true
    }

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /** Slides the ruler so that the picked value's tick sits exactly under the centre line. */
    private fun settle() {
        flinging = false
        val target = stepsOf(value) * tickSpacing
        scroller.startScroll(offsetPx.roundToInt(), 0, (target - offsetPx).roundToInt(), 0, 200)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.currX.toFloat())
            if (!scroller.isFinished) postInvalidateOnAnimation() else if (flinging) settle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val h = height.toFloat()
        val totalSteps = stepsOf(maxValue)
        val firstStep = max(0, floor((offsetPx - centerX) / tickSpacing).toInt())
        val lastStep = min(totalSteps, ceil((offsetPx + centerX) / tickSpacing).toInt())
        // Major ticks fall on whole multiples of the major division, whatever the minimum is.
        val division = stepsPerMajor() * step
        for (i in firstStep..lastStep) {
            val x = centerX + i * tickSpacing - offsetPx
            val tickValue = minValue + i * step
            val major = abs(tickValue / division - (tickValue / division).roundToInt()) < 0.001f
            val tickHeight = if (major) h * 0.45f else h * 0.25f
            canvas.drawLine(x, 0f, x, tickHeight, tickPaint)
            if (major) {
                canvas.drawText(label(tickValue), x, tickHeight + labelPaint.textSize * 1.3f, labelPaint)
            }
        }
        canvas.drawLine(centerX, 0f, centerX, h * 0.6f, indicatorPaint)
        if (hintOffset != 0) {
            val hx = centerX + hintOffset * tickSpacing
            canvas.drawLine(hx, h * 0.1f, hx, h * 0.35f, indicatorPaint)
        }
    }

    /** Metric and pound scales label every tenth step; feet and stones every whole unit. */
    private fun stepsPerMajor(): Int = when (mode) {
        Mode.METRIC, Mode.POUNDS -> 10
        Mode.FEET_INCHES, Mode.STONES_POUNDS -> max(1, (1f / step).roundToInt())
    }

    private fun label(v: Float): String {
        val rounded = (v * 10f).roundToInt() / 10f
        return if (rounded == floor(rounded)) rounded.toInt().toString() else rounded.toString()
    }

    private fun themeColor(attr: Int, fallback: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return a.getColor(0, fallback)
        } finally {
            a.recycle()
        }
    }
}
