package onboarding

import com.github.mikephil.charting.data.Entry

/**
 * Data for the projected weight chart.
 *
 * @property entries The chart's data entries.
 * @property xAxisValueLabels Labels for the X-axis values.
 * @property projectedDateFormatted The formatted projected date.
 * @property startWeightFormatted The formatted start weight.
 * @property targetWeightFormatted The formatted target weight.
 */
data class ProjectionData(
    val entries: List<Entry>,
    val xAxisValueLabels: List<Pair<Float, String>>,
    val projectedDateFormatted: String,
    val startWeightFormatted: CharSequence,
    val targetWeightFormatted: CharSequence,
)
