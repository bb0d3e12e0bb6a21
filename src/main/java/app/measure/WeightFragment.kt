/*
 * Shows a dashboard for one weight profile, whose id arrives as the "weightProfileId" argument and
 * is then kept in the view model's userId. onViewCreated builds the chart helper, wires click
 * handlers, and observes four LiveData streams from the view model. Each stream writes into the
 * chart or the bound views, and showChartData repeats the record rendering because the record's
 * derived values also depend on the profile. Navigation goes through two result launchers, and
 * returning results or saving in the dialogs triggers an interstitial through the lazily built
 * controller. Hint, goal-reached and rater cards are inflated into container views, and flags in
 * SettingsStore keep dismissed cards from coming back.
 */
package app.measure

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityDiaryWeight
import com.norvelio.weight_loss_calculator.activities.ActivityPreferences
import com.norvelio.weight_loss_calculator.activities.ActivityWeightAddEditRecord
import com.norvelio.weight_loss_calculator.activities.ActivityWeightGoalSettings
import com.norvelio.weight_loss_calculator.activities.ActivityWeightProfileSelection
import com.norvelio.weight_loss_calculator.activities.ActivityWeightStartingPoint
import com.norvelio.weight_loss_calculator.activities.ActivityWeightStatistics
import com.norvelio.weight_loss_calculator.core.App
import app.binding.DashboardBinding
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.chart.WeightChartHelper
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import ads.AdHelper
import ads.CalculatorController
import app.dialogs.ActivityGoalDialog
import app.dialogs.BmiRangeDialog
import app.dialogs.BodyFatDialog
import app.dialogs.ChartSettingsSheet
import app.dialogs.WeightIcon
import app.utils.PlayStoreLauncher
import app.metrics.Gender
import rater.RateManager
import rater.RaterView
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.binding.viewBinding
import app.util.NumberFormatter
import app.util.dpToPx
import app.utils.setIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Must be created with a "weightProfileId" argument, as newInstance does, because onCreate throws
 * IllegalArgumentException when arguments are null.
 */
class WeightFragment : BaseFragment(R.layout.fragment_weight) {

