/*
 * Tests the weight, BMI and measure home-screen widgets end to end under Robolectric. Before each
 * test, a fresh database is seeded with one weight profile plus a summary record, and one waist
 * profile with two records. Each widget is then created through the shadow AppWidgetManager. It is
 * configured by launching its configure activity with the widget id and tapping the first listed
 * profile. Its remote views' texts are compared with the expected labels and numbers. A new record
 * is then saved and a force update sent, and the widget must show the new values.
 */
package com.norvelio.weight_loss_calculator.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.WeightIcon
import app.metrics.BodyMeasureUnit
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.settings.SettingsStore
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.ScreenDump
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.weightProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each widget placed by the host, configured for a profile through its configure intent, then a new record. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun seed() {
        resetAppDatabase()
        // The expected texts are plain kg and cm numbers, so all three unit settings are pinned
        // before any widget renders.
        SettingsStore.userWeightUnits = WeightUnit.KG
        SettingsStore.userHeightUnits = HeightUnit.CM
        SettingsStore.userLengthUnits = BodyMeasureUnit.CM
        io {
            val anna = App.repositories.insertWeightProfile(weightProfile())
            // This summary gives the weight widget 72 and the BMI widget 25.5; against the
            // profile's goal of 60 the remaining figure is 72 − 60 = 12.
            App.repositories.saveSummary(WeightRecord(0, 72f, 1000L, 25.5f, 31f, "", true, anna))
            val waist = App.repositories.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_7, 80f))
            // Two waist records: 100 at time 1000 and 90 at time 2000. The widget is expected to
            // show 90, so the remaining figure is 90 − 80 = 10.
            App.repositories.insertRecord(MeasureRecord(0, 100f, 1000L, "", true, waist))
            App.repositories.insertRecord(MeasureRecord(0, 90f, 2000L, "", false, waist))
        }
    }

    @After
    fun reset() = resetAppDatabase()

    /** Runs the main looper until the widget's IO work has posted back, then checks what it shows. */
    private fun assertShown(id: Int, vararg expected: String) {
        // Each of up to 200 rounds idles the main looper and sleeps 10 ms, only while the texts
        // still differ. That allows about two seconds, after which the assert below reports what
        // was shown.
        repeat(200) { if (ScreenDump.texts(widgets.getViewFor(id)) != expected.toList()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(expected.toList(), ScreenDump.texts(widgets.getViewFor(id)))
    }

    /** Places the widget, configures it by picking the only profile and returns its id. */
    private fun configure(provider: Class<out AppWidgetProvider>, layout: Int, screen: Class<out Activity>): Int {
        val id = widgets.createWidget(provider, layout)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup() drives the activity through create, start and resume, so its profile list starts
        // loading.
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerProfilesSelection)
        // The profile list fills asynchronously. If it is still empty after the polling,
        // getChildAt(0) is null and the click throws.
        repeat(200) { if (list.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        list.getChildAt(0).performClick()
        // The configure contract needs RESULT_OK and the same widget id, or the host drops the
        // widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        return id
    }

    @Test
    fun weightAndBmiWidgetsShowTheProfileAndFollowANewRecord() {
        val weight = configure(WidgetProviderWeight::class.java, R.layout.widget_layout_weight, ActivityConfigureWidgetWeight::class.java)
        val bmi = configure(WidgetProviderBmi::class.java, R.layout.widget_layout_bmi, ActivityConfigureWidgetBmi::class.java)
        assertShown(weight, "Anna", "Weight", "72", "Goal", "60", "Remaining", "12")
        assertShown(bmi, "BMI", "25.5")

        // The record is stamped with the current time so it is the latest, and it is written for
        // profile id 1, the one inserted in seed. It stores 0 as its BMI, yet the BMI widget is
        // expected to show 23.4 afterwards.
        io { App.repositories.saveSummary(WeightRecord(0, 66f, System.currentTimeMillis(), 0f, 0f, "", false, 1L)) }
        WidgetProviderWeight.sendForceUpdate(app) // as the record screen does after a save
        WidgetProviderBmi.sendForceUpdate(app)
        assertShown(weight, "Anna", "Weight", "66", "Goal", "60", "Remaining", "6")
        assertShown(bmi, "BMI", "23.4")
    }

    @Test
    fun measureWidgetShowsTheProfileAndFollowsANewRecord() {
        val id = configure(WidgetProviderMeasure::class.java, R.layout.widget_layout_measure, ActivityConfigureWidgetMeasure::class.java)
        assertShown(id, "Waist", "Current", "90", "Goal", "80", "Remaining", "10")

        // 85 is newer than both seeded records, so the remaining figure becomes 85 − 80 = 5.
        io { App.repositories.insertRecord(MeasureRecord(0, 85f, System.currentTimeMillis(), "", false, 1L)) }
        WidgetProviderMeasure.sendForceUpdate(app) // as the record screen does after a save
        assertShown(id, "Waist", "Current", "85", "Goal", "80", "Remaining", "5")
    }
}
