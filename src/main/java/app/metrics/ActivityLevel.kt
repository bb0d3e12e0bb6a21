/*
 * Gives each activity level a stored code and a multiplier, and looks up its label through a
 * passed Context. Both lookups are exhaustive when expressions, so a new constant won't compile
 * until it has both a value and a label.
 */
package app.metrics

import android.content.Context
import com.norvelio.weight_loss_calculator.R

// Activity level enumeration and fields
enum class ActivityLevel(val code: Int) {
    SEDENTARY(301),
    LIGHT(302),
    MODERATE(303),
    INTENSE(304),
    EXTREME(305);

    val multiplier: Float
        get() = Companion.multiplierOf(this)

    companion object {
        private fun multiplierOf(activity: ActivityLevel): Float = when (activity) {
            SEDENTARY -> 1.2f
            LIGHT -> 1.375f
            MODERATE -> 1.55f
            INTENSE -> 1.725f
            EXTREME -> 1.9f
        }

        // Throws NoSuchElementException for any code other than 301–305. BodyMeasureUnit.IN also
        // uses 301, so decode with this enum's own fromCode.
        fun fromCode(code: Int): ActivityLevel = values().first { it.code == code }

        fun getLocalizedName(context: Context, activity: ActivityLevel): String = when (activity) {
            SEDENTARY -> context.getString(R.string.label_activity_sedentary)
            LIGHT -> context.getString(R.string.label_activity_light)
            MODERATE -> context.getString(R.string.label_activity_moderate)
            INTENSE -> context.getString(R.string.label_activity_veryActive)
            EXTREME -> context.getString(R.string.label_activity_extreme)
        }
    }

}
