/*
 * Builds a dialog that shows a body-fat percentage from one weight record: a two-bar chart, lean
 * and fat mass in weight units, an animated percentage and four range rows with the matching row
 * highlighted. Construction inflates the layout and starts a background profile lookup, and only
 * when that finishes are the chart and ranges filled in on the main thread, so showDialog may
 * display the layout before its values arrive. Both update methods read the percentage from the
 * record's waterPercent field.
 */
package app.dialogs

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chart.BarChartHelper
import app.settings.FormulaCalculator
import app.settings.WeightFormatter
import app.ui.ThemedAlertDialogBuilder
import app.util.format
import app.util.formatRounded
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.github.mikephil.charting.charts.BarChart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BodyFatDialog(
    context: AppCompatActivity,
    profileId: Long,
    record: WeightRecord,
    private val onConfirm: (() -> Unit)?,
) {
    private val activity: AppCompatActivity = context
    private val contentView: ViewGroup = LayoutInflater.from(context)
        .inflate(R.layout.dialog_tracker_fat, null) as ViewGroup

    private val fatValueView: TextView = contentView.findViewById(R.id.tvFatValue)
    private val leanMassView: TextView = contentView.findViewById(R.id.tvLeanMassValue)
    private val fatMassView: TextView = contentView.findViewById(R.id.tvtFatMassValue)

    private val fatLevelLowView: TextView = contentView.findViewById(R.id.fatLevelLow)
    private val fatLevelNormalView: TextView = contentView.findViewById(R.id.fatLevelNormal)
    private val fatLevelHighView: TextView = contentView.findViewById(R.id.fatLevelHigh)
    private val fatLevelVeryHighView: TextView = contentView.findViewById(R.id.fatLevelVeryHigh)

    private var chartHelper: BarChartHelper? = null

    init {
        // The lookup runs on the IO dispatcher inside the activity's lifecycle scope, so it is
        // cancelled when the activity is destroyed; if no profile matches profileId the coroutine
        // returns and neither the chart nor the range rows are filled.
        context.lifecycleScope.launch(Dispatchers.IO) {
            val profile = App.repositories.findWeightProfileById(profileId) ?: return@launch
            // Views may only be changed on the main thread, hence the switch back before touching
            // contentView.
            withContext(Dispatchers.Main) {
                updateFatChart(contentView, record)
                updateFatLevels(contentView, profile, record)
            }
        }
    }

    private fun updateFatLevels(
        contentView: ViewGroup,
        profile: WeightProfile,
        record: WeightRecord
    ) {
        val fatPercent = record.waterPercent
        val age = profile.getAge()
        val gender = profile.gender

        // The three bounds split the scale into four rows: below low, low to normal, normal to
        // high, and above high.
        val (low, normal, high) = FormulaCalculator.getBodyFatRanges(gender, age)

        fatLevelLowView.text = String.format("%s %s", " < ", low.format())
        fatLevelNormalView.text =
            String.format("%s %s %s", low.formatRounded(), " - ", normal.format())
        fatLevelHighView.text = String.format("%s %s %s", normal.formatRounded(), " - ", high.format())
        fatLevelVeryHighView.text = String.format("%s %s", " > ", high.format())

        // Highlight the row of the range the current value falls into
        val layout = when {
            // A zero percentage skips this branch but still lands on the low row through else;
            // with bounds 14, 21 and 25, a value of 22 picks the high row and 30 the very-high
            // row.
            fatPercent < low && fatPercent != 0f -> R.id.containerLow
            fatPercent in low..<normal -> R.id.containerNormal
            fatPercent in normal..<high -> R.id.containerHigh
            fatPercent > high -> R.id.containerVeryHigh
            else -> R.id.containerLow
        }
        contentView.findViewById<LinearLayout>(layout).background =
            ContextCompat.getDrawable(activity, R.drawable.bg_selected_row)
    }

    private fun updateFatChart(contentView: ViewGroup, record: WeightRecord) {
        val fatPercent = record.waterPercent

        // Values outside the open range 0 to 100 return early, so the chart, the mass labels and
        // the animated number stay as inflated.
        if (!(fatPercent > 0f && fatPercent < 100f)) return

        val chart = contentView.findViewById<BarChart>(R.id.chartFat)
        chartHelper = BarChartHelper(activity, chart)

        val remaining = 100f - fatPercent
        chartHelper?.showBars(
            startValue = remaining,
            endValue = fatPercent
        )

        val currentWeight = record.weight
        // With a weight of 80 and 25 percent, remaining is 75, lean mass 60 and fat mass 20, so
        // the two masses together make up the weight.
        val leanMass = (remaining / 100f) * currentWeight
        val fatMass = (fatPercent / 100f) * currentWeight

        leanMassView.text = WeightFormatter.formatWeight(activity, leanMass)
        fatMassView.text = WeightFormatter.formatWeight(activity, fatMass)

        // The shown number counts up from 0 to the percentage over 600 ms, rewriting the text on
        // each frame.
        val animator = ValueAnimator.ofFloat(0f, fatPercent)
        animator.duration = 600
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            fatValueView.text = animatedValue.format()
        }

        animator.start()
    }

    /**
     * Can be called right after construction; the values appear once the profile lookup completes.
     */
    fun showDialog() {
        val dialog = ThemedAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.label_body_fat_percentage))
            .setView(contentView)
            .setPositiveButton(activity.getString(R.string.button_ok)) { _, _ ->
                onConfirm?.invoke()
            }
            .create()
        dialog.show()
    }
}
