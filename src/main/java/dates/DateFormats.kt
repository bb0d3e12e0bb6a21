package dates

import android.content.Context
import app.util.AgeCalculator
import com.norvelio.weight_loss_calculator.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormats {

    /**
     * Reads a "yyyy-MM-dd" date, as the old settings kept the birthday and the old weights table
     * its dates; text after the day is ignored. Throws ParseException when the start doesn't parse.
     */
    fun parseDate(text: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text)!!

    /** [date] written with [pattern] in [locale] (month names in the app's language). */
    fun format(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(pattern, locale).format(date)

    /** The age reached today by someone born on [birthDate], as a label ("30 years"). */
    fun formatAge(birthDate: Date, context: Context): String =
        context.resources.getQuantityString(R.plurals.format_age_years, AgeCalculator.calculateAge(birthDate), AgeCalculator.calculateAge(birthDate))
}
