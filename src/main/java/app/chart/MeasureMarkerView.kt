/*
 * Shows a popup over a highlighted chart point with the date and length taken from the
 * MeasureRecord stored as the entry's data. On each highlight, refreshContent fills both text
 * views and tints their leading icons with the theme's control colour. It then lets MarkerView
 * measure and lay out the view again with the new text. getOffset places the popup above and to
 * the left of the point.
 */
package app.chart

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.norvelio.weight_loss_calculator.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import app.weight.model.MeasureRecord
import dates.DateFormatter

class MeasureMarkerView : MarkerView {

    private val dateView: TextView = findViewById(R.id.tvMarkerDate)
    private val measureView: TextView = findViewById(R.id.tvMarkerMeasure)
    private var offset: MPPointF? = null

    constructor(context: Context, layoutResource: Int) : super(context, layoutResource)

    private fun tintIcon(context: Context, view: TextView, @DrawableRes iconRes: Int) {
        val colorControlNormal = ThemeUtils.getThemeColor(context, R.attr.colorControlNormal)
        val drawable = ContextCompat.getDrawable(context, iconRes)!!
        val tintedDrawable = ThemeUtils.tintDrawable(drawable, colorControlNormal)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedDrawable, null, null, null)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {

        // The cast throws ClassCastException unless the highlighted entry's data is a
        // MeasureRecord.
        val measure = e.data as MeasureRecord
        dateView.text = DateFormatter.formatDate(context, measure.timestamp)
        measureView.text = WeightFormatter.formatLength(context, measure.lengthCm, valueSize = 12, unitSize = 12)

        tintIcon(context, dateView, R.drawable.ic_marker_date_16)
        tintIcon(context, measureView, R.drawable.ic_marker_measure_16)

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // Computed once from the measured size and reused afterwards. For a 120×60 marker the
            // offset is (-120, -60), so the popup's bottom-right corner lands on the point.
            offset = MPPointF(-width.toFloat(), -height.toFloat())
        }
        return offset as MPPointF
    }
}
