/*
 * Lets the user choose between centimetres and inches. The toggle for the unit stored in
 * SettingsStore is preselected, and any change is held in selectedUnit until Save writes it back
 * to SettingsStore.userLengthUnits and calls callback. Cancel just dismisses, so the stored unit
 * stays as it was. show() runs setupToggles before building the dialog, so the toggles reflect the
 * setting at the time show() is called.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvelio.weight_loss_calculator.R
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout
import app.ui.ThemedAlertDialogBuilder
import app.metrics.BodyMeasureUnit
import app.settings.SettingsStore

class LengthUnitsDialog(private val context: Context,
                        private val callback: () -> Unit) {

    /**
     * Inflated with no parent, so the dialog becomes its container through setView.
     */
    private val view: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_settings_units_length, null) as ViewGroup

    /**
     * Starts as the stored unit, so pressing Save without touching a toggle writes the same value
     * back.
     */
    private var selectedUnit: BodyMeasureUnit = SettingsStore.userLengthUnits

    private var toggles: ToggleButtonLayout = view.findViewById<View>(R.id.togglesUnitsLength) as ToggleButtonLayout

    private fun setupToggles() {
        val settingsStore = SettingsStore
        val lengthUnit = settingsStore.userLengthUnits
        // This when covers every BodyMeasureUnit. Adding a unit needs a new branch here and in the
        // listener below.
        val toggleId = when (lengthUnit) {
            BodyMeasureUnit.CM -> R.id.toggle_cm
            BodyMeasureUnit.IN -> R.id.toggle_in
        }
        toggles.setToggled(toggleId, true)
        // A toggle whose id matches neither branch leaves selectedUnit unchanged.
        toggles.setOnToggledListener { _, toggle, _ ->
            when (toggle.id) {
                R.id.toggle_cm -> { selectedUnit = BodyMeasureUnit.CM }
                R.id.toggle_in -> { selectedUnit = BodyMeasureUnit.IN }
            }
        }
    }

    private fun onSaveClicked(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        val settingsStore = SettingsStore
        settingsStore.userLengthUnits = selectedUnit
        // The callback runs after the store is updated, so it already sees the new unit.
        callback.invoke()
        dialogInterface.dismiss()
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        dialogInterface.dismiss()
    }

    fun show() {
        val builder = ThemedAlertDialogBuilder(context)
        setupToggles()
        val dialog = builder.setTitle(R.string.prefs_units_length).setView(view)
                .setPositiveButton(R.string.button_save) { dialogInterface, i -> onSaveClicked(dialogInterface, i) }
                .setNegativeButton(R.string.button_cancel) { dialogInterface, i -> onCancelClicked(dialogInterface, i) }
                .create()
        dialog.show()
    }

}
