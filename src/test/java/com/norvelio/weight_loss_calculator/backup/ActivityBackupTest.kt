package com.norvelio.weight_loss_calculator.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.weight.model.WeightProfile
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.ComposeClicks
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityPremium
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivityBackupTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    @After
    fun reset() = resetAppDatabase()

    /** A billing answer with the "premium" entitlement active. */
    private class PremiumPurchases(configuration: PurchasesConfiguration) : Purchases(configuration) {
        override fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
            onSuccess(CustomerInfo(mapOf("premium" to EntitlementInfo(true))))
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun waitUntil(check: () -> Boolean) {
        repeat(300) { if (check()) return; Thread.sleep(10); idle() }
        assertTrue("timed out", check())
    }

    private fun toastIs(activity: Activity, res: Int) = ShadowToast.getTextOfLatestToast() == activity.getString(res)

    private fun profile(name: String) = WeightProfile(0, name, WeightIcon.ICON_21, Gender.FEMALE, 165f, Date(0),
        60f, ActivityLevel.MODERATE, WeightGoal.WEIGHT_SMOOTH_LOSS)

    /** The system file picker answers with this document (Robolectric's shadow stands for it). */
    private fun pick(activity: Activity, uri: Uri) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    @Test
    fun premiumUserBacksUpToAFileAndRestoresItAfterChangingData() {
        Purchases.sharedInstance = PremiumPurchases(Purchases.sharedInstance.configuration)
        val anna = io { App.repositories.insertWeightProfile(profile("Anna")) }
        io { App.repositories.saveSummary(WeightRecord(0, 70.5f, 1_000L, 25.9f, 30f, "start", true, anna)) }
        val activity = Robolectric.buildActivity(ActivityBackup::class.java).setup().get()
        idle()

        val file = folder.newFile("WeightLog_Backup.zip")
        val uri = Uri.fromFile(file)
        ComposeClicks.click(activity, activity.getString(R.string.backup_to_file))
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(activity).peekNextStartedActivityForResult().intent.action)
        shadowOf(activity.contentResolver).registerOutputStream(uri, FileOutputStream(file))
        pick(activity, uri)
        waitUntil { toastIs(activity, R.string.backup_success) }

        // The data changes: Anna goes, Ben comes.
        io { App.repositories.deleteWeightProfile(App.repositories.findWeightProfileById(anna)!!) }
        io { App.repositories.insertWeightProfile(profile("Ben")) }

        ComposeClicks.click(activity, activity.getString(R.string.restore_from_file))
        shadowOf(activity.contentResolver).registerInputStream(uri, FileInputStream(file))
        pick(activity, uri)
        ComposeClicks.click(activity, activity.getString(R.string.restore_confirm_button))
        waitUntil { toastIs(activity, R.string.restore_success) }
        val profiles = io { App.recordDao().loadAll() }
        assertEquals(listOf("Anna"), profiles.map { it.name })
        val records = io { App.repositories.getWeightRecordsForProfile(profiles[0].id) }
        assertEquals(listOf(70.5f to "start"), records.map { it.weight to it.comment })

        // A file that is not a backup is refused and changes nothing.
        val other = Uri.parse("content://downloads/notes.txt")
        ComposeClicks.click(activity, activity.getString(R.string.restore_from_file))
        shadowOf(activity.contentResolver).registerInputStream(other, ByteArrayInputStream("shopping list".toByteArray()))
        pick(activity, other)
        ComposeClicks.click(activity, activity.getString(R.string.restore_confirm_button))
        waitUntil { toastIs(activity, R.string.restore_invalid) }
        assertEquals(listOf("Anna"), io { App.recordDao().loadAll() }.map { it.name })

        // Google Drive needs the Google sign-in, which the stand-in refuses.
        ComposeClicks.click(activity, activity.getString(R.string.backup_to_drive))
        waitUntil { toastIs(activity, R.string.auth_error) }
    }

    @Test
    fun freeUserIsSentToThePremiumScreenInsteadOfBackingUp() {
        val activity = Robolectric.buildActivity(ActivityBackup::class.java).setup().get()
        idle()
        assertTrue(ComposeClicks.texts(activity).contains(activity.getString(R.string.backup_premium_required)))
        ComposeClicks.click(activity, activity.getString(R.string.backup_to_file))
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
