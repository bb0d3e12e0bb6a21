/*
 * Maps metric values to color resources and builds colored text for a signed change. The two color
 * functions fetch threshold arrays from FormulaCalculator for the given gender and age and pick
 * the band the value falls in. formatDelta turns a delta into a prefixed number with one color
 * span.
 */
package app.settings

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.norvelio.weight_loss_calculator.R
import app.metrics.Gender
import app.util.NumberFormatter
import kotlin.math.abs

object DeltaFormatter {
    /**
     * A 10-year-old male gets bounds [12.2, 20, 24], so 15 is green and 22 is yellow. A result of
     * zero or below never takes blue, and with the all-zero table below age 5 every value reaches
     * red.
     */
    fun getRangeColorRes(result: Float, gender: Gender, age: Int): Int {
        val ranges = FormulaCalculator.getBodyFatRanges(gender, age)
        return when {
            result < ranges[0] && result != 0f && result > 0f -> R.color.color_range_blue
            result >= ranges[0] && result < ranges[1] -> R.color.color_range_green
            result >= ranges[1] && result < ranges[2] -> R.color.color_range_yellow
            else -> R.color.color_range_red
        }
    }

    fun getBmiColorRes(result: Float, gender: Gender, age: Int): Int {
        val bmiRanges: FloatArray = FormulaCalculator.getBmiRanges(gender, age)
        val underWeightMax = bmiRanges[0]
        val normalWeightMax = bmiRanges[1]
        val overWeightMax = bmiRanges[2]
        val obesityMin = bmiRanges[3]

        return when {
            // With adult bounds [18.5, 25, 30, 40], BMI 27 is yellow, 35 is orange, and 40 or more
            // is red.
            result < underWeightMax -> R.color.color_range_blue
            result >= underWeightMax && result < normalWeightMax -> R.color.color_range_green
            result >= normalWeightMax && result < overWeightMax -> R.color.color_range_yellow
            result >= overWeightMax && result < obesityMin -> R.color.color_range_orange
            else -> R.color.color_range_red
        }
    }

    fun formatDelta(
        context: Context,
        delta: Float,
        isFloat: Boolean = false,
        normalColor: Int = ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary),
        positiveColor: Int = ContextCompat.getColor(context, R.color.app_color_green),
        negativeColor: Int = ContextCompat.getColor(context, R.color.app_color_red)
    ): CharSequence {
        // The sign is dropped here and carried only by the prefix chosen below; without isFloat
        // the value is formatted with zero decimals.
        val spannable = if (isFloat) {
            SpannableString.valueOf(NumberFormatter.format(abs(delta)))
        } else {
            SpannableString.valueOf(NumberFormatter.format(abs(delta), decimals = 0))
        }

        // A decrease is shown with " - " in the positive color, an increase with " + " in the negative color
        val (prefix, color) = when {
            delta < 0 -> " + " to negativeColor
            delta > 0 -> " - " to positiveColor
            else -> "" to normalColor
        }

        // The color span covers both the prefix and the number, and its inclusive flags extend it
        // to text later inserted at either end.
        return SpannableStringBuilder().append(prefix, spannable).apply {
            setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
}
