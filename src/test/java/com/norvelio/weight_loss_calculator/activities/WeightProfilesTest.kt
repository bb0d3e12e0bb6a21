/*
 * Drives three weight-profile screens under Robolectric against the app's database, which is wiped
 * before and after each test so that ids and counts start from nothing. Each test builds an
 * activity, clicks its views and drains the main looper so that posted page changes and dialogs
 * run. It then waits with waitUntil for background work and reads rows back through io. The tests
 * cover the creation wizard through to the stored profile and starting record, the selection
 * list's row menu, add button and pick result, and a stored edit of name and gender.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.widget.ListView
import app.metrics.Gender
import app.onboarding.NameIconStepFragment
import app.onboarding.PhotoStepFragment
import app.settings.SettingsStore
import com.google.android.material.textfield.TextInputLayout
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.steppers.weightprofile.ActivityStepperProfileWeight
import com.norvelio.weight_loss_calculator.waitUntil
import com.norvelio.weight_loss_calculator.weightProfile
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

@RunWith(RobolectricTestRunner::class)
class WeightProfilesTest {
    /**
     * Runs on both sides of every test, so rows left by one test never reach the next.
     */
    @Before
    @After
    fun reset() = resetAppDatabase()

    /**
     * Runs everything queued on the main looper; page changes and dialogs triggered by clicks only
     * appear after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun wizardNeedsANameAndSavesProfileAndStartingRecordOnThePhotoStep() {
        // setup() takes the activity through create, start and resume, so its first page is
        // attached.
        val activity = Robolectric.buildActivity(ActivityStepperProfileWeight::class.java).setup().get()
        idle()
        val next = activity.findViewById<View>(R.id.btnNext)
        // Re-read on every call, because each Next replaces the fragment in the container.
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The first Next leaves the opening page for the name step.
        next.performClick(); idle()
        assertTrue(page() is NameIconStepFragment)
        // Only the name is filled in; every later page is passed with its defaults.
        page()!!.requireView().findViewById<TextInputLayout>(R.id.inputUserName).editText!!.setText("Anna")
        // Four more pages lie between the name step and the photo step.
        repeat(4) { next.performClick(); idle() }
        assertTrue(page() is PhotoStepFragment)
        // On the photo step Next saves instead of advancing, and the activity finishing is the
        // signal the wait below relies on.
        next.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(listOf("Anna"), io { App.recordDao().loadAll() }.map { it.name })
        // The literal 1 assumes the new profile got the first id after the wipe; its records must
        // be exactly one, marked as the starting point.
        assertEquals(listOf(true), io { App.repositories.getWeightRecordsForProfile(1) }.map { it.isStartingPoint })
    }

    @Test
    fun selectionReturnsThePickedProfileAndDeletesOnlyAnotherOne() {
        // Both are inserted before the screen opens, so its first load finds both.
        val first = io { App.repositories.insertWeightProfile(weightProfile("A")) }
        val second = io { App.repositories.insertWeightProfile(weightProfile("B")) }
        // Makes A the current profile, which the row menu then refuses to delete.
        SettingsStore.lastUsedWeightProfileId = first
        val activity = Robolectric.buildActivity(ActivityWeightProfileSelection::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_profile_items)
        // The adapter fills from a background load, so the rows are not present right after setup.
        waitUntil { list.adapter!!.itemCount == 2 }

        // The current profile can't be deleted (an error, OK); another one can (Delete), through each row's menu.
        for (row in 0..1) {
            // Forces measure and layout so the RecyclerView creates its row views, without which
            // getChildAt has nothing to return. Row 0 is A, so the first pass gets the refusal and
            // the second deletes B; item 1 of each row's popup is clicked both times.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.getChildAt(row).findViewById<View>(R.id.btnProfileMenu).performClick(); idle()
            (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView).performItemClick(null, 1, 0)
            // Lets the dialog opened by the menu item show before its positive button is pressed.
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // The deletion runs in the background, so the smaller count is awaited.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(first, io { App.repositories.findWeightProfileById(first) }!!.id)
        assertEquals(null, io { App.repositories.findWeightProfileById(second) })

        // Free user with one profile: add opens the premium screen.
        activity.findViewById<View>(R.id.fabAddWeightProfile).performClick()
        // peek leaves the intent queued, so the next line can still take it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // With one profile left and no premium, add leads to the premium screen rather than the
        // wizard.
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Laid out again because the deletion changed the rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Tapping the remaining row is the selection itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The chosen id comes back under "weightProfileId"; -1 appears only if that extra is
        // missing.
        assertEquals(first, shadowOf(activity).resultIntent.getLongExtra("weightProfileId", -1))
    }

    @Test
    fun editSavesNameGenderAndHeight() {
        // Starts as A and male, so that both changes below are visible.
        val id = io { App.repositories.insertWeightProfile(weightProfile("A", Gender.MALE)) }
        // The edit screen finds its profile through the "weightProfileId" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityWeightProfileEdit::class.java).putExtra("weightProfileId", id)
        val activity = Robolectric.buildActivity(ActivityWeightProfileEdit::class.java, intent).setup().get()
        val input = activity.findViewById<TextInputLayout>(R.id.inputUserName)
        // The form is filled by a background load, and waiting for it keeps the typed name from
        // racing that load.
        waitUntil { input.editText!!.text.toString() == "A" }
        input.editText!!.setText("Bea")
        activity.findViewById<View>(R.id.btnGenderWoman).performClick()
        activity.findViewById<View>(R.id.fabSaveProfile).performClick()
        // Saving finishes the activity, which marks the write as done.
        waitUntil { activity.isFinishing }
        val p = io { App.repositories.findWeightProfileById(id) }!!
        // The test never sets a height, so 168 is expected to pass through the save unchanged from
        // the profile weightProfile built.
        assertEquals(listOf("Bea", Gender.FEMALE, 168f), listOf(p.name, p.gender, p.heightCm))
    }
}
