package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.databinding.FragmentOnboardingChallengeBinding
import delegates.viewBinding
import transitions.TransitionFade

@Suppress("unused")
class OnboardingChallengeFragment : Fragment(R.layout.fragment_onboarding_challenge), OnboardingStep {

    private val binding by viewBinding(FragmentOnboardingChallengeBinding::bind)
    /**
     * Scoped to the activity, so the chosen factor outlives this step's fragment.
     */
    private val viewModel by activityViewModels<OnboardingViewModel>()

    override fun isOptional(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun getNextButtonText(): Int = R.string.button_continue

    /**
     * Saves nothing and returns false unless exactly one known factor button is checked, so the
     * view model keeps whatever factor it held before.
     */
    override fun validateAndSave(): Boolean {
        val checkedId = binding.factorToggleGroup.checkedButtonId
        // NO_ID means no button in the toggle group is checked.
        if (checkedId == View.NO_ID) return false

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
