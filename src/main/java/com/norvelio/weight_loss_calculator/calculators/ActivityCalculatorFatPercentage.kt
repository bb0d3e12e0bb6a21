/*
 * Runs a body-fat calculator screen where rulers and gender buttons feed a shared
 * CalculatorViewModel, and its observed user state redraws the inputs, a lean/fat bar chart and a
 * four-level range indicator. Each ruler starts from a value read from SettingsStore, converted
 * into the user's chosen unit, and reports changes through a small setter that forwards to the
 * view model. Every state change refreshes the input labels at once. The chart, masses, animated
 * percentage and range highlights follow only after 600 ms without further changes. A toolbar info
 * action opens an explanatory dialog, and a banner is loaded into adContainer.
 */
package com.norvelio.weight_loss_calculator.calculators

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.AdHelper
import ads.AdBanner
import app.calculator.CalculatorUser
import app.calculator.CalculatorViewModel
import app.chart.BarChartHelper
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.github.mikephil.charting.charts.BarChart
import app.binding.ActivityCalculatorFatPercentageBinding
import app.ui.ThemedAlertDialogBuilder
import app.util.NumberFormatter
import kotlin.math.roundToInt
import androidx.activity.result.ActivityResultLauncher
import app.metrics.BodyMeasureUnit
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import app.ui.BaseActivity

/**
 * Holds no calculation state of its own; the current inputs and results live in
 * viewModel.userState, and this class only reads and renders them.
 */
class ActivityCalculatorFatPercentage : BaseActivity() {

