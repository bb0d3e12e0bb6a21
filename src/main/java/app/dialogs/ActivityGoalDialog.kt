/*
 * Shows a dialog where the user picks an activity level and a weight goal for one stored weight
 * profile, shows the daily calorie figure for that pair, and saves the choice back to the profile.
 * The init block registers this object as the click listener, then loads the profile on the IO
 * dispatcher and shows its stored level and goal on the main thread. Every selection goes through
 * showActivityLevel or showWeightGoal, which update the views and the matching field and then call
 * recalculate. Both recalculate and the save handler do nothing until the profile has loaded, and
 * the caller opens the dialog with showDialog.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.DialogTrackerCaloriesIntakeBinding
import app.util.NumberFormatter
import app.metrics.ActivityLevel
import app.metrics.WeightGoal
import app.settings.FormulaCalculator
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The timestamp is used as the id to look up the weight profile, and onSave, when it is given,
 * runs after the user saves.
 */
class ActivityGoalDialog(
    private val activity: AppCompatActivity,
    private val timestamp: Long,
    private val onSave: (() -> Unit)?
) : View.OnClickListener {
    /**
     * Inflated once when the object is built; showDialog uses its root as the dialog's content
     * view.
     */
    private val binding = DialogTrackerCaloriesIntakeBinding.inflate(LayoutInflater.from(activity))

    /**
     * These defaults stay only until the loaded profile replaces them; the save handler never
     * writes them before the load finishes.
     */
    private var activityLevel: ActivityLevel = ActivityLevel.MODERATE
    private var weightGoal: WeightGoal = WeightGoal.WEIGHT_SMOOTH_LOSS
    /**
     * Assigned only in the loading coroutine, so every reader first checks isInitialized.
     */
    private lateinit var userProfile: WeightProfile

    /**
     * All nine views share this listener, and onClick tells them apart by view id.
     */
    init {
        binding.apply {
            with(activitySelection) {
                btnActiveSedentary.setOnClickListener(this@ActivityGoalDialog)
                btnActiveLight.setOnClickListener(this@ActivityGoalDialog)
                btnActiveModerate.setOnClickListener(this@ActivityGoalDialog)
                btnActiveIntense.setOnClickListener(this@ActivityGoalDialog)
                btnActiveExtreme.setOnClickListener(this@ActivityGoalDialog)
            }
            maintainWeightRadio.setOnClickListener(this@ActivityGoalDialog)
            smoothLossRadio.setOnClickListener(this@ActivityGoalDialog)
            fastLossRadio.setOnClickListener(this@ActivityGoalDialog)
            smoothGainRadio.setOnClickListener(this@ActivityGoalDialog)
        }

        // Load the profile off the main thread, then show its stored level and goal
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val dataRepository = App.repositories
            userProfile = dataRepository.findWeightProfileById(timestamp)!!
            // Views and fields are touched on the main thread only.
            withContext(Dispatchers.Main) {
                activityLevel = userProfile.fitnessActivity
                weightGoal = userProfile.fitnessIntent

                // With the profile now set, each of these two calls starts its own recalculation.
                showActivityLevel(activityLevel)
                showWeightGoal(weightGoal)
            }
        }

    }

    private fun showActivityLevel(activityLevel: ActivityLevel) {
        with(binding) {
            with(activitySelection) {
                // Each button is compared with the same single level, so at most one button is
                // activated.
                btnActiveSedentary.isActivated = ActivityLevel.SEDENTARY == activityLevel
                btnActiveLight.isActivated = ActivityLevel.LIGHT == activityLevel
                btnActiveModerate.isActivated = ActivityLevel.MODERATE == activityLevel
                btnActiveIntense.isActivated = ActivityLevel.INTENSE == activityLevel
                btnActiveExtreme.isActivated = ActivityLevel.EXTREME == activityLevel
            }
            currentActivityText.text = ActivityLevel.getLocalizedName(activity, activityLevel)
            // Posting queues the animation to run after the text change, rather than starting it
            // inside this update.
            currentActivityText.post {
                animateLevelText()
            }
        }
        // Stored before recalculate because recalculate reads the field, not the parameter.
        this.activityLevel = activityLevel
        recalculate()
    }

    private fun animateLevelText() {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.animation_bottom_top_with_alpha)
        binding.currentActivityText.startAnimation(animation)
    }

    private fun showWeightGoal(weightGoal: WeightGoal) {
        // Every radio is set explicitly, so the checked state follows weightGoal even when clicks
        // arrive from code paths other than the radio group.
        binding.maintainWeightRadio.isChecked = WeightGoal.WEIGHT_MAINTAIN == weightGoal
        binding.smoothLossRadio.isChecked = WeightGoal.WEIGHT_SMOOTH_LOSS == weightGoal
        binding.fastLossRadio.isChecked = WeightGoal.WEIGHT_FAST_LOSS == weightGoal
        binding.smoothGainRadio.isChecked = WeightGoal.WEIGHT_GAIN == weightGoal
        this.weightGoal = weightGoal
        recalculate()
    }

    private fun recalculate() {
        // Clicks made before the profile loads only change the views; the figure appears once
        // loading calls the show methods.
        if (!::userProfile.isInitialized) return
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val dataRepository = App.repositories
            // The weight comes from the first record returned for this profile.
            val lastRecord = dataRepository.getWeightRecordsForProfile(userProfile.id).first()
            val weight = lastRecord.weight
            val bmr = FormulaCalculator.calculateBmr(weight, userProfile.heightCm, userProfile.getAge(), userProfile.gender)
            // The table is read by position, with the goals in a fixed order from index 0 to index
            // 3.
            val caloriesTable = FormulaCalculator.calculateDailyCalories(userProfile.gender, bmr, activityLevel) // Kcal
            // For example, WEIGHT_FAST_LOSS selects caloriesTable[2]; the when covers all four
            // goals, so no else branch is needed.
            val requiredKcal = when (weightGoal) {
                WeightGoal.WEIGHT_MAINTAIN -> caloriesTable[0]
                WeightGoal.WEIGHT_SMOOTH_LOSS -> caloriesTable[1]
                WeightGoal.WEIGHT_FAST_LOSS -> caloriesTable[2]
                WeightGoal.WEIGHT_GAIN -> caloriesTable[3]
            }
            withContext(Dispatchers.Main) {
                binding.caloriesText.text = NumberFormatter.format(requiredKcal)
            }
        }
    }

    /**
     * Copies the current selections into the profile and persists it in a coroutine. onSave runs
     * straight after the launch, without waiting for the update to finish, and if the profile
     * never loaded, nothing is saved and onSave is not called.
     */
    private fun onSaveClicked(dialog: DialogInterface, id: Int) {
        if (!::userProfile.isInitialized) return
        userProfile.fitnessActivity = activityLevel
        userProfile.fitnessIntent = weightGoal
        activity.lifecycleScope.launch {
            val dataRepository = App.repositories
            dataRepository.updateWeightProfile(userProfile)
        }
        onSave?.invoke()
    }

    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    /**
     * Ids that match none of these branches are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnActiveSedentary -> showActivityLevel(ActivityLevel.SEDENTARY)
            R.id.btnActiveLight -> showActivityLevel(ActivityLevel.LIGHT)
            R.id.btnActiveModerate -> showActivityLevel(ActivityLevel.MODERATE)
            R.id.btnActiveIntense -> showActivityLevel(ActivityLevel.INTENSE)
            R.id.btnActiveExtreme -> showActivityLevel(ActivityLevel.EXTREME)

            R.id.radioMaintainWeight -> showWeightGoal(WeightGoal.WEIGHT_MAINTAIN)
            R.id.radioSmoothLoss -> showWeightGoal(WeightGoal.WEIGHT_SMOOTH_LOSS)
            R.id.radioFastLoss -> showWeightGoal(WeightGoal.WEIGHT_FAST_LOSS)
            R.id.radioSmoothGain -> showWeightGoal(WeightGoal.WEIGHT_GAIN)
        }
    }

    /**
     * Builds a new dialog on each call; a tap on either button closes it as part of the builder's
     * standard behaviour.
     */
    fun showDialog() {
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.label_daily_calorie_intake))
            .setView(binding.root)
            .setPositiveButton(activity.getString(R.string.button_save)) { dialog, id -> onSaveClicked(dialog, id) }
            .setNegativeButton(activity.getString(R.string.button_cancel)) { dialog, id -> onCancelClicked(dialog, id) }
            .create()
        dialog.show()
    }
}
