package app.settings

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.metrics.BodyMeasureUnit
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.util.DimensionUtils
import app.util.ImperialFormatter
import app.util.NumberFormatter
import app.util.appendWithSeparator
import app.util.formatValueWithUnits
import com.norvelio.weight_loss_calculator.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

/**
 * Utility class for formatting weight, height and length values into human-readable strings or styled text.
 *
 * Supports multiple measurement units (kilograms, stones + pounds, pounds, centimeters, feet, inches)
 * and optional styling for display in UI components.
 */
object WeightFormatter {

    /**
     * Formats a total stone value into a styled string with stone and pound components.
     *
     * @param stonesFloat The weight in stones (floating-point).
     * @param size        The text size in density-independent pixels (dp) used for the values.
     * @return A [CharSequence] with styled text for display.
     */
    private fun formatStones(context: Context, stonesFloat: Float, size: Int = 18): CharSequence {
        // Worked example: 10.5 st gives 147 lb, so stones = floor(147 / 14) = 10 and the remaining
        // 7.0 lb goes to wholePounds.
        val lbs = stonesFloat * 14

        val stones = floor(lbs / 14).toInt()

        val remainingPounds = lbs - stones * 14
        val pounds = ImperialFormatter.wholePounds(remainingPounds.toFloat())

        return formatStoneAndPounds(context, stones, pounds, size)
    }

    /**
     * Formats stone and pound values into a localized styled string with units and themed colors.
     *
     * @param context The context used to resolve resources and theme attributes.
     * @param stones The whole stone portion of the weight, if present.
     * @param pounds The whole pound portion of the weight, if present.
     * @param size The text size in density-independent pixels used for the values.
     * @param units The base size in scale-independent pixels for unit text.
     * @return A styled [CharSequence] representing weight in stones and pounds.
     */
    private fun formatStoneAndPounds(
        context: Context,
        stones: Int?,
        pounds: Int?,
        size: Int,
        units: Int = 14
    ): CharSequence {

        val primaryColor = ThemeUtils.getThemeColor(context, android.R.attr.textColorPrimary)
        val secondaryColor = ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary)

