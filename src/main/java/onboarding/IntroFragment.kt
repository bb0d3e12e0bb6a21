package onboarding

import androidx.fragment.app.Fragment
import com.norvelio.weight_loss_calculator.R

/** The first onboarding page: a welcome before the questions; nothing to answer, no way back. */
class IntroFragment : Fragment(R.layout.fragment_onboarding_intro), OnboardingStep {
    override val nextButtonText: Int = R.string.onboarding_step_intro_button
    override val showBackButton: Boolean = false
}
