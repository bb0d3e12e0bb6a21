/*
 * Starts ActivityLauncher on an empty database and then with one saved profile, and checks which
 * activity it opens. The launcher only decides after its profile count comes back from Room, so a
 * helper drains the main looper until something has been started. On a first run it opens
 * onboarding for a result, and on RESULT_OK it opens ActivityMain. With a saved profile it opens
 * ActivityMain at once. It is finishing after each of these.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.onboarding.ActivityOnboarding
import com.norvelio.weight_loss_calculator.weightProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher sends a first run to onboarding and a returning user to the main screen. */
@RunWith(RobolectricTestRunner::class)
class ActivityLauncherTest {

    @Before
    @After
    fun reset() = resetAppDatabase()

    /** Runs the main looper until the launcher (after its profile count) starts an activity. */
    private fun started(launcher: Activity, forResult: Boolean): Intent {
        // 150 tries 20 ms apart, about three seconds, before giving up with an AssertionError.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            // A start for a result also appears as a plain start, so the caller picks which queue
            // to read.
            val intent = if (forResult) shadowOf(launcher).nextStartedActivityForResult?.intent
            else shadowOf(launcher).nextStartedActivity
            if (intent != null) return intent
            Thread.sleep(20)
        }
        throw AssertionError("the launcher started nothing")
    }

    @Test
    fun noProfileOpensOnboardingAndItsOkOpensMain_aSavedProfileOpensMainAtOnce() {
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        val onboarding = started(launcher, forResult = true)
        assertEquals(ActivityOnboarding::class.java.name, onboarding.component!!.className)
        // Consumed so that the plain start read after the result is the main screen, not
        // onboarding again.
        shadowOf(launcher).nextStartedActivity // the same start, listed once more

        // Hands onboarding's RESULT_OK back to the launcher; the start of ActivityMain is read
        // right after, without draining the looper.
        shadowOf(launcher).receiveResult(onboarding, Activity.RESULT_OK, null)
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)

        // The saved profile makes the count non-zero for the second launcher.
        io { App.repositories.insertWeightProfile(weightProfile()) }
        val again = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, started(again, forResult = false).component!!.className)
        assertTrue(again.isFinishing)
    }
}