        // Format and style stone value
        val stoneValue = SpannableString(stones?.let { NumberFormatter.format(it, decimals = 0) })
        // AbsoluteSizeSpan with dip = true treats `size` as dp. The unit spans below use a pixel
        // value from spToPx, so values and unit labels scale under different rules.
        stoneValue.setSpan(AbsoluteSizeSpan(size, true), 0, stoneValue.length,
            SPAN_INCLUSIVE_INCLUSIVE)
        val stoneUnit = SpannableString(context.getString(R.string.units_weight_st))
        stoneUnit.setSpan(
            AbsoluteSizeSpan(DimensionUtils.spToPx(units)),
            0,
            stoneUnit.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        stoneUnit.setSpan(
            ForegroundColorSpan(secondaryColor),
            0,
            stoneUnit.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        // Format and style pound value
        val poundValue = SpannableString(pounds?.let { NumberFormatter.format(it, decimals = 0) })
        poundValue.setSpan(
            AbsoluteSizeSpan(size, true),
            0,
            poundValue.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        poundValue.setSpan(
            ForegroundColorSpan(primaryColor),
            0,
            poundValue.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        val poundUnit = SpannableString(context.getString(R.string.units_weight_lb))
        poundUnit.setSpan(
            AbsoluteSizeSpan(DimensionUtils.spToPx(units)),
            0,
            poundUnit.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        poundUnit.setSpan(
            ForegroundColorSpan(secondaryColor),
            0,
            poundUnit.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        // Combine values and units into a final styled string
        return formatValueWithUnits(
            context,
            R.string.format_value_and_units_stones,
            stoneValue, stoneUnit, poundValue, poundUnit
        )
    }

    /**
     * Formats a height given in feet as a string in feet and inches format (e.g., 5' 9").
     *
     * The height is converted to centimeters (×30.48), whole feet are taken from it and
     * the remainder is expressed in whole inches (÷2.54).
     *
     * @param heightFeet Height in feet
     * @return Formatted string in feet and inches (e.g. "5' 9\"")
     */
    fun formatFeetInches(heightFeet: Float): String {

        val centimeters = (heightFeet * 30.48f).toDouble()

        // Worked example: 5.75 ft gives 175.26 cm, so feet = floor(175.26 / 30.48) = 5.
        val feet = floor(centimeters / 30.48).toInt()

        // Total inches minus the inches already counted as whole feet: 175.26 / 2.54 = 69.0, and
        // 69.0 - 60 = 9.0. The remainder can carry a fraction, which wholeInches reduces to an
        // Int.
        val remainingInches = centimeters / 2.54 - feet * 12
        val wholeInches = ImperialFormatter.wholeInches(remainingInches)

        // Locale.US keeps the digits and quote marks fixed whatever the device locale is.
        return String.format(Locale.US, "%d' %d\"", feet, wholeInches)
    }

    /**
     * Generates a formatted string representing the healthy weight range in the specified unit system.
     *
     * @param context                   The current context used to resolve string resources.
     * @param healthyWeightRangeKg      A 2-element array containing the minimum and maximum healthy weight range in kilograms.
     * @param units                        The target unit system to format the weight (kg, lb, or st). Defaults to user-defined unit.
     * @return A formatted string showing the weight range in the selected unit.
     */
    fun formatWeightRange(
        context: Context,
        healthyWeightRangeKg: FloatArray,
        units: WeightUnit = SettingsStore.userWeightUnits,
    ): String {
        // Extract the min and max healthy weight values in kilograms
        val minKg = healthyWeightRangeKg[0]
        // The array must hold at least two elements, index 0 being the minimum and index 1 the
        // maximum. A shorter array throws ArrayIndexOutOfBoundsException.
        val maxKg = healthyWeightRangeKg[1]

        return when (units) {

            WeightUnit.KG -> {
                val kgUnit = context.getString(R.string.units_weight_kg)
                String.format(
                    "%s - %s %s",
                    NumberFormatter.format(minKg),
                    NumberFormatter.format(maxKg),
                    kgUnit
                )
            }

            WeightUnit.LB -> {
                val lbUnit = context.getString(R.string.units_weight_lb)
                // Convert kg to pounds
                val minLb = NumberFormatter.kgToPounds(minKg)
                val maxLb = NumberFormatter.kgToPounds(maxKg)

                String.format(
                    "%s - %s %s",
                    NumberFormatter.format(minLb),
                    NumberFormatter.format(maxLb),
                    lbUnit
                )
            }

            // Each bound goes through formatStones on its own, so the stone/pound split is worked
            // out separately for min and max.
            WeightUnit.ST -> {
                // Convert kg to stone
                String.format(
                    "%s - %s",
                    formatStones(context, NumberFormatter.kgToStone(minKg)),
                    formatStones(context, NumberFormatter.kgToStone(maxKg))
                )
            }

        }
    }

    fun formatHeight(
        context: Context,
        cm: Float,
        units: HeightUnit = SettingsStore.userHeightUnits,
        valueSize: Int = 14,
        labelSize: Int = 14
    ): CharSequence {
        return when (units) {

            // This branch returns a plain String with no size spans, so valueSize and labelSize
            // take effect only for CM.
            HeightUnit.FT -> {
                // Feet and inches format (e.g. 5' 9")
                val formatted = formatFeetInches(NumberFormatter.cmToFeet(cm))
                formatted
            }

            HeightUnit.CM -> {
                // Number part
                val valueSpannable = SpannableString(NumberFormatter.format(cm))
                valueSpannable.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.spToPx(valueSize)),
                    0,
                    valueSpannable.length,
                    SPAN_INCLUSIVE_INCLUSIVE
                )

                // Units part
                val unitSpannable =
                    SpannableString(context.getString(R.string.units_cm))
                unitSpannable.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.spToPx(labelSize)),
                    0,
                    unitSpannable.length,
                    SPAN_INCLUSIVE_INCLUSIVE
                )

                formatValueWithUnits(
                    context,
                    R.string.format_value_and_units,
                    valueSpannable,
                    unitSpannable
                )
            }
        }
    }

    /**
     * Returns a formatted string displaying a body measure in the specified unit.
     *
     * The value and the unit label are styled independently with custom text sizes.
     *
     * @param context         Context used to retrieve unit string resources.
     * @param valueCm         The measure value in centimeters to convert and format.
     * @param units           The unit to use for conversion (cm or in). Defaults to user preference.
     * @param precision       The number of decimal places to display for centimeters.
     * @param precisionInches The number of decimal places to display for inches.
     * @param valueSize       The text size (in sp) for the numeric value.
     * @param unitSize        The text size (in sp) for the unit label.
     * @return A styled [CharSequence] representing the formatted measure and unit.
     */
    fun formatLength(
        context: Context,
        valueCm: Float,
        units: BodyMeasureUnit = SettingsStore.userLengthUnits,
        precision: Int = 0,
        precisionInches: Int = 1,
        valueSize: Int = 14,
        unitSize: Int = 14
    ): CharSequence {
        val formattedString: String
        val unitString: String

        // `when` on the enum is exhaustive, so both vals are definitely assigned before the spans
        // are built.
        when (units) {
            BodyMeasureUnit.IN -> {
                unitString = context.getString(R.string.units_in)
                formattedString = NumberFormatter.format(NumberFormatter.cmToInches(valueCm), decimals = precisionInches)
            }

            BodyMeasureUnit.CM -> {
                unitString = context.getString(R.string.units_cm)
                formattedString = NumberFormatter.format(valueCm, decimals = precision)
            }
        }

        // Number part
        val valueSpannable = SpannableString(formattedString)
        valueSpannable.setSpan(
            AbsoluteSizeSpan(DimensionUtils.spToPx(valueSize)),
            0,
            valueSpannable.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        // Units part
        val unitSpannable = SpannableString(unitString)
        unitSpannable.setSpan(
            AbsoluteSizeSpan(DimensionUtils.spToPx(unitSize)),
            0,
            unitSpannable.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )

        return formatValueWithUnits(
            context,
            R.string.format_value_and_units,
            valueSpannable,
            unitSpannable
        )
    }

    /**
     * Formats a difference in length (in cm) for display, as e.g., ` - 45 cm`.
     * A + or - sign indicates direction relative to zero.
     */
    fun formatHeightDifference(
        context: Context,
        valueCm: Float,
        bodySize: Int,
        unitSize: Int
    ): CharSequence {

        val defaultDiffColor = ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary)
        var colorDiff = defaultDiffColor

        // The magnitude is formatted without a sign. The direction is carried only by the
        // separator chosen below.
        val formattedDiff = formatLength(
            context = context,
            valueCm = abs(valueCm),
            valueSize = bodySize,
            unitSize = unitSize
        )

        val heightDiffBuilder: SpannableStringBuilder = when {
            // Negative means a decrease and is shown green with " - ". Positive is red with " + ".
            valueCm < 0f -> {
                // ↓
                colorDiff = ContextCompat.getColor(context, R.color.app_color_green)
                appendWithSeparator(SpannableStringBuilder(), " - ", formattedDiff)
            }

            valueCm > 0f -> {
                // ↑
                colorDiff = ContextCompat.getColor(context, R.color.app_color_red)
                appendWithSeparator(SpannableStringBuilder(), " + ", formattedDiff)
            }

            else -> {
                // =
                appendWithSeparator(SpannableStringBuilder(), "", formattedDiff)
            }
        }
        // The colour span is added after the separator is appended, so it covers the sign as well
        // as the value and unit.
        heightDiffBuilder.setSpan(
            ForegroundColorSpan(colorDiff),
            0,
            heightDiffBuilder.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        return heightDiffBuilder
    }


    /**
     * Returns a plain formatted string representing a body measure in the user's chosen unit.
     *
     * @param valueCm      The measure value in centimeters to convert and format.
     * @return A formatted string representing the measure in the user's unit.
     */
    fun formatHeightPlain(
        valueCm: Float,
    ): String {
        val units = SettingsStore.userLengthUnits
        return when (units) {
            // Returns only the number, with no unit label and no styling.
            BodyMeasureUnit.IN -> NumberFormatter.format(NumberFormatter.cmToInches(valueCm))
            BodyMeasureUnit.CM -> NumberFormatter.format(valueCm)
        }
    }

    /**
     * Returns a formatted string for the given weight in the selected measurement unit,
     * with separate styling for the value and unit.
     *
     * @param context       Context used to resolve unit string resources.
     * @param weightKg      The weight value in kilograms.
     * @param units         The unit system to use (kg, lb, or stones + lb). Defaults to user preference.
     * @param valueSize     The size for the value text.
     * @param unitSize      The scale-independent pixel (sp) size for the unit text.
     * @return A styled CharSequence representing the weight.
     */
    fun formatWeight(
        context: Context,
        weightKg: Float,
        units: WeightUnit = SettingsStore.userWeightUnits,
        valueSize: Int = 14,
        unitSize: Int = 14
    ): CharSequence {

        return when (units) {
            WeightUnit.KG -> {
                val valueSpannable = SpannableString(NumberFormatter.format(weightKg))
                valueSpannable.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.spToPx(valueSize)),
                    0,
                    valueSpannable.length,
                    SPAN_INCLUSIVE_INCLUSIVE
                )
                val unitSpannable = SpannableString(context.getString(R.string.units_weight_kg))
                unitSpannable.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.spToPx(unitSize)),
                    0,
                    unitSpannable.length,
                    SPAN_INCLUSIVE_INCLUSIVE
                )
                formatValueWithUnits(
                    context,
                    R.string.format_value_and_units,
                    valueSpannable,
                    unitSpannable
                )
            }

