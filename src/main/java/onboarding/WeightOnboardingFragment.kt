/*
 * Onboarding step for body weight, entered with a ruler, a unit toggle (kg, lb, stone) or a
 * tap-to-type dialog. The shared view model always holds kilograms. setupRuler converts that value
 * into the chosen unit for display and converts each ruler change back to kg. Only the weight
 * observer writes the label, and a unit change or typed value rebuilds the ruler so its range and
 * position match. Where no weight is set yet, 75 kg is used.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialogs.WeightInputDialog2
import app.metrics.WeightUnit
import app.settings.SettingsStore
import app.settings.WeightFormatter
import transitions.TransitionFade
import app.ui.binding.viewBinding
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import app.binding.SetWeightBinding
import com.norvelio.weight_loss_calculator.views.RulerView

class WeightOnboardingFragment : Fragment(R.layout.fragment_onboarding_weight), OnboardingStep {

    private val binding by viewBinding(SetWeightBinding::bind)
    private val viewModel: OnboardingViewModel by activityViewModels()

    override val isNextEnabled: Boolean get() = true
    override val nextButtonText: Int get() = R.string.button_continue
    override val showBackButton: Boolean get() = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored unit is read inside setupRuler, so the toggle is wired and preselected before
        // the ruler is built.
        observeWeight()
        setupUnitToggle()
        setupRuler()
        setupWeightClick()
    }

    private fun observeWeight() {
        viewModel.weight.observe(viewLifecycleOwner) { weight ->
            binding.weightValue.text = WeightFormatter.formatWeight(
                requireContext(), weight, valueSize = 34, unitSize = 16
            )
        }
    }

    private fun setupWeightClick() {
        binding.weightValue.setOnClickListener {
            val currentWeight = viewModel.weight.value ?: 75f
            WeightInputDialog2(requireContext(), currentWeight) { newWeight ->
                viewModel.setWeight(newWeight)
                // setWeight alone only refreshes the label through the observer. Rebuilding the
                // ruler moves it to the typed value.
                setupRuler()
            }.show()
        }
    }

    private fun setupUnitToggle() {
        // The unit is saved first, because setupRuler reads it from SettingsStore. The unchanged
        // kg value is then set again so the observer can redraw the label in the new unit.
        binding.toggles.setOnToggledListener { _, button, _ ->
            val unit = when (button.id) {
                R.id.toggle_kg -> WeightUnit.KG
                R.id.toggle_lb -> WeightUnit.LB
                R.id.toggle_st -> WeightUnit.ST
                else -> throw IllegalArgumentException("Unknown toggle id")
            }
            SettingsStore.userWeightUnits = unit
            setupRuler()
            val currentWeight = viewModel.weight.value ?: 75f
            viewModel.setWeight(currentWeight)
        }

        // Preselects the toggle for the unit saved earlier, so the screen opens in that unit.
        val currentUnit = SettingsStore.userWeightUnits
        val toggleId = when (currentUnit) {
            WeightUnit.KG -> R.id.toggle_kg
            WeightUnit.LB -> R.id.toggle_lb
            WeightUnit.ST -> R.id.toggle_st
        }
        binding.toggles.setToggled(toggleId, true)
    }

    /**
     * Ranges per unit: kg 10–200, lb 25–400, st 2–40. For example, 70 kg in LB mode puts the ruler
     * at kgToPounds(70), about 154.3 lb, within 25–400.
     */
    private fun setupRuler() {
        val userWeightUnits = SettingsStore.userWeightUnits
        val defaultValue = viewModel.weight.value ?: 75f
        val value: Float
        val unitType: RulerView.Mode
        val min: Float
        val max: Float

        // Weight is stored in kg; the ruler shows it in the user's units
        when (userWeightUnits) {
            WeightUnit.KG -> {
                value = defaultValue
                unitType = RulerView.Mode.METRIC
                min = 10f
                max = 200f
            }

            WeightUnit.LB -> {
                value = NumberFormatter.kgToPounds(defaultValue)
                unitType = RulerView.Mode.POUNDS
                min = 25f
                max = 400f
            }

            WeightUnit.ST -> {
                value = NumberFormatter.kgToStone(defaultValue)
                unitType = RulerView.Mode.STONES_POUNDS
                min = 2f
                max = 40f
            }
        }

        // 0.1f is the ruler step in the displayed unit.
        binding.rulerSetWeight.setup(value, min, max, 0.1f, unitType)

        // The listener captures the unit in effect at setup. After a unit change, this method must
        // run again to replace it, or ruler values would be converted with the old unit.
        binding.rulerSetWeight.setOnValueChangeListener { newValue ->
            val weightInKg = when (userWeightUnits) {
                WeightUnit.KG -> newValue
                WeightUnit.LB -> NumberFormatter.poundsToKg(newValue)
                WeightUnit.ST -> NumberFormatter.stonesToKg(newValue)
            }
            viewModel.setWeight(weightInKg)
        }
    }
}
