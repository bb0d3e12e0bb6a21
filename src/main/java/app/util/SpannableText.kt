package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes

/** Appends [separator] and then [text] (keeping its spans) to [builder]. */
fun appendWithSeparator(
    builder: SpannableStringBuilder,
    separator: String,
    text: CharSequence
): SpannableStringBuilder = builder.append(separator).append(text)

/**
 * Fills the positional placeholders (%1$s, %2$s, ...) of the string [formatRes] with [values],
 * keeping the spans of each value.
 */
fun formatValueWithUnits(
    context: Context,
    @StringRes formatRes: Int,
    vararg values: CharSequence
): CharSequence {
    val template = context.getString(formatRes)
    val result = SpannableStringBuilder()
    var last = 0
    Regex("%(\\d+)\\\$s").findAll(template).forEach { match ->
        result.append(template, last, match.range.first)
        result.append(values[match.groupValues[1].toInt() - 1])
        last = match.range.last + 1
    }
    return result.append(template, last, template.length)
}
