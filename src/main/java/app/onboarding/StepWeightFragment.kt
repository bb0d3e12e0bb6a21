/*
 * Shows the onboarding weight step, where the user sets a weight on a ruler or through an input
 * dialog and picks kilograms, pounds or stones. The shared ProfileViewModel holds the weight in
 * kilograms. This screen converts it to the chosen unit for the ruler and converts ruler moves
 * back to kilograms. The unit choice is written to SettingsStore, and updateRuler rereads it to
 * rebuild the ruler's range, mode and value.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.WeightStepBinding
import app.dialogs.WeightInputDialog2
import app.metrics.WeightUnit
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.binding.viewBinding
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView

class StepWeightFragment :
        Fragment(R.layout.fragment_step_weight), SetupStep {

    private val binding: WeightStepBinding by viewBinding(WeightStepBinding::bind)
    /**
     * Scoped to the activity, so every setup step edits the same profile draft that save later
     * persists.
     */
    private val viewModel: ProfileViewModel by activityViewModels()

    override fun getNextButtonText(): Int = R.string.button_next

    override fun isOptional(): Boolean = false

    /**
     * Any weight is accepted, so this step never reports a failure.
     */
    override fun validate(): StepResult = StepResult.SUCCESS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeWeight()
        setupUnitToggle()
        updateRuler()
        setupNextButton()
    }

    private fun observeWeight() {
        // Re-renders the formatted weight text on each change, including the re-post done after a
        // unit switch.
        viewModel.getWeightData().observe(viewLifecycleOwner) { weight ->
            binding.weightValueText.text = WeightFormatter.formatWeight(
                    requireContext(),
                    weight,
                    valueSize = 34,
                    unitSize = 14
            )
        }
    }

    private fun setupNextButton() {
        // Tapping the weight text opens a numeric dialog seeded with the current kilogram value;
        // the ruler is rebuilt afterwards so it jumps to the entered weight.
        binding.weightValueText.setOnClickListener {
            WeightInputDialog2(requireContext(), viewModel.weight) { weight ->
                viewModel.setWeight(weight)
                updateRuler()
            }.show()
        }
    }

    private fun setupUnitToggle() {
        // Toggle ids map one to one onto WeightUnit, and any other id throws.
        binding.weightToggles.setOnToggledListener { _, toggle, _ ->
            val unit = when (toggle.id) {
                R.id.toggle_kg -> WeightUnit.KG
                R.id.toggle_lb -> WeightUnit.LB
                R.id.toggle_st -> WeightUnit.ST
                else -> throw IllegalArgumentException("Unknown toggle id $toggle")
            }
            SettingsStore.userWeightUnits = unit

            // Rebuilds the ruler for the new unit; setting the same weight again makes the
            // observer reformat the text in that unit.
            updateRuler()
            viewModel.setWeight(viewModel.weight)
        }

        // Marks the stored unit on the toggles when the view is created.
        val selectedUnit = SettingsStore.userWeightUnits
        val toggleId = when (selectedUnit) {
            WeightUnit.KG -> R.id.toggle_kg
            WeightUnit.LB -> R.id.toggle_lb
            WeightUnit.ST -> R.id.toggle_st
        }
        binding.weightToggles.setToggled(toggleId, true)
    }

    private fun updateRuler() {
        val unit: RulerView.Mode
        var value = viewModel.weight
        val fromValue: Float
        val toValue: Float

        // Mode and range follow the stored unit, and the kilogram value is converted so the ruler
        // shows it in that unit.
        when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> {
                unit = RulerView.Mode.METRIC
                fromValue = 10f
                toValue = 200f
            }

            WeightUnit.LB -> {
                unit = RulerView.Mode.POUNDS
                fromValue = 25f
                toValue = 400f
                value = NumberFormatter.kgToPounds(value)
            }

            WeightUnit.ST -> {
                unit = RulerView.Mode.STONES_POUNDS
                fromValue = 2f
                toValue = 40f
                value = NumberFormatter.kgToStone(value)
            }
        }

        binding.weightRuler.setup(value, fromValue, toValue, 0.1f, unit)
        // The unit is reread each time the ruler moves. For ST the ruler value is in stones, so 10
        // becomes 140 pounds before conversion to kilograms.
        binding.weightRuler.setOnValueChangeListener { rulerValue ->
            val kgValue: Float = when (SettingsStore.userWeightUnits) {
                WeightUnit.KG -> rulerValue

                WeightUnit.LB -> NumberFormatter.poundsToKg(rulerValue)

                WeightUnit.ST -> NumberFormatter.poundsToKg(rulerValue * 14f)
            }
            viewModel.setWeight(kgValue)
        }
    }
}
