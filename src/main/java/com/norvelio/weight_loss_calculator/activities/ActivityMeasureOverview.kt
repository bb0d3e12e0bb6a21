/*
 * Shows one measurement profile's overview screen: the latest length, the starting point, the goal
 * and the progress bar, plus a history chart. Views are bound in onCreate, and the profile id from
 * the launching intent is stored in the view model. Observers on the view model's profile, record,
 * label, summary and history data then fill the views. Each new record starts a background
 * progress calculation, and a goal-reached card is shown once progress reaches 100 percent. Child
 * screens started through the shared result launcher trigger an interstitial ad when they return,
 * unless the user is premium.
 */
package com.norvelio.weight_loss_calculator.activities

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.binding.MeasureOverviewBinding
import app.chart.MeasureLineChart
import app.dialogs.ChartSettingsDialog
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.MeasureViewModel2
import app.weight.model.MeasureRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import ads.AdHelper
import ads.AdBanner
import ads.CalculatorController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.LayoutAnimator
import app.util.NumberFormatter
import utils.ViewUtils
import kotlin.math.roundToInt

class ActivityMeasureOverview : BaseActivity() {

    /**
     * Holds the profile id that every child screen receives, and the observed data that drives the
     * whole screen.
     */
    private val viewModel: MeasureViewModel2 by viewModels()

    private lateinit var binding: MeasureOverviewBinding

    /**
     * Assigned in setupChart, which onCreate calls before observeProfile and observeHistory,
     * because both of them use this chart.
     */
    private lateinit var chart: MeasureLineChart

