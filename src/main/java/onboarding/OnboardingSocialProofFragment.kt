/*
 * Shows a static reviews layout as an onboarding step, with fade transitions on enter and exit, a
 * continue button that is always enabled, and no option to skip.
 */
package onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import transitions.TransitionFade
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.ReviewsBinding

/**
 * Social-proof onboarding step.
 */
class OnboardingSocialProofFragment : Fragment(R.layout.fragment_onboarding_social_proof), OnboardingStep {

    override val isNextEnabled = true
    override val nextButtonText = R.string.button_continue
    val isSkippable = false

    private val binding by viewBinding(ReviewsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }
}
