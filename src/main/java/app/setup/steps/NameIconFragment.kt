/*
 * Collects the user's name and chosen icon, keeping both in a view model shared with the host
 * activity so the values outlive this fragment's view. When the view is created, the field is
 * filled from the stored name and every later edit is written back. Tapping the end icon opens a
 * picker whose choice is stored, and the icon observer then redraws it. validate blocks the step
 * while the name is blank.
 */
package app.setup.steps

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialogs.IconSelectionDialog
import app.dialogs.WeightIcon
import app.settings.ThemeUtils
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.StepNameInputBinding

internal class NameIconFragment : Fragment(R.layout.fragment_step_name_icon_measure), SetupStep {

    private val viewModel: PhotoStepViewModel by activityViewModels()
    /**
     * Assigned only inside the end-icon click handler. The selection callback can dismiss it
     * because that callback runs after the assignment.
     */
    private lateinit var iconPicker: IconSelectionDialog
    private val binding by viewBinding(StepNameInputBinding::bind)

    override fun getNextButtonText(): Int = R.string.button_next

    override fun isOptional(): Boolean = false

    override fun validate(): StepResult {
        // Whitespace-only input counts as blank, so a name of three spaces fails and shows the
        // error on the field.
        return if (binding.inputUserName.editText?.text.toString().isBlank()) {
            binding.inputUserName.error = getString(R.string.profile_setup_user_name_error)

            StepResult.ERROR
        } else {
            binding.inputUserName.error = null

            StepResult.SUCCESS
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputUserName.editText?.setText(viewModel.name)

        binding.inputUserName.setEndIconOnClickListener {
            iconPicker = IconSelectionDialog(requireContext()) { selectedIcon ->
                viewModel.setIcon(selectedIcon)
                iconPicker.dismiss()
            }
            iconPicker.show()
        }

        // Any focus change, gained or lost, clears an error left by an earlier validation.
        binding.inputUserName.editText?.setOnFocusChangeListener { _, _ ->
            binding.inputUserName.error = null
        }
        binding.inputUserName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(s.toString())
            }
        })

        // Bound to the view lifecycle, so the tint is reapplied on each icon change, including any
        // value the LiveData already holds when the view is recreated.
        viewModel.iconData.observe(viewLifecycleOwner) { iconType ->
            val iconRes = WeightIcon.getIconRes(iconType)
            val tintedDrawable = ThemeUtils.getTintedDrawable(
                requireContext(),
                iconRes,
                ThemeUtils.getThemeColor(requireContext(), R.attr.colorPrimary)
            )

            binding.inputUserName.setEndIconDrawable(tintedDrawable)
        }
    }
}
