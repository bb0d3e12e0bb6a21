package app.util

import java.math.RoundingMode
import java.text.NumberFormat

/** Number display and unit conversions shared by the formatters; values are kept in kg and cm. */
object NumberFormatter {

    private const val POUNDS_PER_KG = 2.20462f
    private const val POUNDS_PER_STONE = 14f
    private const val CM_PER_INCH = 2.54f
    private const val CM_PER_FOOT = 30.48f

    /** Formats [value] in the device locale with at most [decimals] decimals, dropping trailing zeros. */
    fun format(value: Float, decimals: Int = 1): String {
        val format = NumberFormat.getNumberInstance()
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = decimals
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value.toDouble())
    }

    fun format(value: Int, decimals: Int = 0): String = format(value.toFloat(), decimals)

    /** A percentage value (23.5 for 23.5 %) as formatted by [format], with the percent sign. */
    fun formatPercent(value: Float): String = format(value) + "%"

    fun kgToPounds(kg: Float): Float = kg * POUNDS_PER_KG

    fun poundsToKg(pounds: Float): Float = pounds / POUNDS_PER_KG

    fun kgToStone(kg: Float): Float = kgToPounds(kg) / POUNDS_PER_STONE

    fun cmToInches(cm: Float): Float = cm / CM_PER_INCH

    fun inchesToCm(inches: Float): Float = inches * CM_PER_INCH

    fun cmToFeet(cm: Float): Float = cm / CM_PER_FOOT

    /** Rounds half up to [decimals] decimals. */
    fun roundTo(value: Float, decimals: Int): Float =
        value.toBigDecimal().setScale(decimals, RoundingMode.HALF_UP).toFloat()

    fun feetToCm(feet: Float): Float = feet * CM_PER_FOOT

    fun stonesToKg(stones: Float): Float = poundsToKg(stones * POUNDS_PER_STONE)
}

/** This value as [NumberFormatter.format] shows it (at most one decimal). */
fun Float.format(): String = NumberFormatter.format(this)

/** This value rounded to a whole number, as [NumberFormatter.format] shows it. */
fun Float.formatRounded(): String = NumberFormatter.format(this, 0)