    private val bannerAd by lazy {
        AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this)
    }

    private val interstitialAd by lazy {
        CalculatorController(this, this)
    }

    /**
     * Registered as a property so that it exists before the activity starts. It is shared by the
     * goal, diary, starting point and statistics screens, and every return from them goes to
     * onResult.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MeasureOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, getLongExtra returns -1L, and that value is stored as the
        // profile id.
        val startIntent = intent
            ?: throw IllegalArgumentException("Impossible to start this activity without having Measure profile ID")
        // The profile id is set before any observer is registered.
        viewModel.profileId.value = startIntent.getLongExtra("measureProfileId", -1L)
        setupChart()
        setupInsets()
        observeCurrentRecord()
        observeProfile()
        observeLabel()
        observeSummary()
        setupClickListeners()
        observeHistory()
        AdHelper.runWhenReady(this) {
            bannerAd.load(findViewById<FrameLayout>(R.id.adContainer), isPremium())
        }
        setupInsets()
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun start(context: Context, measureProfileId: Long) {
            context.startActivity(Intent(context, ActivityMeasureOverview::class.java).apply {
                putExtra("measureProfileId", measureProfileId)
            })
        }
    }

    private fun setupToolbar(title: String) {
        val toolbar = binding.toolbarMeasuresOverview
        setSupportActionBar(toolbar)
        toolbar.title = title
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationContentDescription(R.string.button_back)
        // Navigation clicks finish the activity with supportFinishAfterTransition, so any shared
        // element transition runs in reverse.
        toolbar.setNavigationOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        supportFinishAfterTransition()
    }

    /**
     * Does nothing if the user has closed the card before. Clearing the container first means that
     * repeated progress updates of 100 percent or more never stack up copies of the card.
     */
    private fun addGoalReachedCard() {
        if (!SettingsStore.isShowGoalReachedCardMeasure()) return
        val layoutInflater = LayoutInflater.from(this)
        val goalCard = layoutInflater.inflate(
            R.layout.include_card_goal_reached,
            null
        ) as com.google.android.material.card.MaterialCardView

        goalCard.findViewById<Button>(R.id.btnSetGoal).setOnClickListener {
            onSetGoalClicked()
        }

        goalCard.findViewById<Button>(R.id.btnClose)
            ?.setOnClickListener { onCloseGoalCard() }

        binding.cardsContainerGoalReached.removeAllViews()
        binding.cardsContainerGoalReached.addView(goalCard)
        LayoutAnimator.animate(binding.constraintLayout)
    }

    private fun onSetGoalClicked() {
        // Throws if the profile id is null when the button is pressed.
        ActivityMeasureGoal.launch(this, viewModel.profileId.value!!, launcher)
    }

    private fun onCloseGoalCard() {
        binding.cardsContainerGoalReached.removeAllViews()
        // Saving this flag keeps the card from coming back on later progress updates, because
        // addGoalReachedCard checks it first.
        SettingsStore.setShowGoalReachedCardMeasure(false)
        LayoutAnimator.animate(binding.constraintLayout)
    }

    /**
     * Builds a toast with a custom view, centred vertically, showing a label and its icon.
     */
    private fun showHintToast(@StringRes textRes: Int, iconRes: Int) {
        val view = layoutInflater.inflate(R.layout.layout_toast_hint, null)
        val tvToastText = view.findViewById<TextView>(R.id.tvToastText)
        val ivToastIcon = view.findViewById<ImageView>(R.id.ivToastIcon)

        tvToastText.text = getString(textRes)
        ivToastIcon.setImageDrawable(
            ContextCompat.getDrawable(this, iconRes)
        )

        Toast(this).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            this.view = view
            show()
        }
    }

    /**
     * Runs the repository lookup off the main thread. The starting point must exist, or the !!
     * throws inside the coroutine. If the profile has not loaded yet, the goal falls back to 0f.
     */
    private fun loadProgress(unit: MeasureRecord) = lifecycleScope.launch(Dispatchers.IO) {
        // The current length comes from the observed (latest) record, and the start length comes
        // from the profile's starting point.
        val currentCm = unit.lengthCm
        val startLengthCm = App.repositories
            .getStartingPoint(unit.measureProfileId)!!
            .lengthCm

        val goalCm = viewModel.profile.value
            ?.goalCm
            ?: 0f

        // FormulaCalculator returns the percent done and the amount left as a pair, and both are
        // converted to Float for formatting.
        val (percentLong, remainingLong) = FormulaCalculator
            .calculateProgress(currentCm, startLengthCm, goalCm)

        val percent = percentLong.toFloat()
        val remaining = remainingLong.toFloat()

        // View changes happen back on the main thread.
        withContext(Dispatchers.Main) {
            binding.includeCurrentData.tvProgressPercent.text =
                NumberFormatter.formatPercent(percent)

            binding.includeCurrentData.tvRemainValue.text =
                WeightFormatter.formatLength(this@ActivityMeasureOverview, remaining)

            // Each record update either shows the goal card or removes it, so the card tracks the
            // current progress.
            if (percent >= 100f) {
                addGoalReachedCard()
            } else {
                binding.cardsContainerGoalReached.removeAllViews()
            }

            // A bar at exactly 0 would look empty, so 0 is drawn as 1. A value such as 57.6 rounds
            // to 58. Values above 100 are capped by the bar's max of 100.
            val displayProgress = if (percent == 0f) 1f else percent

            binding.includeCurrentData.progressBar.max = 100
            ObjectAnimator
                .ofInt(
                    binding.includeCurrentData.progressBar,
                    "progress",
                    displayProgress.roundToInt()
                )
                .apply {
                    duration = 1_000
                    start()
                }
        }
    }

    /**
     * The result itself is ignored. The ad is shown on every return through the launcher, and
     * isPremium is passed along.
     */
    private fun onResult(result: ActivityResult) {
        interstitialAd.showInterstitial(isPremium())
    }

    private fun setupChart() {
        chart = MeasureLineChart(this, binding.includeChart.chart, binding.includeChart.emptyViewChart)
    }

    private fun observeHistory() {
        // The chart update runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        viewModel.history.observe(this) {
            lifecycleScope.launch {
                chart.updateMeasures(it)
            }
        }
    }

    private fun observeCurrentRecord() {
        // Assumes that each emitted record is non-null. Every new record refreshes the large value
        // and starts a fresh progress calculation.
        viewModel.unit.observe(this) {
            binding.includeCurrentData.tvCurrentValue.text =
                WeightFormatter.formatLength(this, it!!.lengthCm, valueSize = 34, unitSize = 16)
            loadProgress(it)
        }
    }

    private fun observeSummary() {
        // The starting value is written to two places: the overview card and the start label under
        // the progress bar.
        viewModel.summary.observe(this) {
            val value = WeightFormatter.formatLength(this, it!!.lengthCm).toString()
            binding.includeCardMeasurementsOverview.startingPointValueText.text = value
            binding.includeCurrentData.tvProgressStart.text = value
        }
    }


    private fun observeLabel() {
        // A goal of zero or less means no goal is set. In that case the remaining, start and goal
        // labels are hidden and the goal card shows "-".
        viewModel.label.observe(this) {
            if (it <= 0f) {
                binding.includeCurrentData.tvRemainLabel.text =
                    getString(R.string.label_progress_no_goal)
                binding.includeCardMeasurementsOverview.goalValueText.text = "-"
                ViewUtils.hide(binding.includeCurrentData.tvRemainValue)
                ViewUtils.hide(binding.includeCurrentData.tvProgressStart)
                ViewUtils.hide(binding.includeCurrentData.tvProgressGoal)
            } else {
                binding.includeCurrentData.tvRemainLabel.text =
                    getString(R.string.label_progress_remaining)
                binding.includeCardMeasurementsOverview.goalValueText.text =
                    WeightFormatter.formatLength(this, it)
                binding.includeCurrentData.tvProgressGoal.text =
                    WeightFormatter.formatLength(this, it)
                ViewUtils.show(binding.includeCurrentData.tvRemainValue)
                ViewUtils.show(binding.includeCurrentData.tvProgressStart)
                ViewUtils.show(binding.includeCurrentData.tvProgressGoal)
            }
        }
    }

    private fun observeProfile() {
        // The toolbar is set up again each time the profile emits, so renames show up in the
        // title.
        viewModel.profile.observe(this) {
            chart.setProfile(it!!)
            setupToolbar(it.name)
        }
    }

    private fun setupInsets() {
        // The status bar inset becomes top padding on the app bar, and the navigation bar inset
        // becomes bottom padding on the root. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(top = bars.top)
            v.updatePadding(bottom = bars.bottom)
            insets
        }
    }

    private fun onChartSettingsClicked() {
        val dialog = ChartSettingsDialog.create()
        // Confirming the dialog makes the view model reload, which refreshes the observed data and
        // the chart.
        dialog.setOnConfirm {
            viewModel.reload()
        }
        dialog.show(
            supportFragmentManager,
            dialog.tag
        )
    }

    private fun setupClickListeners() {
        binding.includeCurrentData.tvProgressGoal.setOnClickListener {
            showHintToast(R.string.label_goal, R.drawable.ic_current_goal_24)
        }
        binding.includeCurrentData.tvProgressStart.setOnClickListener {
            showHintToast(R.string.label_start_point, R.drawable.ic_starting_point_24)
        }
        binding.includeCardMeasurementsOverview.currentGoalButton.setOnClickListener {
            onSetGoalClicked()
        }
        // The add screen is started without the launcher, so returning from it shows no
        // interstitial.
        binding.fabAddEditEntry.setOnClickListener {
            ActivityMeasureAddEditRecord.startNew(this, viewModel.profileId.value!!)
        }
        binding.includeStatisticHistory.btnDiary.setOnClickListener {
            ActivityMeasureDiary.start(this, viewModel.profileId.value!!, launcher)
        }
        binding.includeCardMeasurementsOverview.startPointButton.setOnClickListener {
            ActivityMeasureStartingPoint.start(this, viewModel.profileId.value!!, launcher)
        }
        binding.includeStatisticHistory.btnStatistic.setOnClickListener {
            ActivityMeasureStatistics.start(this, viewModel.profileId.value!!, launcher)
        }
        binding.includeChart.btnChartSettings.setOnClickListener {
            onChartSettingsClicked()
        }
    }
}
