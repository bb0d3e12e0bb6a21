package app.dialogs

import android.content.Context
import android.content.DialogInterface
import com.norvelio.weight_loss_calculator.R
import com.tsongkha.spinnerdatepicker.a_2
import com.tsongkha.spinnerdatepicker.g_2
import java.util.Calendar
import java.util.Date

object DatePickerHelper {

    fun showDatePicker(context: Context, date: Date?, callback: a_2.a_3) {
        // A null date falls back to the current time.
        val calendar = Calendar.getInstance()
        calendar.time = date ?: calendar.time

        val initYear = calendar.get(Calendar.YEAR)
        // Calendar months are zero-based, so this and the 0 passed below count January as 0.
        val initMonth = calendar.get(Calendar.MONTH)
        val initDay = calendar.get(Calendar.DAY_OF_MONTH)

        val builder = g_2()
                .c(context)
                .b(callback)
                .i(R.style.NumberPickerStyle)
                .h(true)
                .g(true)
                .d(initYear, initMonth, initDay)
                .e(Calendar.getInstance().get(Calendar.YEAR) - 5, Calendar.getInstance().get(Calendar.MONTH), 1)
                .f(1920, 0, 1)
        val dialog = builder.a()
        dialog.show()
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The buttons exist only after show(), so the colors are set afterwards.
        positiveButton?.setTextColor(context.resources.getColor(R.color.color_secondary))

        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton?.setTextColor(context.resources.getColor(R.color.color_secondary))
    }
}
