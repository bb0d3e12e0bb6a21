/*
 * Runs a BMI calculator screen where the user picks gender, age, height and weight, and sees the
 * BMI on a speedometer with category borders and weight summaries. onCreate builds the views,
 * seeds each ruler from SettingsStore in the user's chosen units, and sends ruler and gender
 * changes to setters on the shared CalculatorViewModel. The observer on userState updates the
 * ruler labels and gender buttons at once. The speedometer, summaries, categories and persistence
 * are batched through one Handler and run 700 ms after the latest change. The banner ad loads once
 * AdHelper reports ready, and system-bar insets become padding.
 */
package com.norvelio.weight_loss_calculator.calculators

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
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.google.android.material.appbar.MaterialToolbar
import app.binding.CalculatorBmiBinding
import app.ui.ThemedAlertDialogBuilder
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import kotlin.math.roundToInt
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseActivity
import app.util.NumberFormatter

/**
 * @name		ActivityCalculatorBMI
 * Activity that shows BMI calculator
 */
class ActivityCalculatorBMI : BaseActivity() {
    /**
     * Launching through the caller's ActivityResultLauncher, rather than startActivity, lets the
     * caller get a result callback when this screen finishes.
     */
    companion object {
        /**
         * Starts ActivityCalculatorBMI through the given launcher
         */
        fun start(
            context: Context,
            adOnCloseLauncher: ActivityResultLauncher<Intent>,
        ) {
            val starter = Intent(context, ActivityCalculatorBMI::class.java)
            adOnCloseLauncher.launch(starter)
        }
    }

    private lateinit var binding: CalculatorBmiBinding

    /**
     * The viewModels delegate scopes the view model to this activity, so it outlives configuration
     * changes such as rotation.
     */
    private val viewModel by viewModels<CalculatorViewModel>()

    /**
     * AdBanner for the banner ad
     */
    private val adHelper: AdBanner by lazy {
        AdBanner(
            activity = this,
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            lifecycleOwner = this
        )
    }

    /**
     * Created while the activity is built on the main thread, so its posts run on the main looper;
     * observeViewModel clears its queue before each post.
     */
    private val handler = Handler()

    /**
     * Lifecycle method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalculatorBmiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupListeners()
        setupAgeRuler()
        setupHeightRuler()
        setupWeightRuler()
        observeViewModel()
        // The loaded user is rendered right away so the speedometer and summaries are not empty
        // for the 700 ms delay. Assigning userState afterwards, once the observer is registered,
        // also drives the label update and persistence path.
        val user = viewModel.loadUser()
        updateSpeedometer(user)
        updateSummaryViews(user)
        updateCategories(user)
        viewModel.userState.value = user

        //Show banner ad in the ad container
        AdHelper.runWhenReady(this) {
            // Loading waits for AdHelper's readiness callback; the premium flag is handed to the
            // banner along with the container.
            adHelper.load(binding.adContainer, isPremium())
        }

        setupInsets()
    }

    //Inflate options menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calculator_info, menu)
        return true
    }

    //Handle options menu selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_info -> {
                showBmiInfoDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun showBmiInfoDialog() {
        val dialog =
            ThemedAlertDialogBuilder(this)
                .setTitle(R.string.title_bmi)
                .setMessage(R.string.msg_inf_bmi)
                .setPositiveButton(R.string.button_ok) { di: DialogInterface, i: Int ->
                    dismissDialog(di, i)
                }
                .create()

        dialog.show()
        // AlertDialog buttons can only be fetched after show(), and getButton may return null, so
        // the colour is applied with a safe call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ThemeUtils.getThemeColor(
                this,
                com.norvelio.weight_loss_calculator.R.attr.colorSecondary
            )
        )
    }

    private fun dismissDialog(
        di: DialogInterface,
        i: Int,
    ) {
        di.dismiss()
    }

    private fun setupListeners() {
        // gender
        binding.btnGenderMan.setOnClickListener { selectMale(it) }
        binding.btnGenderWoman.setOnClickListener { selectFemale(it) }

        // speedometer
        binding.speedometer.majorTickStep = 5f
        binding.speedometer.minorTicks = 1
        binding.speedometer.maxSpeed = 45f
        binding.speedometer.setLabelConverter { speed, maxSpeed ->
            formatLabel(speed, maxSpeed)
        }
    }

    private fun selectMale(view: View) {
        viewModel.setGender(Gender.MALE)
    }

    private fun selectFemale(view: View) {
        viewModel.setGender(Gender.FEMALE)
    }

    /**
     * maxSpeed is ignored; labels are the value rounded to a whole number, and halves round up, so
     * 12.5 becomes "13".
     */
    private fun formatLabel(
        value: Double,
        maxSpeed: Double,
    ): String = value.roundToInt().toString()

