/*
 * Shows a waist-to-height ratio calculator: rulers for age, height and waist plus gender buttons
 * write into CalculatorViewModel, and every change to its userState repaints the current values at
 * once. The ratio and its category bands are recomputed 600 ms after the last change. Rulers take
 * their starting values and units from SettingsStore. The banner ad loads only after AdHelper
 * reports it is ready.
 */
package com.norvelio.weight_loss_calculator.calculators

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.AdHelper
import ads.AdBanner
import app.binding.ActivityCalculatorWaistRatioBinding
import app.calculator.CalculatorUser
import app.calculator.CalculatorViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.metrics.BodyMeasureUnit
import app.metrics.Gender
import app.metrics.HeightUnit
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.util.NumberFormatter
import utils.ViewUtils
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import kotlin.math.roundToInt

class ActivityCalculatorWaistRatio : BaseActivity() {

    private lateinit var binding: ActivityCalculatorWaistRatioBinding
    private val viewModel: CalculatorViewModel by viewModels()
    /**
     * Built lazily, so the banner first exists when the readiness callback below touches it.
     */
    private val bannerAd: AdBanner by lazy {
        AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this)
    }
    /**
     * Main-looper handler used only to debounce showRatioRanges, so delayed work runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Ruler listeners and the userState observer are installed before the loaded user is pushed,
     * so the first observer call paints the labels with the stored values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculatorWaistRatioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupGenderButtons()
        setupAgeRuler()
        setupHeightRuler()
        setupWaistRuler()
        observeViewModel()
        val user = viewModel.loadUser()
        viewModel.userState.value = user
        // The banner is shown only from the load callback, so the container stays empty until
        // AdHelper.runWhenReady calls back.
        AdHelper.runWhenReady(this) {
            bannerAd.load(binding.adContainer, isPremium())
        }
        applyWindowInsets()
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

    /**
     * The button colour is set after show() because getButton returns null until the dialog has
     * been shown; the safe call covers that case.
     */
    private fun showInfoDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.title_waist_ratio)
            .setMessage(R.string.msg_inf_waist_ratio)
            .setPositiveButton(R.string.button_ok) { d, _ -> d.dismiss() }
            .create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ThemeUtils.getThemeColor(this, R.attr.colorSecondary)
        )
    }

    /**
     * The ruler reports floats, which are rounded before storing; for example, 34.6 becomes age
     * 35. The range is 5 to 100 in whole years.
     */
    private fun setupAgeRuler() {
        val s = SettingsStore
        binding.includeRulers.rulerPickerAge.setup(
            value = s.calculatorAge.toFloat(),
            minValue = 5f, maxValue = 100f, step = 1f,
            mode = RulerView.Mode.METRIC
        )
        binding.includeRulers.rulerPickerAge.setOnValueChangeListener { value: Float ->
            viewModel.setAge(value.roundToInt())
        }
    }

    /**
     * Both branches set the bounds, step and mode that the zero defaults stand in for. CM uses 50
     * to 250 in steps of 1, while FT switches the ruler to FEET_INCHES.
     */
    private fun setupHeightRuler() {
        val s = SettingsStore
        var value = s.calculatorHeight
        var min = 0f; var max = 0f; var increment = 0f; var mode = RulerView.Mode.METRIC

        when (s.userHeightUnits) {
            HeightUnit.CM -> { min = 50f; max = 250f; increment = 1f }
            HeightUnit.FT -> {
                // In FT mode the ruler is given the stored value converted by cmToFeet and
                // uses a 2–15 range in 0.1 steps.
                value = NumberFormatter.cmToFeet(value)
                min = 2f; max = 15f; increment = 0.1f; mode = RulerView.Mode.FEET_INCHES
            }
        }
        binding.includeRulers.rulerPickerHeight.setup(value, min, max, increment, mode)
        // The ruler's value is passed to setHeight exactly as reported.
        binding.includeRulers.rulerPickerHeight.setOnValueChangeListener { v: Float ->
            viewModel.setHeight(v)
        }
    }

    private fun setupGenderButtons() {
        binding.genderManButton.setOnClickListener { viewModel.setGender(Gender.MALE) }
        binding.genderWomanButton.setOnClickListener { viewModel.setGender(Gender.FEMALE) }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    /**
     * Labels are written on every emission, without the debounce, so they track the rulers live.
     * If the gender is neither value, neither button is activated.
     */
    private fun showCurrentValues(user: CalculatorUser) {
        binding.includeRulers.tvAgeValue.text = NumberFormatter.format(user.age)
        binding.includeRulers.tvHeightValue.text = WeightFormatter.formatHeight(this, user.heightCm)
        binding.waistValue.text = WeightFormatter.formatLength(this, user.waistCm)
        binding.genderManButton.isActivated = user.gender == Gender.MALE
        binding.genderWomanButton.isActivated = user.gender == Gender.FEMALE
    }

    /**
     * This follows the same pattern as the height ruler but uses the length unit: CM uses 40 to
     * 250 in steps of 1, and IN uses 15 to 100 in steps of 0.1 with FEET_INCHES display.
     */
    private fun setupWaistRuler() {
        val s = SettingsStore
        var value = s.getCalculatorWaist()
        var min = 0f; var max = 0f; var increment = 0f; var mode = RulerView.Mode.METRIC

        when (s.userLengthUnits) {
            BodyMeasureUnit.CM -> { min = 40f; max = 250f; increment = 1f }
            BodyMeasureUnit.IN -> {
                // In IN mode the stored waist is converted with cmToInches before it is passed to
                // the ruler.
                value = NumberFormatter.cmToInches(value)
                min = 15f; max = 100f; increment = 0.1f; mode = RulerView.Mode.FEET_INCHES
            }
        }
        binding.rulerPickerWaist.setup(value, min, max, increment, mode)
        binding.rulerPickerWaist.setOnValueChangeListener { v: Float ->
            viewModel.setWaist(v)
        }
    }

    /**
     * The shared ruler layout includes weight views, which are hidden here before observing.
     */
    private fun observeViewModel() {
        // This calculator does not use the weight input
        ViewUtils.hide(binding.includeRulers.rulerPickerWeight)
        ViewUtils.hide(binding.includeRulers.tvWeightValue)
        ViewUtils.hide(binding.includeRulers.tvRulerWeight)
        viewModel.userState.observe(this) { user ->
            showCurrentValues(user)
            // Recalculate the ranges only once the input has stopped changing
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ showRatioRanges(user) }, 600)
        }
    }

    /**
     * The ratio is a float division, so a waist of 80 cm and a height of 170 cm give 0.47. A zero
     * height yields Infinity or NaN, and NaN fails every band test below, so no band lights.
     */
    private fun showRatioRanges(user: CalculatorUser) {
        val waistToHeightRatio = user.waistCm / user.heightCm

        // The ideal-waist label shows half the height, so a height of 170 cm gives "< 85" in the
        // user's length format.
        val waistBorder = user.heightCm / 2
        val idealWaistStringFormat = String.format(
            "%s %s",
            " <",
            WeightFormatter.formatLength(this, waistBorder)
        )

        // The four returned values are used as ascending thresholds: indices 0 to 3 are the upper
        // bounds of the underweight, normal, overweight and obese bands.
        val ratioData = FormulaCalculator.getBodyCompositionRatios(
            gender = user.gender,
            age = user.age
        )
        val under = ratioData[0]
        val normal = ratioData[1]
        val over = ratioData[2]
        val obese = ratioData[3]

        binding.ratioValue.text = NumberFormatter.format(waistToHeightRatio, 2)
        binding.idealWaistValue.text = idealWaistStringFormat
        // Each range label repeats the neighbouring thresholds, so adjacent rows share their
        // boundary values.
        binding.includeWaistRatioBorders.rangeUnderweight.text =
            String.format("%s %s", " < ", NumberFormatter.format(under, 2))
        binding.includeWaistRatioBorders.rangeNormal.text = String.format(
            "%s %s %s",
            NumberFormatter.format(under, 2),
            " - ",
            NumberFormatter.format(normal, 2)
        )
        binding.includeWaistRatioBorders.rangeOverweight.text = String.format(
            "%s %s %s",
            NumberFormatter.format(normal, 2),
            " - ",
            NumberFormatter.format(over, 2)
        )
        binding.includeWaistRatioBorders.rangeObese.text = String.format(
            "%s %s %s",
            NumberFormatter.format(over, 2),
            " - ",
            NumberFormatter.format(obese, 2)
        )
        binding.includeWaistRatioBorders.rangeSevere.text =
            String.format("%s %s", " > ", NumberFormatter.format(obese, 2))

        // Bands are half-open, with the lower bound included and the upper bound excluded, so
        // exactly one normally lights. For example, with under 0.42 and normal 0.52, a ratio of
        // 0.47 activates only borderNormal. Underweight additionally requires a positive ratio, so
        // an empty waist lights nothing.
        binding.includeWaistRatioBorders.borderUnderweight.isActivated =
            (waistToHeightRatio < under && waistToHeightRatio != 0f && waistToHeightRatio > 0f)
        binding.includeWaistRatioBorders.borderNormal.isActivated =
            (waistToHeightRatio >= under && waistToHeightRatio < normal)
        binding.includeWaistRatioBorders.borderOverweight.isActivated =
            (waistToHeightRatio >= normal && waistToHeightRatio < over)
        binding.includeWaistRatioBorders.borderObese.isActivated =
            (waistToHeightRatio >= over && waistToHeightRatio < obese)
        binding.includeWaistRatioBorders.borderSevere.isActivated =
            (waistToHeightRatio > obese)
    }

    /**
     * The status bar height pads the top of the app bar, and the navigation bar height pads the
     * bottom of the root. The insets are returned unconsumed, so child views still receive them.
     */
    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                bars.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
            insets
        }
    }

    /**
     * Starts this screen through the caller's result launcher, so the caller is called back when
     * it closes. The intent carries no extras, and all inputs come from SettingsStore and the view
     * model.
     */
    companion object Launcher {
        fun start(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityCalculatorWaistRatio::class.java)
            adOnCloseLauncher.launch(intent)
        }
    }
}
