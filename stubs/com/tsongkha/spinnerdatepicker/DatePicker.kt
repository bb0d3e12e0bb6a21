// Stand-in for the spinner date picker (com.tsongkha.spinnerdatepicker), an outside library that
// Maven Central does not serve. Written from this project's callers: only what they use.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Day, month and year spinners kept within a minimum and a maximum date. Months are zero-based,
 * as in Calendar.
 */
class DatePicker internal constructor(
    context: Context,
    showDaySpinner: Boolean,
    private val min: Calendar,
    private val max: Calendar,
) : LinearLayout(context) {

    private val daySpinner = NumberPicker(context)
    private val monthSpinner = NumberPicker(context)
    private val yearSpinner = NumberPicker(context)

    internal val year: Int get() = yearSpinner.value
    internal val month: Int get() = monthSpinner.value
    internal val dayOfMonth: Int get() = daySpinner.value
    internal var onDateChanged: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // Without the day spinner the picked day stays the one the picker was opened with.
        if (showDaySpinner) addView(daySpinner, params)
        addView(monthSpinner, params)
        addView(yearSpinner, params)
        yearSpinner.minValue = min.get(Calendar.YEAR)
        yearSpinner.maxValue = max.get(Calendar.YEAR)
        val listener = NumberPicker.OnValueChangeListener { _, _, _ ->
            update(year, month, dayOfMonth)
            onDateChanged?.invoke()
        }
        daySpinner.setOnValueChangedListener(listener)
        monthSpinner.setOnValueChangedListener(listener)
        yearSpinner.setOnValueChangedListener(listener)
    }

    /** Shows this date, moved into the allowed range; the day is kept within its month. */
    internal fun update(year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance()
        date.clear()
        date.set(year, month, 1)
        date.set(Calendar.DAY_OF_MONTH, minOf(dayOfMonth, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (date.before(min)) date.timeInMillis = min.timeInMillis
        if (date.after(max)) date.timeInMillis = max.timeInMillis
        val y = date.get(Calendar.YEAR)
        val m = date.get(Calendar.MONTH)
        yearSpinner.value = y
        // Months and days outside the range are left out of the spinners.
        monthSpinner.minValue = if (y == min.get(Calendar.YEAR)) min.get(Calendar.MONTH) else 0
        monthSpinner.maxValue = if (y == max.get(Calendar.YEAR)) max.get(Calendar.MONTH) else 11
        monthSpinner.value = m
        val minMonth = y == min.get(Calendar.YEAR) && m == min.get(Calendar.MONTH)
        val maxMonth = y == max.get(Calendar.YEAR) && m == max.get(Calendar.MONTH)
        daySpinner.minValue = if (minMonth) min.get(Calendar.DAY_OF_MONTH) else 1
        daySpinner.maxValue =
            if (maxMonth) max.get(Calendar.DAY_OF_MONTH) else date.getActualMaximum(Calendar.DAY_OF_MONTH)
        daySpinner.value = date.get(Calendar.DAY_OF_MONTH)
    }
}
