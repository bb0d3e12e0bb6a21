/*
 * Collects the user's date of birth for the onboarding flow. A button opens a date picker, and the
 * chosen day is written into the activity-scoped OnboardingViewModel. An observer on that view
 * model's birthDate then renders both the formatted date and the age. Because the value comes back
 * through LiveData rather than being set on the views directly, the button text and age are shown
 * again when the view is recreated and a date is already stored.
 */
package onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.DateOfBirthBinding
import com.tsongkha.spinnerdatepicker.DatePicker
import dates.DateFormats
import app.dialogs.DatePickerHelper
import java.util.Calendar
import java.util.Date
import transitions.TransitionFade

/**
 * Fragment for collecting user's date of birth.
 */
class BirthdayFragment : Fragment(R.layout.fragment_onboarding_birthday), OnboardingStep {

    private val bindingDelegate by viewBinding(DateOfBirthBinding::bind)
    /**
     * Scoped to the activity, so every onboarding step shares one view model instance; the birth
     * date stored here is the one BmiFragment later reads.
     */
    private val viewModelDelegate by viewModels<OnboardingViewModel>(ownerProducer = { requireActivity() })

    private val viewModel: OnboardingViewModel
        get() = viewModelDelegate

    private val binding: DateOfBirthBinding
        get() = bindingDelegate

    override val isNextEnabled: Boolean = true
    override val nextButtonText: Int = R.string.button_continue
    val isSkippable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and exit transitions of this step
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Date of birth button opens the date picker
        binding.btnDateOfBirth.setOnClickListener { showDatePicker(it) }

        // Observe birth date changes
        viewModel.birthDate.observe(viewLifecycleOwner) { date ->
            binding.btnDateOfBirth.text = DateFormats.format(date!!, "MMMM d, yyyy")

            // Calculate and show age
            val age = DateFormats.formatAge(date, requireContext())
            binding.tvAgeDisplay.text = age
            binding.tvAgeDisplay.visibility = View.VISIBLE
        }
    }

    private fun showDatePicker(view: View) {
        DatePickerHelper.showDatePicker(
            context = requireContext(),
            currentDate = viewModel.birthDate.value ?: Date(),
            onDateSet = ::onDateSet
        )
    }

    private fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, and only year, month and day are replaced; the time of
        // day keeps the value taken from getInstance.
        calendar.set(year, monthOfYear, dayOfMonth)
        val date = calendar.time
        viewModel.setBirthDate(date)
    }
}
