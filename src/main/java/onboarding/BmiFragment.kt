/*
 * Shows the user's BMI on a scale of five weight categories. It is computed once, when the view is
 * created, from the weight, height, gender and birth date that earlier steps stored in the
 * activity-scoped OnboardingViewModel. The category thresholds come from FormulaCalculator for the
 * given gender and age. The band the BMI falls into decides both the highlighted row and the seek
 * bar position, and the thresholds are written into the row labels.
 */
package onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.viewBinding
import app.settings.FormulaCalculator
import com.norvelio.weight_loss_calculator.R
import app.binding.BmiBinding
import transitions.TransitionFade
import app.util.AgeCalculator.calculateAge
import app.util.format

/**
 * Fragment for displaying user's BMI.
 */
class BmiFragment : Fragment(R.layout.fragment_onboarding_bmi), OnboardingStep {

    private val bindingDelegate by viewBinding(BmiBinding::bind)
    private val viewModelDelegate by viewModels<OnboardingViewModel>(ownerProducer = { requireActivity() })

    private val viewModel: OnboardingViewModel
        get() = viewModelDelegate

    private val binding: BmiBinding
        get() = bindingDelegate

    override val isNextEnabled: Boolean = true
    override val nextButtonText: Int = R.string.button_continue
    val isSkippable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and exit transitions of this step
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBmiDisplay()
    }

    private fun updateBmiDisplay() {
        // Get user data from ViewModel
        val weightKg = viewModel.weight.value!!
        val heightCm = viewModel.height.value!!
        val gender = viewModel.gender.value!!
        val birthDate = viewModel.birthDate.value
        val age = birthDate?.let { calculateAge(it) }!!

        // Calculate BMI
        val bmi = FormulaCalculator.calculateBmi(weightKg, heightCm)

        // Get BMI ranges and categories
        val ranges = FormulaCalculator.getBmiRanges(gender, age)
        // The first four entries are read as ascending upper bounds for underweight, normal,
        // overweight and obese.
        val maxUnderWeight = ranges[0]
        val maxNormal = ranges[1]
        val maxOverWeight = ranges[2]
        val maxObese = ranges[3]

        // Calculate progress and select container
        var progress = 0
        var index = R.id.containerUnderweight
        // A BMI equal to a bound matches the first branch that includes it, so exactly
        // maxUnderWeight and exactly maxNormal both count as normal; if no branch matches,
        // progress stays 0 and the underweight row stays selected.
        when {
            bmi < maxUnderWeight -> {
                // UnderWeight
                progress = 10
                index = R.id.containerUnderweight
            }

            bmi in maxUnderWeight..maxNormal -> {
                // Normal
                progress = calculateProgress(maxUnderWeight, maxNormal, bmi, 20)
                index = R.id.containerNormal
            }

            bmi in maxNormal..maxOverWeight -> {
                // OverWeight
                progress = calculateProgress(maxNormal, maxOverWeight, bmi, 40)
                index = R.id.containerOverweight
            }

            bmi in maxOverWeight..maxObese -> {
                // Obese
                progress = calculateProgress(maxOverWeight, maxObese, bmi, 60)
                index = R.id.containerObese
            }

            bmi > maxObese -> {
                // Morbidly Obese
                progress = 90
                index = R.id.containerMorbidlyObese
            }
        }

        // Update UI
        with(binding) {
            with(includeBmiBorders) {
                bmiRangeUnderWeight.text = "< ${maxUnderWeight.format()}"
                bmiRangeNormal.text =
                    "${maxUnderWeight.format()} - ${maxNormal.format()}"
                bmiRangeOverweight.text =
                    "${maxNormal.format()} - ${maxOverWeight.format()}"
                bmiRangeObese.text =
                    "${maxOverWeight.format()} - ${maxObese.format()}"
                bmiRangeMorbObese.text = "> ${maxObese.format()}"
                // Only the matched container gets the selected background; the other rows keep the
                // background from their layout.
                root.findViewById<ViewGroup>(index).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected_row)
            }
            seekBarIndicator.progress = progress
            tvBMI.text = bmi.format()
        }
    }

    private fun calculateProgress(
        rangeMin: Float,
        rangeMax: Float,
        bmi: Float,
        startProgress: Int
    ): Int {
        val range = rangeMax - rangeMin
        // A zero or inverted band would divide by zero or run backwards, so the band's starting
        // point is returned instead.
        if (range <= 0) return startProgress
        val percentInRange = (bmi - rangeMin) / range * 100.0
        val progressRange = 20 // Each category spans 20 progress points
        // Each middle band maps onto 20 points above its start. For example, a normal band of
        // 18.5–25 with a BMI of 21.75 is 50 percent of the way through, giving 20 + 50 × 20 / 100
        // = 30; toInt drops any fraction.
        return (startProgress + (percentInRange * progressRange / 100)).toInt()
    }
}
