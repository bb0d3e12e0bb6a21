package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.WeightIcon
import app.metrics.BodyMeasureUnit
import app.settings.SettingsStore
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import com.google.android.material.textfield.TextInputLayout
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.steppers.mesureprofile.ActivityStepperProfileMeasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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

/** The measure wizard stores a profile with its starting record; the overview and the starting-point screen work on it. */
@RunWith(RobolectricTestRunner::class)
class MeasureScreensTest {
    @Before
    @After
    fun reset() = resetAppDatabase()

    // Room delivers on its own threads: let the main looper run until they have posted back.
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun <T : Activity> open(cls: Class<T>, profileId: Long): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra("measureProfileId", profileId))
            .setup().get().also { idle() }

    private fun seed(): Long = runBlocking(Dispatchers.IO) {
        val id = App.repositories.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_7, 80f))
        App.repositories.insertRecord(MeasureRecord(0, 100f, System.currentTimeMillis() - 100_000, "", true, id))
        App.repositories.insertRecord(MeasureRecord(0, 90f, System.currentTimeMillis() - 1_000, "", false, id))
        id
    }

    @Test
    fun wizardCompleteStoresTheProfileAndItsStartingRecordThenCloses() {
        val wizard = Robolectric.buildActivity(ActivityStepperProfileMeasure::class.java).setup().get()
        idle()
        wizard.findViewById<TextInputLayout>(R.id.inputUserName).editText!!.setText("Waist")
        val next = wizard.findViewById<TextView>(R.id.btnNext)
        repeat(3) { next.performClick(); idle() }

        assertTrue(wizard.isFinishing)
        val (profiles, start) = runBlocking(Dispatchers.IO) {
            App.repositories.countRecords() to App.repositories.getStartingPoint(1L)
        }
        assertEquals(1, profiles)
        assertTrue(start!!.isStartingPoint)
    }

    @Test
    fun overviewShowsProgressFromTheStartingPointToTheGoal() {
        SettingsStore.userLengthUnits = BodyMeasureUnit.CM
        val overview = open(ActivityMeasureOverview::class.java, seed())
        assertEquals("50%", overview.findViewById<TextView>(R.id.tvProgressPercent).text.toString())
        assertEquals("100 cm", overview.findViewById<TextView>(R.id.tvStartingPointValue).text.toString())
        assertEquals("80 cm", overview.findViewById<TextView>(R.id.tvGoalValue).text.toString())
    }

    @Test
    fun tappingARecordMakesItTheOnlyStartingPoint() {
        val id = seed()
        val screen = open(ActivityMeasureStartingPoint::class.java, id)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerStartingPointItems)
        list.measure(1000, 2000); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick() // newest first: the 90 cm record
        idle()
        val records = runBlocking(Dispatchers.IO) { App.repositories.getStartingPoint(id) }!!
        assertEquals(90f, records.lengthCm)
        assertTrue(screen.isFinishing)
    }
}
