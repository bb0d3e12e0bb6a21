// Stand-in for the spinner date picker (com.tsongkha.spinnerdatepicker), an outside library that
// Maven Central does not serve. Written from this project's callers: only what they use.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.view.ContextThemeWrapper
import java.util.Calendar

/** Collects the settings of a spinner date dialog; build() makes the dialog. */
class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var theme = 0
    private var showTitle = false
    private var showDaySpinner = true
    private val defaultDate = Calendar.getInstance()
    private val minDate = date(1900, 0, 1)
    private val maxDate = date(2100, 11, 31)

    fun context(context: Context) = apply { this.context = context }
    fun callback(callback: DatePickerDialog.OnDateSetListener) = apply { this.callback = callback }
    fun spinnerTheme(theme: Int) = apply { this.theme = theme }
    fun showTitle(show: Boolean) = apply { showTitle = show }
    fun showDaySpinner(show: Boolean) = apply { showDaySpinner = show }
    fun defaultDate(year: Int, month: Int, day: Int) = apply { defaultDate.timeInMillis = date(year, month, day).timeInMillis }
    fun maxDate(year: Int, month: Int, day: Int) = apply { maxDate.timeInMillis = date(year, month, day).timeInMillis }
    fun minDate(year: Int, month: Int, day: Int) = apply { minDate.timeInMillis = date(year, month, day).timeInMillis }

    fun build(): DatePickerDialog {
        val ctx = checkNotNull(context) { "context() not set" }
        // The spinners take the spinner theme; the dialog keeps the caller's theme.
        val spinnerContext = if (theme != 0) ContextThemeWrapper(ctx, theme) else ctx
        val picker = DatePicker(spinnerContext, showDaySpinner, minDate, maxDate)
        picker.update(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH))
        val dialog = DatePickerDialog(ctx, picker, callback, showTitle)
        picker.onDateChanged = { dialog.updateTitle() }
        return dialog
    }

    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month, day) }
}
