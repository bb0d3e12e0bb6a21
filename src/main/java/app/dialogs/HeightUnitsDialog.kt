/*
 * Lets the user pick centimetres or feet for height via a toggle group and saves the choice only
 * on Save. The toggle listener changes only a pending local value, Save writes it to SettingsStore
 * and then calls the callback, and Cancel drops it. show() must run the toggle setup before
 * building the dialog so the current unit is preselected.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.metrics.HeightUnit
import app.settings.SettingsStore
import app.ui.ThemedAlertDialogBuilder
import com.norvelio.weight_loss_calculator.R
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout

class HeightUnitsDialog(private val context: Context, private val callback: () -> Unit) {
    private val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_settings_units_height, null) as ViewGroup
    private val unitsToggle = contentView.findViewById<View>(R.id.togglesUnitsHeight) as ToggleButtonLayout

    /**
     * This is the pending choice, seeded from the stored unit, and it is written back only by
     * onSaveClicked.
     */
    private var units: HeightUnit = SettingsStore.userHeightUnits

    private fun setupUnitToggles() {
        val currentUnits = SettingsStore.userHeightUnits
        // The stored unit selects which toggle starts checked.
        val toggleId = when(currentUnits) {
            HeightUnit.CM -> R.id.toggle_cm
            HeightUnit.FT -> R.id.toggle_ft
        }
        unitsToggle.setToggled(toggleId, true)
        // Toggle ids other than the two units leave the pending choice unchanged.
        unitsToggle.setOnToggledListener { _, toggle, _ ->
            when (toggle.id) {
                R.id.toggle_cm -> units = HeightUnit.CM
                R.id.toggle_ft -> units = HeightUnit.FT
            }
        }
    }

    private fun onSaveClicked(dialog: DialogInterface) {
        // The unit is persisted before the callback runs, so the callback reads the new unit.
        SettingsStore.userHeightUnits = units
        callback()
        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }

    fun show() {
        val builder = ThemedAlertDialogBuilder(context)

        setupUnitToggles()

        builder
            .setTitle(R.string.prefs_units_height)
            .setView(contentView)
            .setPositiveButton(R.string.button_save) { dialog, _ ->
                onSaveClicked(dialog)
            }
            .setNegativeButton(R.string.button_cancel) { dialog, _ ->
                onCancelClicked(dialog)
            }

        val dialog = builder.create()
        dialog.show()
    }
}
