/*
 * Lets the user set a length goal for one measure profile, choosing it on a ruler or typing it
 * into a number dialog, then saves it. The caller passes the profile ID as an extra, and onCreate
 * copies it into GoalViewModel. Observing the profile seeds the goal and sets up the ruler. The
 * goal LiveData then drives the text label. The ruler and the dialog both write back into goal in
 * centimetres. Saving stores the goal, returns RESULT_OK, refreshes the measure widget and closes
 * the screen.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import ads.AdBanner
import ads.AdHelper
import app.binding.ActivityGoalSettingBinding
import app.dialogs.WeightInputDialog
import app.metrics.BodyMeasureUnit
import app.settings.AnimationHelper
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.GoalViewModel
import app.util.NumberFormatter
import utils.ViewUtils
import app.weight.model.MeasureProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure
import com.google.android.material.appbar.MaterialToolbar

class ActivityMeasureGoal : BaseActivity() {

    companion object {
        /**
         * Starts the screen through the caller's launcher so the caller receives the result set on
         * save; the profile ID travels as the "measureProfileId" extra that onCreate reads back.
         */
        fun launch(
            context: Context,
            measureProfileId: Long,
            adOnCloseLauncher: ActivityResultLauncher<Intent>,
        ) {
            val activityIntent = Intent(context, ActivityMeasureGoal::class.java).apply {
                putExtra("measureProfileId", measureProfileId)
            }
            adOnCloseLauncher.launch(activityIntent)
        }
    }

    private lateinit var binding: ActivityGoalSettingBinding
    private val viewModel: GoalViewModel by viewModels()

    /**
     * Built lazily, so the banner exists only once the ad-ready callback first uses it.
     */
    private val adHelper: AdBanner by lazy {
        AdBanner(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ID reaches the view model before observers are registered below; getLongExtra
        // returns -1 when the extra is absent.
        viewModel.profileId.value =
            intent?.getLongExtra("measureProfileId", -1L)
                ?: throw IllegalArgumentException("Impossible to start this activity without having measure profile ID")

        setupToolbar()
        observeViewModel()
        setupClickListeners()

        binding.fabSaveGoal.startAnimation(AnimationHelper.createScaleBounce())

        // The banner loads only after AdHelper reports readiness, and the current isPremium()
        // value is passed along with the container.
        AdHelper.runWhenReady(this) {
            adHelper.load(binding.adContainer, isPremium())
        }
        setupInsets()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    // Keeps the app bar below the status bar and the content above the navigation bar
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.appBarLayout.updatePadding(top = systemBars.top)
        view.updatePadding(bottom = systemBars.bottom)
        return insets
    }

    private fun setupClickListeners() {
        binding.fabSaveGoal.setOnClickListener(::onSaveClicked)
        binding.tvGoalValue.setOnClickListener(::onEditValueClicked)
    }

    /**
     * Order matters: the goal is saved before RESULT_OK is set for the launcher, then the measure
     * widget is told to refresh and the activity finishes.
     */
    private fun onSaveClicked(view: View) {
        viewModel.save()
        setResult(Activity.RESULT_OK)
        WidgetProviderMeasure.sendForceUpdate(this)
        finish()
    }

    private fun onEditValueClicked(view: View) {
        // The dialog opens on the current goal, or 0 if none is set yet. An entered value updates
        // goal, which refreshes the label through its observer, and the ruler is rebuilt to show
        // the same value.
        WeightInputDialog(this, viewModel.goal.value ?: 0f) { newValue ->
            viewModel.goal.value = newValue
            updateRuler(newValue)
        }.show()
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById<MaterialToolbar>(R.id.toolbarGoalSetting)

        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.button_back)
        toolbar.setNavigationOnClickListener(::onNavigationClicked)

    }

    private fun onNavigationClicked(view: View) {
        supportFinishAfterTransition()
    }

    private fun observeViewModel() {
        // tvGoalFat is hidden before observers attach, and nothing else in this class shows it
        // again.
        ViewUtils.hide(binding.tvGoalFat)
        // The profile supplies the starting goal and ruler. After that, goal alone drives the
        // label, whether the change comes from the profile, the ruler or the dialog.
        viewModel.profile.observe(this, ::onGoalUpdated)
        viewModel.goal.observe(this, ::updateGoalText)
    }

    private fun onGoalUpdated(measure: MeasureProfile?) {
        // The goal is held in the stored unit (goalCm). The ruler gets the same value and
        // converts it for display when needed.
        viewModel.goal.value = measure!!.goalCm
        updateRuler(measure.goalCm)
    }

    private fun updateGoalText(weight: Float) {
        // Renders the stored goal as a length, with the number at size 28 and the unit at size 16.
        binding.tvGoalValue.text =
            WeightFormatter.formatLength(this, weight, valueSize = 28, unitSize = 16)
    }

    /**
     * Chooses the ruler settings from the user's length unit. CM shows 0–250 in steps of 1. IN
     * first converts the value to inches and shows 0–100 in steps of 0.1 in feet-and-inches mode.
     * Any other unit gets a zero range and a zero step.
     */
    private fun updateRuler(value: Float) {
        var tempValue = value
        val mode: RulerView.Mode
        val maxRange: Float
        val step: Float
        when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> {
                mode = RulerView.Mode.METRIC
                maxRange = 250f
                step = 1f
            }

            BodyMeasureUnit.IN -> {
                tempValue = NumberFormatter.cmToInches(tempValue)
                mode = RulerView.Mode.FEET_INCHES
                maxRange = 100f
                step = 0.1f
            }

            else -> {
                maxRange = 0f
                step = 0f
                mode = RulerView.Mode.METRIC
            }
        }
        binding.rulerGoal.setup(
            value = tempValue,
            minValue = 0f,
            maxValue = maxRange,
            step = step,
            mode = mode
        )

        // Every ruler movement goes through onRulerValueChanged, which converts the value back to
        // the stored unit before it updates goal.
        binding.rulerGoal.setOnValueChangeListener(::onRulerValueChanged)
    }

    private fun onRulerValueChanged(value: Float) {
        // Inch readings are converted back with inchesToCm, so goal keeps the stored unit
        // whichever unit the ruler shows.
        val measureValue = when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> value
            BodyMeasureUnit.IN -> {
                NumberFormatter.inchesToCm(value)
            }
        }
        viewModel.goal.value = measureValue
    }

}
