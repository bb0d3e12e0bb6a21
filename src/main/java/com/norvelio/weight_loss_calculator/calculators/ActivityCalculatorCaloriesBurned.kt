/*
 * Estimates calories burned by a list of physical activities, using the user's age, height, weight
 * and gender. Rulers and gender buttons push edits into CalculatorViewModel, and its userState
 * LiveData is observed here. Each emission refreshes the labels at once. After a 400 ms debounce
 * it also reloads the saved activity list from SettingsStore, hands the list to the adapter and
 * sums the FormulaCalculator results into the total. Adding, editing and deleting activities all
 * end in viewModel.setPhysicalActivitiesList. onCreate inflates the binding first, because every
 * later setup step reads views from it.
 */
package com.norvelio.weight_loss_calculator.calculators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ads.AdHelper
import ads.AdBanner
import app.ui.BaseActivity
import app.calculator.ActivityListAdapter
import app.calculator.CalculatorUser
import app.calculator.CalculatorViewModel
import app.binding.ActivityCaloriesBurnedBinding
import app.dialogs.PhysicalActivityDialog
import utils.FeedbackHelper
import app.utils.PopupMenuHelper
import app.util.NumberFormatter
import utils.ViewUtils
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.PhysicalActivityType
import app.metrics.WeightUnit
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.settings.ThemeUtils
import kotlin.math.roundToInt

class ActivityCalculatorCaloriesBurned : BaseActivity() {

