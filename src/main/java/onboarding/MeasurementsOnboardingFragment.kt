/*
 * Shows the measurements step as a static preview that reads no view model or settings. It fills
 * two cards with hard-coded sample values and keeps Continue enabled.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import transitions.TransitionFade
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.OnboardingMeasurementBinding

class MeasurementsOnboardingFragment : Fragment(R.layout.fragment_onboarding_measurements), OnboardingStep {

    private val binding by viewBinding(OnboardingMeasurementBinding::bind)

    override val isNextEnabled: Boolean = true
    override val nextButtonText: Int = R.string.button_continue
    val isStepSkipped: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Setup waist and biceps cards
        val waist = getString(R.string.onboarding_step_measurements_waist)
        // The waist card shows 65 with a downward trend, and the biceps card below shows 46 with
        // an upward trend. These are fixed sample values, not user data.
        binding.cardWaist.bindMeasurement(
            iconRes = R.drawable.ic_waistline,
            title = waist,
            value = 65.0f,
            trend = MeasurementDirection.DOWN
        )
        val biceps = getString(R.string.onboarding_step_measurements_biceps)
        binding.cardBiceps.bindMeasurement(
            iconRes = R.drawable.ic_biceps,
            title = biceps,
            value = 46.0f,
            trend = MeasurementDirection.UP
        )
    }
}
