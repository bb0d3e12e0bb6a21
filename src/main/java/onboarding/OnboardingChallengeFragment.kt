/*
 * Onboarding step where the user picks one weight factor from a toggle group, and that choice goes
 * to the activity-scoped OnboardingViewModel. The choice is read and saved only when the host
 * reads isNextEnabled, so that getter both checks the step and stores the value.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norvelio.weight_loss_calculator.R
import app.binding.ActivityFactorBinding
import app.ui.binding.viewBinding
import transitions.TransitionFade

@Suppress("unused")
class OnboardingChallengeFragment : Fragment(R.layout.fragment_onboarding_challenge), OnboardingStep {

    private val binding by viewBinding(ActivityFactorBinding::bind)
    private val viewModel by activityViewModels<OnboardingViewModel>()

    fun isOptional(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override val nextButtonText: Int get() = R.string.button_continue

    /**
     * Each read maps the checked button id to a WeightFactor and calls setWeightFactor, so
     * repeated reads store the same value again.
     */
    override val isNextEnabled: Boolean get() {
        val checkedId = binding.factorToggleGroup.checkedButtonId
        // NO_ID means nothing is checked, so the getter returns false and leaves the view model
        // unchanged.
        if (checkedId == View.NO_ID) return false

        // An id outside the six listed buttons returns false from the getter itself, before
        // setWeightFactor is reached.
        val factor = when (checkedId) {
            R.id.btnFactorActivity -> WeightFactor.PHYSICAL_ACTIVITY
            R.id.btnFactorCalorie -> WeightFactor.CALORIE_INTAKE
            R.id.btnFactorMetabolism -> WeightFactor.METABOLISM
            R.id.btnFactorPortion -> WeightFactor.PORTION_SIZE
            R.id.btnFactorQuality -> WeightFactor.FOOD_QUALITY
            R.id.btnFactorStress -> WeightFactor.STRESS
            else -> return false
        }
        viewModel.setWeightFactor(factor)
        return true
    }
}
