/*
 * Names the reference-line choices the weight chart draws, keyed by codes 201 to 204. fromCode
 * scans the constants in order and throws NoSuchElementException when no code matches.
 */
package app.chart

import java.util.NoSuchElementException

enum class GoalLine(val code: Int) {

    WEIGHT_IDEAL(201),
    WEIGHT_HEALTH_RANGE(202),
    WEIGHT_GOAL(203),
    NO_LINES(204);

    companion object {
        fun fromCode(code: Int): GoalLine {
            for (goalLine in values()) {
                if (goalLine.code == code) {
                    return goalLine
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }

}
