/*
 * Reads the current app locale and matches it against Language entries. The first key of each
 * entry is used as a language tag and its first value as the display name. The dialog builds one
 * radio option per entry and pre-checks the one that matches the current locale. Clicking an
 * option sets the application locales through AppCompatDelegate, runs the callback and closes the
 * dialog.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.binding.DialogSettingsRadioGroupBinding
import app.ui.ThemedAlertDialogBuilder
import app.util.dpToPx
import app.widget.RadioOptionButton
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import java.util.Locale

object LanguageDialog {

	fun getLanguageName(): String {
		val currentLang = getCurrentLocale().language
		val currentCountry = getCurrentLocale().country
		// Prefers a key with the same language and region; otherwise uses contains on the first key,
		// so "en" also matches a key such as "en-US". Returns an empty string when nothing matches.
		return (Language.values()
			.find { Locale.forLanguageTag(it.info.keys.first() as String).let { l -> l.language == currentLang && l.country == currentCountry } }
			?: Language.values()
				.find { (it.info.keys.first() as String).contains(currentLang, ignoreCase = true) })
			?.info?.values?.first()?.toString().orEmpty()
	}

	/**
	 * The app locale list is empty when no per-app locale has been set, and get(0) then returns
	 * null. In that case the JVM default locale is used.
	 */
	fun getCurrentLocale(): Locale =
		AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

	/**
	 * Returns the three-letter ISO country code of the first configuration locale. It returns an
	 * empty string when that locale has no region.
	 */
	fun getCountryCode(context: Context = App.appContext): String =
		context.resources.configuration.locales[0].isO3Country

	fun showLanguageDialog(context: Context, callback: (() -> Unit)? = null) {
		// The click listeners capture this variable before it is assigned. Because it is assigned
		// before the dialog is shown, a click can still dismiss the dialog.
		var dialog: AlertDialog? = null
		val binding = DialogSettingsRadioGroupBinding.inflate(LayoutInflater.from(context))
		var checkedButton: RadioOptionButton? = null

		Language.values().forEach { lang ->
			val rb = RadioOptionButton(context).apply {
				setPadding(24.dpToPx(), 0, 0, 0)
				textSize = 16f
				text = lang.info.values.first() as String
				tag = lang.info.keys.first()
				setOnClickListener {
					val code = lang.info.keys.first() as String
					// A tag such as "en-US" becomes a one-locale list, and that list replaces any
					// earlier app locale.
					AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
					callback?.invoke()
					dialog?.dismiss()
				}
			}
			// A tag without a region ("en") matches every region of its language ("en-US")
			if (Locale.forLanguageTag(rb.tag as String).let { it.language == getCurrentLocale().language && it.country in listOf("", getCurrentLocale().country) }) {
				// Every match overwrites this, so if two tags match, the option that comes later
				// in Language order is checked.
				checkedButton = rb
			}
			binding.radioGroup.addView(rb)
		}

		// Falls back to 0 when no option matches the current locale.
		binding.radioGroup.check(checkedButton?.id ?: 0)

		dialog = ThemedAlertDialogBuilder(context)
			.setTitle(R.string.prefs_app_language)
			.setView(binding.root)
			.setNegativeButton(R.string.button_cancel) { _, _ -> dialog?.dismiss() }
			.create()
		dialog?.show()
	}
}
