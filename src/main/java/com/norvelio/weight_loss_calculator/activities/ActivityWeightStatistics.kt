/*
 * Shows weight statistics for one weight profile, identified by an id passed in the launch intent.
 * onCreate hands that id to ProfileSummaryViewModel and wires LiveData observers that format each
 * value into the bound views. It also restores the stored period into the toggle group, whose
 * listener passes each chosen period to the view model and saves it to SettingsStore. The profile
 * icon is looked up on an IO coroutine and set on the main thread, and an ad banner loads once
 * AdHelper is ready.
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
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import ads.AdBanner
import ads.AdHelper
import app.binding.WeightStatisticsBinding
import dates.DateFormatter
import app.dialogs.WeightIcon
import app.metrics.StatisticPeriod
import app.settings.DeltaFormatter
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.BaseActivity
import app.ui.ProfileSummaryViewModel
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityWeightStatistics : BaseActivity() {

    companion object Launcher {
        /** Start this activity */
        fun launch(context: Context, weightProfileId: Long, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityWeightStatistics::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("weightProfileId", weightProfileId)
            adOnCloseLauncher.launch(intent)
        }
    }

    private lateinit var binding: WeightStatisticsBinding
    private val viewModel: ProfileSummaryViewModel by viewModels()

    /**
     * Lazy, so the banner is only built when the ad callback first touches it.
     */
    private val adBanner: AdBanner by lazy { AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WeightStatisticsBinding.inflate(layoutInflater)

        val bundle = intent
                ?: throw IllegalArgumentException("Impossible to start this activity without having weight profile Id")
        // A missing extra yields -1, which is still assigned as the profile id.
        val weightProfileId = bundle.getLongExtra("weightProfileId", -1L)
        // The id must be set before loadProfileImage and the observers run, because they read the
        // view model from here on.
        viewModel.profileId = weightProfileId

        setContentView(binding.root)

        setupToolbar()
        // The listener is attached before setupPeriodToggle checks the saved button, so restoring
        // the selection also goes through onPeriodButtonChecked when the check changes state.
        setupPeriodListener()
        loadProfileImage()
        observePairValues()
        observeFloatValues()
        setupPeriodToggle()

        // отображаем рекламу
        AdHelper.runWhenReady(this) {
            // Passes the isPremium() result to the banner along with the container it loads into.
            adBanner.load(findViewById<FrameLayout>(R.id.adContainer), isPremium())
        }
        setupInsets()
    }

    private fun setupPeriodToggle() {
        // Maps each StatisticPeriod to its button; for example, a stored DAYS_30 checks btn1m.
        val id = when (SettingsStore.getWeightChartPeriodInStatistic()) {
            StatisticPeriod.DAYS_7 -> R.id.btn7d
            StatisticPeriod.DAYS_30 -> R.id.btn1m
            StatisticPeriod.DAYS_180 -> R.id.btn6m
            StatisticPeriod.DAYS_365 -> R.id.btn1y
            StatisticPeriod.ALL -> R.id.btnAll
        }
        binding.includePeriodButtons.toggleGroup.check(id)
    }

    private fun observeFloatValues() {
        // The average goes to tvWeightValue, formatted as a weight difference.
        viewModel.average.observe(this) { value ->
            bindWeightChange(value)
        }
        // Two of the four values go through DeltaFormatter; only percentChange passes the extra
        // true flag.
        viewModel.valueChange.observe(this) { value ->
            bindPercentLabel(value)
        }
        viewModel.percentChange.observe(this) { value ->
            bindPercentChangeLabel(value)
        }
        viewModel.fatMassChange.observe(this) { value ->
            bindWeightLabel(value)
        }
    }

    private fun bindWeightChange(value: Float) {
        binding.tvWeightValue.text = WeightFormatter.formatWeightDifference(this, value, 14, 14)
    }

    private fun bindPercentLabel(value: Float) {
        binding.tvBmiValue.text = DeltaFormatter.formatDelta(this, value)
    }

    private fun bindPercentChangeLabel(value: Float) {
        binding.tvFatPercentValue.text = DeltaFormatter.formatDelta(this, value, true)
    }

    private fun bindWeightLabel(value: Float) {
        binding.tvFatMassValue.text = WeightFormatter.formatWeightDifference(this, value, 14, 14)
    }

    private fun observePairValues() {
        // Each LiveData holds a pair that is destructured into a value and its date or label.
        viewModel.minimum.observe(this) { (minValue, minDate) ->
            bindSummaryStats(minValue, minDate)
        }
        viewModel.maximum.observe(this) { (maxValue, maxDate) ->
            bindOtherStats(maxValue, maxDate)
        }
        // The summary pair carries a preformatted label string, shown as is under the value.
        viewModel.summary.observe(this) { (firstValue, lastDateLabel) ->
            bindProgressText(firstValue, lastDateLabel)
        }
    }

    private fun bindSummaryStats(minValue: Float, minDate: Long) {
        binding.tvWeightMinValue.text = WeightFormatter.formatWeight(this, minValue)
        binding.tvWeightMinDate.text = DateFormatter.formatDate(this, minDate)
    }

    private fun bindOtherStats(maxValue: Float, maxDate: Long) {
        binding.tvWeightMaxValue.text = WeightFormatter.formatWeight(this, maxValue)
        binding.tvWeightMaxDate.text = DateFormatter.formatDate(this, maxDate)
    }

    private fun bindProgressText(value: Float, periodLabel: String) {
        binding.tvWeightAverageValue.text = WeightFormatter.formatWeight(this, value)
        binding.tvWeightAveragePeriod.text = periodLabel
    }

    private fun setupPeriodListener() {
        binding.includePeriodButtons.toggleGroup
                .addOnButtonCheckedListener { group, checkedId, isChecked -> onPeriodButtonChecked(group, checkedId, isChecked) }
    }

    private fun onPeriodButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Only the button that becomes checked drives a change; unchecked notifications are
        // dropped.
        if (!isChecked) return

        // Convert button selection into a local period value.
        val newPeriod = when (checkedId) {
            // For example, tapping btn6m selects DAYS_180, and any id outside these five buttons
            // throws.
            R.id.btn7d -> StatisticPeriod.DAYS_7
            R.id.btn1m -> StatisticPeriod.DAYS_30
            R.id.btn6m -> StatisticPeriod.DAYS_180
            R.id.btn1y -> StatisticPeriod.DAYS_365
            R.id.btnAll -> StatisticPeriod.ALL
            else -> throw IllegalArgumentException("There is no such button to change period = $checkedId")
        }

        // Update the screen and persist the user's last selection.
        viewModel.setPeriod(newPeriod)
        // Saving the choice here lets setupPeriodToggle restore it on the next launch.
        SettingsStore.setWeightChartPeriodInStatistic(newPeriod)
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyInsets(view, insets)
        }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only system bar insets are applied: the top inset pads the app bar and the bottom inset
        // pads the root.
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.appBarLayout.updatePadding(top = barInsets.top)
        view.updatePadding(bottom = barInsets.bottom)
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarStatistics)
        binding.toolbarStatistics.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarStatistics.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    private fun onNavigationClick(view: View) {
        // Closes the screen and lets any shared-element exit transition run first.
        supportFinishAfterTransition()
    }

    /** Load the weight profile and show its icon. */
    private fun loadProfileImage() = lifecycleScope.launch(Dispatchers.IO) {
        // The repository lookup runs on the IO dispatcher; if no profile matches the id, the icon
        // is left as it is.
        App.repositories.findWeightProfileById(viewModel.profileId)?.let { profile ->
            withContext(Dispatchers.Main) {
                // The view update switches back to the main thread, since views must not be
                // touched from the IO dispatcher.
                binding.ivWeight.setImageResource(WeightIcon.getIconRes(profile.icon))
            }
        }
    }

}
