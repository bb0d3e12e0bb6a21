/*
 * Shows the dialog that follows recording a weight, with a progress message and a quote.
 * Construction starts a background load of the profile's records and goal on the IO dispatcher and
 * writes the message on the main thread when that load is done. This happens independently of
 * show(), so the message may appear after the dialog opens. show() builds the dialog with a custom
 * image title and fills in the quote, and both OK and cancelling call callback.
 */
package app.dialogs

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.binding.DialogAfterWeightRecordBinding
import app.settings.QuoteProvider
import app.settings.WeightFormatter
import app.ui.ThemedAlertDialogBuilder
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class WeightProgressDialog(
    private val activity: AppCompatActivity,
    private val recordId: Long,
    private val targetWeight: Float,
    private val callback: () -> Unit
) {

    /**
     * Set by the background load in init; they stay 0 until it finishes.
     */
    private var startWeight: Float = 0F
    private var goalWeight: Float = 0F
    private var currentWeight: Float = 0F

    private val binding: DialogAfterWeightRecordBinding =
        DialogAfterWeightRecordBinding.inflate(LayoutInflater.from(activity))

    private val titleView: AppCompatImageView =
        LayoutInflater.from(activity)
            .inflate(R.layout.title_dialog_after_weight_record, null) as AppCompatImageView

    init {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // recordId is the weight profile's id (the caller passes the profile id); records come newest first.
            val records = App.repositories.getWeightRecordsForProfile(recordId)
            // The record flagged as starting point wins; otherwise the oldest record, last in the
            // newest-first list, is used.
            startWeight = (records.firstOrNull { it.isStartingPoint } ?: records.last()).weight
            goalWeight = App.repositories.findWeightProfileById(recordId)!!.goalKg
            this@WeightProgressDialog.currentWeight = records.first().weight
            withContext(Dispatchers.Main) {
                // targetWeight from the constructor is passed as previousWeight. A goal of 0 gives
                // the no-goal text instead.
                binding.changeMessage.text = buildProgressMessage(currentWeight, targetWeight, startWeight, goalWeight)
            }
        }
    }

    private fun buildProgressMessage(
        currentWeight: Float,
        previousWeight: Float,
        startWeight: Float,
        goalWeight: Float
    ): String {
        if (goalWeight == 0f) {
            return activity.getString(R.string.label_progress_no_goal)
        }

        // Distance from the start with the sign dropped: start 80 and previous 75 give 5, and so
        // would a gain to 85.
        val weightChanged = abs(previousWeight - startWeight)
        // The start tells a loss goal from a gain goal. With start 80, goal 70 and previous 75,
        // this leaves 75 − 70 = 5. A previous weight already past the goal would go negative and
        // is shown as 0 instead, e.g. start 80, goal 70, previous 68.
        val weightLeft = when {
            startWeight > goalWeight -> previousWeight - goalWeight
            startWeight < goalWeight -> goalWeight - previousWeight
            else -> 0f
        }.coerceAtLeast(0f)

        // The string resource takes two formatted weights, changed then left, e.g. 5 and 5 for
        // start 80, previous 75 and goal 70.
        return String.format(
            activity.getString(R.string.dialog_weight_changed_progress),
            WeightFormatter.formatWeight(activity, weightChanged),
            WeightFormatter.formatWeight(activity, weightLeft)
        )
    }




    private fun showSummary() {
        // A pair of quote text and author name.
        val quote = QuoteProvider.getNextQuote(activity)
        binding.quote.text = quote.first
        binding.author.text = quote.second
    }

    fun show() {
        val dialog = ThemedAlertDialogBuilder(activity)
            .setCustomTitle(titleView)
            .setView(binding.root)
            .setPositiveButton(activity.getString(R.string.button_ok)) { _, _ -> callback() }
            .setOnCancelListener { callback() }
            .create()
        dialog.show()
        showSummary()
    }
}
