/*
 * Bottom sheet that lets the user pick the weight chart's time period and which helper lines it
 * draws. Both choices start from SettingsStore when the fragment is constructed and are kept in
 * fields as the user toggles. Only the save button writes them back, runs the apply callback and
 * dismisses; close discards them. The view binding exists only between onCreateView and
 * onDestroyView, and every view access goes through getBinding, which throws outside that window.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ChartSettingsSheetBinding
import app.chart.GoalLine
import app.metrics.StatisticPeriod
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChartSettingsSheet : BottomSheetDialogFragment() {
    private var binding: ChartSettingsSheetBinding? = null
    /**
     * Held only in memory, so a sheet recreated by the framework has no callback until setOnApply
     * is called again.
     */
    private var onApply: (() -> Unit)? = null
    /**
     * Pending selections are re-read from SettingsStore on construction, so unsaved choices are
     * not kept across recreation.
     */
    private var period: StatisticPeriod = SettingsStore.weightChartPeriod
    private var helperLines: GoalLine = SettingsStore.chartLimitConstant

    /**
     * Non-null asserted: calling this before onCreateView or after onDestroyView throws.
     */
    private fun getBinding(): ChartSettingsSheetBinding = binding!!

    fun setOnApply(callback: (() -> Unit)?) {
        onApply = callback
    }

    private fun setupLineListener() {
        getBinding().helperLinesGroup.setOnCheckedChangeListener { group, checkedId ->
            helperLines = when (checkedId) {
                R.id.rbLineGoal -> GoalLine.WEIGHT_GOAL
                R.id.rbLineHealthyWeight -> GoalLine.WEIGHT_HEALTH_RANGE
                R.id.rbLineIdealWeight -> GoalLine.WEIGHT_IDEAL
                R.id.rbLinesNone -> GoalLine.NO_LINES
                else -> throw IllegalArgumentException("No such button for helper lines $checkedId")
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Auto peek height lets the sheet open at the height its content needs.
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChartSettingsSheetBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each saved choice is checked before its listener is attached, so the programmatic check
        // does not pass through the listener.
        applyLineSelection()
        setupLineListener()
        applyPeriodSelection()
        setupPeriodListener()
        getBinding().saveButton.setOnClickListener {
            onApplyClicked(it)
        }
        getBinding().closeButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun applyLineSelection() {
        val checkedItem = when (helperLines) {
            GoalLine.WEIGHT_GOAL -> R.id.rbLineGoal
            GoalLine.WEIGHT_IDEAL -> R.id.rbLineIdealWeight
            GoalLine.WEIGHT_HEALTH_RANGE -> R.id.rbLineHealthyWeight
            GoalLine.NO_LINES -> R.id.rbLinesNone
        }
        getBinding().helperLinesGroup.check(checkedItem)
    }

    private fun onApplyClicked(view: View) {
        // Values are written before the callback, so the callback reads the new settings.
        SettingsStore.weightChartPeriod = period
        SettingsStore.chartLimitConstant = helperLines
        onApply?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun setupPeriodListener() {
        getBinding().periodButtons.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            period = when (checkedId) {
                R.id.btn7d -> StatisticPeriod.DAYS_7
                R.id.btn1m -> StatisticPeriod.DAYS_30
                R.id.btn6m -> StatisticPeriod.DAYS_180
                R.id.btn1y -> StatisticPeriod.DAYS_365
                R.id.btnAll -> StatisticPeriod.ALL
                else -> throw IllegalArgumentException("There is no such button in chart period $checkedId")
            }
        }
    }

    private fun applyPeriodSelection() {
        val checkedItem = when (period) {
            StatisticPeriod.DAYS_7 -> R.id.btn7d
            StatisticPeriod.DAYS_30 -> R.id.btn1m
            StatisticPeriod.DAYS_180 -> R.id.btn6m
            StatisticPeriod.DAYS_365 -> R.id.btn1y
            StatisticPeriod.ALL -> R.id.btnAll
        }
        getBinding().periodButtons.toggleGroup.check(checkedItem)
    }

    companion object {
        fun newInstance(): ChartSettingsSheet {
            return ChartSettingsSheet()
        }
    }
}
