/*
 * Collects the user's height with a ruler picker whose scale follows the unit chosen on a cm/ft
 * toggle. The view model holds centimetres: the ruler is seeded by converting that value to feet
 * when needed, and each ruler change is converted back before setHeight. Switching units saves the
 * choice in SettingsStore and rebuilds the ruler for the new range. It then sets the same height
 * again so the label observer reformats it.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FragmentStepHeightBinding
import app.metrics.HeightUnit
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.ui.binding.viewBinding
import app.util.NumberFormatter
import app.setup.SetupStep
import app.setup.StepResult
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.views.RulerView

class HeightStepFragment : Fragment(R.layout.fragment_step_height), SetupStep {

    private val binding by viewBinding(FragmentStepHeightBinding::bind)
    private val viewModel: ProfileViewModel by activityViewModels()

    override fun isOptional(): Boolean = false

    override fun getNextButtonText(): Int = R.string.button_next

    override fun validate() = StepResult.SUCCESS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeightLabel()
        setupUnitToggle()
        setupRuler()
    }

    private fun setupHeightLabel() {
        viewModel.getHeightData().observe(viewLifecycleOwner) {
            binding.heightValue.text = WeightFormatter.formatHeight(requireContext(), it, valueSize = 34, labelSize = 14)
        }
    }

    private fun setupUnitToggle() {
        binding.toggles.setOnToggledListener { _, state, _ ->
            val units = when (state.id) {
                R.id.toggle_cm -> HeightUnit.CM
                R.id.toggle_ft -> HeightUnit.FT
                else -> throw IllegalArgumentException("Unknown toggle id $state")
            }
            SettingsStore.userHeightUnits = units
            setupRuler()
            // Re-set the same height so observers refresh in the new units
            viewModel.setHeight(viewModel.height)
        }
        // Marks the toggle that matches the stored unit, so the control opens in the same unit the
        // ruler is built with.
        val selectedId = when (SettingsStore.userHeightUnits) {
            HeightUnit.CM -> R.id.toggle_cm
            HeightUnit.FT -> R.id.toggle_ft
        }
        binding.toggles.setToggled(selectedId, true)
    }

    private fun setupRuler() {
        var initialValue = viewModel.height
        var unit = RulerView.Mode.METRIC
        val minValue: Float
        val maxValue: Float
        val step: Float
        // Metric mode uses 50 to 250 cm in whole steps. Feet mode converts the centimetre height
        // and uses 2 to 15 feet in tenths.
        when (SettingsStore.userHeightUnits) {
            HeightUnit.CM -> {
                minValue = 50f
                maxValue = 250f
                step = 1f
            }
            HeightUnit.FT -> {
                initialValue = NumberFormatter.cmToFeet(initialValue)
                unit = RulerView.Mode.FEET_INCHES
                minValue = 2f
                maxValue = 15f
                step = 0.1f
            }
        }
        binding.rulerPicker.setup(initialValue, minValue, maxValue, step, unit)
        binding.rulerPicker.setOnValueChangeListener { value ->
            val cm = when (SettingsStore.userHeightUnits) {
                HeightUnit.CM -> value
                HeightUnit.FT -> NumberFormatter.inchesToCm(value * 12f)
            }
            viewModel.setHeight(cm)
        }
    }

}
