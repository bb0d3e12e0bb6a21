package com.norvelio.weight_loss_calculator.activities

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.dialogs.WeightIcon
import app.measure.CalculatorsFragment
import app.measure.MeasureFragment
import app.measure.WeightFragment
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.settings.SettingsStore
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.ScreenDump
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.managers.UserRetentionAlarmReceiver
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import java.util.Date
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
import org.robolectric.shadows.ShadowAlarmManager
import rater.RateManager
import utils.SingletonHolder

/** J6: the main screen over a saved weight profile. */
@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A billing answer with the "premium" entitlement active. */
    private class PremiumPurchases(configuration: PurchasesConfiguration) : Purchases(configuration) {
        override fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
            onSuccess(CustomerInfo(mapOf("premium" to EntitlementInfo(true))))
        }
    }

    @Before
    fun saveProfile() {
        resetAppDatabase()
        // RateManager is a process-wide singleton; the test's app gets its own.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(RateManager, null)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        SettingsStore.lastUsedWeightProfileId = runBlocking(Dispatchers.IO) {
            val id = App.repositories.insertWeightProfile(
                WeightProfile(0, "Anna", WeightIcon.ICON_1, Gender.FEMALE, 168f, Date(0), 60f,
                    ActivityLevel.LIGHT, WeightGoal.WEIGHT_SMOOTH_LOSS)
            )
            App.repositories.saveSummary(WeightRecord(0, 72f, 1000L, 25.5f, 31f, "", true, id))
            id
        }
    }

    @After
    fun reset() = resetAppDatabase()

    private fun startMain(): ActivityMain {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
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
        assertEquals(1, adContainer.childCount)

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(UserRetentionAlarmReceiver::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className)
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + 71 * 3_600_000L)
        // J37: delivered as AlarmManager does, it notifies and books the next one
        val alarms = app.getSystemService(AlarmManager::class.java).apply { cancel(alarm.operation) }
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().extras
        assertEquals(listOf("We miss you", app.getString(R.string.notification_user_retention_msg_1)),
            listOf(shown.getString(Notification.EXTRA_TITLE), shown.getString(Notification.EXTRA_TEXT)))
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm()!!.triggerAtTime > System.currentTimeMillis() + 71 * 3_600_000L)

        assertEquals(1L, app.getSharedPreferences("appRater", Context.MODE_PRIVATE).getLong("launchCount", 0))
    }

    /** J39: the rate card as the second launch shows it; Later brings it back two launches on, Rate and feedback end it. */
    @Test
    fun rateCardAsksThenLaterRateAndFeedback() {
        fun secondLaunch(): ActivityMain { Robolectric.buildActivity(ActivityMain::class.java).setup().destroy(); return startMain() }
        fun ActivityMain.tap(button: Int): List<String> {
            findViewById<View>(button).performClick()
            return findViewById<ViewGroup>(R.id.raterContainer).let { if (it.isShown) ScreenDump.texts(it) else emptyList() }
        }
        var main = secondLaunch()
        assertEquals(listOf("Do you enjoy the app?", "Yes", "Not really"), ScreenDump.texts(main.findViewById(R.id.raterContainer)))
        assertEquals(listOf("Would you rate the app?", "Rate", "Later"), main.tap(R.id.btnPositive))
        assertEquals(emptyList<String>(), main.tap(R.id.btnNegative))

        main = secondLaunch()
        assertEquals(listOf("Would you rate the app?", "Rate", "No, thanks"), main.tap(R.id.btnPositive))
        assertEquals(emptyList<String>(), main.tap(R.id.btnPositive))
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)

        app.getSharedPreferences("appRater", Context.MODE_PRIVATE).edit().clear().commit()
        main = secondLaunch()
        assertEquals(listOf("Would you tell us what to improve?", "Send feedback", "No, thanks"), main.tap(R.id.btnNegative))
        assertEquals(emptyList<String>(), main.tap(R.id.btnPositive))
        assertEquals("mailto:", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun premiumUserGetsNoBanner() {
        Purchases.sharedInstance = PremiumPurchases(Purchases.sharedInstance.configuration)
        val adContainer = startMain().findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(View.GONE, adContainer.visibility)
        assertEquals(0, adContainer.childCount)
    }
}
