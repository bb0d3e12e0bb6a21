/*
 * Shows statistics for one measure profile: its minimum and maximum values with their dates, its
 * average with a period label, and the profile's name and icon. The profile id comes in as an
 * intent extra and is stored in MeasureViewModel before any observer or lookup reads it. A toggle
 * group of period buttons sends the chosen StatisticPeriod to the view model and saves it in
 * SettingsStore. On start the saved period is checked again, which fires that same listener. A
 * banner ad loads once ads are ready, and window insets pad the app bar and root view.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.MeasureStatisticsBinding
import app.dialogs.WeightIcon
import app.metrics.StatisticPeriod
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.MeasureViewModel
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.google.android.material.button.MaterialButtonToggleGroup
import ads.AdHelper
import ads.AdBanner
import dates.DateFormatter

class ActivityMeasureStatistics : BaseActivity() {

    companion object Launcher {
        /**
         * The activity starts through the caller's launcher, so the callback that launcher was
         * registered with runs when this activity finishes.
         */
        fun start(context: Context, measureProfileId: Long, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityMeasureStatistics::class.java)
            intent.putExtra("measureProfileId", measureProfileId)
            adOnCloseLauncher.launch(intent)
        }
    }

    private lateinit var binding: MeasureStatisticsBinding
    private val viewModel: MeasureViewModel by viewModels()
    /**
     * Lazy, so the banner is only built the first time the ready callback below uses it.
     */
    private val adManager by lazy { AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MeasureStatisticsBinding.inflate(layoutInflater)

        val intent = this.intent ?: throw IllegalArgumentException("Impossible to start this activity without having measure profile Id")
        // The value is -1 when the extra is absent. It has to be set before loadProfileInfo and
        // the period selection read it.
        viewModel.profileId = intent.getLongExtra("measureProfileId", -1)

        setContentView(binding.root)
        setupToolbar()
        setupPeriodToggle()
        loadProfileInfo()

        observeStatistics()
        observeMeasureValue()
        // Checking a button fires the listener that setupPeriodToggle registered, which pushes the
        // saved period into the view model. Because of that, this call has to come after
        // setupPeriodToggle.
        selectPeriodButton()
        AdHelper.runWhenReady(this) {
            // The ad container is looked up by id, and the result of isPremium() is passed to the
            // banner's load.
            adManager.load(findViewById<FrameLayout>(R.id.adContainer), isPremium())
        }
        applyWindowInsets()
    }

    private fun selectPeriodButton() {
        val period = SettingsStore.measureChartPeriodInStatistic
        val id = when (period) {
            StatisticPeriod.DAYS_7 -> R.id.btn7d
            StatisticPeriod.DAYS_30 -> R.id.btn1m
            StatisticPeriod.DAYS_180 -> R.id.btn6m
            StatisticPeriod.DAYS_365 -> R.id.btn1y
            StatisticPeriod.ALL -> R.id.btnAll
        }
        binding.includePeriodButtons.toggleGroup.check(id)
    }

    private fun observeMeasureValue() {
        viewModel.average.observe(this, ::showMeasureValue)
    }

    private fun showMeasureValue(value: Float?) {
        binding.tvMeasureValue.text = WeightFormatter.formatLength(this, value!!)
    }

    private fun observeStatistics() {
        viewModel.minimum.observe(this, ::updateFirstStatistic)
        viewModel.maximum.observe(this, ::updateSecondStatistic)
        viewModel.summary.observe(this, ::updateThirdStatistic)
    }

    /**
     * The Float is shown as a length and the Long is formatted by DateFormatter as the date of the
     * minimum.
     */
    private fun updateFirstStatistic(pair: Pair<Float, Long>) {
        val (value, date) = pair
        binding.tvMeasureMinValue.text = WeightFormatter.formatLength(this, value)
        binding.tvMeasureMinDate.text = DateFormatter.formatDate(this, date)
    }

    private fun updateSecondStatistic(pair: Pair<Float, Long>) {
        val (value, date) = pair
        binding.tvMeasureMaxValue.text = WeightFormatter.formatLength(this, value)
        binding.tvMeasureMaxDate.text = DateFormatter.formatDate(this, date)
    }

    /**
     * The String is a period label, written to both the average and the progression captions.
     */
    private fun updateThirdStatistic(pair: Pair<Float, String>) {
        val (value, period) = pair
        binding.tvMeasureAverageValue.text = WeightFormatter.formatLength(this, value)
        binding.tvMeasureAveragePeriod.text = period
        binding.tvMeasurementProgressionPeriod.text = period
    }

    //Statistic period toggle
    private fun setupPeriodToggle() {
        binding.includePeriodButtons.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onPeriodSelected(group, checkedId, isChecked)
        }
    }

    private fun onPeriodSelected(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Switching buttons also reports the button being unchecked. For example, going from 7d to
        // 1m gives a false call for btn7d and a true call for btn1m, and only the true call is
        // acted on.
        if (!isChecked) return

        // Maps each button id to its period, so btn6m gives DAYS_180.
        val selectedPeriod = if (checkedId == R.id.btnAll) StatisticPeriod.ALL else when (checkedId) {
            R.id.btn1y -> StatisticPeriod.DAYS_365
            R.id.btn6m -> StatisticPeriod.DAYS_180
            R.id.btn1m -> StatisticPeriod.DAYS_30
            R.id.btn7d -> StatisticPeriod.DAYS_7
            else -> {
                throw IllegalArgumentException("There is no such button to change period = $checkedId")
            }
        }
        viewModel.setSelectedPeriod(selectedPeriod)
        // Saving the period lets selectPeriodButton restore it the next time the screen opens.
        SettingsStore.measureChartPeriodInStatistic = selectedPeriod
    }

    //Determining how activity uses window inset
    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::handleInsets)
    }

    private fun handleInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top system-bar inset pads the app bar so the toolbar sits below the status bar. The
        // bottom inset pads the root view.
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.appBarLayout.setPadding(
            binding.appBarLayout.paddingLeft,
            statusBarInsets.top,
            binding.appBarLayout.paddingRight,
            binding.appBarLayout.paddingBottom
        )
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            statusBarInsets.bottom
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    // Action bar and navigation

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarStatistics)
        binding.toolbarStatistics.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarStatistics.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        // Finishes the activity and runs any shared-element return transition.
        supportFinishAfterTransition()
    }

    /**
     * The repository delivers the profile off the main thread, and the views are touched in the
     * observer on Main.
     */
    private fun loadProfileInfo() = App.repositories.observeMeasureProfileById(viewModel.profileId).observe(this) { profileInfo ->
        binding.tvMeasureProfileName.text = profileInfo!!.name
        // The profile's icon value is mapped through WeightIcon to a drawable resource.
        binding.ivMeasure.setImageResource(WeightIcon.getIconRes(profileInfo.icon))
    }
}
