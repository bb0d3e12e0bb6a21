package dates

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.util.Calendar

object DateFormatter {

    /** Day, month and year of an epoch-millisecond timestamp, in the user's locale. */
    fun formatDate(context: Context, timestamp: Long): String =
        DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)

    /** Day and abbreviated month, without the year. */
    fun formatShortDate(context: Context, timestamp: Long): String =
        DateUtils.formatDateTime(
            context, timestamp,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        )

    /** The calendar's day in the default locale's medium date style. */
    fun format(calendar: Calendar): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.time)
}
