/*
 * Shows an alert dialog for adding a physical activity with a duration, or for editing an existing
 * one, and hands the resulting full activity list to a callback. Construction inflates the layout,
 * fills the spinner with activity names, preselects the edited entry and starts tracking the typed
 * duration; show() then builds and displays the dialog. The spinner and text listeners keep
 * activityLevel and inputValue current. The save button validates the input before a copy of
 * SettingsStore's list is updated and passed on. The dialog stays open while the input is invalid.
 */
package app.dialogs

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.AddEditPhysicalActivityBinding
import app.metrics.PhysicalActivityType
import app.ui.ThemedAlertDialogBuilder
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import parsing.parseNumber
import java.util.regex.Pattern

/**
 * editedEntry is null when adding; when set, it must equal an element of the stored list for save
 * to replace that element.
 */
class PhysicalActivityDialog(
    private val context: AppCompatActivity,
    private val editedEntry: Pair<PhysicalActivityType, Int>? = null,
    private val dialogClosedCallback: (List<Pair<PhysicalActivityType, Int>>) -> Unit
) {

    private val binding = AddEditPhysicalActivityBinding.inflate(LayoutInflater.from(context))

    // Whole number, optionally with up to two decimals after a dot or a comma
    private val numberPattern = "^[0-9]+(?:\\.[0-9]{0,2})?$|^[0-9]+(?:\\,[0-9]{0,2})?$"

    /**
     * Kept current by the spinner and text listeners, or set directly from editedEntry.
     */
    private var activityLevel: PhysicalActivityType? = null
    private var inputValue: Int? = null

    init {
        val activities = PhysicalActivityType.getAll(context)

        setupSpinner(activities)
        // Runs before the text watcher below is added, so the duration it writes into the field
        // does not reach the watcher; this is why preselectEntry sets inputValue itself.
        preselectEntry(activities)

        binding.inputDuration.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reparsed on every change, so inputValue always holds parseNumber's result for
                // the latest text.
                inputValue = parseNumber(s.toString())
            }
        })
    }

    private fun setupSpinner(list: List<Pair<PhysicalActivityType, String>>) {
        val activityNames = list.map { it.second }
        val activitySpinnerAdapter = ArrayAdapter(context, R.layout.item_spinner_simple_dropdown, activityNames)
        binding.spinner.adapter = activitySpinnerAdapter
        val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val selectedName = parent.getItemAtPosition(position).toString()
                // Looks the type up by display name: if two types share a name the first one wins,
                // and a name not in the list sets activityLevel to null.
                list.firstOrNull { it.second == selectedName }.let { activityLevel = it?.first }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        binding.spinner.onItemSelectedListener = onItemSelectedListener
    }

    private fun preselectEntry(list: List<Pair<PhysicalActivityType, String>>) {
        editedEntry?.let { entry ->
            val index = list.indexOfFirst { it.first == entry.first }
            binding.spinner.setSelection(index)
            binding.inputDuration.editText?.setText(entry.second.toInt().toString())
            activityLevel = entry.first
            inputValue = entry.second
        }
    }

    private fun cancelDialog(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    private fun onDialogShown(dialog: AlertDialog, dlgInterface: DialogInterface) {
        val alertDialog = dlgInterface as AlertDialog
        val btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The handler is replaced after show because the buttons exist only once the dialog is
        // shown, and the builder's own handler would dismiss on any click; this way a failed
        // validation keeps the dialog open.
        btnPositive.setOnClickListener { onSaveClicked(dialog, it) }
    }

    private fun onSaveClicked(dialog: AlertDialog, it: View) {
        if (isInputValid()) {
            val list = SettingsStore.calculatorPhysicalActivities.toMutableList()
            if (editedEntry != null) {
                //find index of edited value
                val index = list.indexOf(editedEntry)
                // Pair equality compares both type and duration, so editing (running, 30) to
                // (running, 45) replaces that element; if no equal element is stored, the list is
                // passed on unchanged.
                if (index != -1)
                    list[index] = Pair(activityLevel!!, inputValue!!)
            } else
                list.add(Pair(activityLevel!!, inputValue!!))
            // A copy of the stored list is changed and passed on; this method does not reassign the
            // store property.
            dialogClosedCallback.invoke(list)
            dialog.dismiss()
        }
    }

    private fun isInputValid(): Boolean {
        val durationInput: String = binding.inputDuration.editText?.text.toString()
        var result = false

        // The checks run in order and stop at the first failure, setting an error on either the
        // duration field or the spinner's selected view.
        if (inputValue == null) {
            binding.inputDuration.error = context.getString(R.string.error_invalid_value)
        } else if (binding.spinner.selectedItem == null) {
            (binding.spinner.selectedView as? TextView)?.error = context.getString(R.string.error_invalid_value)
        } else {
            // Reached only after the parse and selection checks pass; for example 45, 45.5 and
            // 45,25 match, while 45.125 does not, so more than two decimals is rejected even when
            // parseNumber accepted the text.
            val pattern = Pattern.compile(numberPattern)
            val matcher = pattern.matcher(durationInput)
            if (matcher.matches())
                result = true
            else
                binding.inputDuration.error = context.getString(R.string.error_invalid_value)
        }
        return result
    }

    fun show() {

        // The positive button gets a null listener here; its real handler is installed in
        // onDialogShown.
        val dialog = ThemedAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.label_physical_activity))
            .setView(binding.root)
            .setPositiveButton(context.getString(R.string.button_save), null)
            .setNegativeButton(context.getString(R.string.button_cancel)) { dialog, which ->
                cancelDialog(dialog, which)
            }.create()

        // Set before show() so the listener is in place when the dialog first appears.
        dialog.setOnShowListener { onDialogShown(dialog, it) }

        dialog.show()
    }
}
