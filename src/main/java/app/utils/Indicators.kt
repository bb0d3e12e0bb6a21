package app.utils

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.norvelio.weight_loss_calculator.R

/** Level colours, lowest level first (FormulaCalculator.bmiCategory / fatPercentCategory). */
private val levelColors = intArrayOf(
    R.color.color_range_blue,
    R.color.color_range_green,
    R.color.color_range_yellow,
    R.color.color_range_orange,
    R.color.color_range_red
)

/** Tints this indicator image with the colour of [level]. */
fun ImageView.setIndicator(context: Context, level: Int) {
    setColorFilter(ContextCompat.getColor(context, levelColors[level.coerceIn(levelColors.indices)]))
}
