/*
 * Shows one weight profile's dashboard: name and icon, starting point, current weight, BMI and
 * body-fat indicators, daily calorie intake, goal progress, a weight chart and dismissible hint,
 * goal-reached and rating cards. The fragment reads the profile id from its arguments into
 * FragmentWeightViewModel and then observes the view model's LiveData for the profile, the latest
 * record, the starting point and the record list, redrawing each section when a value arrives. The
 * progress bar is computed off the main thread from DAO lookups and then applied on the main
 * thread. Buttons open editing activities and dialogs, and returning from most of them triggers an
 * interstitial ad request. The view fields must be bound in onViewCreated before any observer or
 * listener is registered.
 */
package com.norvelio.weight_loss_calculator.fragments

import adsetup.AdSetup
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import chart.WeightChart
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityDiaryWeight
import com.norvelio.weight_loss_calculator.activities.ActivityWeightAddEditRecord
import com.norvelio.weight_loss_calculator.activities.ActivityWeightGoalSettings
import com.norvelio.weight_loss_calculator.activities.ActivityWeightProfileSelection
import com.norvelio.weight_loss_calculator.activities.ActivityWeightStartingPoint
import com.norvelio.weight_loss_calculator.activities.ActivityWeightStatistics
import com.norvelio.weight_loss_calculator.ads.AdInterstitial
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.WeightProfile
import data.WeightRecord
import dialogs.DialogBmi
import dialogs.DialogChartSettings
import dialogs.DialogDayCalIntake
import dialogs.DialogFatPercent
import dialogs.ProfileIcons
import extensions.beginLayoutTransition
import extensions.dpToPx
import extensions.formatNumber
import extensions.formatPercent
import extensions.formatProgress
import extensions.gone
import extensions.invisible
import extensions.setIndicator
import extensions.setMargins
import extensions.visible
import helpers.AppPreferences
import helpers.HealthIndicators
import helpers.ProgressCalculator
import helpers.WeightFormatter
import intents.IntentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import model.Gender
import rater.RaterPrefs
import rater.RaterView

/**
 * The layout id passed to BaseFragment names the same layout that onCreateView inflates by hand.
 * All view fields are lateinit and assigned in initViews, so none of them may be touched before
 * onViewCreated has run.
 */
class FragmentWeight : BaseFragment(R.layout.fragment_weight) {

    /**
     * Scoped to this fragment by viewModels(), so profileId and the loaded data survive
     * configuration changes while the fragment itself is recreated.
     */
    private val viewModel: FragmentWeightViewModel by viewModels()

    private lateinit var tvWeightProfileName: TextView
    private lateinit var tvStartPointValue: TextView
    private lateinit var tvDayCalIntakeValue: TextView
    private lateinit var tvBmiValue: TextView
    private lateinit var tvFatPercentValue: TextView

    private lateinit var tvCurrentValue: TextView

    private lateinit var tvHealthyRangeValue: TextView

    private lateinit var tvOverweightValue: TextView
    private lateinit var tvIdealWeightValue: TextView
    private lateinit var tvProgressStart: TextView
    /**
     * Not private, unlike most fields here, so it can be read from outside the class. Accessing it
     * before initViews throws UninitializedPropertyAccessException.
     */
    lateinit var tvProgressBarValue: TextView
    private lateinit var tvRemainLabel: TextView
    lateinit var tvRemainValue: TextView
    private lateinit var tvGoalValue: TextView
    private lateinit var tvProgressGoal: TextView

    private lateinit var btnWeightProfileSelection: Button
    private lateinit var btnViewHistory: Button
    private lateinit var btnViewStatistic: Button
    private lateinit var btnViewCurrentGoal: Button
    private lateinit var btnViewStartingPoint: Button
    private lateinit var btnViewDayCalIntake: Button
    private lateinit var btnViewBmi: Button
    private lateinit var btnViewFatPercent: Button
    private lateinit var btnChartSettings: AppCompatImageButton

    private lateinit var fabAddEditEntry: FloatingActionButton
    private lateinit var ivWeightProfileIcon: ImageView
    /**
     * Written from updateProgressBar after its background work returns to the main thread.
     */
    lateinit var progressBar: ProgressBar

    private lateinit var hintContainerGoal: FrameLayout
    private lateinit var hintContainerWidget: FrameLayout
    private lateinit var raterContainer: FrameLayout
    private lateinit var ivBmiIndicator: ImageView
    private lateinit var ivFatPercentIndicator: ImageView


