/*
 * Popup shown over a highlighted point of the weight chart, filled from the WeightRecord that
 * WeightChartHelper stores as each entry's data. The constructor tints the four leading icons once
 * with the theme's control colour. After that, refreshContent only rewrites the date, weight and
 * two percentage texts before MarkerView measures and lays out the view again. getOffset places
 * the popup above and to the left of the point.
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
import app.weight.model.WeightRecord
import app.util.NumberFormatter
import dates.DateFormatter

class WeightMarkerView : MarkerView {

    private val dateView: TextView = findViewById(R.id.tvMarkerDate)
    private val weightView: TextView = findViewById(R.id.tvMarkerWeight)
    private val bmiView: TextView = findViewById(R.id.tvMarkerBmi)
    private val fatView: TextView = findViewById(R.id.tvMarkerFat)
    private var offset: MPPointF? = null

    /**
     * Tinting runs once per marker instance. WeightChartHelper builds a new instance on each
     * redraw, so the icons are tinted again then.
     */
    constructor(context: Context, layoutResource: Int) : super(context, layoutResource) {
        tintIcon(context, dateView, R.drawable.ic_marker_date_16)
        tintIcon(context, weightView, R.drawable.ic_marker_weight_16)
        tintIcon(context, bmiView, R.drawable.ic_marker_bmi_16)
        tintIcon(context, fatView, R.drawable.ic_marker_fat_16)
    }

    private fun tintIcon(context: Context, view: TextView, @DrawableRes iconRes: Int) {
        val colorControlNormal = ThemeUtils.getThemeColor(context, R.attr.colorControlNormal)
        val drawable = ContextCompat.getDrawable(context, iconRes)!!
        val tintedDrawable = ThemeUtils.tintDrawable(drawable, colorControlNormal)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedDrawable, null, null, null)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {

        // The cast throws ClassCastException unless the entry's data is a WeightRecord.
        // buildEntries attaches one to every entry it creates.
        val data = e.data as WeightRecord
        dateView.text = DateFormatter.formatDate(context, data.timestamp)
        // WeightFormatter receives the stored kilogram weight, as the chart's limit-line labels
        // do, with the value and unit both at size 12.
        weightView.text = WeightFormatter.formatWeight(context, data.weight, valueSize = 12, unitSize = 12)
        fatView.text = NumberFormatter.formatPercent(data.waterPercent)
        bmiView.text = NumberFormatter.format(data.fatPercent)

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // Computed from the marker's size on first use and cached afterwards. A 140×80 marker
            // gets (-140, -80), so its bottom-right corner sits on the highlighted point.
            offset = MPPointF(-width.toFloat(), -height.toFloat())
        }
        return offset as MPPointF
    }
}
