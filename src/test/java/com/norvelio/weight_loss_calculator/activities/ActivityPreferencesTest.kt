/*
 * Tests the settings screen. Each test builds ActivityPreferences, finds its SettingsFragment in
 * R.id.container, clicks preferences by key, then checks the dialogs, started intents, stored
 * settings and the row texts shown in the list. The test object registers on the default EventBus
 * in start and unregisters in stop, so unitEvents counts every UnitsChangedEvent posted during one
 * test. stop also resets the app locales and the night mode, because AppCompatDelegate keeps them
 * for the whole process and they would carry over into later tests.
 */
package com.norvelio.weight_loss_calculator.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.os.LocaleListCompat
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.events.UnitsChangedEvent
import app.metrics.BodyMeasureUnit
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.ScreenDump
import com.norvelio.weight_loss_calculator.alarms.ActivityAlarm
import com.norvelio.weight_loss_calculator.widget.WidgetProviderMeasure
import com.norvelio.weight_loss_calculator.widget.WidgetProviderWeight
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.SettingsFragment

/** Settings and the promotion row, on ActivityPreferences as the main screen starts it. */
@RunWith(RobolectricTestRunner::class)
class ActivityPreferencesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ActivityPreferences
    /**
     * Incremented only by onUnitsChanged. It starts at zero in each test because JUnit creates a
     * new instance for every test method.
     */
    private var unitEvents = 0

    /**
     * EventBus finds this method through the annotation when register(this) runs in start. Its
     * parameter type selects which events it receives.
     */
    @Subscribe
    fun onUnitsChanged(event: UnitsChangedEvent) { unitEvents++ }

    @Before
    fun start() {
        // Metric units at the start make each toggle in the unit test a real change, from kg and
        // cm to st, in and ft.
        SettingsStore.userWeightUnits = WeightUnit.KG
        SettingsStore.userLengthUnits = BodyMeasureUnit.CM
        SettingsStore.userHeightUnits = HeightUnit.CM
        // Registered before the activity is built, so events posted while it starts are counted as
        // well.
        EventBus.getDefault().register(this)
        activity = Robolectric.buildActivity(ActivityPreferences::class.java).setup().get()
        idle()
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Advances the main looper by 100 ms and runs everything due in that time, so work posted by a
     * click has finished before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    /**
     * Looked up on every use rather than stored, so it always returns the fragment that is in the
     * container now.
     */
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
    /**
     * Throws if no preference has [key]. It returns the most recent dialog when that dialog is an
     * androidx AlertDialog, otherwise null, so a click that opens no dialog can return an older
     * one.
     */
    private fun click(key: String): AlertDialog? {
        fragment.findPreference<Preference>(key)!!.performClick()
        idle()
        return ShadowDialog.getLatestDialog() as? AlertDialog
    }
    /** The summary line that the list shows under a row. */
    private fun shownSummary(key: String) = ScreenDump.texts(fragment.listView)
        .let { it[it.indexOf(fragment.findPreference<Preference>(key)!!.title.toString()) + 1] }

    /**
     * For each unit row, the toggle is pressed and then Cancel. After that the toggle is pressed
     * again and then OK, so only the second round should change anything.
     */
    @Test
    fun unitDialogsSaveTheUnitAndTheRowScreensAndWidgetsFollowCancelKeepsIt() {
        // Indexed in step with the triples below. The length row and the height row both expect
        // the measure widget to be refreshed.
        val widgets = listOf(WidgetProviderWeight::class.java, WidgetProviderMeasure::class.java, WidgetProviderMeasure::class.java)
        listOf(
            Triple("pref_key_units_weight", R.id.toggle_st, "kg" to "st"),
            Triple("pref_key_units_length", R.id.toggle_in, "cm" to "in"),
            Triple("pref_key_units_height", R.id.toggle_ft, "cm" to "ft"),
        ).forEachIndexed { i, (key, toggle, units) ->
            for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
                // Each round uses a new dialog from click. BUTTON_NEGATIVE comes first in the
                // list, so the unit change is confirmed last.
                click(key)!!.apply { findViewById<android.view.View>(toggle)!!.performClick() }.getButton(button).performClick()
                idle()
            }
            assertEquals(units.second, shownSummary(key))
            // One event for each confirmed row, so after the second row (i = 1) the count is 2.
            assertEquals(i + 1, unitEvents) // Cancel posts nothing
            // Only the newest broadcast is checked for each row. The size check after the loop
            // shows that there was one broadcast per OK and none per Cancel.
            assertEquals(widgets[i].name, shadowOf(app).broadcastIntents.last().component!!.className)
        }
        assertEquals(listOf(WeightUnit.ST, BodyMeasureUnit.IN, HeightUnit.FT),
            listOf(SettingsStore.userWeightUnits, SettingsStore.userLengthUnits, SettingsStore.userHeightUnits))
        assertEquals(3, shadowOf(app).broadcastIntents.size)
    }

    @Test
    fun rowsStartTheirScreensAndLinksThePromotionRowOpensItsAppAndBackCloses() {
        // The list order matters. nextStartedActivity takes one intent per click, and the
        // assertions below read them by position 0 to 5.
        val started = listOf("pref_key_share", "pref_send_feedback", "pref_key_remove_ads", "pref_key_reminders",
            "pref_key_policy", "pref_other_apps").map { click(it); shadowOf(activity).nextStartedActivity }
        // The share row starts an intent that carries the ACTION_SEND intent in EXTRA_INTENT,
        // rather than starting ACTION_SEND directly.
        assertEquals(Intent.ACTION_SEND, started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        assertEquals(listOf("mailto:", "Weight Loss Calculator"), listOf(started[1].dataString, started[1].getStringExtra(Intent.EXTRA_SUBJECT)))
        assertEquals(listOf(ActivityPremium::class.java.name, ActivityAlarm::class.java.name), started.subList(2, 4).map { it.component!!.className })
        assertEquals(listOf("https://www.vendor.example/privacy_policy.html", "market://search?q=pub:norvelio"), started.subList(4, 6).map { it.dataString })

        // Scrolling to the last adapter position makes the recycler bind the promotion row, so its
        // views can be found.
        fragment.listView.scrollToPosition(fragment.listView.adapter!!.itemCount - 1)
        idle()
        val promo = fragment.listView.findViewById<android.view.View>(R.id.promoApp_2)
        // The texts are collected from the parent of the promo item, so the check also covers the
        // sibling entries and the rating text.
        assertTrue(ScreenDump.texts(promo.parent as android.view.View).containsAll(listOf("Home Workout", "Meditation", "Belly Fat", "Baby Tracker", "4.5")))
        promo.findViewById<android.view.View>(R.id.rootView).performClick()
        assertEquals("market://details?id=com.example.meditation", shadowOf(activity).nextStartedActivity.dataString)
        // The promo click must also be logged under the analytics log tag with the
        // clicked_promo_app event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("clicked_promo_app") })

        // The toolbar's first ImageButton child is clicked as the navigation button, and the
        // activity must then be finishing.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Settings", toolbar.title)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageDialogTicksTheDeviceLanguageAndSetsTheChosenOneThemeDialogStoresTheMode() {
        val languages = click("pref_key_language_change")!!.findViewById<RadioGroup>(R.id.radioGroup)!!
        assertEquals("English", languages.findViewById<RadioButton>(languages.checkedRadioButtonId).text) // device locale en-US
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }.first { it.text == "Deutsch" }.performClick()
        // Clicking the radio button applies the locale at once; no confirm button is pressed.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // Theme options are found by a tag that equals the night-mode constant they stand for.
        click("pref_key_app_theme")!!.findViewById<RadioGroup>(R.id.radioGroup)!!
            .findViewWithTag<RadioButton>(AppCompatDelegate.MODE_NIGHT_YES).performClick()
        // The mode is stored under the preference's own key. The default of 0 makes a missing
        // value fail the check.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_key_app_theme", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
