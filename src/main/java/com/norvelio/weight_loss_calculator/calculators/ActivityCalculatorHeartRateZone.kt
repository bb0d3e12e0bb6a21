/*
 * A screen for estimating heart rate training zones from the user's age and gender. Gender buttons
 * and an age ruler push changes into a shared CalculatorViewModel, whose userState LiveData is
 * observed by the activity. Each emitted user refreshes the age label and gender buttons at once.
 * The maximum heart rate and five zone ranges are recomputed after a 700 ms pause. The fixed
 * percent labels are written once at creation, while the beats-per-minute ranges are rewritten on
 * every recompute.
 */
package com.norvelio.weight_loss_calculator.calculators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.AdBanner
import ads.AdHelper
import app.calculator.CalculatorUser
import app.calculator.CalculatorViewModel
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.ActivityHeartRateZonesBinding
import app.util.NumberFormatter
import app.metrics.Gender
import app.settings.LanguageDialog
import app.settings.SettingsStore
import app.settings.ThemeUtils
import app.ui.BaseActivity
import kotlin.math.E
import kotlin.math.pow
import kotlin.math.roundToInt

class ActivityCalculatorHeartRateZone : BaseActivity() {

    private lateinit var binding: ActivityHeartRateZonesBinding
    private val viewModel: CalculatorViewModel by viewModels()
    private val adBanner by lazy {
        AdBanner(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            this
        )
    }

    /**
     * Serves as a debounce timer for zone recomputation; only updateZones is posted to it.
     */
    private val handler = Handler()

