/*
 * Converts weight goals to and from stored codes 401–404; any other code throws.
 */
package app.metrics

// Weight goal enumeration and fields
enum class WeightGoal(val code: Int) {
    WEIGHT_MAINTAIN(401),
    WEIGHT_SMOOTH_LOSS(402),
    WEIGHT_FAST_LOSS(403),
    WEIGHT_GAIN(404);

    companion object {
        fun fromCode(code: Int): WeightGoal = values().first { it.code == code }
    }

}
