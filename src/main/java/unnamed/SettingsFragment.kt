/*
 * Shows the app's settings screen from an XML preference resource. onCreatePreferences loads the
 * XML, registers this fragment as the click listener for the listed keys, and installs summary
 * providers. onPreferenceClick routes each click by key to a dialog, a share, store or feedback
 * action, or another activity. Unit dialogs post an event, refresh a home-screen widget and rebind
 * the summaries. onResume also rebinds them, and onViewCreated removes the "more apps" category
 * when the host activity asks for that.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import app.metrics.BodyMeasureUnit
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.settings.LanguageDialog
import app.settings.SettingsStore
import app.settings.ThemeDialog
import app.settings.ThemeUtils
import app.ui.BaseActivity
import app.dialogs.HeightUnitsDialog
import app.dialogs.LengthUnitsDialog
import app.dialogs.WeightUnitsDialog
import app.events.UnitsChangedEvent
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityPremium
import com.norvelio.weight_loss_calculator.alarms.ActivityAlarm
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import org.greenrobot.eventbus.EventBus
import app.utils.PlayStoreLauncher

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    // Whether the hosting activity asks to hide the "more apps" category
    private val baseActivityFlag by lazy {
        (requireActivity() as BaseActivity).shouldHideMoreApps()
    }

    /**
     * This is simply the cached hide-more-apps flag. Reading it before the fragment is attached,
     * or from a host that is not a BaseActivity, makes the lazy initializer throw.
     */
    private val isBaseActivity: Boolean
        get() = baseActivityFlag

    /**
     * Each provider recomputes its summary from the currently stored setting whenever the
     * preference asks. Calling this again replaces the providers, which makes androidx redraw the
     * summaries. Keys missing from the XML are skipped through the safe calls.
     */
    private fun bindPreferenceListeners() {
        // The lambdas use self.requireContext(), which throws if a summary is requested while the
        // fragment is detached.
        val self = this

        findPreference<Preference>("pref_key_units_weight")?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                // This when is exhaustive over the enum, so adding a unit needs a new branch here.
                when (SettingsStore.userWeightUnits) {
                    WeightUnit.KG -> self.requireContext().getString(R.string.units_weight_kg)
                    WeightUnit.LB -> self.requireContext().getString(R.string.units_weight_lb)
                    WeightUnit.ST -> self.requireContext().getString(R.string.units_weight_st)
                }
            }
        }

        findPreference<Preference>("pref_key_units_length")?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                when (SettingsStore.userLengthUnits) {
                    BodyMeasureUnit.CM -> self.requireContext().getString(R.string.units_cm)
                    BodyMeasureUnit.IN -> self.requireContext().getString(R.string.units_in)
                }
            }
        }

        findPreference<Preference>("pref_key_units_height")?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                when (SettingsStore.userHeightUnits) {
                    HeightUnit.CM -> self.requireContext().getString(R.string.units_cm)
                    HeightUnit.FT -> self.requireContext().getString(R.string.units_ft)
                }
            }
        }

        findPreference<Preference>("pref_key_night_mode")?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                // The value is read as a string with a default of "1". In AppCompatDelegate,
                // MODE_NIGHT_NO is 1 and MODE_NIGHT_YES is 2. So "2" shows dark, a missing value
                // shows light, and any other number such as "-1" falls to the else branch and also
                // shows light. A non-numeric string would make toInt throw.
                val mode = PreferenceManager.getDefaultSharedPreferences(App.appContext)
                    .getString("pref_key_night_mode", "1")?.toInt() ?: 1
                when (mode) {
                    AppCompatDelegate.MODE_NIGHT_YES -> self.requireContext().getString(R.string.prefs_theme_dark)
                    AppCompatDelegate.MODE_NIGHT_NO -> self.requireContext().getString(R.string.prefs_theme_light)
                    else -> self.requireContext().getString(R.string.prefs_theme_light)
                }
            }
        }

        findPreference<Preference>("pref_key_language_change")?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                LanguageDialog.getLanguageName()
            }
        }

        findPreference<Preference>("pref_key_app_theme")?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                ThemeDialog.getThemeLabel(self.requireContext())
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning true marks the click as handled. Unknown keys return false so the default
        // handling applies.
        when (preference.key) {
            "pref_key_units_weight" -> {
                // The lambda posts a UnitsChangedEvent on the EventBus and forces the weight widget
                // to update.
                WeightUnitsDialog(requireContext()) {
                    EventBus.getDefault().post(UnitsChangedEvent())
                    WidgetProviderWeight.sendForceUpdate(requireContext())
                    // Rebinding makes the weight summary show the newly chosen unit straight away.
                    bindPreferenceListeners()
                }.show()
                return true
            }

            "pref_key_units_length" -> {
                // Length units drive the measurement widget, so that is the widget refreshed here.
                LengthUnitsDialog(requireContext()) {
                    EventBus.getDefault().post(UnitsChangedEvent())
                    WidgetProviderMeasure.sendForceUpdate(requireContext())
                    bindPreferenceListeners()
                }.show()
                return true
            }

            "pref_key_units_height" -> {
                // Height changes also refresh the measurement widget, not the weight widget.
                HeightUnitsDialog(requireContext()) {
                    EventBus.getDefault().post(UnitsChangedEvent())
                    WidgetProviderMeasure.sendForceUpdate(requireContext())
                    bindPreferenceListeners()
                }.show()
                return true
            }

            "pref_key_language_change" -> {
                // No callback is passed here, so the language summary is refreshed only on the
                // next onResume.
                LanguageDialog.showLanguageDialog(requireContext())
                return true
            }

            "pref_key_app_theme" -> {
                ThemeDialog.showThemeDialog(requireContext()) {
                    // Recreating the activity is what applies the newly chosen theme to the
                    // screen.
                    requireActivity().recreate()
                }

                return true
            }

            "pref_key_share" -> {
                // The activity may be null here, because the nullable activity property is passed
                // through unchecked.
                PlayStoreLauncher.shareApp(activity)
                return true
            }

            "pref_other_apps" -> {
                PlayStoreLauncher.showOtherApps(activity)
                return true
            }

            "pref_send_feedback" -> {
                PlayStoreLauncher.sendFeedback(activity, getString(R.string.app_name))
                return true
            }

            "pref_key_remove_ads" -> {
                startActivity(Intent(activity, ActivityPremium::class.java))
                return true
            }

            "pref_key_reminders" -> {
                startActivity(Intent(activity, ActivityAlarm::class.java))
                return true
            }

            "pref_key_policy" -> {
                val url = Uri.parse("https://www.vendor.example/privacy_policy.html")
                startActivity(Intent(Intent.ACTION_VIEW, url))
                return true
            }

            else -> return false
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume picks up settings changed outside this screen, such as the
        // language.
        bindPreferenceListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background comes from the theme's colorSurface attribute, so it follows the active
        // theme.
        view.setBackgroundColor(ThemeUtils.getThemeColor(requireContext(), R.attr.colorSurface))
        // This first read triggers the lazy cast of the host activity.
        if (isBaseActivity) {
            (findPreference<Preference>("preferenceScreen") as PreferenceScreen?)?.apply {
                // The !! throws if the XML has no "key_more_aps_category" while the root screen is
                // present.
                val morePreference = findPreference<Preference>("key_more_aps_category")!!
                removePreference(morePreference)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The resource must be loaded before any findPreference call, or every lookup below
        // returns null.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Only the keys listed here reach onPreferenceClick. The night-mode preference gets a
        // summary but no click listener from this fragment.
        findPreference<Preference>("pref_key_share")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_send_feedback")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_remove_ads")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_reminders")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_units_weight")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_units_length")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_units_height")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_policy")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_language_change")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_key_app_theme")?.setOnPreferenceClickListener(this)
        findPreference<Preference>("pref_other_apps")?.setOnPreferenceClickListener(this)

        bindPreferenceListeners()
    }

}
