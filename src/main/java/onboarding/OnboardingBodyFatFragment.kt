/*
 * Estimates body-fat percentage from the weight, height, gender and birth date held in the
 * activity-scoped onboarding view model. It shows the split between lean and fat mass on a bar
 * chart and highlights the fat-range row the estimate falls in. onViewCreated computes age, BMI
 * and body fat once, then passes the result to the chart and to the range rows. The animator
 * counts the shown percentage up from zero, and onDestroyView cancels it so its listener stops
 * writing to the binding.
 */
package onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.chart.BarChartHelper
import app.metrics.Gender
import app.settings.FormulaCalculator
import app.settings.WeightFormatter
import transitions.TransitionFade
import app.ui.binding.viewBinding
import app.util.AgeCalculator
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import app.binding.FatChartBinding

class OnboardingBodyFatFragment : Fragment(R.layout.fragment_onboarding_body_fat), OnboardingStep {
    override val isNextEnabled = true
    override val nextButtonText = R.string.button_continue
    val isSkippable = false

    private val viewModel: OnboardingViewModel by activityViewModels()

    private val binding by viewBinding(FatChartBinding::bind)

    private var chartHelper: BarChartHelper? = null
    private val fatAnimator = ValueAnimator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onDestroyView() {
        fatAnimator.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four values are read with !!, so earlier steps must have set them before this view
        // is created, or this throws.
        val weight = viewModel.weight.value!!
        val height = viewModel.height.value!!
        val gender = viewModel.gender.value!!
        val birthDate = viewModel.birthDate.value!!
        val age = AgeCalculator.calculateAge(birthDate)
        val bmi = FormulaCalculator.calculateBmi(weight, height)
        val bodyFat = FormulaCalculator.calculateBodyFatFromBmi(bmi, age, gender)

        updateFatChart(bodyFat, weight)
        updateCategoryRows(bodyFat, gender, age)
    }

    private fun updateFatChart(bodyFat: Float, weight: Float) {
        // An estimate outside the open range 0 to 100 leaves out the chart, the mass labels and
        // the animation, but the category rows below still update.
        if (bodyFat <= 0f || bodyFat >= 100f) return

        val context = requireContext()

        val chart = binding.includeChartFat.chartFat
        chartHelper = BarChartHelper(context, chart).apply {
            // The lean share goes first, so an estimate of 25 gives bars of 75 and 25.
            showBars(100 - bodyFat, bodyFat)
        }

        // For example, 25 percent of a weight of 80 gives fatMass 20 and leanMass 60, in the same
        // units as the stored weight.
        val fatMass = (bodyFat / 100f) * weight
        val leanMass = weight - fatMass
        binding.includeChartFat.tvLeanMassValue.text = WeightFormatter.formatWeight(requireContext(), leanMass)
        binding.includeChartFat.tvtFatMassValue.text = WeightFormatter.formatWeight(requireContext(), fatMass)

        fatAnimator.setFloatValues(0f, bodyFat)
        fatAnimator.duration = 600
        // The animator lives as long as the fragment, not the view, so old listeners are cleared
        // to keep only the one bound to the current binding.
        fatAnimator.removeAllUpdateListeners()
        fatAnimator.addUpdateListener {
            binding.includeChartFat.tvFatValue.text =
                NumberFormatter.format((it.animatedValue as Float))
        }
        fatAnimator.start()
    }

    private fun updateCategoryRows(bodyFat: Float, gender: Gender, age: Int) {
        val (borderLow, borderNormal, borderHigh) =
            FormulaCalculator.getBodyFatRanges(gender, age)

        // Update values of range rows based on gender and age
        val borders = binding.includeFatBorders
        borders.fatLevelLow.text = "< " + NumberFormatter.format(borderLow)
        borders.fatLevelNormal.text = "${NumberFormatter.format(borderLow)} - ${NumberFormatter.format(borderNormal)}"
        borders.fatLevelHigh.text = "${NumberFormatter.format(borderNormal)} - ${NumberFormatter.format(borderHigh)}"
        borders.fatLevelVeryHigh.text = "> " + NumberFormatter.format(borderHigh)

        // Branches are checked in order and the ranges are inclusive, so a value on a shared
        // border picks the lower row. With borders 20, 25 and 30, an estimate of 25 selects normal
        // and 30 selects high. The else branch catches values that no comparison matches, such as
        // NaN.
        val selectedRowId = when {
            bodyFat < borderLow -> R.id.containerLow
            bodyFat in borderLow..borderNormal -> R.id.containerNormal
            bodyFat in borderNormal..borderHigh -> R.id.containerHigh
            bodyFat > borderHigh -> R.id.containerVeryHigh
            else -> R.id.containerNormal
        }

        // Only the matched row gets the highlight, and the other rows keep their layout
        // background.
        borders.root.findViewById<ViewGroup>(selectedRowId).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected_row)
    }
}
