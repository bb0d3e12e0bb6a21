/*
 * Onboarding step where the user picks an activity level and sees the resulting daily calorie
 * target. The five buttons only write a level into the activity-scoped OnboardingViewModel. The
 * activityLevel observer then redraws the buttons and label and recomputes calories from weight,
 * height, birth date, gender and weight goal, all held in that same view model. Those four values
 * must already be set when a level is emitted, or the !! reads throw.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.metrics.ActivityLevel
import app.metrics.WeightGoal
import app.settings.FormulaCalculator
import transitions.TransitionFade
import app.ui.binding.viewBinding
import app.util.AgeCalculator
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import app.binding.ResultSummaryBinding

class CaloriesOnboardingFragment : Fragment(R.layout.fragment_onboarding_calories), OnboardingStep {

    private val binding by viewBinding(ResultSummaryBinding::bind)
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

        setupClickListeners()

        // This observer is the one place that redraws the selection, label and calories, so the
        // screen always follows the view model rather than the last click; viewLifecycleOwner
        // stops updates once the view is gone.
        viewModel.activityLevel.observe(viewLifecycleOwner) { activityLevel ->
            showActivityLevel(activityLevel)
        }
    }

    private fun setupClickListeners() {
        binding.activitySelection.btnActiveSedentary.setOnClickListener { viewModel.setActivityLevel(ActivityLevel.SEDENTARY) }
        binding.activitySelection.btnActiveLight.setOnClickListener { viewModel.setActivityLevel(ActivityLevel.LIGHT) }
        binding.activitySelection.btnActiveModerate.setOnClickListener { viewModel.setActivityLevel(ActivityLevel.MODERATE) }
        binding.activitySelection.btnActiveIntense.setOnClickListener { viewModel.setActivityLevel(ActivityLevel.INTENSE) }
        binding.activitySelection.btnActiveExtreme.setOnClickListener { viewModel.setActivityLevel(ActivityLevel.EXTREME) }
    }

    /**
     * Each flag is set from an equality test, so exactly one button ends up activated and the
     * previous one is cleared.
     */
    private fun showActivityLevel(activityLevel: ActivityLevel) {
        binding.activitySelection.btnActiveSedentary.isActivated = activityLevel == ActivityLevel.SEDENTARY
        binding.activitySelection.btnActiveLight.isActivated = activityLevel == ActivityLevel.LIGHT
        binding.activitySelection.btnActiveModerate.isActivated = activityLevel == ActivityLevel.MODERATE
        binding.activitySelection.btnActiveIntense.isActivated = activityLevel == ActivityLevel.INTENSE
        binding.activitySelection.btnActiveExtreme.isActivated = activityLevel == ActivityLevel.EXTREME

        binding.currentActivityText.text = ActivityLevel.getLocalizedName(requireContext(), activityLevel)

        // The label animation replays on every emission, including the first value delivered when
        // observation starts.
        val animation = AnimationUtils.loadAnimation(context, R.anim.animation_bottom_top_with_alpha)
        binding.currentActivityText.startAnimation(animation)

        updateCalories(activityLevel)
    }

    /**
     * Computes BMR, then one daily value per goal for this activity level, and shows the entry
     * picked by the goal resolved in the view model.
     */
    private fun updateCalories(activityLevel: ActivityLevel) {
        val currentWeight = viewModel.weight.value!!
        val currentHeight = viewModel.height.value!!
        val currentAge = AgeCalculator.calculateAge(viewModel.birthDate.value!!)
        val currentGender = viewModel.gender.value!!
        val weightGoal = viewModel.resolveWeightGoal()

        val weight = currentWeight
        val height = currentHeight
        val age = currentAge
        val gender = currentGender

        val bmr = FormulaCalculator.calculateBmr(weight, height, age, gender)

        // One value per weight goal: maintain, smooth loss, fast loss, gain
        val dailyValues = FormulaCalculator.calculateDailyCalories(gender, bmr, activityLevel)

        // The when covers every WeightGoal, so the calculator's result must hold four entries in
        // this order. For example, WEIGHT_FAST_LOSS shows dailyValues[2].
        val calories = when (weightGoal) {
            WeightGoal.WEIGHT_MAINTAIN -> dailyValues[0]
            WeightGoal.WEIGHT_SMOOTH_LOSS -> dailyValues[1]
            WeightGoal.WEIGHT_FAST_LOSS -> dailyValues[2]
            WeightGoal.WEIGHT_GAIN -> dailyValues[3]
        }

        binding.caloriesText.text = NumberFormatter.format(calories, 0)

    }
}
