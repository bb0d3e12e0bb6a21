/*
 * Lets the user pick a height on a ruler during onboarding, in centimetres or feet. The unit is
 * stored in SettingsStore, and the height is kept in centimetres in the activity-scoped
 * OnboardingViewModel. Once the view exists, the fragment observes the height to show formatted
 * text, wires the unit toggle, configures the ruler and plays a one-time hint animation. Switching
 * units rewrites the settings, rebuilds the ruler and passes the current height back through
 * setHeight. Ruler values in feet are converted to centimetres before they reach the view model.
 */
package onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.metrics.BodyMeasureUnit
import app.metrics.HeightUnit
import app.settings.SettingsStore
import app.settings.WeightFormatter
import transitions.TransitionFade
import app.ui.binding.viewBinding
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import app.binding.HeightPickerBinding
import com.norvelio.weight_loss_calculator.views.RulerView

class HeightOnboardingFragment : Fragment(R.layout.fragment_onboarding_height), OnboardingStep {

    private val binding by viewBinding(HeightPickerBinding::bind)
    private val viewModel: OnboardingViewModel by activityViewModels()

    override val isNextEnabled: Boolean = true
    override val nextButtonText: Int = R.string.button_continue
    val isStepSkipped: Boolean = false

    /**
     * Runs from 0 to 5 over one second and passes the truncated integer (0 to 5) to the ruler's
     * hint offset. It reads binding on every frame, so it must only run while the view exists.
     */
    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 5f).apply {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                val animValue = (it.animatedValue as Float).toInt()
                binding.rulerPickerHeight.setHintOffset(animValue)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeWeight()
        setupUnitToggle()
        setupRuler()
        playIntroAnimation()
    }

    override fun onStop() {
        // Cancelling before the view is torn down keeps the update listener from touching the
        // binding after the view is gone.
        animator.cancel()
        super.onStop()
    }

    private fun observeWeight() {
        // The value is always in centimetres, whatever unit the ruler shows, and the !! requires
        // it to be non-null whenever it is emitted.
        viewModel.height.observe(viewLifecycleOwner) { centimeters ->
            binding.tvHeightValue.text =
                WeightFormatter.formatHeight(
                    requireContext(),
                    centimeters!!,
                    valueSize = 34,
                    labelSize = 16
                )
        }
    }

    private fun setupUnitToggle() {
        binding.togglesHeight.setOnToggledListener { _, toggle, _ ->
            val newUnit = when (toggle.id) {
                R.id.toggle_cm -> HeightUnit.CM
                R.id.toggle_ft -> HeightUnit.FT
                else -> throw IllegalArgumentException("Unknown toggle id")
            }
            // update settings
            SettingsStore.apply {
                userHeightUnits = newUnit
                // The body length unit follows the height unit, so feet pairs with inches and
                // centimetres with centimetres.
                userLengthUnits = if (newUnit == HeightUnit.FT) BodyMeasureUnit.IN else BodyMeasureUnit.CM
            }
            // The ruler must be rebuilt here because its change listener captures the unit that
            // was current when it was set up.
            setupRuler()
            // call update state
            val height = viewModel.height.value ?: 170f
            viewModel.setHeight(height)
        }
        val unit = SettingsStore.userHeightUnits
        binding.togglesHeight.setToggled(
            when (unit) {
                HeightUnit.CM -> R.id.toggle_cm
                HeightUnit.FT -> R.id.toggle_ft
            }, true
        )
    }

    private fun setupRuler() {
        val unit =
            SettingsStore.userHeightUnits
        // The stored height is in centimetres and is converted only for the feet branch, so the
        // ruler receives a value within its own scale, for example 2 to 15 ft in steps of 0.1.
        var currentHeight = (viewModel.height.value ?: 170f)
        val mode: RulerView.Mode
        val min: Float
        val max: Float
        val step: Float
        when (unit) {
            HeightUnit.CM -> {
                mode = RulerView.Mode.METRIC
                min = 50f
                max = 250f
                step = 1f
            }

            HeightUnit.FT -> {
                mode = RulerView.Mode.FEET_INCHES
                min = 2f
                max = 15f
                step = 0.1f
                currentHeight = NumberFormatter.cmToFeet(currentHeight)
            }
        }
        binding.rulerPickerHeight
            .setup(
                value = currentHeight,
                minValue = min,
                maxValue = max,
                step = step,
                mode = mode
            )
        // Values in feet are converted back to centimetres, so the view model only ever receives
        // centimetres.
        binding.rulerPickerHeight.setOnValueChangeListener { newValue ->
            val height = when (unit) {
                HeightUnit.CM -> newValue
                HeightUnit.FT -> NumberFormatter.feetToCm(newValue)
            }
            viewModel.setHeight(height)
        }
    }

    private fun playIntroAnimation() {
        val settings = SettingsStore
        val isRulerTutorialFinished = settings.isRulerTutorialFinished
        // The flag is set right after the animation starts, so the hint plays once even if onStop
        // cancels it.
        if (isRulerTutorialFinished) {
            return
        }
        animator.start()
        settings.isRulerTutorialFinished = true
    }
}
