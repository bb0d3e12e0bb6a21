/*
 * Lets the user type a body fat percentage, prefilled with the current value as formatted by
 * NumberFormatter, and hands the parsed Float to fatPercentReceiver. The constructor wires up the
 * input field, but show() must run before any text edit or save, because it assigns the lateinit
 * dialog that the text watcher and saveValue use. Input is checked against decimalPattern after
 * commas are turned into dots, and the save button is enabled only while the text matches. A value
 * can be saved through the save button or through the keyboard's Done action.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.binding.DialogFatPercentageManualBinding
import com.norvelio.weight_loss_calculator.R
import java.util.regex.Pattern
import app.ui.ThemedAlertDialogBuilder
import utils.FeedbackHelper
import app.util.NumberFormatter
import app.settings.AnimationHelper

class FatPercentDialog(private val context: Context,
                       private val fatPercent: Float,
                       private var fatPercentReceiver: (Float) -> Unit) {

    /**
     * Inflated once per instance, so its root view is the one passed to setView in show().
     */
    private var binding = DialogFatPercentageManualBinding.inflate(LayoutInflater.from(context))
    private lateinit var dialog: AlertDialog
    /**
     * Accepts one or more digits, optionally followed by a separator and up to two decimals. For
     * example, "12", "12." and "12.5" match, while "", ".5" and "12.345" do not. Callers swap
     * commas for dots first, so only the dot branch is reached in practice.
     */
    private val decimalPattern = "^[0-9]+(?:\\.[0-9]{0,2})?\$|^[0-9]+(?:\\,[0-9]{0,2})?\$"

    init {
        // The text is set before the watcher below is attached, so this initial value does not
        // touch the not-yet-created dialog's button.
        binding.edtFatPercentChanged.setText(NumberFormatter.format(fatPercent))
        binding.edtFatPercentChanged.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveValue()
            }
            // Returning true consumes every editor action, not only Done.
            true
        }
        binding.edtFatPercentChanged.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The input is re-checked on each keystroke. Clearing the field, for example,
                // disables the save button because an empty string does not match.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = matchesPattern(s.toString()
                        .replace(",", "."))
            }

        })
        binding.edtFatPercentChanged.requestFocus()
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        FeedbackHelper.hideKeyboard(context)
        dialogInterface.dismiss()
    }

    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) = saveValue()

    private fun saveValue() {
        val input = binding.edtFatPercentChanged.text.toString()
                .replace(",", ".")
        if (matchesPattern(input)) {
            val parsedValue = input.toFloat()
            fatPercentReceiver.invoke(parsedValue)
            dialog.dismiss()
            FeedbackHelper.hideKeyboard(context)
        } else {
            // On invalid input the field wobbles and shows a generic error instead of calling the
            // receiver.
            AnimationHelper.wobbleView(binding.edtFatPercentChanged)
            binding.edtFatPercentChanged.error = context.getString(R.string.title_error_generic)
        }
    }

    private fun matchesPattern(s: String): Boolean {
        val pattern = Pattern.compile(decimalPattern)
        val matcher = pattern.matcher(s)
        return matcher.matches()
    }

    fun show() {
        dialog = ThemedAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.label_body_fat_percentage))
                .setView(binding.root)
                .setNegativeButton(context.getString(R.string.button_cancel)) { dialogInterface, i -> onCancelClicked(dialogInterface, i) }
                .setPositiveButton(context.getString(R.string.button_save)) { dialogInterface, i -> onSaveClicked(dialogInterface, i) }
                .create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }
}
