/*
 * Opens a material date picker that starts on the date of a given timestamp and cannot go past
 * today, then reports the picked day as epoch milliseconds.
 */
package app.dialogs

import androidx.appcompat.app.AppCompatActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

class DatePickerLauncher(
    private val activity: AppCompatActivity,
    private val timestamp: Long,
    val timestampReceiver: (Long) -> Unit
) {
    /**
     * Set() below replaces only the year, month and day, so the reported value keeps the original
     * timestamp's time of day.
     */
    private val calendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = timestamp
    }

    fun showDatePicker() {
        val currentCalendar = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }

        val initYear = currentCalendar.get(Calendar.YEAR)
        val initMonth = currentCalendar.get(Calendar.MONTH)
        val initDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            timestampReceiver(calendar.timeInMillis)
        }, initYear, initMonth, initDay)
        // Calendar.getInstance() is taken at the time of the call, so dates after today cannot be
        // picked.
        dialog.setMaxDate(Calendar.getInstance())

        dialog.show(activity.supportFragmentManager, "TAG_datePricker")
    }
}