    private fun setupAgeRuler() {
        // Age runs from 5 to 100 in steps of 1, starting at the stored calculator age.
        binding.includeRulers.rulerPickerAge.setup(
            SettingsStore.calculatorAge.toFloat(),
            5f,
            100f,
            1f,
            RulerView.Mode.METRIC,
        )
        binding.includeRulers.rulerPickerAge.setOnValueChangeListener { onAgeChanged(it) }
    }

    private fun onAgeChanged(value: Float) {
        // The ruler reports floats, so 34.6 is passed on as age 35.
        viewModel.setAge(value.roundToInt())
    }

    /**
     * Handle edge-to-edge insets: add top padding to AppBarLayout for status bar,
     * and bottom padding to root for navigation bar.
     */
    private fun setupInsets() {
        // The system-bar top inset replaces only the app bar's top padding, and the bottom inset
        // replaces only the root's bottom padding. The other sides keep their padding, and the
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                systemBars.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom,
            )
            root.setPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                systemBars.bottom,
            )
            insets
        }
    }

    private fun setupHeightRuler() {
        // The stored height is in centimetres and is converted only for the FT ruler. In FT mode,
        // onHeightChanged passes the ruler value to setHeight in feet.
        var height = SettingsStore.calculatorHeight
        var min = 0f
        var max = 0f
        var step = 0f
        var mode = RulerView.Mode.METRIC

        // CM gives a ruler from 50 to 250 in steps of 1. FT gives a feet-and-inches ruler from 2
        // to 15 in steps of 0.1.
        when (SettingsStore.userHeightUnits) {
            HeightUnit.CM -> {
                min = 50f
                max = 250f
                step = 1f
            }
            HeightUnit.FT -> {
                val hFt = NumberFormatter.cmToFeet(height)
                height = hFt
                min = 2f
                max = 15f
                step = 0.1f
                mode = RulerView.Mode.FEET_INCHES
            }
        }
        binding.includeRulers.rulerPickerHeight.setup(height, min, max, step, mode)
        binding.includeRulers.rulerPickerHeight.setOnValueChangeListener { onHeightChanged(it) }
    }

    private fun onHeightChanged(value: Float) {
        viewModel.setHeight(value)
    }

    private fun setupWeightRuler() {
        // The stored weight is in kilograms. Every unit uses a 0.1 step, and the value passed to
        // setWeight is in the ruler's own unit.
        var weight = SettingsStore.getCalculatorWeight()
        var min = 0f
        var max = 0f
        var step = 0.1f
        var mode = RulerView.Mode.METRIC

        // KG spans 10 to 200, LB spans 25 to 400, and ST spans 2 to 40 in stones-and-pounds mode.
        // The start value is converted to match.
        when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> {
                min = 10f
                max = 200f
            }
            WeightUnit.LB -> {
                val w = NumberFormatter.kgToPounds(weight)
                weight = w
                min = 25f
                max = 400f
                mode = RulerView.Mode.POUNDS
            }
            WeightUnit.ST -> {
                val w = NumberFormatter.kgToStone(weight)
                weight = w
                min = 2f
                max = 40f
                mode = RulerView.Mode.STONES_POUNDS
            }
        }
        binding.includeRulers.rulerPickerWeight.setup(weight, min, max, step, mode)
        binding.includeRulers.rulerPickerWeight.setOnValueChangeListener { onWeightChanged(it) }
    }

    private fun onWeightChanged(value: Float) {
        viewModel.setWeight(value)
    }

    /**
     * Method that configures toolbar
     */
    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarCalculatorBMI)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        toolbar.setNavigationContentDescription(R.string.button_close)

        toolbar.setNavigationOnClickListener { onCloseClicked(it) }
    }

    /**
     * Closes current activity
     * @param view View - the clicked navigation view
     */
    private fun onCloseClicked(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        // Finishing after the transition lets any shared-element exit animation play before the
        // activity closes.
        supportFinishAfterTransition()
    }


    private fun observeViewModel() {
        viewModel.userState.observe(this) { user ->
            updateWeightViews(user)
            // Clearing all pending posts before each new one means a fast drag over the ruler
            // produces a single render and save, 700 ms after the last change. That render uses
            // the user captured by that last emission.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                updateSpeedometer(user)
                updateSummaryViews(user)
                updateCategories(user)
                viewModel.persistUser(user)
            }, 700)
        }
    }

    private fun updateCategories(user: CalculatorUser) {
        // The four thresholds split BMI into five bands. Below under is underweight, from under up
        // to healthy is normal, from healthy up to ideal is overweight, from ideal up to over is
        // obese, and over or more is morbidly obese. With thresholds 18.5, 25, 30 and 40, a BMI of
        // 27 activates only the overweight container.
        val (under, healthy, ideal, over) = FormulaCalculator.getBmiRanges(user.gender, user.age)
        // A BMI of zero or below activates no container, because the normal band needs bmi to be
        // at least under.
        binding.includeBmiBorders.containerUnderweight.isActivated = user.bmi < under && user.bmi != 0f && user.bmi > 0
        binding.includeBmiBorders.containerNormal.isActivated = user.bmi >= under && user.bmi < healthy
        binding.includeBmiBorders.containerOverweight.isActivated = user.bmi >= healthy && user.bmi < ideal
        binding.includeBmiBorders.containerObese.isActivated = user.bmi >= ideal && user.bmi < over
        binding.includeBmiBorders.containerMorbidlyObese.isActivated = user.bmi >= over

        // Each range label shows its bounds with NumberFormatter. The open ends use " < " for the
        // lowest band and " > " for the highest.
        binding.includeBmiBorders.bmiRangeUnderWeight.text = String.format("%s %s", " < ", NumberFormatter.format(under))
        binding.includeBmiBorders.bmiRangeNormal.text =
            String.format(
                "%s %s %s",
                NumberFormatter.format(under),
                " - ",
                NumberFormatter.format(healthy),
            )
        binding.includeBmiBorders.bmiRangeOverweight.text =
            String.format(
                "%s %s %s",
                NumberFormatter.format(healthy),
                " - ",
                NumberFormatter.format(ideal),
            )
        binding.includeBmiBorders.bmiRangeObese.text =
            String.format(
                "%s %s %s",
                NumberFormatter.format(ideal),
                " - ",
                NumberFormatter.format(over),
            )
        binding.includeBmiBorders.bmiRangeMorbObese.text = String.format("%s %s", " > ", NumberFormatter.format(over))
    }

    private fun updateSpeedometer(user: CalculatorUser) {
        // Thresholds are fetched again for the gender and age, so the dial bands follow any change
        // to either.
        val (under, healthy, ideal, over) = FormulaCalculator.getBmiRanges(user.gender, user.age)

        // Ages 5 to 15 start the dial at 10, and all other ages start it at 15. The blue band
        // begins at that minimum.
        val minSpeed = if (user.age in 5..15) 10f else 15f
        // Resetting before the ranges are re-added means each render rebuilds the five colour
        // bands from the current thresholds. The needle is then animated to the BMI.
        binding.speedometer.reset()
        binding.speedometer.minSpeed = minSpeed
        binding.speedometer.addRange(minSpeed, under, resources.getColor(R.color.color_range_blue))
        binding.speedometer.addRange(under, healthy, resources.getColor(R.color.color_range_green))
        binding.speedometer.addRange(healthy, ideal, resources.getColor(R.color.color_range_yellow))
        binding.speedometer.addRange(ideal, over, resources.getColor(R.color.color_range_orange))
        binding.speedometer.addRange(over, 45f, resources.getColor(R.color.app_color_red))
        binding.speedometer.setSpeed(user.bmi, true)

        binding.speedometer.setUnitsText(NumberFormatter.format(user.bmi))
    }

    /**
     * These cheap label and button updates run on every emission, outside the debounce, so the
     * rulers feel immediate.
     */
    private fun updateWeightViews(user: CalculatorUser) {
        binding.includeRulers.tvAgeValue.text = NumberFormatter.format(user.age.toFloat())
        binding.includeRulers.tvHeightValue.text = WeightFormatter.formatHeight(this, user.heightCm)
        binding.includeRulers.tvWeightValue.text = WeightFormatter.formatWeight(this, user.weightKg)
        binding.btnGenderMan.isActivated = user.gender == Gender.MALE
        binding.btnGenderWoman.isActivated = user.gender == Gender.FEMALE
    }

    private fun updateSummaryViews(user: CalculatorUser) {
        // Weights pass through WeightFormatter, which receives this activity as its context.
        binding.tvHealthyWeightValue.text = WeightFormatter.formatWeightRange(this, user.idealWeightRange)
        binding.tvIdealWeightValue.text = WeightFormatter.formatWeight(this, user.idealBodyWeight)
        // A negative difference is shown as zero. A difference of -3 displays the formatted weight
        // 0.
        binding.tvOverweightValue.text =
            if (user.weightDifference < 0) {
                WeightFormatter.formatWeight(this, 0f)
            } else {
                WeightFormatter.formatWeight(this, user.weightDifference)
            }
    }
}
