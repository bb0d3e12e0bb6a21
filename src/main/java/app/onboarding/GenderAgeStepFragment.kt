/*
 * Collects gender and birthdate for a setup step, and writes both into the activity-scoped
 * ProfileViewModel that the other steps share. Clicks only push values into the view model, and
 * the LiveData observers then repaint the buttons, so the screen follows the view model rather
 * than the clicks. The step is not optional, but validate always returns SUCCESS, so it never
 * blocks moving on.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.StepAgeBinding
import app.dialogs.DatePickerHelper
import dates.DateFormats
import app.metrics.Gender
import app.settings.LanguageDialog
import app.ui.binding.viewBinding
import app.setup.SetupStep
import app.setup.StepResult
import com.norvelio.weight_loss_calculator.R
import java.util.Calendar
import java.util.Date

class GenderAgeStepFragment : Fragment(R.layout.fragment_step_gender_age), SetupStep {

    private val binding by viewBinding(StepAgeBinding::bind)
    private val viewModel: ProfileViewModel by activityViewModels()

    override fun isOptional(): Boolean = false

    override fun getNextButtonText(): Int = R.string.button_next

    override fun validate() = StepResult.SUCCESS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.genderManButton.setOnClickListener { viewModel.setGender(Gender.MALE) }
        binding.genderWomanButton.setOnClickListener { viewModel.setGender(Gender.FEMALE) }

        binding.birthdateButton.setOnClickListener {
            // The picker opens on the stored birthdate. Only year, month and day are set on a
            // Calendar taken from the current moment, so the saved Date keeps the current time of
            // day.
            DatePickerHelper.showDatePicker(requireContext(), viewModel.birthdate) { _, selectedYear, selectedMonth, selectedDayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar.set(selectedYear, selectedMonth, selectedDayOfMonth)
                viewModel.setBirthdate(Date(calendar.timeInMillis))
            }
        }

        viewModel.getBirthdateData().observe(viewLifecycleOwner) {
            binding.birthdateButton.text = DateFormats.format(it, "MMMM d yyyy", LanguageDialog.getCurrentLocale())
        }

        viewModel.getGenderData().observe(viewLifecycleOwner) {
            binding.genderManButton.isActivated = it == Gender.MALE
            binding.genderWomanButton.isActivated = it == Gender.FEMALE
        }
    }

}