    companion object Launcher {
        /**
         * Starts the screen through the caller's result launcher rather than startActivity, so the
         * caller gets a result callback when this screen closes.
         */
        fun start(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityCalculatorCaloriesBurned::class.java)
            adOnCloseLauncher.launch(intent)
        }
    }

    private val viewModel: CalculatorViewModel by viewModels()
    private lateinit var binding: ActivityCaloriesBurnedBinding
    private lateinit var adapter: ActivityListAdapter
    /**
     * Created lazily, so the banner object is built only when the ready callback in onCreate first
     * touches it.
     */
    private val adHelper by lazy { AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this) }
    /**
     * Queues the delayed list refresh; its pending callbacks are cleared on every user-state
     * change.
     */
    private val handler = Handler()

    // --- LIFECYCLE METHODS ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaloriesBurnedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupClickListeners()
        setupRulers()
        setupRecycler()
        observeViewModel()
        // Seeds the LiveData with the stored user. The observer is already registered, so this
        // drives the first label update and list render.
        viewModel.userState.value = viewModel.loadUser()
        // Loading waits until AdHelper reports ready, and the flag from isPremium() is passed
        // along with the container.
        AdHelper.runWhenReady(this) { adHelper.load(binding.adContainer, isPremium()) }
        setupScrollListener()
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
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbarCalculatorCaloriesBurned)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close)
        toolbar.setNavigationContentDescription(R.string.button_close)
        // supportFinishAfterTransition lets a shared-element exit transition play before the
        // activity finishes.
        toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    private fun setupClickListeners() {
        binding.genderManButton.setOnClickListener {
            viewModel.setGender(Gender.MALE)
        }
        binding.genderWomanButton.setOnClickListener {
            viewModel.setGender(Gender.FEMALE)
        }
        binding.addActivityButton.setOnClickListener {
            // The dialog's callback hands the resulting list to the view model. Edit and delete
            // use this same path.
            PhysicalActivityDialog(this) { viewModel.setPhysicalActivitiesList(it) }.show()
        }
    }

    private fun setupRecycler() {
        // Two columns are used only on a tablet in landscape; every other configuration gets a
        // single-column list.
        val layoutManager = when {
            FeedbackHelper.isTablet(this) && FeedbackHelper.isLandscape(this) ->
                GridLayoutManager(this, 2)
            else -> LinearLayoutManager(this)
        }
        binding.activitiesRecycler.layoutManager = layoutManager
        adapter = ActivityListAdapter(
            optionsClickListener = { pair, view -> showPopupMenu(pair, view) },
            onItemClickListener = { PhysicalActivityDialog(this, it) { viewModel.setPhysicalActivitiesList(it) }.show() }
        )
        binding.activitiesRecycler.adapter = adapter
    }

    private fun setupRulers() {
        binding.includeRulers.rulerPickerAge.setup(
            SettingsStore.calculatorAge.toFloat(), 5f, 100f, 1f, RulerView.Mode.METRIC
        )
        binding.includeRulers.rulerPickerAge.setOnValueChangeListener { viewModel.setAge(it.roundToInt()) }

        setupHeightRuler()

        setupWeightRuler()
    }

    // --- OBSERVERS ---

    private fun observeViewModel() {
        viewModel.userState.observe(this) { user ->
            updateViews(user)
            // Drops any pending refresh, so rapid changes such as dragging a ruler recompute only
            // once, 400 ms after the last change.
            handler.removeCallbacksAndMessages(null)

            handler.postDelayed({
                // The list is read from SettingsStore, not from user. The user captured by this
                // lambda supplies only the body metrics.
                val activities = SettingsStore.calculatorPhysicalActivities
                if (activities.isNotEmpty()) {
                    ViewUtils.show(binding.recyclerCard)
                } else {
                    ViewUtils.hide(binding.recyclerCard)
                }
                adapter.updateRecords(activities)
                // The total is the sum over all entries. An empty list gives 0, and in that case
                // the card is hidden.
                val totalCalories = activities.sumOf { calculateCaloriesBurned(user, it) }
                binding.totalKcalValue.text = NumberFormatter.format(totalCalories)
            }, 400)
        }
    }

    private fun updateViews(user: CalculatorUser) {
        binding.includeRulers.tvAgeValue.text = NumberFormatter.format(user.age)
        binding.includeRulers.tvHeightValue.text = WeightFormatter.formatHeight(this, user.heightCm)
        binding.includeRulers.tvWeightValue.text = WeightFormatter.formatWeight(this, user.weightKg)
        binding.genderManButton.isActivated = user.gender == Gender.MALE
        binding.genderWomanButton.isActivated = user.gender == Gender.FEMALE
    }

    /**
     * The pair's type and Int value go straight to FormulaCalculator, after the user's weight,
     * height, age and gender, in that order.
     */
    private fun calculateCaloriesBurned(user: CalculatorUser, activity: Pair<PhysicalActivityType, Int>): Int {
        return FormulaCalculator.calculateCalories(
            user.weightKg, user.heightCm, user.age,
            user.gender, activity.first, activity.second
        )
    }

    // --- UTILS & HELPERS ---

    private fun showInfoDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.title_calories_burned)
            .setMessage(R.string.msg_info_calories_burned)
            .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .apply {
                // The button is recoloured only after show(), because an AlertDialog's buttons do
                // not exist before then; the safe call covers a null result.
                show()
                getButton(AlertDialog.BUTTON_POSITIVE)
                    ?.setTextColor(ThemeUtils.getThemeColor(this@ActivityCalculatorCaloriesBurned, R.attr.colorSecondary))
            }
    }

    private fun setupInsets() {
        // The top system-bar inset pads the app bar so the toolbar clears the status bar. The
        // bottom inset pads the root so content clears the navigation bar. Side paddings are kept
        // as they were.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.setPadding(
                binding.appBarLayout.paddingLeft,
                systemBars.top,
                binding.appBarLayout.paddingRight,
                binding.appBarLayout.paddingBottom
            )
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun showPopupMenu(activity: Pair<PhysicalActivityType, Int>, anchor: View) {
        val popupMenu = PopupMenu(this, anchor).apply {
            menuInflater.inflate(R.menu.menu_physical_activity_option, menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.actionEdit -> PhysicalActivityDialog(
                        this@ActivityCalculatorCaloriesBurned, activity
                    ) { viewModel.setPhysicalActivitiesList(it) }.show()

                    // Copies the stored list and removes the first entry equal to the tapped pair,
                    // comparing both type and value, then saves the copy through the view model.
                    // If two entries are identical, only one is removed.
                    R.id.actionDelete -> SettingsStore.calculatorPhysicalActivities
                        .toMutableList().apply { remove(activity) }
                        .also { viewModel.setPhysicalActivitiesList(it) }
                }
                // Returns true for any item, so every click counts as handled.
                true
            }
        }
        popupMenu.show()
        PopupMenuHelper.forceIcons(popupMenu)
    }

    private fun setupScrollListener() {
        // This variable lives in the listener's closure and starts at 0. An unchanged scrollY
        // counts as scrolling up, so the button is shown.
        var lastScrollY = 0
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > lastScrollY) {
                // User is scrolling down
                binding.addActivityButton.hide()
            } else {
                // User is scrolling up
                binding.addActivityButton.show()
            }
            lastScrollY = scrollY
        }
    }

    private fun setupHeightRuler() {
        // Height is stored in centimetres, and the ruler works in either centimetres or feet. For
        // CM the ruler spans 50 to 250 in steps of 1. For FT the value is converted to feet and
        // the ruler spans 2 to 15 in steps of 0.1. Any other unit leaves min, max and step at 0 in
        // METRIC mode.
        val units = SettingsStore.userHeightUnits
        var heightValue = SettingsStore.calculatorHeight
        var rulerMode: RulerView.Mode = RulerView.Mode.METRIC
        var min = 0f
        var max = 0f
        val step: Float

        when (units) {
            HeightUnit.CM -> {
                min = 50f
                max = 250f
                step = 1f
            }

            HeightUnit.FT -> {
                heightValue = NumberFormatter.cmToFeet(heightValue)
                rulerMode = RulerView.Mode.FEET_INCHES
                min = 2f
                max = 15f
                step = 0.1f
            }

            else -> {
                step = 0f
            }
        }
        binding.includeRulers.rulerPickerHeight.setup(heightValue, min, max, step, rulerMode)
        binding.includeRulers.rulerPickerHeight.setOnValueChangeListener { viewModel.setHeight(it) }
    }

    private fun setupWeightRuler() {
        // Weight is stored in kilograms and converted for LB and ST. The ranges are 10–200 kg,
        // 25–400 lb and 2–40 st, all with a 0.1 step. Every branch assigns max, so this when must
        // stay exhaustive over WeightUnit or max would be left uninitialised.
        val units = SettingsStore.userWeightUnits
        var weightValue = SettingsStore.getCalculatorWeight()
        var rulerMode: RulerView.Mode = RulerView.Mode.METRIC
        var min = 0f
        val max: Float

        when (units) {
            WeightUnit.KG -> {
                min = 10f
                max = 200f
            }

            WeightUnit.LB -> {
                weightValue = NumberFormatter.kgToPounds(weightValue)
                rulerMode = RulerView.Mode.POUNDS
                min = 25f
                max = 400f
            }

            WeightUnit.ST -> {
                weightValue = NumberFormatter.kgToStone(weightValue)
                rulerMode = RulerView.Mode.STONES_POUNDS
                min = 2f
                max = 40f
            }
        }
        binding.includeRulers.rulerPickerWeight.setup(weightValue, min, max, 0.1f, rulerMode)
        binding.includeRulers.rulerPickerWeight.setOnValueChangeListener { viewModel.setWeight(it) }
    }
}
