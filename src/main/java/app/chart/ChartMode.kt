/*
 * Maps the integer codes 301 and 302 to chart modes. fromCode returns the constant with that code
 * and throws NoSuchElementException for any other code.
 */
package app.chart

import java.util.NoSuchElementException

enum class ChartMode(val code: Int) {

    MEASURE_GOAL(301),
    NO_LINES(302);

    companion object {
        fun fromCode(code: Int): ChartMode {
            ChartMode.values().firstOrNull { it.code.equals(code) }?.let {
                return it
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
