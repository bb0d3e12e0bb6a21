/*
 * Shows a dialog that places a weight record's value on a five-band BMI scale whose boundaries
 * depend on the profile's gender and age. The constructor inflates the layout and starts loading
 * the profile off the main thread. It then switches back to the main thread to fill the band
 * labels, move the seek bar indicator and highlight the matching band. show() can be called right
 * away: the bound values appear once loading finishes, because the same root view is reused. The
 * confirm callback runs only from the positive button.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.metrics.Gender
import app.settings.FormulaCalculator
import app.ui.ThemedAlertDialogBuilder
import app.util.format
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BmiRangeDialog(
    private val activity: AppCompatActivity,
    private val profileId: Long,
    private val record: WeightRecord,
    private val onConfirm: (() -> Unit)?
) {
    private val root = LayoutInflater.from(activity).inflate(R.layout.dialog_tracker_bmi, null) as ViewGroup
    private val indicator: SeekBar = root.findViewById(R.id.seekBarIndicator)

    private val underweightLabel: TextView = root.findViewById(R.id.bmiRangeUnderWeigh)
    private val normalLabel: TextView = root.findViewById(R.id.bmiRangeNormal)
    private val overweightLabel: TextView = root.findViewById(R.id.bmiRangeOverweight)
    private val obeseLabel: TextView = root.findViewById(R.id.bmiRangeObese)
    private val morbidlyObeseLabel: TextView = root.findViewById(R.id.bmiRangeMorbObese)
    private val bmiValue: TextView = root.findViewById(R.id.tvBMI)

    init {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // If no profile exists for the id, nothing is bound and the dialog keeps its layout
            // defaults.
            val profile = App.repositories.findWeightProfileById(profileId) ?: return@launch
            // Views are only touched on the main thread, hence the switch back before binding.
            withContext(Dispatchers.Main) {
                bindRanges(record.fatPercent, profile.gender, profile.getAge())
            }
        }
    }

    // Places the value inside its range's 20-point segment of the indicator, starting at start2
    private fun scaleProgress(start: Float, end: Float, valueBMI: Float, start2: Int): Int {
        // Example: start 18.5, end 25, value 21.75 and start2 20 give 20 + 0.5 * 20 = 30; the
        // result is truncated toward zero.
        return (start2 + (valueBMI - start) / (end - start) * 100.0 * 20 / 100).toInt()
    }

    private fun bindRanges(
        valueBMI: Float,
        gender: Gender,
        age: Int
    ) {
        val index: Int
        // The first four entries are read as the lower bounds of normal, overweight and obese and
        // the upper bound of obese; the if chain assumes they ascend.
        val ranges = FormulaCalculator.getBmiRanges(gender, age)
        val min1 = ranges[0]
        val min2 = ranges[1]
        val min3 = ranges[2]
        val max = ranges[3]
        val res: Int
        // The outer bands get fixed positions, 10 below and 90 above, while the inner bands are
        // scaled into 20-40, 40-60 and 60-80.
        if (valueBMI < min1) {
            res = R.id.containerUnderweight
            index = 10
        } else if (valueBMI >= min1 && valueBMI < min2) {
            res = R.id.containerNormal
            index = scaleProgress(min1, min2, valueBMI, 20)
        } else if (valueBMI >= min2 && valueBMI < min3) {
            res = R.id.containerOverweight
            index = scaleProgress(min2, min3, valueBMI, 40)
        } else if (valueBMI >= min3 && valueBMI < max) {
            res = R.id.containerObese
            index = scaleProgress(min3, max, valueBMI, 60)
        } else if (valueBMI >= max) {
            res = R.id.containerMorbidlyObese
            index = 90
        } else {
            res = R.id.containerUnderweight
            index = 0
        }
        underweightLabel.text = "%s %s".format(" < ", min1.format())
        normalLabel.text = "%s %s %s".format(
            min1.format(),
            " - ",
            min2.format()
        )
        overweightLabel.text = "%s %s %s".format(
            min2.format(),
            " - ",
            min3.format()
        )
        obeseLabel.text = "%s %s %s".format(
            min3.format(),
            " - ",
            max.format()
        )
        morbidlyObeseLabel.text = "%s %s".format(" > ", max.format())
        indicator.progress = index
        (root.findViewById<View>(res) as ViewGroup).background =
            ContextCompat.getDrawable(activity, R.drawable.bg_selected_row)
        bmiValue.text = valueBMI.format()
    }


    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        onConfirm?.invoke()
    }

    fun show() {
        val dialog = ThemedAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.title_bmi))
            .setView(root)
            .setPositiveButton(activity.getString(R.string.button_ok)) { dialog, which ->
                onConfirmClicked(dialog, which)
            }
            .create()
        dialog.show()
    }

}
