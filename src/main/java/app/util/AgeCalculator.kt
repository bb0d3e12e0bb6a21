package app.util

import java.util.Calendar
import java.util.Date

/** Age in whole years from a birth date to today. */
object AgeCalculator {

    fun calculateAge(birthDate: Date): Int {
        val birth = Calendar.getInstance().apply { time = birthDate }
        val today = Calendar.getInstance()
        val age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        // One year less while this year's birthday is still ahead.
        val birthdayAhead = today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
        return if (birthdayAhead) age - 1 else age
    }
}
