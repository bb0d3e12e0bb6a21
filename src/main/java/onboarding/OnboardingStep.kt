package onboarding

import com.norvelio.weight_loss_calculator.R

/**
 * A step of the onboarding flow as ActivityOnboarding reads it: whether Continue may advance
 * (read on each Continue tap, so a step may check and store its answer there), the error shown
 * when it may not, the Continue text, and which buttons show.
 */
interface OnboardingStep {
    val isNextEnabled: Boolean get() = true
    val isLastStep: Boolean get() = false
    val errorRes: Int get() = R.string.onboarding_step_error
    val nextButtonText: Int get() = R.string.button_continue
    val showContinueButton: Boolean get() = true
    val showBackButton: Boolean get() = true
}
