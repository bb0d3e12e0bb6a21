// Stand-in for the spinner date picker (com.tsongkha.spinnerdatepicker), an outside library that
// Maven Central does not serve. Written from this project's callers: only what they use.
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import java.text.DateFormat
import java.util.Calendar

/** Dialog around a DatePicker; OK hands the picked date to the listener. */
class DatePickerDialog internal constructor(
    context: Context,
    private val picker: DatePicker,
    private val listener: OnDateSetListener?,
    private val showTitle: Boolean,
) : AlertDialog(context) {

    fun interface OnDateSetListener {
        fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    init {
        setView(picker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            picker.clearFocus()
            listener?.onDateSet(picker, picker.year, picker.month, picker.dayOfMonth)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
        updateTitle()
    }

    /** With showTitle, the title shows the date the spinners hold. */
    internal fun updateTitle() {
        if (!showTitle) return
        val date = Calendar.getInstance()
        date.clear()
        date.set(picker.year, picker.month, picker.dayOfMonth)
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.time))
    }
}
