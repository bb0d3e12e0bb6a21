/*
 * Stores the theme choice in default shared preferences under one key and turns it into
 * AppCompatDelegate's default night mode. The dialog shows one radio option per AppTheme and
 * pre-checks the saved choice. Picking an option saves it, reapplies the night mode, runs the
 * callback and dismisses the dialog.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.binding.DialogSettingsRadioGroupBinding
import app.ui.ThemedAlertDialogBuilder
import app.util.dpToPx
import app.widget.RadioOptionButton
import com.norvelio.weight_loss_calculator.R

object ThemeDialog {
	/**
	 * A missing key reads as -1, which equals MODE_NIGHT_FOLLOW_SYSTEM, so an unset preference
	 * gives SYSTEM. first throws when the stored number matches no entry.
	 */
	fun getSavedTheme(context: Context): AppTheme =
		PreferenceManager.getDefaultSharedPreferences(context)
			.getInt("pref_key_app_theme", -1)
			.let { v -> AppTheme.values().first { it.value == v } }


	private fun applyTheme(context: Context, selectedTheme: AppTheme, callback: (() -> Unit)?, dialog: AlertDialog?, v: View) {
		PreferenceManager.getDefaultSharedPreferences(context)
			.edit()
			.putInt("pref_key_app_theme", selectedTheme.value)
			.apply()
		// Must follow the write, because applyNightMode reads the theme back from preferences.
		// apply updates the in-memory values at once, so the new choice is read.
		applyNightMode(context)
		callback?.invoke()
		dialog?.dismiss()
	}

	fun applyNightMode(context: Context) {
		AppCompatDelegate.setDefaultNightMode(getSavedTheme(context).value)
	}

	fun getThemeLabel(context: Context): String = AppTheme.getLabel(context, getSavedTheme(context))

	fun showThemeDialog(context: Context, callback: (() -> Unit)?) {
		var dialog: AlertDialog? = null
		val binding =
			DialogSettingsRadioGroupBinding.inflate(
				LayoutInflater.from(context)
			)
		val selectedTheme = getSavedTheme(context).value

		AppTheme.values().forEach {
			val radioButton = RadioOptionButton(context).apply {
				setPadding(24.dpToPx(), 0, 0, 0)
				textSize = 16f
				text = AppTheme.getLabel(context, it)
				tag = it.value
				setOnClickListener { v -> applyTheme(context, it, callback, dialog, v) }
			}
			binding.radioGroup.addView(radioButton)
		}
		// Each tag is the boxed mode Int, and findViewWithTag compares with equals, so the saved
		// value finds its button.
		binding.radioGroup.check(binding.radioGroup.findViewWithTag<RadioOptionButton>(selectedTheme)?.id ?: 0)
		dialog = ThemedAlertDialogBuilder(
			context
		).setTitle(R.string.prefs_app_theme)
			.setView(binding.root)
			.setNegativeButton(R.string.button_cancel) { _, _ -> dialog?.dismiss() }
			.create()
		dialog.show()
	}
}
