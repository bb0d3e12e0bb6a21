/*
 * Collects a user's gender, activity level, age, height and weight, and shows calorie figures
 * derived from them. Ruler pickers and buttons push each change into the shared
 * CalculatorViewModel. Its userState LiveData then drives the screen: input labels refresh at
 * once, and results are posted through a handler so they appear only after input pauses.
 * Activity-level buttons and the label are drawn directly by the click handlers, not by the
 * observer. onCreate wires the listeners and the observer before it assigns the loaded user, so
 * that first value renders through the normal path.
 */
package com.norvelio.weight_loss_calculator.calculators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.AdHelper
import ads.AdBanner
import app.calculator.CalculatorUser
import app.calculator.CalculatorViewModel
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.ActivityCalculatorDailyCaloriesBinding
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import androidx.activity.result.ActivityResultLauncher
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.ui.BaseActivity
import app.util.NumberFormatter
import kotlin.math.roundToInt

class ActivityCalculatorDailyCalories : BaseActivity() {

    private lateinit var binding: ActivityCalculatorDailyCaloriesBinding

    /**
     * Obtained through viewModels(), so the same view model instance is kept across configuration
     * changes of this activity.
     */
    private val viewModel: CalculatorViewModel by viewModels()

    /**
     * Lazy, so the banner is only constructed when the ad-ready callback in onCreate first touches
     * it.
     */
    private val adManager: AdBanner by lazy {
        AdBanner(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            this
        )
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread building
     * the activity. It is used only to delay result rendering in observeViewModel.
     */
    private val handler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorDailyCaloriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupClickListeners()
        setupAgeRuler()
        setupHeightRuler()
        setupWeightRuler()

        // The observer is registered before userState is assigned below, so the loaded user is
        // delivered to it once the activity is started.
        observeViewModel()

        val user = viewModel.loadUser()
        // The observer never touches the activity-level controls, so they are set here from the
        // stored user, without animation on first display.
        updateActivityButtons(user.fitnessActivity)
        showActivityText(user.fitnessActivity, false)
        viewModel.userState.value = user

        // Ad loading waits until AdHelper reports readiness, and the premium flag from
        // BaseActivity is passed through to the banner.
        AdHelper.runWhenReady(this) {
            adManager.load(binding.adContainer, isPremium())
        }

        setupInsets()
    }

    private fun setupInsets() {
        // Pads the app bar by the status-bar height and the root by the navigation-bar height,
        // keeping the other existing padding. The insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                bars.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bars.bottom
            )
            insets
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        // Closing goes through supportFinishAfterTransition, so any exit transition plays before
        // the activity finishes.
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    private fun setupClickListeners() {
        binding.btnGenderMan.setOnClickListener { viewModel.setGender(Gender.MALE) }
        binding.btnGenderWoman.setOnClickListener { viewModel.setGender(Gender.FEMALE) }

        // Each activity button runs the same three steps. It stores the level, re-highlights the
        // buttons and animates the label. All three are needed because userState observation does
        // not redraw these views.
        binding.activitySelection.btnActiveSedentary.setOnClickListener {
            val level = ActivityLevel.SEDENTARY
            viewModel.setFitnessActivity(level)
            updateActivityButtons(level)
            showActivityText(level, animated = true)
        }
        binding.activitySelection.btnActiveLight.setOnClickListener {
            val level = ActivityLevel.LIGHT
            viewModel.setFitnessActivity(level)
            updateActivityButtons(level)
            showActivityText(level, animated = true)
        }
        binding.activitySelection.btnActiveModerate.setOnClickListener {
            val level = ActivityLevel.MODERATE
            viewModel.setFitnessActivity(level)
            updateActivityButtons(level)
            showActivityText(level, animated = true)
        }
        binding.activitySelection.btnActiveIntense.setOnClickListener {
            val level = ActivityLevel.INTENSE
            viewModel.setFitnessActivity(level)
            updateActivityButtons(level)
            showActivityText(level, animated = true)
        }
        binding.activitySelection.btnActiveExtreme.setOnClickListener {
            val level = ActivityLevel.EXTREME
            viewModel.setFitnessActivity(level)
            updateActivityButtons(level)
            showActivityText(level, animated = true)
        }
    }

    private fun setupAgeRuler() {
        // Age ruler runs from 5 to 100 in steps of 1, starting at the stored calculator age.
        binding.rulers.rulerPickerAge.setup(
            SettingsStore.calculatorAge.toFloat(),
            5f, 100f, 1f, RulerView.Mode.METRIC
        )
        // The ruler reports floats, and these are rounded to whole years, so 34.6 becomes 35.
        binding.rulers.rulerPickerAge.setOnValueChangeListener { value ->
            viewModel.setAge(value.roundToInt())
        }
    }

    /**
     * The stored height is in centimetres. In FT mode it is converted to feet and shown on a
     * feet/inches scale from 2 to 15 in 0.1 steps. In CM mode the range is 50 to 250 in steps of
     * 1.
     */
    private fun setupHeightRuler() {
        val settings = SettingsStore
        var value = settings.calculatorHeight
        var min = 0f
        var max = 0f
        var inc = 0f
        var scale = RulerView.Mode.METRIC
        when (settings.userHeightUnits) {
            HeightUnit.CM -> { min = 50f; max = 250f; inc = 1f }
            HeightUnit.FT -> {
                value = NumberFormatter.cmToFeet(value)
                scale = RulerView.Mode.FEET_INCHES
                min = 2f; max = 15f; inc = 0.1f
            }
        }
        binding.rulers.rulerPickerHeight.setup(value, min, max, inc, scale)
        // The raw ruler value is passed on in the ruler's own unit, which is feet when FT is
        // selected.
        binding.rulers.rulerPickerHeight.setOnValueChangeListener { value -> viewModel.setHeight(value) }
    }

