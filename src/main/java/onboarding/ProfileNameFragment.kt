/*
 * Onboarding step that collects the user's name and lets them pick an icon, both kept in the
 * activity-scoped OnboardingViewModel so later steps see the same values. Each text edit goes into
 * the view model through setName, and isNextEnabled reads the name back from there. An icon picked
 * in the dialog goes to setIcon, and the icon LiveData observer redraws the field's end icon.
 */
package onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.viewBinding
import com.norvelio.weight_loss_calculator.R
import app.binding.OnboardingNameBinding
import app.dialogs.IconSelectionDialog
import app.dialogs.WeightIcon
import app.settings.ThemeUtils
import transitions.TransitionFade

class ProfileNameFragment : Fragment(R.layout.fragment_onboarding_profile_name), OnboardingStep {

    private val binding: OnboardingNameBinding by viewBinding(OnboardingNameBinding::bind)
    private lateinit var iconPickerDialog: IconSelectionDialog

    private val viewModel: OnboardingViewModel by activityViewModels()

    override val nextButtonText: Int get() = R.string.button_continue

    /**
     * This getter also sets an error: a null, empty or whitespace-only name such as "  " puts the
     * error text on the field on every read, so it touches the binding and must only be read while
     * the view exists.
     */
    override val isNextEnabled: Boolean get() {
        val isValid = !viewModel.name.value.isNullOrBlank()
        if (!isValid) {
            binding.inputUserName.error = getString(R.string.onboarding_step_profile_name_error)
        }
        return isValid
    }

    fun isSkippable(): Boolean = false
    fun secondaryButtonTextRes(): Int = R.string.empty_string

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fades this step in and out.
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved name is restored before the TextWatcher is attached, so this setText does not
        // call setName again.
        binding.inputUserName.editText?.setText(viewModel.name.value)
        // Focus moving into or out of the field clears any error.
        binding.inputUserName.editText?.setOnFocusChangeListener { _, _ ->
            binding.inputUserName.error = null
        }
        binding.inputUserName.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(s.toString())
                // Typing after a failed check removes the error at once.
                if (binding.inputUserName.isErrorEnabled) {
                    binding.inputUserName.error = null
                }
            }
        })

        binding.inputUserName.setEndIconOnClickListener {
            showIconPicker()
        }

        viewModel.icon.observe(viewLifecycleOwner) { icon ->
            setIconDrawable(icon)
        }
    }

    private fun showIconPicker() {
        // A new dialog is built on each click; the field is assigned before show, so the callback
        // can dismiss it after saving the choice.
        iconPickerDialog = IconSelectionDialog(requireContext()) { selectedIcon ->
            viewModel.setIcon(selectedIcon)
            iconPickerDialog.dismiss()
        }
        iconPickerDialog.show()
    }

    /**
     * The icon resource is tinted with the theme's colorSecondary before it becomes the field's
     * end icon.
     */
    private fun setIconDrawable(icon: WeightIcon) {
        val iconResId = WeightIcon.getIconRes(icon)
        val tintColor = ThemeUtils.getThemeColor(requireContext(), R.attr.colorSecondary)
        val drawable = ThemeUtils.getTintedDrawable(requireContext(), iconResId, tintColor)
        binding.inputUserName.setEndIconDrawable(drawable)
    }

}
