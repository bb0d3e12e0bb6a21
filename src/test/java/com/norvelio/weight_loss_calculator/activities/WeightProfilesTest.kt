package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.onboarding.NameIconStepFragment
import app.onboarding.PhotoStepFragment
import app.settings.SettingsStore
import app.weight.model.WeightProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.steppers.weightprofile.ActivityStepperProfileWeight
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WeightProfilesTest {
    @Before
    @After
    fun reset() = resetAppDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun waitUntil(check: () -> Boolean) {
        repeat(300) { if (check()) return; Thread.sleep(10); idle() }
        assertTrue("timed out", check())
    }

    private fun profile(name: String) = WeightProfile(0, name, WeightIcon.ICON_21, Gender.MALE, 180f, Date(0),
        0f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_SMOOTH_LOSS)

    @Test
    fun wizardNeedsANameAndSavesProfileAndStartingRecordOnThePhotoStep() {
        val activity = Robolectric.buildActivity(ActivityStepperProfileWeight::class.java).setup().get()
        idle()
        val next = activity.findViewById<View>(R.id.btnNext)
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        next.performClick(); idle()
        assertTrue(page() is NameIconStepFragment)
        page()!!.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputUserName)
            .editText!!.setText("Anna")
        repeat(4) { next.performClick(); idle() }
        assertTrue(page() is PhotoStepFragment)
        next.performClick()
        waitUntil { activity.isFinishing }
        val saved = io { App.repositories.countWeightProfiles() }
        assertEquals(1, saved)
        val p = io { App.repositories.findWeightProfileById(1) }!!
        assertEquals("Anna", p.name)
        val records = io { App.repositories.getWeightRecordsForProfile(p.id) }
        assertEquals(1, records.size)
        assertTrue(records[0].isStartingPoint)
    }

    @Test
    fun selectionReturnsThePickedProfileAndDeletesOnlyAnotherOne() {
        val first = io { App.repositories.insertWeightProfile(profile("A")) }
        val second = io { App.repositories.insertWeightProfile(profile("B")) }
        SettingsStore.lastUsedWeightProfileId = first
        val controller = Robolectric.buildActivity(ActivityWeightProfileSelection::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_profile_items)
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        // The current profile can't be deleted; another one can.
        val confirm = ActivityWeightProfileSelection::class.java.getDeclaredMethod("confirmDelete", WeightProfile::class.java)
            .apply { isAccessible = true }
        confirm.invoke(activity, io { App.repositories.findWeightProfileById(first) })
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        confirm.invoke(activity, io { App.repositories.findWeightProfileById(second) })
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(first, io { App.repositories.findWeightProfileById(first) }!!.id)
        assertEquals(null, io { App.repositories.findWeightProfileById(second) })

        // Free user with one profile: add opens the premium screen.
        activity.findViewById<View>(R.id.fabAddWeightProfile).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(first, shadowOf(activity).resultIntent.getLongExtra("weightProfileId", -1))
    }

    @Test
    fun editSavesNameGenderAndHeight() {
        val id = io { App.repositories.insertWeightProfile(profile("A")) }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityWeightProfileEdit::class.java)
            .putExtra("weightProfileId", id)
        val activity = Robolectric.buildActivity(ActivityWeightProfileEdit::class.java, intent).setup().get()
        val input = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputUserName)
        waitUntil { input.editText!!.text.toString() == "A" }
        input.editText!!.setText("Bea")
        activity.findViewById<View>(R.id.btnGenderWoman).performClick()
        activity.findViewById<View>(R.id.fabSaveProfile).performClick()
        waitUntil { activity.isFinishing }
        val p = io { App.repositories.findWeightProfileById(id) }!!
        assertEquals("Bea", p.name)
        assertEquals(Gender.FEMALE, p.gender)
        assertEquals(180f, p.heightCm)
    }
}