            WeightUnit.LB -> {
                val valueSpannable = SpannableString(NumberFormatter.format(NumberFormatter.kgToPounds(weightKg)))
                valueSpannable.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.spToPx(valueSize)),
                    0,
                    valueSpannable.length,
                    SPAN_INCLUSIVE_INCLUSIVE
                )
                val unitSpannable = SpannableString(context.getString(R.string.units_weight_lb))
                unitSpannable.setSpan(
                    AbsoluteSizeSpan(DimensionUtils.spToPx(unitSize)),
                    0,
                    unitSpannable.length,
                    SPAN_INCLUSIVE_INCLUSIVE
                )
                formatValueWithUnits(
                    context,
                    R.string.format_value_and_units,
                    valueSpannable,
                    unitSpannable
                )
            }

            WeightUnit.ST -> {
                // valueSize becomes formatStones' dp size. unitSize is not passed, so stone/pound
                // labels keep formatStoneAndPounds' default of 14.
                formatStones(context, NumberFormatter.kgToStone(weightKg), valueSize)
            }

        }
    }

    /**
     * Formats a difference in weight (in kg) for display, e.g. ` - 1.5 kg`.
     * A + or - sign indicates direction relative to zero.
     */
    fun formatWeightDifference(
        context: Context,
        valueKg: Float,
        bodySize: Int,
        unitSize: Int
    ): CharSequence {

        val defaultDiffColor = ThemeUtils.getThemeColor(context, android.R.attr.textColorSecondary)
        var colorDiff = defaultDiffColor

        // abs() keeps the sign out of the formatted weight. For ST the magnitude is split into
        // stones and pounds before the sign is added.
        val formattedDiff = formatWeight(
            context = context,
            weightKg = abs(valueKg),
            valueSize = bodySize,
            unitSize = unitSize
        )

        val weightDiffBuilder: SpannableStringBuilder = when {
            // Same sign and colour rules as formatHeightDifference: decrease is green " - ",
            // increase is red " + ".
            valueKg < 0f -> {
                // ↓
                colorDiff = ContextCompat.getColor(context, R.color.app_color_green)
                appendWithSeparator(SpannableStringBuilder(), " - ", formattedDiff)
            }

            valueKg > 0f -> {
                // ↑
                colorDiff = ContextCompat.getColor(context, R.color.app_color_red)
                appendWithSeparator(SpannableStringBuilder(), " + ", formattedDiff)
            }

            else -> {
                // =
                appendWithSeparator(SpannableStringBuilder(), "", formattedDiff)
            }
        }
        // Spans the whole builder, including the separator, with the direction colour.
        weightDiffBuilder.setSpan(
            ForegroundColorSpan(colorDiff),
            0,
            weightDiffBuilder.length,
            SPAN_INCLUSIVE_INCLUSIVE
        )
        return weightDiffBuilder
    }

    /**
     * Returns a plain formatted string representing a weight value in the user's chosen unit.
     *
     * @param weightKg      The weight value in kilograms to convert and format.
     * @return A formatted string representing the weight in the user's unit.
     */
    fun formatWeightPlain(
        weightKg: Float,
    ): String {
        val units = SettingsStore.userWeightUnits
        return when (units) {
            WeightUnit.KG -> NumberFormatter.format(weightKg)
            WeightUnit.LB -> NumberFormatter.format(NumberFormatter.kgToPounds(weightKg))
            WeightUnit.ST -> {
                // Worked example: 10.5 st gives 147 lb, stones = 10 and remainingLbs = 7.0. The
                // output is "10 " followed by the wholePounds result, with no unit labels.
                val remaining = NumberFormatter.kgToStone(weightKg) * 14
                val stones = floor(remaining / 14).toInt()
                val remainingLbs = remaining - stones * 14
                "$stones ${ImperialFormatter.wholePounds(remainingLbs)}"
            }
        }
    }

}
