/*
 * Onboarding step where tapping the female or male image writes that Gender to the activity-scoped
 * OnboardingViewModel. An observer on viewModel.gender then activates the matching image. Because
 * the choice lives in the view model, isNextEnabled only checks that a gender has been set, and
 * the highlight is rebuilt from it whenever the view is recreated.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norvelio.weight_loss_calculator.R
import app.binding.GenderSelectionBinding
import app.ui.binding.viewBinding
import app.metrics.Gender
import transitions.TransitionFade

@Suppress("unused")
class OnboardingGenderFragment : Fragment(R.layout.fragment_onboarding_gender), OnboardingStep {

    private val binding by viewBinding(GenderSelectionBinding::bind)
    private val viewModel by activityViewModels<OnboardingViewModel>()

    fun isOptional(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners only write to the view model; the visual state changes through the observer
        // below, not here.
        binding.ivFemale.setOnClickListener(this::onFemaleSelected)
        binding.ivMale.setOnClickListener(this::onMaleSelected)

        // Bound to viewLifecycleOwner so the observer stops with the view; a null gender leaves
        // both images inactive, and at most one is ever activated.
        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            binding.ivFemale.isActivated = (gender == Gender.FEMALE)
            binding.ivMale.isActivated = (gender == Gender.MALE)
        }
    }

    override val nextButtonText: Int get() = R.string.button_continue

    override val isNextEnabled: Boolean get() = viewModel.gender.value != null

    override val errorRes: Int get() = R.string.onboarding_step_gender_error

    private fun onFemaleSelected(view: View) {
        viewModel.setGender(Gender.FEMALE)
    }

    private fun onMaleSelected(view: View) {
        viewModel.setGender(Gender.MALE)
    }
}
