package app.converters

/**
 * Stores an alarm's seven day flags (Sunday to Saturday) as "1, 0, 0, 0, 0, 0, 1", the form that
 * the 1 to 2 migration writes.
 */
class DaysConverter {
    fun fromDays(days: ArrayList<Int>?): String? = days?.joinToString(", ")

    fun toDays(value: String?): ArrayList<Int> =
        value.orEmpty().split(",").filter { it.isNotBlank() }.mapTo(ArrayList()) { it.trim().toInt() }
}
