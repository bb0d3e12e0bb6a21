/*
 * Lets the user set a target weight, either by dragging a ruler or by typing into a numeric
 * dialog. The fragment also shows the ideal weight range as a recommendation. On view creation it
 * prefills the target with the midpoint of the ideal range if none is set yet, then wires the
 * label observer, the dialog and the ruler. The ruler shows the user's chosen unit, so the target
 * is converted into that unit on setup and back to kilograms on every drag. The label observer
 * redraws the text after either input path.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialogs.WeightInputDialog2
import app.metrics.Gender
import app.metrics.WeightUnit
import app.settings.FormulaCalculator
import app.settings.SettingsStore
import app.settings.WeightFormatter
import transitions.TransitionFade
import app.ui.binding.viewBinding
import app.util.AgeCalculator
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import app.binding.WeightGoalBinding
import com.norvelio.weight_loss_calculator.views.RulerView

class OnboardingTargetWeightFragment : Fragment(R.layout.fragment_onboarding_target_weight),
    OnboardingStep {
    override val isNextEnabled = true
    override val nextButtonText = R.string.button_continue
    val isSkippable = false

    private val viewModel: OnboardingViewModel by activityViewModels()
    private val binding by viewBinding { WeightGoalBinding.bind(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefill with the middle of the ideal weight range if no target is set yet
        if (viewModel.targetWeight.value == null) {
            // The fallbacks (female, age 30, height 170) let a range be computed even when earlier
            // steps left these values empty.
            val gender = viewModel.gender.value ?: Gender.FEMALE
            val age = viewModel.birthDate.value?.let { AgeCalculator.calculateAge(it) } ?: 30
            val height = viewModel.height.value ?: 170f
            val range = FormulaCalculator.getIdealWeightRange(gender, age, height)
            // For example, a range of [56, 72] gives a prefilled target of 64.
            val midpoint = (range[0] + range[1]) / 2
            viewModel.setTargetWeight(midpoint)
        }

        observeWeightLabel(binding, viewModel)
        setupContinueButton(binding, viewModel)
        setupRuler(binding, viewModel)

        // The same range is computed again with the same fallbacks for the recommendation text,
        // whether or not a target already existed.
        val gender = viewModel.gender.value ?: Gender.FEMALE
        val age = viewModel.birthDate.value?.let { AgeCalculator.calculateAge(it) } ?: 30
        val height = viewModel.height.value ?: 170f
        val range = FormulaCalculator.getIdealWeightRange(gender, age, height)
        val min = WeightFormatter.formatWeight(requireContext(), range[0])
        val max = WeightFormatter.formatWeight(requireContext(), range[1])
        binding.recommendation.text = getString(R.string.format_goal_setting_recommendation, min, max)
    }

    private fun observeWeightLabel(
        binding: WeightGoalBinding,
        viewModel: OnboardingViewModel
    ) {
        // The observer is tied to viewLifecycleOwner, so it stops with the view. A null target
        // leaves the label's previous text in place.
        viewModel.targetWeight.observe(viewLifecycleOwner) { targetWeight ->
            if (targetWeight == null) return@observe
            binding.targetValue.text = WeightFormatter.formatWeight(
                requireContext(),
                targetWeight,
                valueSize = 30,
                unitSize = 16
            )
        }
    }

    private fun setupContinueButton(
        binding: WeightGoalBinding,
        viewModel: OnboardingViewModel
    ) {
        // Tapping the target label opens the dialog, seeded with the current target or with 75 if
        // none is set.
        binding.targetValue.setOnClickListener {
            val weight = viewModel.targetWeight.value ?: 75f
            // Setting the view model alone does not move the ruler, so the ruler is set up again
            // to show the value typed in the dialog.
            WeightInputDialog2(requireContext(), weight) { newWeight ->
                viewModel.setTargetWeight(newWeight)
                // Update ruler value to match dialog-entered value
                setupRuler(binding, viewModel)
            }.show()
        }
    }

    private fun setupRuler(
        binding: WeightGoalBinding,
        viewModel: OnboardingViewModel
    ) {
        // The unit is read on each call, so a re-setup after the dialog uses the current setting.
        val units = SettingsStore.userWeightUnits
        val currentKg = viewModel.targetWeight.value ?: 75f

        // Each unit has its own bounds: 10 to 200 kg, 25 to 400 lb, or 2 to 40 st. All of them use
        // a step of 0.1.
        val (min, max, value, mode) = when (units) {
            WeightUnit.KG -> Quadruple(10f, 200f, currentKg, RulerView.Mode.METRIC)
            WeightUnit.LB -> Quadruple(
                25f,
                400f,
                NumberFormatter.kgToPounds(currentKg),
                RulerView.Mode.POUNDS
            )

            WeightUnit.ST -> Quadruple(
                2f,
                40f,
                NumberFormatter.kgToStone(currentKg),
                RulerView.Mode.STONES_POUNDS
            )
        }

        binding.rulerGoal.setup(
            value = value,
            minValue = min,
            maxValue = max,
            step = 0.1f,
            mode = mode
        )

        // Each ruler value is converted back from the display unit, so the ruler always writes
        // kilograms into the view model.
        binding.rulerGoal.setOnValueChangeListener { newValue ->
            val kgValue = when (units) {
                WeightUnit.KG -> newValue
                WeightUnit.LB -> NumberFormatter.poundsToKg(newValue)
                WeightUnit.ST -> NumberFormatter.stonesToKg(newValue)
            }
            viewModel.setTargetWeight(kgValue)
        }
    }

    /**
     * The class lets the when expression above return four values that are unpacked in one
     * declaration.
     */
    private data class Quadruple(
        val min: Float,
        val max: Float,
        val value: Float,
        val rulerMode: RulerView.Mode
    )
}