    private lateinit var constraintLayout: ConstraintLayout

    /**
     * Wraps the chart and its empty-state text view; it receives both the record list and the user
     * profile from the observers.
     */
    lateinit var chart: WeightChart

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. A successful selection switches the view model to the
     * returned profile id, and that change drives the observers to reload.
     */
    private val profileSelectedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result is null only when the activity returned no intent data; in that case
                // nothing changes and no ad is shown.
                val profileId = result.data?.getLongExtra("weightProfileId", -1)
                profileId?.let {
                    viewModel.profileId.value = profileId
                    adInterstitial.showAd(isPremium())
                }
            }
        }

    // Interstitial Ad to show between activities
    private val adInterstitial by lazy {
        AdInterstitial(requireActivity() as AppCompatActivity, this)
    }
    /**
     * The callback ignores the result code, so every return from an activity started with this
     * launcher leads to showAd.
     */
    private val adOnCloseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { adInterstitial.showAd(isPremium()) }

    /**
     * Binds every view field and builds the WeightChart. onViewCreated must call it before
     * anything else, because the listeners and observers all dereference these lateinit fields.
     */
    private fun initViews(view: View) {
        this.tvWeightProfileName = view.findViewById(R.id.tvWeightProfileName)
        this.tvStartPointValue = view.findViewById(R.id.tvStartingPointValue)
        this.tvDayCalIntakeValue = view.findViewById(R.id.tvDayCalIntakeValue)
        this.tvBmiValue = view.findViewById(R.id.tvBmiValue)
        this.tvFatPercentValue = view.findViewById(R.id.tvFatPercentValue)
        this.tvCurrentValue = view.findViewById(R.id.tvCurrentValue)
        this.tvHealthyRangeValue = view.findViewById(R.id.tvHealthyRangeValue)
        this.tvIdealWeightValue = view.findViewById(R.id.tvIdealWeightValue)
        this.tvOverweightValue = view.findViewById(R.id.tvOverweightValue)
        this.tvRemainValue = view.findViewById(R.id.tvRemainValue)
        this.tvRemainLabel = view.findViewById(R.id.tvRemainLabel)
        this.tvGoalValue = view.findViewById(R.id.tvGoalValue)
        this.tvProgressStart = view.findViewById(R.id.tvProgressStart)
        this.tvProgressGoal = view.findViewById(R.id.tvProgressGoal)
        this.tvProgressBarValue = view.findViewById(R.id.tvProgressPercent)

        this.btnWeightProfileSelection = view.findViewById(R.id.btnWeightProfileSelection)
        this.btnViewHistory = view.findViewById(R.id.btnViewDiary)
        this.btnViewStatistic = view.findViewById(R.id.btnViewStatistic)
        this.btnViewCurrentGoal = view.findViewById(R.id.btnViewCurrentGoal)
        this.btnViewStartingPoint = view.findViewById(R.id.btnViewStartingPoint)
        this.btnViewDayCalIntake = view.findViewById(R.id.btnViewDayCalIntake)
        this.btnViewBmi = view.findViewById(R.id.btnViewBmi)
        this.btnViewFatPercent = view.findViewById(R.id.btnViewFatPercent)
        this.btnChartSettings = view.findViewById(R.id.btnChartSettings)

        this.fabAddEditEntry = view.findViewById(R.id.fabAddEditEntry)
        this.progressBar = view.findViewById(R.id.progressBar)

        this.ivWeightProfileIcon = view.findViewById(R.id.ivWeightProfileIcon)
        this.hintContainerGoal = view.findViewById(R.id.cardsContainerGoalHint)
        this.hintContainerWidget = view.findViewById(R.id.cardsContainerWidgetHint)
        this.raterContainer = view.findViewById(R.id.raterContainer)

        this.constraintLayout = view.findViewById(R.id.constraintLayout)

        this.ivBmiIndicator = view.findViewById(R.id.ivBmiIndicator)
        this.ivFatPercentIndicator = view.findViewById(R.id.ivFatPercentIndicator)

        val lineChart = view.findViewById<LineChart>(R.id.chart)
        val emptyViewChart = view.findViewById<TextView>(R.id.emptyViewChart)
        this.chart = WeightChart(requireContext(), lineChart, emptyViewChart)
    }

    /**
     * Each new record list launches a separate coroutine on the fragment's lifecycleScope, which
     * runs on the main dispatcher, to hand the records to the chart.
     */
    private fun observeChartChange() {
        viewModel.weightsRecords.observe(viewLifecycleOwner) { records ->
            lifecycleScope.launch {
                chart.setWeightRecords(records)
            }
        }
    }

    /**
     * The same formatted starting weight fills both the starting-point card and the left label
     * under the progress bar.
     */
    private fun observeStartingPoint() {
        viewModel.startingPoint.observe(viewLifecycleOwner) {
            // A null starting point is skipped, so both labels keep whatever text they already
            // show.
            it ?: return@observe
            val weightText = WeightFormatter.formatWeight(requireContext(), it.weight()).toString()
            tvStartPointValue.text = weightText
            tvProgressStart.text = weightText
        }
    }

    /**
     * Each profile emission refreshes the chart's profile, the header, the ideal weight and the
     * healthy range, then rebuilds the goal section through setUserGoal.
     */
    private fun observeUserProfile() {
        viewModel.userProfile.observe(viewLifecycleOwner) { profile ->
            profile ?: return@observe
            chart.setUserProfile(profile)
            tvWeightProfileName.text = profile.name
            val icon = ProfileIcons.getIconRes(profile.iconType())
            ivWeightProfileIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
            val idealWeight = WeightFormatter.formatWeight(requireContext(), profile.idealWeight())
            tvIdealWeightValue.text = idealWeight
            val healthWeightRange = WeightFormatter.formatWeightRange(requireContext(), profile.healthyWeightRange())
            tvHealthyRangeValue.text = healthWeightRange
            setUserGoal(profile)
        }
    }

    /**
     * Drives every value that depends on the latest weight record, including the progress bar.
     * Profile-dependent parts read userProfile.value directly, so they use whatever profile is
     * loaded at the moment the record arrives.
     */
    private fun observeWeightInfo() {
        viewModel.lastWeightRecord.observe(viewLifecycleOwner) { entry ->
            entry ?: run {
                // If there are no weight records - then show activity to add new record
                ActivityWeightAddEditRecord.start(requireContext(), viewModel.profileId.value!!)
                // Logs a non-fatal exception in addition to opening the add-record screen. The
                // observer then returns, leaving the previous values on screen.
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("WeightRecord was null, creating new one with profileId = ${viewModel.profileId.value}"))
                return@observe
            }

            // These fallbacks mean a missing profile still yields indicator levels, computed for a
            // female aged 18.
            val gender = viewModel.userProfile.value?.gender()
                ?: Gender.FEMALE // In case if gender wasn't specified
            val age = viewModel.userProfile.value?.age() ?: 18 // In case if age wasn't specified

            // The two levels feed setIndicator on the matching indicator icons.
            val bmiIndex = HealthIndicators.bmiLevel(entry.bmi(), gender, age)
            val fatPercentIndex = HealthIndicators.fatPercentLevel(entry.fatPercent(), gender, age)

            ivBmiIndicator.setIndicator(requireContext(), bmiIndex)
            ivFatPercentIndicator.setIndicator(requireContext(), fatPercentIndex)

            tvBmiValue.text = entry.bmi().formatNumber()
            tvFatPercentValue.text = entry.fatPercent().formatPercent()
            // The current weight uses larger text sizes, 34 and 16, than the other weight labels.
            val currentWeight = WeightFormatter.formatWeight(
                requireContext(), entry.weight(),
                textSizeBig = 34, textSizeSmall = 16
            )
            tvCurrentValue.text = currentWeight

            // The daily intake is shown with zero decimals; with no profile loaded the card shows
            // "0".
            viewModel.userProfile.value?.let {
                val calIntakePerDay = it.dailyCalorieIntake(entry)
                tvDayCalIntakeValue.text = calIntakePerDay.formatNumber(0)
            } ?: run {
                tvDayCalIntakeValue.text = "0"
            }

            // Starts a background coroutine and returns at once, so the lines below run before the
            // progress bar has been updated.
            updateProgressBar(entry)

            // With no profile loaded the overweight label is left unchanged.
            viewModel.userProfile.value?.let {
                tvOverweightValue.text = WeightFormatter.formatWeight(requireContext(), it.overweight(entry))
            }
        }
    }

    /**
     * Reads the profile id from the arguments only when the view model has none. After recreation
     * the retained id, which may have been changed by profile selection, is kept instead of being
     * reset to the original argument.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_weight, container, false)
        if (viewModel.profileId.value == null) {
            // Missing arguments throw; a bundle lacking the key yields 0 from getLong.
            viewModel.profileId.value = (arguments ?: throw IllegalArgumentException(
                "Impossible to start this fragment without having weight profile ID"
            )).getLong("weightProfileId")
        }

        // Load the interstitial ad once the ads setup is done
        activity?.let {
            AdSetup.initialize(it) {
                adInterstitial.loadAd(isPremium())
            }
        }

        return view
    }

    /**
     * The order matters: views are bound first, then listeners and observers that use them, then
     * the hint and rater cards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setOnClickListeners()
        observeUserProfile()
        observeWeightInfo()
        observeStartingPoint()
        observeChartChange()
        showHintWidget()
        showRater()
    }

    /**
     * Most of these handlers dereference viewModel.profileId.value with !!, which relies on
     * onCreateView having stored an id.
     */
    private fun setOnClickListeners() {
        // Setup all click listeners
        tvProgressGoal.setOnClickListener {
            // Tapping the progress-bar end labels shows only a toast naming what the label
            // represents.
            showHintToast(R.string.label_goal, R.drawable.ic_current_goal_24)
        }
        tvProgressStart.setOnClickListener {
            showHintToast(R.string.label_start_point, R.drawable.ic_starting_point_24)
        }
        btnWeightProfileSelection.setOnClickListener {
            // The result comes back through profileSelectedLauncher, which switches the profile.
            ActivityWeightProfileSelection.start(requireContext(), profileSelectedLauncher)
        }
        fabAddEditEntry.setOnClickListener {
            // Adding a record uses a plain start, not adOnCloseLauncher, so returning from it does
            // not trigger the ad callback.
            ActivityWeightAddEditRecord.start(requireContext(), viewModel.profileId.value!!)
        }
        btnViewHistory.setOnClickListener {
            ActivityDiaryWeight.start(
                requireContext(),
                viewModel.profileId.value!!,
                adOnCloseLauncher
            )
        }
        btnViewStatistic.setOnClickListener {
            ActivityWeightStatistics.start(
                requireContext(),
                viewModel.profileId.value!!,
                adOnCloseLauncher
            )
        }
        btnViewCurrentGoal.setOnClickListener {
            ActivityWeightGoalSettings.start(
                requireContext(),
                viewModel.profileId.value!!,
                adOnCloseLauncher
            )
        }
        btnViewStartingPoint.setOnClickListener {
            ActivityWeightStartingPoint.start(
                requireContext(),
                viewModel.profileId.value!!,
                adOnCloseLauncher
            )
        }
        btnChartSettings.setOnClickListener {
            // A new dialog is created on every tap, and its callback reloads the view model's data
            // after the settings change.
            val dialog = DialogChartSettings.newInstance()
            dialog.onSettingsChanged = {
                // Refresh all data after changes made in the dialog
                viewModel.refreshData()
            }
            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
        }
        btnViewDayCalIntake.setOnClickListener {
            // The tap is ignored until the profile has loaded.
            val profile = viewModel.userProfile.value ?: return@setOnClickListener
            DialogDayCalIntake(
                requireActivity() as AppCompatActivity,
                profile.profileId()
            ) { adInterstitial.showAd(isPremium()) }.show()
        }
        btnViewBmi.setOnClickListener {
            val profile = viewModel.userProfile.value ?: return@setOnClickListener
            // BMI and fat-percent dialogs need both the profile and the latest record, and either
            // one missing makes the tap do nothing.
            val entry = viewModel.lastWeightRecord.value ?: return@setOnClickListener
            DialogBmi(
                requireActivity() as AppCompatActivity,
                profile.profileId(), entry
            ) { adInterstitial.showAd(isPremium()) }.show()
        }
        btnViewFatPercent.setOnClickListener {
            val profile = viewModel.userProfile.value ?: return@setOnClickListener
            val entry = viewModel.lastWeightRecord.value ?: return@setOnClickListener
            DialogFatPercent(
                requireActivity() as AppCompatActivity,
                profile.profileId(), entry
            ) { adInterstitial.showAd(isPremium()) }.show()
        }
    }

    /**
     * Switches the goal section between no-goal and goal modes. For example, goalWeight 0 or below
     * shows "-" and hides the remaining value and both bar labels, then shows the set-goal hint. A
     * positive goal fills both goal labels and removes the hint.
     */
    private fun setUserGoal(wp: WeightProfile) {
        val goal = wp.goalWeight()
        if (goal <= 0) {
            tvRemainLabel.text = getString(R.string.label_progress_no_goal)
            tvGoalValue.text = "-"
            tvRemainValue.invisible()
            tvProgressStart.invisible()
            tvProgressGoal.invisible()
            // The hint shares hintContainerGoal with the goal-reached card, so showing or removing
            // it also replaces or clears that card.
            showHintGoal(true)
        } else {
            tvRemainLabel.text = getString(R.string.label_progress_remaining)
            val goalText = WeightFormatter.formatWeight(requireContext(), wp.goalWeight())
            tvGoalValue.text = goalText
            tvProgressGoal.text = goalText
            tvRemainValue.visible()
            tvProgressStart.visible()
            tvProgressGoal.visible()
            showHintGoal(false)
        }
    }

    /**
     * Called from updateProgressBar when progress reaches 100 percent. A permanent dismissal
     * stored in AppPreferences suppresses it.
     */
    fun showCardGoalReached() {
        // If the card is dismissed forever, then do nothing
        if (!AppPreferences.isGoalReachedCardEnabled()) {
            return
        }

        // Inflated with a null root, so the card's own root layout parameters are not applied
        // before it is added to the container.
        val cardView =
            LayoutInflater.from(context)
                .inflate(R.layout.include_card_goal_reached, null) as MaterialCardView

        // Set Listener for SET_GOAL button
        val btnSetGoal = cardView.findViewById<Button>(R.id.btnSetGoal)
        btnSetGoal.setOnClickListener {
            ActivityWeightGoalSettings.start(
                requireContext(),
                viewModel.profileId.value!!,
                adOnCloseLauncher
            )
        }
        // Set Listener for CLOSE button
        cardView.findViewById<Button>(R.id.btnClose)?.apply {
            setOnClickListener {
                // Closing removes the card now and disables it for good through the preference
                // checked above.
                hintContainerGoal.removeAllViews()
                AppPreferences.setGoalReachedCardEnabled(false)
                constraintLayout.beginLayoutTransition()
            }
        }

        // Clearing first keeps at most one card in the container when this is called repeatedly.
        hintContainerGoal.removeAllViews()
        hintContainerGoal.addView(cardView)
        constraintLayout.beginLayoutTransition()
    }

    /**
     * Passing false only empties the container, and that also removes a goal-reached card shown
     * there.
     */
    private fun showHintGoal(needToShow: Boolean) {
        if (!needToShow) {
            hintContainerGoal.removeAllViews()
            return
        }
        val cardView =
            LayoutInflater.from(context)
                .inflate(R.layout.include_card_hint_goal, null) as MaterialCardView
        cardView.findViewById<Button>(R.id.btnSetGoal).setOnClickListener {
            ActivityWeightGoalSettings.start(
                requireContext(),
                viewModel.profileId.value!!,
                adOnCloseLauncher
            )
        }
        hintContainerGoal.removeAllViews()
        hintContainerGoal.addView(cardView)
        constraintLayout.beginLayoutTransition()
    }

    /**
     * Builds a short toast with a custom layout holding the given text and icon, centred
     * vertically on the screen.
     */
    private fun showHintToast(@StringRes messageRes: Int, @DrawableRes iconRes: Int) {
        val layout = layoutInflater.inflate(R.layout.layout_toast_hint, null)
        val message = layout.findViewById<TextView>(R.id.tvToastText)
        val icon = layout.findViewById<ImageView>(R.id.ivToastIcon)
        message.text = getString(messageRes)
        icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconRes))

        Toast(requireContext()).apply {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = layout
            show()
        }
    }

    /**
     * Runs once per view creation and is skipped after the user has dismissed or used the hint,
     * because both actions clear the preference.
     */
    private fun showHintWidget() {
        // If the card is dismissed forever, then do nothing
        if (!AppPreferences.isWidgetHintEnabled()) {
            return
        }

        val cardView =
            LayoutInflater.from(context)
                .inflate(R.layout.include_card_hint_widget, null) as MaterialCardView

        // Set Listener for PIN WIDGET button
        val btnPinWidget = cardView.findViewById<Button>(R.id.btnPinWidget)
        btnPinWidget.setOnClickListener {
            // Pinning hides and disables the hint before asking WidgetProviderWeight to request
            // the pin, so the hint does not come back whether or not pinning succeeds.
            hintContainerWidget.removeAllViews()
            AppPreferences.setWidgetHintEnabled(false)
            WidgetProviderWeight.requestPinWidget(requireContext())
        }
        // Set Listener for CLOSE button
        cardView.findViewById<AppCompatImageButton>(R.id.btnClose).apply {
            setOnClickListener {
                hintContainerWidget.removeAllViews()
                AppPreferences.setWidgetHintEnabled(false)
            }
        }

        hintContainerWidget.removeAllViews()
        hintContainerWidget.addView(cardView)
        // The 16 dp margins on all sides are applied to the container only when the card is
        // actually shown.
        hintContainerWidget.setMargins(
            16.dpToPx(),
            16.dpToPx(), 16.dpToPx(), 16.dpToPx()
        )
        constraintLayout.beginLayoutTransition()
    }

    /**
     * Adds the rating prompt only when RaterPrefs says it should show. Each of its three answers
     * hides the container, and positive or negative also opens the store page or a feedback
     * message that carries the app name.
     */
    private fun showRater() {
        val activity = requireActivity()
        if (RaterPrefs.getInstance(activity).shouldShow()) {
            val rater = RaterView(activity)
            rater.setListeners(
                positive = {
                    raterContainer.gone()
                    IntentHelper.openStorePage(activity)
                },
                negative = {
                    raterContainer.gone()
                    IntentHelper.sendFeedback(
                        activity,
                        getString(R.string.app_name)
                    )
                },
                neutral = {
                    raterContainer.gone()
                }
            )

            raterContainer.visible()
            // Clearing before adding keeps a single RaterView even if this runs again on a new
            // view.
            raterContainer.removeAllViews()
            raterContainer.addView(rater)
        }
    }

    /**
     * Runs the DAO lookups for the starting point and the profile's goal on the IO dispatcher,
     * keyed by the record's own profileId, then posts the results to the main thread.
     * ProgressCalculator returns a pair of progress percent and remaining weight.
     */
    private fun updateProgressBar(latestRecord: WeightRecord) = lifecycleScope.launch(Dispatchers.IO) {
        val profileId = latestRecord.profileId()
        val latestWeight = latestRecord.weight()
        val startingWeightKg =
            App.getDao().getStartingPoint(profileId).weight()
        // The !! throws inside the coroutine if no profile exists for that id.
        val goalKg = App.getDao().getWeightProfile(profileId)!!
            .goalWeight()
        val (progressPercent, remaining) = ProgressCalculator.calculate(
            latestWeight,
            startingWeightKg,
            goalKg
        )
        withContext(Dispatchers.Main) {
            tvProgressBarValue.text = progressPercent.formatProgress(0)
            // The remaining weight text lands in tvRemainValue, which setUserGoal hides when no
            // goal is set.
            tvRemainValue.text = WeightFormatter.formatWeight(activity as Context, remaining)

            // Any percentage of 100 or more, for example 104.5, shows the goal-reached card.
            if (progressPercent >= 100f) {
                showCardGoalReached()
            }

            // A progress of exactly 0 is raised to 1 so the bar shows a sliver. Otherwise the
            // value is rounded, so 57.6 animates to 58 on a bar whose maximum is 100.
            val progress = if (progressPercent == 0f) 1f else progressPercent
            progressBar.max = 100
            // Animates the "progress" property from its current value to the target over 1000 ms.
            ObjectAnimator.ofInt(progressBar, "progress", progress.roundToInt())
                .setDuration(1000)
                .start()
        }

    }

    companion object {

        @JvmStatic
        fun newInstance(profileId: Long): FragmentWeight {
            FirebaseCrashlytics.getInstance()
                .log("FragmentWeight.newInstance while current weight profile saved in prefs = ${AppPreferences.currentWeightProfileId()}")
            FirebaseCrashlytics.getInstance()
                .log("FragmentWeight.newInstance with profileId parameter = $profileId")
            return FragmentWeight().apply {
                arguments = Bundle().apply {
                    putLong("weightProfileId", profileId)
                }
            }
        }
    }

}
