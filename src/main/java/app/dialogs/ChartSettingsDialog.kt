/*
 * Lets the user pick a chart period and a helper line mode in a bottom sheet, and writes both to
 * SettingsStore only when the save button is pressed. The two choices are held in fields seeded
 * from SettingsStore when the fragment instance is created. onViewCreated shows them in the toggle
 * group and radio group, then attaches listeners that update the fields as the user taps. Save
 * writes both fields back, runs the optional confirm callback and dismisses; close dismisses
 * without writing anything. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.binding.ChartSettingsSheetBinding
import app.chart.ChartMode
import app.metrics.StatisticPeriod
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import utils.ViewUtils

class ChartSettingsDialog : BottomSheetDialogFragment() {

    private var _binding: ChartSettingsSheetBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used from onCreateView up to
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Runs after the new settings are stored, so the callback already sees them when it reads
     * SettingsStore.
     */
    private var onConfirm: (() -> Unit)? = null
    /**
     * Working copies of the choices, read from SettingsStore when the instance is created rather
     * than when the view is shown; nothing is written back until save.
     */
    private var chartPeriod: StatisticPeriod = SettingsStore.measureChartPeriod
    private var helperLine: ChartMode = SettingsStore.chartLimitConstantMeasure

    fun setOnConfirm(listener: (() -> Unit)?) {
        this.onConfirm = listener
    }

    private fun selectChartPeriod() {
        // The when is exhaustive over StatisticPeriod, so adding a period without a matching
        // button here fails to compile.
        val buttonId = when (chartPeriod) {
            StatisticPeriod.DAYS_7 -> R.id.btn7d
            StatisticPeriod.DAYS_30 -> R.id.btn1m
            StatisticPeriod.DAYS_180 -> R.id.btn6m
            StatisticPeriod.DAYS_365 -> R.id.btn1y
            StatisticPeriod.ALL -> R.id.btnAll
        }
        binding.periodButtons.toggleGroup.check(buttonId)
    }

    private fun selectHelperLine() {
        val buttonId = when (helperLine) {
            ChartMode.MEASURE_GOAL -> R.id.rbLineGoal
            ChartMode.NO_LINES -> R.id.rbLinesNone
        }
        binding.helperLinesGroup.check(buttonId)
    }

    private fun onConfirmClicked(view: View) {
        val settingsStore = SettingsStore
        // Both values are stored before the callback runs and before the sheet is dismissed.
        settingsStore.measureChartPeriod = chartPeriod
        settingsStore.chartLimitConstantMeasure = helperLine
        onConfirm?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun setupHelperLineListener() {
        binding.helperLinesGroup.setOnCheckedChangeListener { group, checkedId -> onHelperLineChecked(group, checkedId) }
    }

    private fun onHelperLineChecked(group: RadioGroup, checkedId: Int) {
        // Maps the checked radio id back to a mode; any id other than these two throws.
        helperLine = when (checkedId) {
            R.id.rbLineGoal -> ChartMode.MEASURE_GOAL
            R.id.rbLinesNone -> ChartMode.NO_LINES
            else -> throw IllegalArgumentException("No such button for helper lines $checkedId")
        }
    }

    private fun setupChartPeriodListener() {
        binding.periodButtons.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked -> onChartPeriodChecked(group, checkedId, isChecked) }
    }

    private fun onChartPeriodChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The group also reports the button that lost its check: switching from 7 days to 1 month
        // reports btn7d unchecked and btn1m checked, and only the checked event may change
        // chartPeriod.
        if (!isChecked) return

        chartPeriod = when (checkedId) {
            R.id.btn7d -> StatisticPeriod.DAYS_7
            R.id.btn1m -> StatisticPeriod.DAYS_30
            R.id.btn6m -> StatisticPeriod.DAYS_180
            R.id.btn1y -> StatisticPeriod.DAYS_365
            R.id.btnAll -> StatisticPeriod.ALL
            else -> throw IllegalArgumentException("There is no such button in chart period $checkedId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Lets the sheet work out its collapsed height from its content, animating the change.
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChartSettingsSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A measure chart has only the goal line, so the weight-only lines are taken out.
        ViewUtils.hide(binding.idealWeightLineRadio)
        ViewUtils.hide(binding.healthyWeightLineRadio)

        // Each selection is applied before its listener is attached, so setting the initial state
        // does not go through the check handlers.
        selectHelperLine()
        setupHelperLineListener()

        selectChartPeriod()
        setupChartPeriodListener()

        binding.saveButton.setOnClickListener { onConfirmClicked(it) }
        binding.closeButton.setOnClickListener { onCancelClicked(it) }
    }

    companion object {

        fun create(): ChartSettingsDialog {
            return ChartSettingsDialog()
        }
    }
}
