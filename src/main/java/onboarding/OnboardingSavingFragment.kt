/*
 * Shows a calibrating screen while the profile is saved, then a success screen with an animated
 * checkmark. onViewCreated draws the CALIBRATING state, starts viewModel.saveProfile() and
 * launches a view-scoped coroutine that switches state to SUCCESS after 4500 ms. updateView draws
 * whichever state is current, then asks the hosting ActivityOnboarding to refresh its buttons. The
 * host can then read showContinueButton, which is derived from the same state field.
 */
package onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norvelio.weight_loss_calculator.R
import utils.ViewUtils
import app.ui.binding.viewBinding
import app.binding.ProgressResultBinding
import com.norvelio.weight_loss_calculator.onboarding.ActivityOnboarding
import transitions.TransitionFade
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Onboarding step that animates an intermediate "calibrating recommendations"
 * view before revealing the final results.
 *
 * The step reports completion once the simulated calculation finishes (~4.5 s).
 */
class OnboardingSavingFragment : Fragment(R.layout.fragment_onboarding_saving_data), OnboardingStep {

    private val binding by viewBinding(ProgressResultBinding::bind)
    private val viewModel: OnboardingViewModel by activityViewModels()

    private enum class SavingState { CALIBRATING, SUCCESS }

    /**
     * A plain field that is not saved in the Bundle, so a new fragment instance starts at
     * CALIBRATING again.
     */
    private var state = SavingState.CALIBRATING

    override val isLastStep: Boolean get() = true
    override val nextButtonText: Int get() = R.string.onboarding_step_saving_button_start
    override val showBackButton: Boolean get() = false
    fun isSkippable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drawn before the save starts, so the calibrating text and the indeterminate bar are set
        // while saving runs.
        updateView()
        viewModel.saveProfile()

        // Tied to the view's lifecycle and cancelled when the view is destroyed. SUCCESS
        // comes after a fixed 4500 ms, whatever the save does.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(4500)
            state = SavingState.SUCCESS
            updateView()
        }
    }

    private fun updateView() {
        if (state == SavingState.CALIBRATING) {
            binding.tvTitle.setText(R.string.onboarding_step_saving_title_calibrating)
            binding.tvSubtitle.setText(R.string.onboarding_step_saving_subtitle_calibrating)
            binding.progressBar.isIndeterminate = true
            ViewUtils.setVisible(binding.ivCheckmark, false)
        } else {
            binding.tvTitle.setText(R.string.onboarding_step_saving_title_success)
            binding.tvSubtitle.setText(R.string.onboarding_step_saving_subtitle_success)
            binding.progressBar.apply { isIndeterminate = false; progress = 100 }
            ViewUtils.setVisible(binding.ivCheckmark, true)
            playCheckmarkAnimation()
        }

        (activity as? ActivityOnboarding)?.refreshButtons()
    }

    private fun playCheckmarkAnimation() {
        val checkmarkView = binding.ivCheckmark
        // These match the animators' start values, so the checkmark does not show at full size
        // before the animation begins.
        checkmarkView.scaleX = 0f
        checkmarkView.scaleY = 0f
        checkmarkView.alpha = 0f
        checkmarkView.rotation = -180f

        val scaleX = ObjectAnimator.ofFloat(checkmarkView, View.SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(checkmarkView, View.SCALE_Y, 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(checkmarkView, View.ALPHA, 0f, 1f)
        val rotation = ObjectAnimator.ofFloat(checkmarkView, View.ROTATION, -180f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha, rotation)
        // The overshoot carries scale past 1 and rotation past 0 before they settle, which gives a
        // bounce over the 600 ms.
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.duration = 600
        animatorSet.start()
    }

    /**
     * This is false while calibrating, so Continue is offered only after the delayed switch to
     * SUCCESS.
     */
    override val showContinueButton: Boolean get() = state == SavingState.SUCCESS
}