    private val binding by viewBinding(DashboardBinding::bind)
    /**
     * Scoped to this fragment and kept across configuration changes, so userId survives
     * recreation. That is why onCreate only writes it when there is no saved state.
     */
    private val viewModel: WeightViewModel by viewModels()
    /**
     * Assigned in onViewCreated before any observer is registered. Every observer path that
     * reaches chart depends on that order, or the lateinit access throws.
     */
    private lateinit var chart: WeightChartHelper

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is started. Only the profile picker uses this launcher.
     */
    private val profileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onWeightProfilePicked(result)
    }

    /**
     * Lazy, so requireActivity is not called until first use, after the fragment is attached.
     * Every later call to loadAd and showInterstitial goes through this one controller.
     */
    private val calculatorController: CalculatorController by lazy {
        CalculatorController(
            requireActivity() as AppCompatActivity, this@WeightFragment
        )
    }

    /**
     * A cancelled result or a null intent changes nothing and shows no interstitial. On RESULT_OK,
     * the picked id replaces userId, and a missing extra writes -1L. Then the interstitial is
     * requested.
     */
    private fun onWeightProfilePicked(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.let {
                viewModel.userId.value = it.getLongExtra("weightProfileId", -1L)
                calculatorController.showInterstitial(activityFlag)
            }
        }
    }

    /**
     * Shared by the diary, statistics, goal settings, starting point and preferences screens.
     * Every return through it, whatever the result code, reaches refreshAfterResult.
     */
    private val recordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        refreshAfterResult(result)
    }

    /**
     * retainInstance is false, so the fragment itself is rebuilt on recreation while the view
     * model keeps its state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.retainInstance = false
        val arguments = arguments
            ?: throw IllegalArgumentException("Impossible to start this fragment without having weight profile ID")
        // Only on first creation. After recreation, userId keeps its current value, so a profile
        // picked through profileLauncher is not replaced by the original argument. Bundle.getLong
        // returns 0L when the key is absent.
        if (savedInstanceState == null) {
            viewModel.userId.value = arguments.getLong("weightProfileId")
        }
        // Skipped when the fragment is not attached to an activity at this point, in which case no
        // ad load is scheduled from here.
        activity?.let {
            // The interstitial is loaded only once AdHelper reports ads ready, rather than directly
            // in onCreate.
            AdHelper.runWhenReady(it) {
                calculatorController.loadAd(activityFlag)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A breadcrumb only; with the matching log in onViewStateRestored it places later crash
        // reports in the save and restore sequence.
        FirebaseCrashlytics.getInstance().log("onSaveInstanceState called")
    }

    /**
     * Order matters: the chart helper must exist before the observers that call it are added.
     * LiveData delivers current values once the view lifecycle is started, so all four handlers
     * run with the latest data after each view recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chart = WeightChartHelper(
            requireContext(),
            binding.includeChart.chart,
            binding.includeChart.emptyViewChart
        )
        setupClickListeners()

        observeChartData()
        observeSelectedRecord()
        observeCurrentRecord()
        observeRecords()

        // Show WidgetHintCard if conditions are met
        showWidgetHintCard()
        // Show RaterCard if conditions are met
        showRaterCard()
        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollContainer) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top and bottom padding follow the system bars, so the scrolling content is not drawn
            // under them. The insets are returned unconsumed, so child views still receive them.
            v.updatePadding(
                top = systemInsets.top,
                bottom = systemInsets.bottom
            )
            insets
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        FirebaseCrashlytics.getInstance().log("onViewStateRestored called")
    }

    private fun observeRecords() {
        viewModel.history.observe(viewLifecycleOwner) { history ->
            onRecordsChanged(history)
        }
    }

    /**
     * Launched in the fragment's lifecycleScope rather than the view's, so this launch is tied to
     * the fragment's lifetime rather than the view's.
     */
    private fun onRecordsChanged(history: List<WeightRecord>) {
        lifecycleScope.launch {
            chart.setRecords(history)
        }
    }

    private fun observeCurrentRecord() {
        viewModel.startingRecord.observe(viewLifecycleOwner) { record ->
            showSummary(record)
        }
    }

    /**
     * A null starting record leaves the previous text in place. The same formatted weight fills
     * both the overview and the start end of the progress row.
     */
    private fun showSummary(record: WeightRecord?) {
        record ?: return
        val weightStr = WeightFormatter.formatWeight(requireContext(), record.weight).toString()
        binding.includeWeightOverview.tvStartingPointValue.text = weightStr
        binding.includeCurrentData.tvProgressStart.text = weightStr
    }

    private fun observeChartData() {
        viewModel.userProfile.observe(viewLifecycleOwner) { profile ->
            showChartData(profile)
        }
    }

    /**
     * A null profile leaves every view as it was. Otherwise the chart gets the profile first, then
     * the name, icon, ideal weight, healthy range and goal views are filled.
     */
    private fun showChartData(profile: WeightProfile?) {
        profile ?: return
        chart.setProfile(profile)
        binding.tvWeightProfileName.text = profile.name
        val icon = WeightIcon.getIconRes(profile.icon)
        binding.btnProfileSelect.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), icon)
        )

        // targetWeight feeds the ideal-weight field, while goalKg feeds the goal fields in
        // updateGoalProgress. These are two separate profile values.
        binding.includeWeightOverview.tvIdealWeightValue.text =
            WeightFormatter.formatWeight(requireContext(), profile.targetWeight)
        binding.includeWeightOverview.tvHealthyRangeValue.text =
            WeightFormatter.formatWeightRange(requireContext(), profile.getRecommendationRange())
        updateGoalProgress(profile)
        // The record's calories, overweight and progress depend on the profile: compute them again.
        viewModel.selectedRecord.value?.let { showCurrentRecord(it) }
    }

    private fun observeSelectedRecord() {
        viewModel.selectedRecord.observe(viewLifecycleOwner) { record ->
            showCurrentRecord(record)
        }
    }

    /**
     * A null selected record sends the user straight to the add/edit screen for the current userId
     * and logs a non-fatal exception. This needs userId to be set, or the !! throws.
     */
    private fun showCurrentRecord(record: WeightRecord?) {
        if (record == null) {
            ActivityWeightAddEditRecord.launch(requireContext(), viewModel.userId.value!!)
            FirebaseCrashlytics.getInstance().recordException(
                Exception("WeightRecord was null, creating new one with profileId = ${viewModel.userId.value}")
            )
            return
        }
        // These defaults apply only while userProfile has no value. When the profile arrives,
        // showChartData calls this method again, so the categories are recomputed with the real
        // gender and age.
        val gender = viewModel.userProfile.value?.gender ?: Gender.FEMALE
        val age = viewModel.userProfile.value?.getAge() ?: 18
        // The database keeps the BMI in fatPercent and the body fat % in waterPercent.
        val bmi = FormulaCalculator.bmiCategory(record.fatPercent, gender, age)
        val bodyFat = FormulaCalculator.fatPercentCategory(record.waterPercent, gender, age)

        binding.ivBmiIndicator.setIndicator(requireContext(), bmi)
        binding.ivFatPercentIndicator.setIndicator(requireContext(), bodyFat)

        binding.tvBmiValue.text = NumberFormatter.format(record.fatPercent)
        binding.tvFatPercentValue.text = NumberFormatter.formatPercent(record.waterPercent)

        binding.includeCurrentData.tvCurrentValue.text = WeightFormatter.formatWeight(
            requireContext(),
            record.weight,
            valueSize = 34,
            unitSize = 16
        )
        // Shows "0" when there is no profile yet or getGoalCaloriesFor returns null. Otherwise the
        // value is formatted with no decimals.
        binding.tvDayCalIntakeValue.text =
            viewModel.userProfile.value?.getGoalCaloriesFor(record)
                ?.let { NumberFormatter.format(it, 0) } ?: "0"

        // Runs asynchronously. The progress text and bar update after the database reads finish,
        // not before this method returns.
        showRecordProgress(record)

        // Skipped without a profile, so the overweight field keeps its old text until
        // showChartData renders the record again.
        viewModel.userProfile.value?.run {
            binding.includeWeightOverview.tvOverweightValue.text =
                WeightFormatter.formatWeight(requireContext(), getRemainingKg(record))
        }
    }

    /**
     * Launched on the view lifecycle's scope, so the job is cancelled when the view is destroyed
     * and the Main block never touches a binding without a view. The database reads run on
     * Dispatchers.IO.
     */
    private fun showRecordProgress(record: WeightRecord) =
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val currentWeight = record.weight
            // Requires a stored starting point for the record's profile. A null result makes the
            // !! throw inside the coroutine.
            val startWeight = App.repositories.getWeightStartingPoint(record.weightProfileId)!!.weight
            // This requires the profile for the record's weightProfileId to exist. Otherwise the
            // coroutine throws before any view is touched.
            val goalWeight = App.repositories.findWeightProfileById(record.weightProfileId)!!.goalKg
            // The first value of the pair is used as a percentage for the bar and text. The second
            // is formatted as the remaining weight.
            val result = FormulaCalculator.calculateProgress(currentWeight, startWeight, goalWeight)
            var progress = result.first
            val remaining = result.second
            // Views may only be changed on the main thread, so the results are carried back before
            // any binding is used.
            withContext(Dispatchers.Main) {
                binding.includeCurrentData.tvProgressPercent.text = NumberFormatter.format(progress, 0)
                binding.includeCurrentData.tvRemainValue.text =
                    WeightFormatter.formatWeight(activity as Context, remaining)
                // Any progress of 100 or more adds the goal-reached card, unless that card was
                // closed before.
                if (progress >= 100f) {
                    showGoalReachedCard()
                }
                // An empty progress bar still shows a sliver
                progress = if (progress == 0f) 1f else progress
                // A max of 100 makes the percentage the bar value directly. For example, 42.6 is
                // rounded to 43, and 0 is drawn as 1.
                binding.includeCurrentData.progressBar.max = 100
                // With a single value, the animator starts from the bar's current progress and
                // moves it to the target over one second.
                ObjectAnimator.ofInt(
                    binding.includeCurrentData.progressBar,
                    "progress",
                    progress.roundToInt()
                ).setDuration(1000L).start()
            }
        }

    /**
     * Each listener forwards to one handler. None of the handlers read the View they receive.
     */
    private fun setupClickListeners() {
        binding.btnShowSettings.setOnClickListener {
            onPreferencesClick(it)
        }
        binding.includeCurrentData.tvProgressGoal.setOnClickListener {
            onGoalClick(it)
        }
        binding.includeCurrentData.tvProgressStart.setOnClickListener {
            onStartPointClick(it)
        }
        binding.btnProfileSelect.setOnClickListener {
            onProfileClick(it)
        }
        binding.fabAddEditEntry.setOnClickListener {
            onAddRecordClick(it)
        }
        binding.includeStatisticHistory.btnDiary.setOnClickListener {
            onDiaryClick(it)
        }
        binding.includeStatisticHistory.btnStatistic.setOnClickListener {
            onStatisticsClick(it)
        }
        binding.includeWeightOverview.btnCurrentGoal.setOnClickListener {
            onGoalSettingsClick(it)
        }
        binding.includeWeightOverview.btnStartingPoint.setOnClickListener {
            onStartingPointClick(it)
        }
        binding.includeChart.btnChartSettings.setOnClickListener {
            onMenuClick(it)
        }
        binding.btnShowDayCalIntake.setOnClickListener {
            onDayCalIntakeClick(it)
        }
        binding.btnShowBmi.setOnClickListener {
            onBmiClick(it)
        }
        binding.btnShowFatPercent.setOnClickListener {
            onFatPercentClick(it)
        }
    }

    /**
     * Opened through recordLauncher, so coming back from the diary shows the interstitial. userId
     * must already be set.
     */
    private fun onDiaryClick(v: View) {
        ActivityDiaryWeight.launch(requireContext(), viewModel.userId.value!!, recordLauncher)
    }

    /**
     * Uses recordLauncher like the diary, so returning from statistics also reaches
     * refreshAfterResult.
     */
    private fun onStatisticsClick(v: View) {
        ActivityWeightStatistics.Launcher.launch(
            requireContext(),
            viewModel.userId.value!!,
            recordLauncher
        )
    }

    /**
     * Opens goal settings for the current profile. Its result also ends in refreshAfterResult.
     */
    private fun onGoalSettingsClick(v: View) {
        ActivityWeightGoalSettings.Launcher.start(
            requireContext(),
            viewModel.userId.value!!,
            recordLauncher
        )
    }

    /**
     * Opens the starting point screen, whose return likewise reaches refreshAfterResult.
     */
    private fun onStartingPointClick(v: View) {
        ActivityWeightStartingPoint.start(
            requireContext(),
            viewModel.userId.value!!,
            recordLauncher
        )
    }

    /**
     * The sheet is shown in the activity's fragment manager. Applying it calls viewModel.reset().
     */
    private fun onMenuClick(v: View) {
        val sheet = ChartSettingsSheet.newInstance().apply {
            setOnApply { viewModel.reset() }
        }
        sheet.show(requireActivity().supportFragmentManager, sheet.tag)
    }

    /**
     * Does nothing until the profile has loaded. The profile id is passed as the dialog's
     * timestamp argument, and saving requests the interstitial.
     */
    private fun onDayCalIntakeClick(v: View) {
        val profile = viewModel.userProfile.value ?: return
        ActivityGoalDialog(
            activity = requireActivity() as AppCompatActivity,
            timestamp = profile.id,
            onSave = { calculatorController.showInterstitial(activityFlag) }
        ).showDialog()
    }

    /**
     * Needs both a loaded profile and a selected record, otherwise the click is ignored.
     * Confirming shows the interstitial.
     */
    private fun onBmiClick(v: View) {
        val profile = viewModel.userProfile.value ?: return
        val clickedRecord = viewModel.selectedRecord.value ?: return
        BmiRangeDialog(
            activity = requireActivity() as AppCompatActivity,
            profileId = profile.id,
            record = clickedRecord,
            onConfirm = { calculatorController.showInterstitial(activityFlag) }
        ).show()
    }

    /**
     * Same preconditions as the BMI dialog: no profile or no selected record means no dialog.
     */
    private fun onFatPercentClick(v: View) {
        val profile = viewModel.userProfile.value ?: return
        val clickedRecord = viewModel.selectedRecord.value ?: return
        BodyFatDialog(
            context = requireActivity() as AppCompatActivity,
            profileId = profile.id,
            record = clickedRecord,
            onConfirm = { calculatorController.showInterstitial(activityFlag) }
        ).showDialog()
    }

    /**
     * Uses profileLauncher, so the picked id reaches onWeightProfilePicked and becomes the new
     * userId.
     */
    private fun onProfileClick(v: View) {
        ActivityWeightProfileSelection.launch(requireContext(), profileLauncher)
    }

    /**
     * Started without a result launcher, so returning from the add/edit screen shows no
     * interstitial.
     */
    private fun onAddRecordClick(v: View) {
        val context = requireContext()
        ActivityWeightAddEditRecord.launch(context, viewModel.userId.value!!)
    }

    /**
     * The start and goal labels only explain themselves through a toast. Navigation happens from
     * the overview buttons.
     */
    private fun onGoalClick(v: View) {
        showToast(R.string.label_goal, R.drawable.ic_current_goal_24)
    }

    private fun onStartPointClick(v: View) {
        showToast(R.string.label_start_point, R.drawable.ic_starting_point_24)
    }

    private fun onPreferencesClick(v: View) {
        ActivityPreferences.launch(requireContext(), recordLauncher)
    }

    /**
     * A goalKg of zero or less means no goal. For example, 0 shows "-", hides the remaining, start
     * and goal labels while keeping their space, and shows the goal hint card. A goal of 65
     * instead fills both goal fields with the formatted weight.
     */
    private fun updateGoalProgress(profile: WeightProfile) {
        val goalWeight = profile.goalKg
        if (goalWeight <= 0f) {
            binding.includeCurrentData.tvRemainLabel.text =
                getString(R.string.label_progress_no_goal)
            binding.includeWeightOverview.tvGoalValue.text = "-"
            binding.includeCurrentData.tvRemainValue.isInvisible = true
            binding.includeCurrentData.tvProgressStart.isInvisible = true
            binding.includeCurrentData.tvProgressGoal.isInvisible = true
            showGoalHintCard(true)
        } else {
            binding.includeCurrentData.tvRemainLabel.text =
                getString(R.string.label_progress_remaining)
            val goalString = WeightFormatter.formatWeight(requireContext(), goalWeight)
            binding.includeWeightOverview.tvGoalValue.text = goalString
            binding.includeCurrentData.tvProgressGoal.text = goalString
            binding.includeCurrentData.tvRemainValue.isVisible = true
            binding.includeCurrentData.tvProgressStart.isVisible = true
            binding.includeCurrentData.tvProgressGoal.isVisible = true
            // The goal-hint and goal-reached cards share one container, so clearing it here also
            // removes a goal-reached card. That card is added again from showRecordProgress, which
            // runs again after every profile update.
            showGoalHintCard(false)
        }
    }

    /**
     * Once closed, the card never returns, because the flag stays false. It replaces whatever the
     * shared container holds, including the goal hint card.
     */
    private fun showGoalReachedCard() {
        if (!SettingsStore.isShowGoalReachedCardWeight) {
            // Card reached goal already was closed.
            // So we don't show it again in future.
            return
        }
        // Inflated with a null parent, so the root's XML layout parameters are dropped and the
        // container's defaults apply when it is added.
        val card = LayoutInflater.from(context)
            .inflate(R.layout.include_card_goal_reached, null) as MaterialCardView
        card.findViewById<Button>(R.id.btnSetGoal)
            .setOnClickListener {
                onGoalReachedSetClick(it)
            }
        card.findViewById<Button>(R.id.btnClose)
            ?.setOnClickListener {
                onGoalReachedCloseClick(it)
            }
        binding.cardsContainerGoalHint.removeAllViews()
        binding.cardsContainerGoalHint.addView(card)

        TransitionManager.beginDelayedTransition(binding.constraintLayout)
    }

    /**
     * The card's button opens goal settings through recordLauncher, so returning also reaches
     * refreshAfterResult.
     */
    private fun onGoalReachedSetClick(v: View) {
        ActivityWeightGoalSettings.Launcher.start(
            requireContext(),
            viewModel.userId.value!!,
            recordLauncher
        )
    }

    private fun onGoalReachedCloseClick(v: View) {
        // Remove the card from the cardsContainerGoalHint
        binding.cardsContainerGoalHint.removeAllViews()
        // After closing the card, we don't show it again in future.
        SettingsStore.isShowGoalReachedCardWeight = false
        TransitionManager.beginDelayedTransition(binding.constraintLayout)
    }

    /**
     * False empties the container. True replaces its content with the hint card, whose button
     * opens goal settings.
     */
    private fun showGoalHintCard(visibility: Boolean) {
        if (!visibility) {
            // If visibility is false, remove the card from the container
            binding.cardsContainerGoalHint.removeAllViews()
            return
        } else {
            val card = LayoutInflater.from(context)
                .inflate(R.layout.include_card_hint_goal, null) as MaterialCardView
            card.findViewById<Button>(R.id.btnSetGoal)
                .setOnClickListener {
                    onHintGoalSetClick(it)
                }
            binding.cardsContainerGoalHint.removeAllViews()
            binding.cardsContainerGoalHint.addView(card)

            TransitionManager.beginDelayedTransition(binding.constraintLayout)
        }

    }

    private fun onHintGoalSetClick(v: View) {
        ActivityWeightGoalSettings.Launcher.start(
            requireContext(),
            viewModel.userId.value!!,
            recordLauncher
        )
    }

    /**
     * Builds a custom toast view from a layout, shown for a short time and centred vertically.
     */
    private fun showToast(@StringRes textResId: Int, @DrawableRes iconResId: Int) {
        val inflater = layoutInflater
        val toastLayout = inflater.inflate(R.layout.layout_toast_hint, null)

        val tvText = toastLayout.findViewById<TextView>(R.id.tvToastText)
        val ivIcon = toastLayout.findViewById<ImageView>(R.id.ivToastIcon)

        tvText.text = getString(textResId)
        ivIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), iconResId)
        )

        val toast = Toast(requireContext())
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastLayout
        toast.show()
    }


    /**
     * Shown on every view creation until the user pins a widget or closes the card, since both
     * clear the flag.
     */
    private fun showWidgetHintCard() {
        if (!SettingsStore.isShowHintRequestPinWidgetWeight) {
            // Card widget hint already was closed.
            // So we don't show it again in future.
            return
        }
        // Inflate the widget hint card and set it up
        val card = LayoutInflater.from(context)
            .inflate(R.layout.include_card_hint_widget, null) as MaterialCardView
        card.findViewById<Button>(R.id.btnPinWidget)
            .setOnClickListener {
                onWidgetPinClick(it)
            }
        card.findViewById<AppCompatImageButton>(R.id.btnClose)
            .setOnClickListener {
                onWidgetHintCloseClick(it)
            }
        // Add the widget hint card to the layout
        binding.cardsContainerWidgetHint.removeAllViews()
        binding.cardsContainerWidgetHint.addView(card)
        // Margins of 16.dpToPx() are set on all four sides of the container only when the card is
        // actually added.
        binding.cardsContainerWidgetHint.updateLayoutParams<ViewGroup.MarginLayoutParams> { setMargins(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx()) }

        TransitionManager.beginDelayedTransition(binding.constraintLayout)
    }

    /**
     * The card and the flag are cleared before the pin request, so the hint stays gone whether or
     * not a widget gets pinned.
     */
    private fun onWidgetPinClick(v: View) {
        // Remove the card from the container
        binding.cardsContainerWidgetHint.removeAllViews()
        // After pin widget, we don't show it again in future.
        SettingsStore.isShowHintRequestPinWidgetWeight = false
        WidgetProviderWeight.WeightWidgetHelper.requestPinWidget(requireContext())
    }

    private fun onWidgetHintCloseClick(v: View) {
        // Remove the card from the cardsContainerWidgetHint
        binding.cardsContainerWidgetHint.removeAllViews()
        // After closing the card, we don't show it again in future.
        SettingsStore.isShowHintRequestPinWidgetWeight = false
    }

    /**
     * Shown only when RateManager allows it. All three callbacks hide the container: the first
     * also opens the store page for this package, the second sends feedback labelled with the app
     * name, and the third only hides it.
     */
    private fun showRaterCard() {
        val activity = requireActivity()
        if (RateManager.getInstance(activity).shouldShowRater()) {
            val raterView = RaterView(activity)
            raterView.setCallbacks(
                {
                    binding.raterContainer.isGone = true
                    PlayStoreLauncher.open(activity, activity.packageName)
                },
                {
                    binding.raterContainer.isGone = true
                    PlayStoreLauncher.sendFeedback(activity, getString(R.string.app_name))
                },
                {
                    binding.raterContainer.isGone = true
                }
            )
            binding.raterContainer.isVisible = true
            binding.raterContainer.removeAllViews()
            binding.raterContainer.addView(raterView)
        }
    }

    /**
     * The result is not read, so every return through recordLauncher, cancelled or not, shows the
     * interstitial for activityFlag.
     */
    private fun refreshAfterResult(result: ActivityResult) {
        calculatorController.showInterstitial(activityFlag)
    }

    companion object {
        /**
         * Logs both the last used profile id from SettingsStore and the given id, so a crash
         * report can compare them. The id is stored under "weightProfileId", the key that onCreate
         * reads.
         */
        fun newInstance(profileId: Long): WeightFragment {
            FirebaseCrashlytics.getInstance()
                .log("FragmentWeight.newInstance while current weight profile saved in prefs = ${SettingsStore.lastUsedWeightProfileId}")
            FirebaseCrashlytics.getInstance()
                .log("FragmentWeight.newInstance with profileId parameter = $profileId")

            val fragment = WeightFragment()
            val args = Bundle().apply {
                putLong("weightProfileId", profileId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
