/*
 * Tests ActivityPremium and PremiumChecker with the device reported as online. Before each test,
 * online() gives the active network the INTERNET capability. The first test drives the purchase
 * and restore buttons through the main looper and checks the alert, the progress bar and the
 * absence of a toast. The second test calls payPremium first and only then builds the screen, so
 * the screen starts in the paid state. It checks both PremiumChecker and the cached
 * localPremiumStatus preference.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import app.ui.PremiumChecker
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.ScreenDump
import com.norvelio.weight_loss_calculator.payPremium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The premium screen shows its feature carousel and user comments; with the unpaid billing stand-in a purchase
 * ends in the screen's error alert and a restore grants nothing. A billing answer with an active "premium"
 * entitlement is what makes PremiumChecker (and its cache) report premium.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityPremiumTest {

    /**
     * The Robolectric application, used for system services and default shared preferences.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun online() {
        // The capability is set on connectivity.activeNetwork, so code that asks about the active
        // network sees internet access.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun carouselAndCommentsShown_purchaseAndRestoreEndUnpaid() {
        val activity = Robolectric.buildActivity(ActivityPremium::class.java).setup().get()
        val progress = activity.findViewById<View>(R.id.progressBar)
        // No loading happens when the screen opens, so the progress bar starts hidden.
        assertFalse(progress.isShown)
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        val comments = activity.findViewById<RecyclerView>(R.id.recycler_user_comments)
        // The list is measured and laid out by hand so that it creates child views; without this,
        // ScreenDump would find no comment texts.
        comments.measure(0, 0)
        comments.layout(0, 0, 1000, 3000)
        assertEquals(3, comments.adapter!!.itemCount)
        assertTrue(ScreenDump.texts(comments).contains(activity.getString(R.string.premium_rate_user_comment_1)))

        activity.findViewById<Button>(R.id.btnPurchase).performClick()
        // The purchase result reaches the screen through the main looper, so it is run before the
        // alert is read.
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(alert.isShowing)
        // The alert message is compared word for word, so any change to that string breaks this
        // check.
        assertEquals("The store is not available.", shadowOf(alert).message.toString())

        activity.findViewById<Button>(R.id.btnRestorePurchase).performClick()
        // The progress bar appears at once on restore and is hidden once two seconds of looper
        // time have run.
        assertTrue(progress.isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(progress.isShown)
        // A restore that finds no purchase shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(PremiumChecker.isPremium())
    }

    @Test
    fun activePremiumEntitlementMakesCheckerReportPremium() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The cached flag starts false, so the check after payPremium shows that it was written.
        assertFalse(prefs.getBoolean("localPremiumStatus", false))
        payPremium()

        assertTrue(PremiumChecker.isPremium())
        assertTrue(prefs.getBoolean("localPremiumStatus", false))

        // Built after payPremium, so the purchase button already shows the active status when the
        // screen is created.
        val activity = Robolectric.buildActivity(ActivityPremium::class.java).setup().get()
        assertEquals(activity.getString(R.string.premium_status_active), activity.findViewById<Button>(R.id.btnPurchase).text)
        activity.findViewById<Button>(R.id.btnRestorePurchase).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With premium active, a restore ends in the success toast.
        assertEquals(activity.getString(R.string.premium_msg_restore_purchase_secusess), ShadowToast.getTextOfLatestToast())
    }
}
