package app.util

import kotlin.math.roundToInt

/** Whole-number parts of imperial values (the pounds of a stone weight, the inches of a feet height). */
object ImperialFormatter {

    fun wholePounds(pounds: Float): Int = pounds.roundToInt()

    fun wholeInches(inches: Double): Int = inches.roundToInt()
}
