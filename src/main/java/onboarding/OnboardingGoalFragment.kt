/*
 * Onboarding step that lets the user check several goals in a toggle group, and the choices go as
 * a set to the activity-scoped OnboardingViewModel. Saving happens inside the isNextEnabled
 * getter, so the host reading it both checks and commits the selection.
 */
package onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norvelio.weight_loss_calculator.R
import app.binding.GoalSelectionBinding
import app.ui.binding.viewBinding
import transitions.TransitionFade

@Suppress("unused")
class OnboardingGoalFragment : Fragment(R.layout.fragment_onboarding_goal), OnboardingStep {

    private val binding by viewBinding(GoalSelectionBinding::bind)
    private val viewModel by activityViewModels<OnboardingViewModel>()

    fun isOptional(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override val nextButtonText: Int get() = R.string.button_continue

    override val isNextEnabled: Boolean get() {
        // checkedButtonIds can hold several ids; an empty list returns false and saves nothing.
        val checkedIds = binding.toggleGroup.checkedButtonIds
        if (checkedIds.isEmpty()) return false

        viewModel.setGoals(
            checkedIds.mapNotNull { id ->
                when (id) {
                    R.id.btnGoalLoseWeight -> Goal.LOSE_WEIGHT
                    R.id.btnGoalGainWeight -> Goal.GAIN_WEIGHT
                    R.id.btnGoalMaintainWeight -> Goal.MAINTAIN_WEIGHT
                    R.id.btnGoalImproveFitness -> Goal.IMPROVE_FITNESS
                    R.id.btnGoalEyeOnHealth -> Goal.EYE_ON_HEALTH
                    R.id.btnGoalTrackMeasurements -> Goal.TRACK_MEASUREMENTS
                    else -> null
                }
            }.toSet()
        )
        return true
    }
}
