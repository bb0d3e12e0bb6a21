package app.util

import kotlin.math.floor

/** Whole-number parts of imperial values (the pounds of a stone weight, the inches of a feet height). */
object ImperialFormatter {

    fun wholePounds(pounds: Float): Int = floor(pounds + 1e-3f).toInt()

    fun wholeInches(inches: Double): Int = floor(inches + 1e-3).toInt()
}