    companion object Launcher {
        // Launching through the supplied result launcher lets the caller receive a callback when
        // this screen closes.
        fun start(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityCalculatorHeartRateZone::class.java)

            adOnCloseLauncher.launch(intent)
        }
    }

    private fun showInfoDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.title_heart_rate_zones)
            .setMessage(R.string.msg_info_heart_rate)
            .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            .create()
        dialog.show()
        // The button is looked up only after show(), because an AlertDialog builds its buttons
        // when shown; the safe call skips recoloring if it is absent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            ThemeUtils.getThemeColor(this, R.attr.colorSecondary)
        )
    }

    private fun setupPercentRanges() {
        // Gender buttons
        binding.btnGenderMan.setOnClickListener { viewModel.setGender(Gender.MALE) }
        binding.btnGenderWoman.setOnClickListener { viewModel.setGender(Gender.FEMALE) }

        // Only the upper bound goes through formatPercent, so each row reads as one span such as
        // 50 - 60 with a single percent marker; these bounds match the multipliers used in
        // updateZones.
        binding.rowOverall.setPercentRange(
            String.format(
                "%s %s %s",
                NumberFormatter.format(50f),
                "-",
                NumberFormatter.formatPercent(60f)
            )
        )
        binding.rowBasic.setPercentRange(
            String.format(
                "%s %s %s",
                NumberFormatter.format(60f),
                "-",
                NumberFormatter.formatPercent(70f)
            )
        )
        binding.rowAerobic.setPercentRange(
            String.format(
                "%s %s %s",
                NumberFormatter.format(70f),
                "-",
                NumberFormatter.formatPercent(80f)
            )
        )
        binding.rowPerformance.setPercentRange(
            String.format(
                "%s %s %s",
                NumberFormatter.format(80f),
                "-",
                NumberFormatter.formatPercent(90f)
            )
        )
        binding.rowMaximum.setPercentRange(
            String.format(
                "%s %s %s",
                NumberFormatter.format(90f),
                "-",
                NumberFormatter.formatPercent(100f)
            )
        )
    }

    private fun setupRuler() {
        // Seeds the ruler with the age saved in SettingsStore, so the picker opens at the last
        // used value.
        binding.rulerPickerAge.setup(
            SettingsStore.calculatorAge.toFloat(),
            5f,
            100f,
            1f,
            RulerView.Mode.METRIC
        )
        binding.rulerPickerAge.setOnValueChangeListener {
            // The ruler reports a float; it is rounded to whole years before reaching the view
            // model.
            viewModel.setAge(it.roundToInt())
        }
    }

    private fun setupWindowInsets() {
        // The top system-bar inset pads the app bar and the bottom inset pads the root. Returning
        // the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply padding to AppBarLayout and root
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                navigationBars.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                navigationBars.bottom
            )

            insets
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarCalculatorHeartRateZone)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        toolbar.setNavigationContentDescription(R.string.button_close)
        // Closing runs any shared-element exit transition before finishing.
        toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    private fun observeUserState() {
        viewModel.userState.observe(this) { user ->
            updateUserInfo(user)
            // Cancels any pending recompute, so rapid ruler drags trigger only one update, 700 ms
            // after the last change.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ updateZones(user) }, 700)
        }
    }

    private fun updateZones(user: CalculatorUser) {
        val age = user.age
        // For a 30-year-old man the exponent is (30 - 104.3) * 0.033 = -2.452 and e^-2.452 ≈
        // 0.086, so 203.7 / 1.086 ≈ 187.6, shown as 188. A 30-year-old woman gets 190.2 / (1 +
        // e^-3.511) ≈ 184.7, shown as 185. Any gender other than FEMALE takes the male branch.
        val maxHeartRate: Double = if (user.gender == Gender.FEMALE) {
            // 190.2 / (1 + (e ^ (age - 107.5) * 0.0453)) for woman.
            190.2 / (1 + E.pow((age - 107.5) * 0.0453))
        } else {
            // 203.7 / (1 + (e ^ (age - 104.3) * 0.033)) for man.
            203.7 / (1 + E.pow((age - 104.3) * 0.033))
        }
        // The app's chosen locale, not the device default, sets digits and separators for every
        // value below.
        val locale = LanguageDialog.getCurrentLocale()
        binding.tvMaximumHeartRateValue.text =
            String.format(locale, "%.0f", maxHeartRate)

        // Each bound is rounded separately with %.0f; for a maximum of 187.6 this row reads 94 -
        // 113. Adjacent rows share a boundary value, so one row's upper bound repeats as the next
        // row's lower bound.
        binding.rowOverall.setBeatsRange(
            String.format(
                locale, "%.0f - %.0f",
                maxHeartRate * 0.5,
                maxHeartRate * 0.6
            )
        )

        binding.rowBasic.setBeatsRange(
            String.format(
                locale, "%.0f - %.0f",
                maxHeartRate * 0.6,
                maxHeartRate * 0.7
            )
        )

        binding.rowAerobic.setBeatsRange(
            String.format(
                locale, "%.0f - %.0f",
                maxHeartRate * 0.7,
                maxHeartRate * 0.8
            )
        )

        binding.rowPerformance.setBeatsRange(
            String.format(
                locale, "%.0f - %.0f",
                maxHeartRate * 0.8,
                maxHeartRate * 0.9
            )
        )

        binding.rowMaximum.setBeatsRange(
            String.format(
                locale, "%.0f - %.0f",
                maxHeartRate * 0.9,
                maxHeartRate * 1
            )
        )
    }

    private fun updateUserInfo(user: CalculatorUser) {
        binding.tvAgeValue.text = NumberFormatter.format(user.age)
        // isActivated marks the selected gender button; a gender that is neither MALE nor FEMALE
        // leaves both buttons unmarked.
        binding.btnGenderMan.isActivated = user.gender == Gender.MALE
        binding.btnGenderWoman.isActivated = user.gender == Gender.FEMALE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeartRateZonesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupPercentRanges()
        setupRuler()
        // The observer is registered before the saved user is published, so that first value
        // reaches it. Views fill once the activity becomes active.
        observeUserState()

        val previousUser = viewModel.loadUser()
        // setValue delivers synchronously and must be called on the main thread, which onCreate
        // runs on.
        viewModel.userState.setValue(previousUser)

        // The banner is loaded only after AdHelper reports readiness. The premium flag is passed
        // into the load.
        AdHelper.runWhenReady(this) {
            adBanner.load(
                binding.adContainer, isPremium()
            )
        }

        setupWindowInsets()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_calculator_info, menu)
        // Returning true is what makes the info menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                showInfoDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
