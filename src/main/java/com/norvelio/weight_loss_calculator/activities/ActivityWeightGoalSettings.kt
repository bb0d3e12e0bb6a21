/*
 * Lets the user pick a target weight for one weight profile and returns RESULT_OK to the caller
 * once it is saved. The profile ID arrives as an intent extra and is written to the view model
 * before the observers are attached. When the profile arrives it seeds the goal LiveData, and
 * every goal change redraws the goal text, BMI and fat lines. The ruler and the picker dialog both
 * write the goal back in kg. Saving persists through the view model, forces a widget refresh and
 * closes the screen.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import ads.AdBanner
import ads.AdHelper
import app.binding.ActivityGoalSettingBinding
import app.dialogs.WeightInputDialog2
import androidx.activity.result.ActivityResultLauncher
import app.util.NumberFormatter
import app.metrics.Gender
import app.metrics.WeightUnit
import app.ui.BaseActivity
import app.ui.RateViewModel
import app.settings.AnimationHelper
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.weight.model.WeightProfile

import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import com.google.android.material.appbar.MaterialToolbar

class ActivityWeightGoalSettings : BaseActivity() {

    private lateinit var binding: ActivityGoalSettingBinding
    private val viewModel: RateViewModel by viewModels()
    private val adBanner: AdBanner by lazy {
        AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this)
    }

    companion object Launcher {
        /**
         * Launching through the caller's ActivityResultLauncher lets the caller receive the
         * RESULT_OK that onSaveClicked sets.
         */
        fun start(context: Context, weightProfileId: Long, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityWeightGoalSettings::class.java)
            intent.putExtra("weightProfileId", weightProfileId)
            adOnCloseLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The profile ID is stored before observeViewModel runs, so it is already in place when
        // the observers are registered.
        viewModel.profileId.value = intent?.getLongExtra("weightProfileId", -1)
            ?: throw IllegalArgumentException("Impossible to start this activity without having weight profile ID")

        setupToolbar()
        observeViewModel()
        setupClickListeners()
        binding.fabSaveGoal.startAnimation(AnimationHelper.createScaleBounce())

        // The banner is loaded only once AdHelper reports it is ready, and isPremium() is passed
        // to it at that moment.
        AdHelper.runWhenReady(this) {
            adBanner.load(binding.adContainer, isPremium())
        }

        setupInsets()
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }
    }

    /**
     * Only two paddings change: the app bar's top padding takes the status bar height and the
     * root's bottom padding takes the navigation bar height. The other sides keep their layout
     * values. The same insets object is returned, so child views still receive the insets.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.appBarLayout.setPadding(
            binding.appBarLayout.paddingLeft,
            systemBarsInsets.top,
            binding.appBarLayout.paddingRight,
            binding.appBarLayout.paddingBottom
        )
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            systemBarsInsets.bottom
        )
        return windowInsets
    }

    private fun setupClickListeners() {
        binding.fabSaveGoal.setOnClickListener { onSaveClicked(it) }
        binding.tvGoalFat.setOnClickListener { onHintClicked(it) }
        binding.tvGoalValue.setOnClickListener { showWeightPicker(it) }
    }


    /**
     * Order matters here: the goal is saved first, then the widget is told to refresh, then the
     * result is set before finish() so the caller sees RESULT_OK.
     */
    private fun onSaveClicked(v: View) {
        viewModel.save()
        WidgetProviderWeight.sendForceUpdate(this)
        setResult(RESULT_OK)
        finish()
    }

    private fun onHintClicked(v: View) {
        Toast.makeText(this, R.string.msg_hint_fat_calculation, Toast.LENGTH_SHORT).show()
    }

    private fun showWeightPicker(v: View) {
        // With no goal yet, the dialog opens at 0. The callback rebuilds the ruler by hand because
        // the goal observer only updates the text views.
        val currentWeight = viewModel.goal.value ?: 0f
        WeightInputDialog2(this, currentWeight) { newWeight ->
            viewModel.goal.value = newWeight
            updateRuler(newWeight)
        }.show()
    }


    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarGoalSetting)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.button_back)
        toolbar.setNavigationOnClickListener { onNavigateBack(it) }
    }

    private fun onNavigateBack(v: View) {
        supportFinishAfterTransition()
    }

    private fun observeViewModel() {
        viewModel.profile.observe(this) { profile ->
            profile?.let { updateWeightDisplay(it) }
        }

        viewModel.goal.observe(this) { goal ->
            updateBmiAndFat(goal)
        }
    }

    private fun updateWeightDisplay(profile: WeightProfile) {
        binding.tvWeightGoalRecommend.text = profile.getRecommendationText(this)
        // A stored goal of exactly 0.0 counts as unset, and the profile's recommended goal is
        // shown instead.
        val goal = if (profile.goalKg == 0.0f) profile.getRecommendedGoal() else profile.goalKg
        // Writing this value fires the goal observer, which refreshes the goal text, BMI and
        // fat figures.
        viewModel.goal.value = goal
        updateRuler(goal)
    }

    private fun updateBmiAndFat(weightKg: Float) {
        binding.tvGoalValue.text = WeightFormatter.formatWeight(
            this@ActivityWeightGoalSettings,
            weightKg,
            valueSize = 28,
            unitSize = 16
        )
        // Without a loaded profile, height and age fall back to 0 and gender to FEMALE, so the BMI
        // and fat lines are still filled in.
        val heightCm = viewModel.profile.value?.heightCm ?: 0f
        val age = viewModel.profile.value?.getAge() ?: 0
        val gender = viewModel.profile.value?.gender ?: Gender.FEMALE

        val bmi = FormulaCalculator.calculateBmi(weightKg, heightCm)
        val fatPercent = FormulaCalculator.calculateBodyFatFromBmi(bmi, age, gender)

        // BMI uses NumberFormatter's default precision, while the fat percentage is forced to 0
        // decimals.
        binding.tvGoalBmi.text = String.format(getString(R.string.format_bmi), NumberFormatter.format(bmi))
        binding.tvGoalFat.text = String.format(getString(R.string.format_fat_with_label), NumberFormatter.format(fatPercent, 0))
    }

    /**
     * Converts the kg goal into the user's unit and picks that unit's ruler range: 10–200 for kg,
     * 25–400 for pounds, 2–40 for stones. The ruler always uses a 0.1 step. If kg is chosen, the
     * value passes through unchanged.
     */
    private fun updateRuler(rawWeight: Float) {
        var displayValue = rawWeight
        var unit = RulerView.Mode.METRIC
        var min = 0f
        var max = 0f
        when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> {
                min = 10f
                max = 200f
            }
            WeightUnit.LB -> {
                displayValue = NumberFormatter.kgToPounds(rawWeight)
                unit = RulerView.Mode.POUNDS
                min = 25f
                max = 400f
            }
            WeightUnit.ST -> {
                displayValue = NumberFormatter.kgToStone(rawWeight)
                unit = RulerView.Mode.STONES_POUNDS
                min = 2f
                max = 40f
            }
        }

        binding.rulerGoal.setup(displayValue, min, max, 0.1f, unit)
        // The listener is attached on every rebuild, once the ruler has been set up with the
        // current value.
        binding.rulerGoal.setOnValueChangeListener { onRulerValueChanged(it) }
    }

    // The ruler shows the user's unit; the stored goal is always in kg.
    private fun onRulerValueChanged(value: Float) {
        // This mirrors the conversion in updateRuler in reverse. The when has no else branch, so
        // adding a WeightUnit value forces both places to be updated.
        val goal = when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> value
            WeightUnit.LB -> NumberFormatter.poundsToKg(value)
            WeightUnit.ST -> NumberFormatter.stonesToKg(value)
        }
        binding.tvGoalValue.text = WeightFormatter.formatWeight(
            this@ActivityWeightGoalSettings,
            goal,
            valueSize = 28,
            unitSize = 16
        )
        // This also fires the goal observer, so tvGoalValue is formatted a second time and
        // BMI and fat follow the ruler.
        viewModel.goal.value = goal
    }
}
