/*
 * Lets the user set a body length, kept in centimetres in the shared view model field weight and
 * shown in centimetres or inches according to SettingsStore. Values come from a ruler, whose range
 * and step depend on the unit, or from a dialog opened by tapping the displayed value. Both paths
 * write to the view model, and the weightData observer reformats the label. Switching units saves
 * the choice, rebuilds the ruler and re-applies the stored value.
 */
package app.setup.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialogs.WeightInputDialog
import app.metrics.BodyMeasureUnit
import app.settings.SettingsStore
import app.settings.WeightFormatter
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.binding.viewBinding
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import app.binding.FragmentStepLengthBinding
import com.norvelio.weight_loss_calculator.views.RulerView

internal class StepLengthFragment : Fragment(R.layout.fragment_step_length), SetupStep {

    private val viewModel: PhotoStepViewModel by activityViewModels()
    private val binding by viewBinding(FragmentStepLengthBinding::bind)

    private fun observeLength() {
        viewModel.weightData.observe(viewLifecycleOwner) { weight ->
            binding.lengthValue.setText(
                WeightFormatter.formatLength(
                    requireContext(),
                    weight,
                    valueSize = 34,
                    unitSize = 14
                )
            )
        }
    }

    private fun setupNextButton() {
        binding.lengthValue.setOnClickListener {
            // The dialog starts from the current centimetre value. After a value is accepted, the
            // ruler is rebuilt so its position matches.
            WeightInputDialog(requireContext(), viewModel.weight) { value ->
                viewModel.weight = value
                setupRuler()
            }.show()
        }
    }

    private fun setupUnitToggle() {
        binding.lengthToggles.setOnToggledListener { _, toggle, _ ->
            val units = when (toggle.id) {
                R.id.toggle_cm -> BodyMeasureUnit.CM
                R.id.toggle_in -> BodyMeasureUnit.IN
                else -> {
                    // Only the two unit toggles are expected. Any other id throws rather than
                    // silently picking a unit.
                    throw IllegalArgumentException("Unknown toggle id $toggle")
                }
            }
            SettingsStore.userLengthUnits = units
            setupRuler()

            // Re-apply the stored length after the unit change
            viewModel.weight = viewModel.weight
        }

        // Restore toggle selection from storage
        val units = SettingsStore.userLengthUnits
        // The when has no else branch, so a new BodyMeasureUnit value fails to compile here until
        // it is mapped to a toggle.
        val checkedId =
            when (units) {
                BodyMeasureUnit.CM -> R.id.toggle_cm
                BodyMeasureUnit.IN -> R.id.toggle_in
            }
        binding.lengthToggles.setToggled(checkedId, true)
    }

    private fun setupRuler() {
        val cm = viewModel.weight
        val units = SettingsStore.userLengthUnits

        val valueToShow: Float
        val startValue: Float
        val maxValue: Float
        val step: Float

        // Ranges are in the displayed unit: centimetres run 10 to 250 in whole steps, and inches
        // run 15 to 100 in tenths. The view model value stays in centimetres.
        when (units) {
            BodyMeasureUnit.CM -> {
                valueToShow = cm
                startValue = 10f
                maxValue = 250f
                step = 1f
            }
            BodyMeasureUnit.IN -> {
                valueToShow = NumberFormatter.cmToInches(cm)
                startValue = 15f
                maxValue = 100f
                step = 0.1f
            }
        }

        binding.lengthRuler.setup(
            value = valueToShow,
            minValue = startValue,
            maxValue = maxValue,
            step = step,
            mode = RulerView.Mode.METRIC
        )

        // The unit is read when the value changes, not at setup. With inches selected, a ruler
        // value of 70 passes through inchesToCm before it is stored.
        binding.lengthRuler.setOnValueChangeListener { value ->
            val cmValue =
                when (SettingsStore.userLengthUnits) {
                    BodyMeasureUnit.CM -> value

                    BodyMeasureUnit.IN -> NumberFormatter.inchesToCm(value)
                }
            viewModel.weight = cmValue
        }
    }

    override fun getNextButtonText(): Int = R.string.button_next

    override fun isOptional(): Boolean = false

    /**
     * Always succeeds; any length chosen on the ruler or typed into the dialog lets the step
     * continue.
     */
    override fun validate(): StepResult {
        return StepResult.SUCCESS
    }

    /**
     * Order matters: the label observer exists before the toggle handlers can write values, and
     * the ruler is built after the saved unit is restored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLength()
        setupUnitToggle()
        setupRuler()
        setupNextButton()
    }
}
