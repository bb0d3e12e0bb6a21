/*
 * Opens a spinner-style date picker that starts on a given date, or on today when none is given.
 * Selectable dates run from the first of January 1920 to the first day of the current month five
 * years back. The button text is recoloured after the dialog is shown.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import com.norvelio.weight_loss_calculator.R
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar
import java.util.Date

object DatePickerHelper {

    fun showDatePicker(context: Context, currentDate: Date?, onDateSet: DatePickerDialog.OnDateSetListener) {
        val calendar = Calendar.getInstance()
        // For a null currentDate, the calendar keeps the current time.
        calendar.time = currentDate ?: calendar.time

        val initYear = calendar.get(Calendar.YEAR)
        val initMonth = calendar.get(Calendar.MONTH)
        val initDay = calendar.get(Calendar.DAY_OF_MONTH)

        val builder = SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback(onDateSet)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(initYear, initMonth, initDay)
                .maxDate(Calendar.getInstance().get(Calendar.YEAR) - 5, Calendar.getInstance().get(Calendar.MONTH), 1)
                .minDate(1920, 0, 1)
        val dialog = builder.build()
        dialog.show()
        // The buttons are looked up only after show(), and ?. skips recolouring when getButton
        // returns null.
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setTextColor(context.resources.getColor(R.color.color_secondary))

        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton?.setTextColor(context.resources.getColor(R.color.color_secondary))
    }
}