    private lateinit var binding: ActivityCalculatorFatPercentageBinding
    private val viewModel: CalculatorViewModel by viewModels()
    private lateinit var mChart: BarChartHelper
    /**
     * Lazy, so the banner object is first built inside the AdHelper.runWhenReady callback in
     * onCreate.
     */
    private val adManager: AdBanner by lazy {
        AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this)
    }
    /**
     * Created on the main thread, so posted result updates run on the UI thread; it is shared by
     * every observer call so pending updates can be cancelled.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorFatPercentageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Rulers are configured before the observer is registered, and the chart helper is built
        // before userState is assigned, so the first delayed updateResult finds mChart
        // initialized.
        setupToolbar()
        setGenderListeners()
        setupAgeRuler()
        setupHeightRuler()
        setupWeightRuler()
        setupNeckRuler()
        setupWaistRuler()
        setupHipsRuler()
        loadViewModelData()
        mChart = BarChartHelper(this, binding.root.findViewById<BarChart>(R.id.chartFat))

        val user = viewModel.loadUser()
        // Called directly so the range labels show at once, without waiting for the 600 ms delayed
        // update.
        updateRangeLabels(user)
        // Assigning the loaded user triggers the observer, which fills the stats and schedules the
        // first chart update.
        viewModel.userState.value = user
        AdHelper.runWhenReady(this) {
            adManager.load(binding.adContainer, isPremium())
        }
        setupInsets()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calculator_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            showInfoDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        binding.toolbar.setNavigationOnClickListener { closeActivity(it) }
    }

    private fun closeActivity(view: View) {
        supportFinishAfterTransition()
    }

    private fun setupInsets() {
        // The status-bar inset pads the app bar's top and the navigation-bar inset pads the root's
        // bottom; other padding sides are kept as they were.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Pad the app bar below the status bar
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                systemInsets.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )

            // Pad the root view above the navigation bar
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                systemInsets.bottom
            )
            // Returned unconsumed so child views still receive the same insets.
            insets
        }
    }

    private fun setGenderListeners() {
        binding.btnGenderMan.setOnClickListener { selectMale(it) }
        binding.btnGenderWoman.setOnClickListener { selectFemale(it) }
    }

    private fun selectMale(view: View) {
        viewModel.setGender(Gender.MALE)
    }

    private fun selectFemale(view: View) {
        viewModel.setGender(Gender.FEMALE)
    }

    private fun setupAgeRuler() {
        val age = SettingsStore.calculatorAge
        // Age runs from 5 to 100 in steps of 1, always in metric mode.
        binding.rulers.rulerPickerAge.setup(age.toFloat(), 5f, 100f, 1f, RulerView.Mode.METRIC)
        binding.rulers.rulerPickerAge.setOnValueChangeListener { value -> setAge(value) }
    }

    private fun setAge(value: Float) {
        // Rounds the ruler's float to a whole age, so 34.6 becomes 35.
        viewModel.setAge(value.roundToInt())
    }

    private fun setupHeightRuler() {
        val prefs = SettingsStore
        var heightValue = prefs.calculatorHeight
        var mode = RulerView.Mode.METRIC
        val unit = prefs.userHeightUnits
        var min = 0f
        var max = 0f
        var step = 0f
        when (unit) {
            HeightUnit.CM -> {
                min = 50.0f
                max = 250.0f
                step = 1f
            }

            // In feet mode the stored centimetre height is converted before setup, and the ruler
            // covers 2 to 15 feet in 0.1 steps.
            HeightUnit.FT -> {
                heightValue = NumberFormatter.cmToFeet(heightValue)
                mode = RulerView.Mode.FEET_INCHES
                min = 2.0f
                max = 15.0f
                step = 0.1f
            }
        }
        binding.rulers.rulerPickerHeight.setup(heightValue, min, max, step, mode)
        // The listener forwards the ruler's value unchanged, in whichever unit the ruler is
        // showing.
        binding.rulers.rulerPickerHeight.setOnValueChangeListener { value -> setHeight(value) }
    }

    private fun setHeight(height: Float) {
        viewModel.setHeight(height)
    }

    private fun setupHipsRuler() {
        val prefs = SettingsStore
        var hipsValue = prefs.getCalculatorHips()
        var mode = RulerView.Mode.METRIC
        val unit = prefs.userLengthUnits
        var min = 0f
        var max = 0f
        var step = 0f
        when (unit) {
            BodyMeasureUnit.CM -> {
                min = 40f
                max = 350f
                step = 1f
            }

            // Inch mode converts the stored centimetre value and widens the range to 15 to 150
            // inches in 0.1 steps.
            BodyMeasureUnit.IN -> {
                hipsValue = NumberFormatter.cmToInches(hipsValue)
                mode = RulerView.Mode.FEET_INCHES
                min = 15f
                max = 150f
                step = 0.1f
            }
        }
        binding.rulerPickerHips.setup(hipsValue, min, max, step, mode)
        binding.rulerPickerHips.setOnValueChangeListener { value -> setHips(value) }

    }

    private fun setHips(hips: Float) {
        viewModel.setHips(hips)
    }

    /**
     * This sets up the neck picker from the stored neck value, and its changes go to
     * viewModel.neckCm. The CM range is 20–80 and the IN range is 5–30.
     */
    private fun setupNeckRuler() {
        // Follows the same pattern as the hips and waist rulers: read the stored value, convert it
        // to inches if needed, then pick range, step and mode for the unit.
        val prefs = SettingsStore
        var neckValue = prefs.getCalculatorNeck()
        var mode = RulerView.Mode.METRIC
        val unit = prefs.userLengthUnits
        var min = 0f
        var max = 0f
        var step = 0f
        when (unit) {
            BodyMeasureUnit.CM -> {
                min = 20f
                max = 80f
                step = 1f
            }

            BodyMeasureUnit.IN -> {
                neckValue = NumberFormatter.cmToInches(neckValue)
                mode = RulerView.Mode.FEET_INCHES
                min = 5f
                max = 30f
                step = 0.1f
            }
        }
        binding.rulerPickerNeck.setup(neckValue, min, max, step, mode)
        binding.rulerPickerNeck.setOnValueChangeListener { value -> setNeck(value) }
    }

    private fun setNeck(neck: Float) {
        viewModel.setNeck(neck)
    }

    /**
     * Waist uses 40 to 250 in centimetres, or 15 to 100 in inches after conversion.
     */
    private fun setupWaistRuler() {
        val prefs = SettingsStore
        var waist = prefs.getCalculatorWaist()
        var mode = RulerView.Mode.METRIC
        val unit = prefs.userLengthUnits
        var min = 0f
        var max = 0f
        var step = 0f
        when (unit) {
            BodyMeasureUnit.CM -> {
                min = 40f
                max = 250f
                step = 1f
            }

            BodyMeasureUnit.IN -> {
                waist = NumberFormatter.cmToInches(waist)
                mode = RulerView.Mode.FEET_INCHES
                min = 15f
                max = 100f
                step = 0.1f
            }
        }
        binding.rulerPickerWaist.setup(waist, min, max, step, mode)
        binding.rulerPickerWaist.setOnValueChangeListener { value -> setWaist(value) }
    }

    private fun setWaist(waist: Float) {
        viewModel.setWaist(waist)
    }

    /**
     * Each weight unit gets its own ruler mode and range, but the step is 0.1 for all three; the
     * stored kilogram value is converted to pounds or stone first.
     */
    private fun setupWeightRuler() {
        val prefs = SettingsStore
        var weightValue = prefs.getCalculatorWeight()
        var mode = RulerView.Mode.METRIC
        val unit = prefs.userWeightUnits
        var min = 0f
        var max = 0f
        when (unit) {
            WeightUnit.KG -> {
                min = 10f
                max = 200f
            }

            WeightUnit.LB -> {
                weightValue = NumberFormatter.kgToPounds(weightValue)
                mode = RulerView.Mode.POUNDS
                min = 25f
                max = 400f
            }

            WeightUnit.ST -> {
                weightValue = NumberFormatter.kgToStone(weightValue)
                mode = RulerView.Mode.STONES_POUNDS
                min = 2f
                max = 40f
            }
        }
        binding.rulers.rulerPickerWeight.setup(weightValue, min, max, 0.1f, mode)
        binding.rulers.rulerPickerWeight.setOnValueChangeListener { value -> setWeight(value) }
    }

    private fun setWeight(weight: Float) {
        viewModel.setWeight(weight)
    }

    private fun loadViewModelData() {
        // Stats are written on every emission; the heavier chart work is debounced.
        viewModel.userState.observe(this) { user ->
            updateStats(user)
            // Restart the delayed result update on every change
            handler.removeCallbacksAndMessages(null)
            // Only the last change within 600 ms reaches the chart. Three quick ruler moves cancel
            // the first two posts, so one update runs with the final user.
            handler.postDelayed({
                updateResult(user)
                updateRangeLabels(user)
            }, 600) // 600ms delay
        }
    }

    /**
     * Does nothing unless the percentage lies strictly between 0 and 100, so a zero or invalid
     * result leaves the previous chart and masses on screen.
     */
    private fun updateResult(user: CalculatorUser) {
        val fatPercent = user.bodyFatPercent
        if (fatPercent > 0f && fatPercent < 100f) {
            val leanPercent = 100f - fatPercent
            mChart.showBars(leanPercent, fatPercent)
            val weight = user.weightKg
            // Masses share the user's weight: at 25 % fat and 80 kg, lean is 75 %, fat mass 20 kg
            // and lean mass 60 kg.
            val fatMass = fatPercent / 100f * weight
            val leanMass = leanPercent / 100f * weight
            binding.chartFat.tvtFatMassValue.text = WeightFormatter.formatWeight(this, fatMass)
            binding.chartFat.tvLeanMassValue.text = WeightFormatter.formatWeight(this, leanMass)
            // Counts the displayed percentage up from 0 to the result over 600 ms; each frame goes
            // through setAnimatedValueText.
            val animator = ValueAnimator.ofFloat(0f, user.bodyFatPercent)
            animator.duration = 600
            animator.addUpdateListener { animation ->
                setAnimatedValueText(animation)
            }
            animator.start()
        }
    }

    private fun setAnimatedValueText(animation: ValueAnimator) {
        // The cast holds because the animator was built with ofFloat.
        val animatedValue = animation.animatedValue as Float
        binding.chartFat.tvFatValue.text = NumberFormatter.format(animatedValue)
    }

    private fun updateRangeLabels(user: CalculatorUser) {
        val value = user.bodyFatPercent
        val displayValue = NumberFormatter.roundTo(value, 1)
        // The three thresholds depend on gender and age, and are read as ascending boundaries: min
        // ends Low, med ends Normal, max starts Very High.
        val ranges = FormulaCalculator.getBodyFatRanges(user.gender, user.age)
        val minValue = ranges[0]
        val medValue = ranges[1]
        val maxValue = ranges[2]
        // Both open-ended labels are built from the same boundaries as the two middle bands.
        binding.fatIndicatorRange.fatLevelLow.text =
            String.format("%s %s", " <", NumberFormatter.format(minValue))
        binding.fatIndicatorRange.fatLevelNormal.text = String.format(
            "%s %s %s",
            NumberFormatter.format(minValue, 0),
            "-",
            NumberFormatter.format(medValue)
        )
        binding.fatIndicatorRange.fatLevelHigh.text = String.format(
            "%s %s %s",
            NumberFormatter.format(medValue, 0),
            "-",
            NumberFormatter.format(maxValue)
        )
        binding.fatIndicatorRange.fatLevelVeryHigh.text =
            String.format("%s %s", " >", NumberFormatter.format(maxValue))
        // Low also requires a positive value, so a zero result highlights no level at all.
        binding.fatIndicatorRange.containerLow.isActivated = displayValue < minValue && displayValue != 0f
                && displayValue > 0f
        // Lower bounds are inclusive and upper bounds exclusive, so a value equal to medValue
        // lights High, not Normal, and exactly one container is active for any positive value.
        binding.fatIndicatorRange.containerNormal.isActivated = displayValue >= minValue && displayValue < medValue
        binding.fatIndicatorRange.containerHigh.isActivated = displayValue >= medValue && displayValue < maxValue
        binding.fatIndicatorRange.containerVeryHigh.isActivated = displayValue >= maxValue
    }

    private fun updateStats(user: CalculatorUser) {
        // Height, weight and lengths are held in metric units in the user, and the formatters
        // render them for display.
        binding.rulers.tvAgeValue.text = NumberFormatter.format(user.age)
        binding.rulers.tvHeightValue.text = WeightFormatter.formatHeight(this, user.heightCm)
        binding.rulers.tvWeightValue.text = WeightFormatter.formatWeight(this, user.weightKg)
        binding.neckValue.text = WeightFormatter.formatLength(this, user.neckCm)
        binding.waistValue.text = WeightFormatter.formatLength(this, user.waistCm)
        binding.hipsValue.text = WeightFormatter.formatLength(this, user.hipsCm)

        binding.btnGenderMan.isActivated = user.gender == Gender.MALE
        binding.btnGenderWoman.isActivated = user.gender == Gender.FEMALE

        // Hips are hidden for male users and shown for any other gender value; the stored hips
        // value is not cleared.
        binding.groupHips.visibility = if (user.gender == Gender.MALE) View.GONE else View.VISIBLE
    }

    private fun showInfoDialog() {
        val dialog = ThemedAlertDialogBuilder(this)
            .setTitle(R.string.label_body_fat_percentage)
            .setMessage(R.string.msg_inf_fat_percent)
            .setPositiveButton(R.string.button_ok) { dialogInterface, which -> dismissDialog(dialogInterface, which) }
            .create()
        dialog.show()
        // getButton is read after show(), because the dialog's buttons are only created when it is
        // shown; the safe call covers a missing button.
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button?.setTextColor(
            ThemeUtils.getThemeColor(this, R.attr.colorSecondary)
        )
    }

    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    companion object Launcher {
        /**
         * Launches through the caller's ActivityResultLauncher, so the caller's registered
         * callback runs when this screen finishes.
         */
        fun start(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityCalculatorFatPercentage::class.java)
            adOnCloseLauncher.launch(intent)
        }
    }

}
