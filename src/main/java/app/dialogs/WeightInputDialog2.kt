/*
 * Shows a dialog for editing one weight value, displayed and typed in the user's chosen unit and
 * handed back in kilograms. The constructor wires the buttons and the unit label. show() creates
 * and opens the dialog, then prefills the field. The save button and the keyboard's done action
 * both go through submit(), which normalises and validates the text, converts pounds when needed,
 * calls callback and dismisses. Invalid input only wobbles the dialog and shows a toast, leaving
 * it open.
 */
package app.dialogs

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.binding.DialogInputNumberBinding
import app.metrics.WeightUnit
import app.settings.AnimationHelper
import app.settings.SettingsStore
import app.ui.ThemedAlertDialogBuilder
import app.util.NumberFormatter
import utils.FeedbackHelper
import com.norvelio.weight_loss_calculator.R
import java.util.regex.Pattern

/**
 * weight is in kilograms: populateField converts it for display, and callback always receives
 * kilograms.
 */
class WeightInputDialog2(
    private val context: Context,
    private val weight: Float,
    private val callback: (Float) -> Unit
) {

    private val binding = DialogInputNumberBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned only in show(), and cancel, submit and showError all read it, so show() must run
     * before any tap or keyboard action.
     */
    private lateinit var dialog: AlertDialog
    /**
     * Requires at least one digit, then optionally a point or comma with zero to two decimals:
     * '72', '72.' and '72,5' match, while '.5' and '72.345' do not.
     */
    private val pattern = "^[0-9]+(?:\\.[0-9]{0,2})?$|^[0-9]+(?:\\,[0-9]{0,2})?$"

    init {
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.submitButton.setOnClickListener { onSaveClick(it) }
        // Stones use the pounds label, matching the pounds conversion in populateField and submit.
        binding.label.text = when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> context.getString(R.string.units_weight_kg)
            WeightUnit.LB,
            WeightUnit.ST -> context.getString(R.string.units_weight_lb)
        }
    }

    private fun onCancelClick(v: View) {
        dialog.dismiss()
        FeedbackHelper.vibrate(context)
    }

    private fun onSaveClick(v: View) {
        submit()
    }

    private fun populateField() {
        val displayWeight = when (SettingsStore.userWeightUnits) {
            WeightUnit.KG -> weight
            WeightUnit.LB,
            WeightUnit.ST -> NumberFormatter.kgToPounds(weight)
        }
        // Prefilled in the device locale; the pattern accepts a point or a comma.
        binding.inputField.setText(NumberFormatter.format(displayWeight, 2))
        binding.inputField.requestFocus()
        binding.inputField.selectAll()
        // Returns true for every action, so each editor action counts as handled, but only done
        // submits.
        binding.inputField.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            true
        }
    }

    private fun showError() {
        dialog.window?.decorView?.let { AnimationHelper.wobbleView(it) }
        val toast = Toast.makeText(context, R.string.title_error_generic, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }

    private fun submit(): Boolean {
        // Commas become points first, so '72,5' is checked and parsed as '72.5'. An empty field
        // fails before the pattern is tried.
        val inputText = binding.inputField.text.toString().replace(",", ".")
        if (inputText.isEmpty()) {
            showError()
            return false
        }
        val p = Pattern.compile(pattern)
        val m = p.matcher(inputText)
        return if (m.matches()) {
            val weightKg = when (SettingsStore.userWeightUnits) {
                WeightUnit.KG -> inputText.toFloat()
                WeightUnit.LB,
                WeightUnit.ST -> NumberFormatter.poundsToKg(inputText.toFloat())
            }
            callback(weightKg)
            FeedbackHelper.vibrate(context)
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
        populateField()
    }
}
