/*
 * Lets the user choose among kilograms, pounds and stones. The toggle for the unit stored in
 * SettingsStore is preselected, and the user's choice is held in selectedUnit. Save writes the
 * choice to SettingsStore.userWeightUnits, records it as the Firebase Analytics user property
 * "weight_units", calls callback and then dismisses the dialog. Cancel only dismisses, so neither
 * the setting nor the analytics property changes. show() calls setupToggles before building the
 * dialog.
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
import app.metrics.WeightUnit
import app.settings.SettingsStore
import com.google.firebase.analytics.FirebaseAnalytics

class WeightUnitsDialog(private val context: Context,
                        private val callback: () -> Unit) {

    private val view: ViewGroup = LayoutInflater.from(context).inflate(R.layout.dialog_settings_units_weight, null) as ViewGroup

    /**
     * Taken from the store when the dialog is constructed, so Save with no toggle change writes
     * the current unit again.
     */
    private var selectedUnit: WeightUnit = SettingsStore.userWeightUnits

    private var toggles: ToggleButtonLayout = view.findViewById<View>(R.id.togglesUnitsWeight) as ToggleButtonLayout

    private fun setupToggles() {
        val settingsStore = SettingsStore
        val weightUnits = settingsStore.userWeightUnits
        // This when covers all three WeightUnit values. A new unit would need branches here and in
        // the listener below.
        val toggleId = when (weightUnits) {
            WeightUnit.KG -> R.id.toggle_kg
            WeightUnit.LB -> R.id.toggle_lb
            WeightUnit.ST -> R.id.toggle_st
        }
        toggles.setToggled(toggleId, true)
        // A toggle with an unrecognised id leaves selectedUnit as it was.
        toggles.setOnToggledListener { _, toggle, _ ->
            when(toggle.id) {
                R.id.toggle_kg -> { selectedUnit = WeightUnit.KG }
                R.id.toggle_lb -> { selectedUnit = WeightUnit.LB }
                R.id.toggle_st -> { selectedUnit = WeightUnit.ST }
            }
        }
    }

    private fun onSaveClicked(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        val settingsStore = SettingsStore
        settingsStore.userWeightUnits = selectedUnit
        // The value is read back from the store after the write, so the property reflects what was
        // saved, as the enum's toString text.
        FirebaseAnalytics.getInstance(context).setUserProperty("weight_units", settingsStore.userWeightUnits.toString())
        // The callback runs after both the setting and the analytics property are updated.
        callback.invoke()
        dialogInterface.dismiss()
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        dialogInterface.dismiss()
    }

    fun show() {
        val builder = ThemedAlertDialogBuilder(context)
        setupToggles()
        val dialog = builder.setTitle(R.string.prefs_units_weight).setView(view)
                .setPositiveButton(R.string.button_save) { dialogInterface, i -> onSaveClicked(dialogInterface, i) }
                .setNegativeButton(R.string.button_cancel) { dialogInterface, i -> onCancelClicked(dialogInterface, i) }
                .create()
        dialog.show()
    }

}
