package onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.databinding.FragmentOnboardingReassuranceBinding
import transitions.TransitionFade

/**
 * A static step that is always valid, cannot be skipped, and uses the default primary button text.
 */
class ReassuranceFragment : Fragment(R.layout.fragment_onboarding_reassurance), OnboardingStep {

    @Suppress("unused")
    private val binding: FragmentOnboardingReassuranceBinding by viewBinding(FragmentOnboardingReassuranceBinding::bind)

    override fun primaryButtonTextRes(): Int {
        return R.string.button_continue
    }

    override fun validate(): Boolean {
        // This step does not have validation.
        return true
    }

    override fun isSkippable(): Boolean {
        return false
    }

    /**
     * It fades in and out like the other onboarding steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

}