    /**
     * The stored weight is in kilograms. It is converted for LB (25 to 400) and ST (2 to 40),
     * while KG uses 10 to 200, and every unit uses a 0.1 step.
     */
    private fun setupWeightRuler() {
        val settings = SettingsStore
        var value = settings.getCalculatorWeight()
        var min = 0f
        var max = 0f
        var scale = RulerView.Mode.METRIC
        when (settings.userWeightUnits) {
            WeightUnit.KG -> { min = 10f; max = 200f }
            WeightUnit.LB -> {
                value = NumberFormatter.kgToPounds(value)
                scale = RulerView.Mode.POUNDS
                min = 25f; max = 400f
            }
            WeightUnit.ST -> {
                value = NumberFormatter.kgToStone(value)
                scale = RulerView.Mode.STONES_POUNDS
                min = 2f; max = 40f
            }
        }
        binding.rulers.rulerPickerWeight.setup(value, min, max, 0.1f, scale)
        binding.rulers.rulerPickerWeight.setOnValueChangeListener { value -> viewModel.setWeight(value) }
    }

    private fun observeViewModel() {
        viewModel.userState.observe(this) { u ->
            updateResultViews(u)
            // Results are refreshed only after the input has settled
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ displayResults(u) }, 700)
        }
    }

    /**
     * Labels receive height and weight in the stored cm and kg values, and the formatters are
     * given the context for display.
     */
    private fun updateResultViews(u: CalculatorUser) {
        binding.rulers.tvAgeValue.text = NumberFormatter.format(u.age)
        binding.rulers.tvHeightValue.text = WeightFormatter.formatHeight(this, u.heightCm)
        binding.rulers.tvWeightValue.text = WeightFormatter.formatWeight(this, u.weightKg)
        binding.btnGenderMan.isActivated = u.gender == Gender.MALE
        binding.btnGenderWoman.isActivated = u.gender == Gender.FEMALE
    }

    private fun updateActivityButtons(level: ActivityLevel) {
        binding.activitySelection.btnActiveSedentary.isActivated = level == ActivityLevel.SEDENTARY
        binding.activitySelection.btnActiveLight.isActivated = level == ActivityLevel.LIGHT
        binding.activitySelection.btnActiveModerate.isActivated = level == ActivityLevel.MODERATE
        binding.activitySelection.btnActiveIntense.isActivated = level == ActivityLevel.INTENSE
        binding.activitySelection.btnActiveExtreme.isActivated = level == ActivityLevel.EXTREME
    }

    private fun showActivityText(level: ActivityLevel, animated: Boolean) {
        // The work is posted to the label's queue so the animations start after the current layout
        // pass.
        binding.activityLabel.post {
            val d = AnimationUtils.loadAnimation(this, R.anim.animation_scale_disappear)
            val a = AnimationUtils.loadAnimation(this, R.anim.animation_scale_appear)
            // Used only when animated. The text is swapped when the disappear animation ends, then
            // the appear animation plays, so the new name shows only after the old one has scaled
            // away.
            d.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.activityLabel.text = ActivityLevel.getLocalizedName(this@ActivityCalculatorDailyCalories, level)
                    binding.activityLabel.startAnimation(a)
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Without animation, the text is set at once and only the appear animation runs.
            if (animated) binding.activityLabel.startAnimation(d) else {
                binding.activityLabel.text = ActivityLevel.getLocalizedName(this, level)
                binding.activityLabel.startAnimation(a)
            }
        }
    }

    /**
     * BMR and the four targets are shown with zero decimals. macroTargets is read by index: 0
     * maintain, 1 smooth loss, 2 fast loss, 3 smooth gain. It must hold at least four entries.
     */
    private fun displayResults(u: CalculatorUser) {
        binding.intakeCalories.bmrValue.text = NumberFormatter.format(u.bmr, 0)
        binding.intakeCalories.maintainValue.text = NumberFormatter.format(u.macroTargets[0], 0)
        binding.intakeCalories.smoothLossValue.text = NumberFormatter.format(u.macroTargets[1], 0)
        binding.intakeCalories.fastLossValue.text = NumberFormatter.format(u.macroTargets[2], 0)
        binding.intakeCalories.smoothGainValue.text = NumberFormatter.format(u.macroTargets[3], 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calculator_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info action is handled here, and every other item falls through to the
        // superclass.
        if (item.itemId == R.id.action_info) {
            showInfoDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showInfoDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.label_daily_calorie_intake)
            .setMessage(R.string.msg_inf_daily_calorie_intake)
            .setPositiveButton(R.string.button_ok) { d, _ -> d.dismiss() }
            .create()
        dialog.show()
        // The positive button is looked up after show(), and the safe call skips recolouring if it
        // is null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ThemeUtils.getThemeColor(this, R.attr.colorSecondary))
    }

    companion object {
        /**
         * The activity is started through the launcher rather than startActivity, so its close
         * result goes to the caller's launcher.
         */
        fun start(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityCalculatorDailyCalories::class.java)
            // Launching through the caller's launcher lets that caller react when this screen
            // closes.
            adOnCloseLauncher.launch(intent)
        }
    }
}
