/*
 * Onboarding step that only shows a fixed layout: it takes no input, always allows Next with the
 * continue label, can't be skipped, and fades in and out like the other steps.
 */
package onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.MascotBinding
import transitions.TransitionFade

class ReassuranceFragment : Fragment(R.layout.fragment_onboarding_reassurance), OnboardingStep {

    @Suppress("unused")
    private val binding: MascotBinding by viewBinding(MascotBinding::bind)

    override val nextButtonText: Int get() {
        return R.string.button_continue
    }

    override val isNextEnabled: Boolean get() {
        // This step does not have validation.
        return true
    }

    fun isSkippable(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These fade transitions match the other onboarding steps.
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

}
