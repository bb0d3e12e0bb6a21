/*
 * Dialog for entering a length stored in centimetres, shown and typed in centimetres or inches
 * depending on SettingsStore.userLengthUnits. The initial value is converted for display and
 * prefilled. On submit or the keyboard's Done action, the text is checked and converted back to
 * centimetres before the callback receives it. show() must run before any button can act, because
 * it creates the dialog that the listeners dismiss.
 */
package app.dialogs

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.DialogInputNumberBinding
import app.metrics.BodyMeasureUnit
import app.settings.AnimationHelper
import app.settings.SettingsStore
import app.ui.ThemedAlertDialogBuilder
import app.util.NumberFormatter
import utils.FeedbackHelper
import com.norvelio.weight_loss_calculator.R
import java.util.regex.Pattern

class WeightInputDialog(
    context: Context,
    private val value: Float,
    private val callback: (Float) -> Unit
) {
    private val context: Context = context
    /**
     * Assigned in show(); the button listeners and showError read it, so they rely on show()
     * having run.
     */
    private lateinit var dialog: AlertDialog

    private val binding = DialogInputNumberBinding.inflate(LayoutInflater.from(context))

    // Up to two decimals, with either '.' or ',' as the separator
    private val numberPattern = "^[0-9]+(?:\\.[0-9]{0,2})?\$|^[0-9]+(?:\\,[0-9]{0,2})?\$"

    init {
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
        binding.submitButton.setOnClickListener { saveValue() }
        val titleResId = when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> R.string.units_cm
            BodyMeasureUnit.IN -> R.string.units_in
        }
        binding.label.text = context.getString(titleResId)
    }

    private fun setupInput() {
        val convertedWeight = when (SettingsStore.userLengthUnits) {
            BodyMeasureUnit.CM -> value
            BodyMeasureUnit.IN -> NumberFormatter.cmToInches(value)
        }
        // Prefilled in the device locale; saveValue accepts either decimal separator.
        binding.inputField.setText(NumberFormatter.format(convertedWeight, 2))
        // Runs after the dialog is shown so focus and the visible soft keyboard land on the field,
        // with its text selected for overwriting.
        binding.inputField.requestFocus()
        binding.inputField.selectAll()
        binding.inputField.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveValue()
            }
            // Every editor action is consumed, not just Done.
            true
        }
    }

    private fun showError() {
        dialog.window?.decorView?.let {
            AnimationHelper.wobbleView(it)
        }
        val toast = Toast.makeText(context, R.string.title_error_generic, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }

    private fun saveValue(): Boolean {
        // Commas become dots first, so "72,5" parses as 72.5, while "72.555" and "1,234.5" (read
        // as "1.234.5") fail the pattern and show an error.
        val input = binding.inputField.text.toString().replace(",", ".")
        return if (input.isEmpty()) {
            showError()
            false
        } else if (Pattern.compile(numberPattern).matcher(input).matches()) {
            val convertedWeight = when (SettingsStore.userLengthUnits) {
                BodyMeasureUnit.CM -> input.toFloat()
                BodyMeasureUnit.IN -> NumberFormatter.inchesToCm(input.toFloat())
            }
            callback.invoke(convertedWeight)
            FeedbackHelper.vibrate(context)
            // The dialog only closes on valid input; an error leaves it open for another try.
            dialog.dismiss()
            true
        } else {
            showError()
            false
        }
    }

    fun show() {
        dialog = ThemedAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(true)
            .create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        setupInput()
    }
}
