/*
 * Drives ActivityMain over a saved profile: 168 cm, goal 60 kg, a 72 kg starting record and a 66
 * kg record from one second ago. It checks bottom navigation, the ad banner, the retention alarm
 * and its notification, and the rate card. It also checks a picked profile across recreation, the
 * dashboard figures after a goal change, and the dashboard dialogs. Every test starts from a reset
 * database with settings fixed to kilograms and the goal line. Room results reach the views
 * through the main looper, so each step idles before views are read.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.chart.GoalLine
import app.measure.CalculatorsFragment
import app.measure.MeasureFragment
import app.measure.WeightFragment
import app.metrics.ActivityLevel
import app.metrics.WeightUnit
import app.settings.SettingsStore
import app.weight.model.WeightRecord
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.ScreenDump
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.idleRoom
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.payPremium
import com.norvelio.weight_loss_calculator.weightProfile
import com.norvelio.weight_loss_calculator.managers.UserRetentionAlarmReceiver
import java.util.Calendar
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
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import rater.RateManager
import utils.SingletonHolder

/** The main screen and its weight dashboard over a saved weight profile. */
@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val app = RuntimeEnvironment.getApplication()
    private var profileId = 0L

    @Before
    fun saveProfile() {
        // Clearing first leaves the profile saved below as the only one.
        resetAppDatabase()
        // RateManager is a process-wide singleton; the test's app gets its own.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(RateManager, null)
        // Permits exact alarms, so booking the retention alarm checked in the first test can go
        // through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Kilograms and the goal line make the figures end in "kg" and give the chart one limit
        // line at the goal.
        SettingsStore.userWeightUnits = WeightUnit.KG
        SettingsStore.chartLimitConstant = GoalLine.WEIGHT_GOAL
        profileId = io {
            // Born 30 years ago, so age-dependent figures and ranges are computed for a
            // 30-year-old.
            val id = App.repositories.insertWeightProfile(weightProfile(born = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time))
            App.repositories.saveSummary(WeightRecord(0, 72f, 1000L, 25.5f, 31f, "", true, id))
            // The latest record: 66 kg, BMI 23.4 and fat 29, which the dashboard and the dialogs
            // show.
            App.repositories.saveSummary(WeightRecord(0, 66f, System.currentTimeMillis() - 1000, 23.4f, 29f, "", false, id))
            id
        }
        // Makes this profile the one the main screen opens.
        SettingsStore.lastUsedWeightProfileId = profileId
    }

    @After
    fun reset() = resetAppDatabase()

    private fun startMain(): ActivityMain {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Drains what setup posted; the Room-backed figures may need idleRoom as well.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun bottomNavigationShowsThePagesAndTheStartIsBookedAndCounted() {
        val activity = startMain()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerWeight)
        listOf(WeightFragment::class, MeasureFragment::class, CalculatorsFragment::class).forEachIndexed { page, type ->
            navigation.selectedItemId = navigation.menu.getItem(page).itemId
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, pager.currentItem)
            assertTrue(activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed })
        }

        // Unpaid: the banner area holds the ad view.
        val adContainer = activity.findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(View.VISIBLE, adContainer.visibility)
        // Unpaid, the container must be visible and hold exactly one view.
        assertEquals(1, adContainer.childCount)

        // Starting the main screen booked an alarm whose PendingIntent targets
        // UserRetentionAlarmReceiver.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(UserRetentionAlarmReceiver::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className)
        // It must fire more than 71 hours from now.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 71 * 3_600_000L)
        // Delivered as AlarmManager does, it notifies and books the next one
        val alarms = app.getSystemService(AlarmManager::class.java).apply { cancel(alarm.operation) }
        // send() delivers the broadcast as the alarm would; idling the looper lets the receiver
        // run.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one posted notification.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().extras
        assertEquals(listOf("We miss you", app.getString(R.string.notification_user_retention_msg_1)),
            listOf(shown.getString(Notification.EXTRA_TITLE), shown.getString(Notification.EXTRA_TEXT)))
        // The receiver books another alarm, again more than 71 hours ahead.
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm()!!.triggerAtTime > System.currentTimeMillis() + 71 * 3_600_000L)

        // The rater's preferences count this one start.
        assertEquals(1L, app.getSharedPreferences("appRater", Context.MODE_PRIVATE).getLong("launchCount", 0))
    }

    /** The rate card as the second launch shows it; Later brings it back two launches on, Rate and feedback end it. */
    @Test
    fun rateCardAsksThenLaterRateAndFeedback() {
        // A first launch is built and destroyed, then a second is started; the card is expected on
        // that second launch.
        fun secondLaunch(): ActivityMain { Robolectric.buildActivity(ActivityMain::class.java).setup().destroy(); return startMain() }
        // tap clicks a card button and returns the card's texts afterwards, or an empty list once
        // the card is hidden.
        fun ActivityMain.tap(button: Int): List<String> {
            findViewById<View>(button).performClick()
            return findViewById<ViewGroup>(R.id.raterContainer).let { if (it.isShown) ScreenDump.texts(it) else emptyList() }
        }
        var main = secondLaunch()
        assertEquals(listOf("Do you enjoy the app?", "Yes", "Not really"), ScreenDump.texts(main.findViewById(R.id.raterContainer)))
        // Yes leads to the rating question, offering Later.
        assertEquals(listOf("Would you rate the app?", "Rate", "Later"), main.tap(R.id.btnPositive))
        // Later hides the card.
        assertEquals(emptyList<String>(), main.tap(R.id.btnNegative))

        // After Later, two more launches (one destroyed, one shown) bring the card back at the
        // rating question, now with "No, thanks".
        main = secondLaunch()
        assertEquals(listOf("Would you rate the app?", "Rate", "No, thanks"), main.tap(R.id.btnPositive))
        // Rate hides the card and opens the store page for this package through a market: URI.
        assertEquals(emptyList<String>(), main.tap(R.id.btnPositive))
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)

        // Clearing the rater preferences restarts the flow from the first question.
        app.getSharedPreferences("appRater", Context.MODE_PRIVATE).edit().clear().commit()
        main = secondLaunch()
        // Not really leads to the feedback request.
        assertEquals(listOf("Would you tell us what to improve?", "Send feedback", "No, thanks"), main.tap(R.id.btnNegative))
        assertEquals(emptyList<String>(), main.tap(R.id.btnPositive))
        // Send feedback hides the card and starts a mailto: intent.
        assertEquals("mailto:", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun aPickedProfileStaysOnTheDashboardAfterARotation() {
        // A second profile, Ben, with a single 80 kg record.
        val ben = io {
            App.repositories.insertWeightProfile(weightProfile("Ben"))
                .also { App.repositories.saveSummary(WeightRecord(0, 80f, 1000L, 28.3f, 35f, "", true, it)) }
        }
        // idleRoom lets the dashboard load Anna before the pick.
        val controller = Robolectric.buildActivity(ActivityMain::class.java).setup().also { idleRoom() }
        // The profile button starts the selection screen; that started intent is answered as the
        // request just below.
        controller.get().findViewById<View>(R.id.btnProfileSelect).performClick()
        // The selection screen stores the pick and returns it.
        SettingsStore.lastUsedWeightProfileId = ben
        // Returns Ben's id with RESULT_OK, as the selection screen would.
        shadowOf(controller.get()).run { receiveResult(nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("weightProfileId", ben)) }
        idleRoom()
        // The activity is rebuilt, as on a rotation, and the name must still read Ben afterwards.
        controller.recreate(); idleRoom()
        assertEquals("Ben", controller.get().findViewById<TextView>(R.id.tvWeightProfileName).text.toString())
    }

    @Test
    fun premiumUserGetsNoBanner() {
        // Swaps the billing instance for one that reports the premium entitlement active, before
        // the activity starts.
        payPremium()
        val adContainer = startMain().findViewById<FrameLayout>(R.id.adContainer)
        // Premium hides the container and adds no ad view.
        assertEquals(View.GONE, adContainer.visibility)
        assertEquals(0, adContainer.childCount)
    }

    @Test
    fun dashboardShowsTheProfileFiguresOnEveryStartAndFollowsAGoalChange() {
        // Six dashboard texts in a fixed order: name, daily intake, overweight, goal, progress
        // percent and weight left.
        fun ActivityMain.figures() = listOf(R.id.tvWeightProfileName, R.id.tvDayCalIntakeValue, R.id.tvOverweightValue,
            R.id.tvGoalValue, R.id.tvProgressPercent, R.id.tvRemainValue).map { findViewById<TextView>(it).text.toString() }
        // The values of the chart's left-axis limit lines.
        fun ActivityMain.goalLine() = findViewById<LineChart>(R.id.chart).axisLeft.limitLines.map { it.limit }
        // The profile, the latest record and the history arrive in any order: every start shows the same figures.
        repeat(4) {
            // Four fresh starts, because the profile, the latest record and the history may arrive
            // in a different order each time.
            val controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
            idleRoom()
            // Progress from the 72 kg start towards the 60 kg goal at 66 kg: (72 − 66) / (72 − 60)
            // = 50 %, with 6 kg left.
            assertEquals(listOf("Anna", "1,424", "0 kg", "60 kg", "50", "6 kg"), controller.get().figures())
            assertEquals(listOf(60f), controller.get().goalLine())
            // The progress bar holds the same 50 as the text.
            assertEquals(50, controller.get().findViewById<ProgressBar>(R.id.progressBar).progress)
            // Full teardown before the next start, so each start builds its dashboard anew.
            controller.pause().stop().destroy()
        }

        // A typed goal shows its BMI and fat, is stored, and the dashboard follows at once.
        val main = startMain().also { idleRoom() }
        // The goal button starts ActivityWeightGoalSettings, which is built next from that started
        // intent.
        main.findViewById<View>(R.id.btnCurrentGoal).performClick()
        val goal = Robolectric.buildActivity(ActivityWeightGoalSettings::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        idleRoom()
        // Tapping the goal value opens an input dialog; typing 63 and submitting updates the goal
        // screen before anything is saved.
        goal.findViewById<View>(R.id.tvGoalValue).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText("63")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // 63 kg at 1.68 m gives BMI 63 / 1.68² ≈ 22.3.
        assertEquals(listOf("63 kg", "BMI 22.3", "Fat 27%"), listOf(R.id.tvGoalValue, R.id.tvGoalBmi, R.id.tvGoalFat)
            .map { goal.findViewById<TextView>(it).text.toString() })
        // The save button stores the goal; after idleRoom the stored goalKg must be 63.
        goal.findViewById<View>(R.id.fabSaveGoal).performClick()
        idleRoom()
        assertEquals(63f, io { App.repositories.findWeightProfileById(profileId)!!.goalKg })
        // The already open dashboard follows without a restart: (72 − 66) / (72 − 63) ≈ 66.7 %,
        // shown as 67, with 3 kg left.
        assertEquals(listOf("Anna", "1,424", "0 kg", "63 kg", "67", "3 kg"), main.figures())
        // The chart's goal line moves to 63 as well.
        assertEquals(listOf(63f), main.goalLine())
    }

    /** The BMI, body-fat and daily-calorie dialogs show the latest record with the profile's ranges; the calorie goal saves. */
    @Test
    fun dashboardDialogsShowTheProfileValuesAndTheCalorieGoalSaves() {
        val main = startMain().also { idleRoom() }
        // Reads the texts of the given views from the most recent dialog.
        fun texts(vararg ids: Int) = ShadowDialog.getLatestDialog().let { d -> ids.map { d.findViewById<TextView>(it).text.toString() } }
        main.findViewById<View>(R.id.btnShowBmi).performClick(); idleRoom()
        // The BMI dialog shows the latest record's 23.4 with the normal and overweight ranges.
        assertEquals(listOf("23.4", "18.5  -  25", "25  -  30"), texts(R.id.tvBMI, R.id.bmiRangeNormal, R.id.bmiRangeOverweight))
        main.findViewById<View>(R.id.btnShowFatPercent).performClick(); idleRoom()
        // With fat at 29 % of 66 kg: fat mass 66 × 0.29 = 19.14 kg and lean mass 66 − 19.14 =
        // 46.86 kg, shown as 19.1 and 46.9.
        assertEquals(listOf("29", "46.9 kg", "19.1 kg", "21  -  33"),
            texts(R.id.tvFatValue, R.id.tvLeanMassValue, R.id.tvtFatMassValue, R.id.fatLevelNormal))
        main.findViewById<View>(R.id.btnShowDayCalIntake).performClick(); idleRoom()
        // The dialog shows one decimal, 1,423.6; the dashboard shows the same value rounded to
        // 1,424.
        assertEquals(listOf("1,423.6", "Lightly active"), texts(R.id.tvCalories, R.id.tvCurrentActivity))
        // Choosing moderate activity recomputes the dialog at once, to 1,668.4.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnActiveModerate).performClick(); idleRoom()
        assertEquals(listOf("1,668.4", "Moderately active"), texts(R.id.tvCalories, R.id.tvCurrentActivity))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idleRoom()
        // The positive button stores MODERATE on the profile, and the dashboard shows 1,668.
        assertEquals(ActivityLevel.MODERATE, io { App.repositories.findWeightProfileById(profileId)!!.fitnessActivity })
        assertEquals("1,668", main.findViewById<TextView>(R.id.tvDayCalIntakeValue).text.toString())
    }
}
