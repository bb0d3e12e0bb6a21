/*
 * Collects the user's name and icon as a required setup step, keeping both in the activity-scoped
 * ProfileViewModel so they are shared with the rest of the setup flow. Typing writes the name into
 * the view model, and validate() checks that stored text before the flow moves on. The icon moves
 * in a loop: the end-icon click opens a picker, the picker calls setIcon, and the icon LiveData
 * observer redraws the end icon.
 */
package app.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FragmentStepNameBinding
import app.dialogs.IconSelectionDialog
import app.dialogs.WeightIcon
import app.settings.ThemeUtils
import app.setup.SetupStep
import app.setup.StepResult
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R

class NameIconStepFragment : Fragment(R.layout.fragment_step_name_icon), SetupStep {

    private val binding by viewBinding(FragmentStepNameBinding::bind)
    private val viewModel: ProfileViewModel by activityViewModels()
    /**
     * Reassigned on every end-icon click before show(), so the selection callback dismisses the
     * dialog that is currently open.
     */
    private lateinit var iconPickerDialog: IconSelectionDialog

    override fun validate(): StepResult {
        // Whitespace-only input counts as blank: "   " gives ERROR and shows the error text under
        // the field.
        return if (binding.userNameInput.editText?.text.toString().isBlank()) {
            binding.userNameInput.error = getString(R.string.profile_setup_user_name_error)
            StepResult.ERROR
        } else {
            // Cleared on success so an earlier error message does not stay on screen after the
            // name is fixed.
            binding.userNameInput.error = null
            StepResult.SUCCESS
        }
    }

    override fun isOptional(): Boolean = false

    @StringRes
    override fun getNextButtonText(): Int = R.string.button_next

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Pre-fill name
        binding.userNameInput.editText?.setText(viewModel.name)

        // 2. Name text watcher
        binding.userNameInput.editText?.addTextChangedListener(object : TextWatcher {
            // Pushes each edit into the view model, so the name is kept if the view is recreated.
            // The watcher is attached after the pre-fill, so that setText does not call setName
            // again.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setName(editable.toString())
            }

            // No-op bodies only satisfy the TextWatcher interface; just afterTextChanged is used.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 3. Clear error on focus
        binding.userNameInput.editText?.setOnFocusChangeListener { _, _ ->
            binding.userNameInput.error = null
        }

        // 4. Show the selected icon, tinted with the primary color, as the end icon
        viewModel.getIconData().observe(viewLifecycleOwner) { icon ->
            val iconRes = WeightIcon.getIconRes(icon)
            // The observer fires with the current icon when the view starts and again after each
            // setIcon, tinted with the theme's colorPrimary.
            val tintedIcon = ThemeUtils.getTintedDrawable(
                requireContext(),
                iconRes,
                ThemeUtils.getThemeColor(requireContext(), R.attr.colorPrimary)
            )
            binding.userNameInput.endIconDrawable = tintedIcon
        }

        // 5. Launch icon dialog
        binding.userNameInput.setEndIconOnClickListener {
            // A new dialog is built on each click instead of reusing the earlier one.
            iconPickerDialog = IconSelectionDialog(
                context = requireContext(),
                iconSelectedCallback = { icon ->
                    viewModel.setIcon(icon)
                    iconPickerDialog.dismiss()
                }
            )
            iconPickerDialog.show()
        }
    }
}
