/*
 * Maps each theme choice to the AppCompatDelegate night-mode constant that ThemeDialog stores and
 * applies, and to a localized label for that choice.
 */
package app.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.norvelio.weight_loss_calculator.R

enum class AppTheme(val value: Int) {
	LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
	DARK(AppCompatDelegate.MODE_NIGHT_YES),
	SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

	companion object {
		fun getLabel(context: Context, theme: AppTheme): String = context.resources.getString(
			when (theme) {
				LIGHT -> R.string.prefs_theme_light
				DARK -> R.string.prefs_theme_dark
				SYSTEM -> R.string.prefs_system_automatic
			}
		)
	}
}
