/*
 * Drives the Health Connect screen as a user would, first with no working client and then with an
 * in-memory FakeHealthConnectClient set on HealthConnectManager.client. Buttons are pressed
 * through ComposeClicks, and the permission screen's answer is fed back through Robolectric's
 * activity shadow. The test checks two things: weights written by another app are imported for a
 * profile, and once writing is on, the profile's own record reaches Health Connect. The database
 * is reset before each test. After each test the static client is cleared, so the fake never
 * carries over.
 */
package com.norvelio.weight_loss_calculator.healthconnect

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Mass
import com.norvelio.weight_loss_calculator.ComposeClicks
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.enums.WeightRecordSource
import com.norvelio.weight_loss_calculator.io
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
import org.robolectric.Shadows.shadowOf
import sync.HealthConnectManager
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class HealthConnectActivityTest {
    @Before
    fun reset() = resetAppDatabase()

    @After
    fun resetClient() {
        // The client is static, so a fake left here would be seen by the next test.
        HealthConnectManager.client = null
        resetAppDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * One hour in milliseconds, 60 × 60 × 1000.
     */
    private val hour = 3_600_000L

    /**
     * The records carry manual-entry metadata with no client record id, so they can be told apart
     * from ones the app writes.
     */
    private fun weight(kg: Double, at: Long) =
        WeightRecord(Instant.ofEpochMilli(at), ZoneOffset.UTC, Mass.kilograms(kg), Metadata.manualEntry())

    /** The system's permission screen grants what is asked (its answer given through Robolectric's shadow). */
    private fun grantWhatIsAsked(activity: HealthConnectActivity) {
        // The permission request is launched asynchronously, so this waits until a
        // started-for-result intent is recorded.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The reply repeats every asked name with PERMISSION_GRANTED at the same index, so each
        // asked permission reads as granted.
        val asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
        // Lets the screen handle the result on the main looper.
        idle()
    }

    @Test
    fun showsNotAvailableHereAndWithAnInMemoryClientSyncsAProfilesWeightsBothWays() {
        // With no fake installed yet, the screen must show the not-available text.
        val start = Robolectric.buildActivity(HealthConnectActivity::class.java).setup().get()
        waitUntil { ComposeClicks.texts(start).contains(start.getString(R.string.health_connect_not_available)) }
        start.finish()

        // Health Connect as a scale app filled it; the user turns reading on for Anna.
        val now = System.currentTimeMillis()
        // The records are written under another package name, so the sync counts them as foreign
        // weights.
        val healthConnect = FakeHealthConnectClient("com.example.scale")
        // Weights at 2 h, 26 h and 120 h back; only the first two are expected to be imported.
        io { healthConnect.insertRecords(listOf(weight(80.0, now - 2 * hour), weight(79.5, now - 26 * hour), weight(90.0, now - 120 * hour))) }
        HealthConnectManager.client = healthConnect
        val anna = io { App.repositories.insertWeightProfile(weightProfile()) }
        val activity = Robolectric.buildActivity(HealthConnectActivity::class.java).setup().get()
        // The screen is ready once it shows the record label with no record chosen.
        waitUntil { ComposeClicks.texts(activity).contains(activity.getString(R.string.sync_record_label, activity.getString(R.string.sync_no_record))) }
        ComposeClicks.click(activity, activity.getString(R.string.sync_read_weights))
        // Lets the confirmation dialog open before OK is pressed.
        idle()
        ComposeClicks.click(activity, activity.getString(R.string.button_ok))
        grantWhatIsAsked(activity)

        // The weights of the last two days arrive as Health Connect records of Anna.
        waitUntil { io { App.repositories.getWeightRecordsForProfile(anna) }.size == 2 }
        // Re-read after the wait, so the checks see the full imported list.
        val imported = io { App.repositories.getWeightRecordsForProfile(anna) }
        // Newest first: 80 kg from 2 h ago, then 79.5 kg from 26 h ago.
        assertEquals(listOf(80f, 79.5f), imported.map { it.weight })
        assertTrue(imported.all { HealthConnectManager.getRecordSource(it.id) == WeightRecordSource.HEALTH_CONNECT })
        // The active record id is the profile's own id.
        assertEquals(anna, HealthConnectManager.activeRecordId)

        // With writing on, Anna's own records go to Health Connect at her next sync.
        io { App.repositories.saveSummary(app.weight.model.WeightRecord(0, 78.8f, now - hour, 28.9f, 30f, "", false, anna)) }
        // Turning writing on asks for permissions a second time.
        ComposeClicks.click(activity, activity.getString(R.string.sync_write_weights))
        grantWhatIsAsked(activity)
        waitUntil { HealthConnectManager.isWriteEnabled }
        // Confirming the record again with OK is followed by the sync that hands the profile's
        // record to Health Connect.
        ComposeClicks.click(activity, activity.getString(R.string.sync_change_record))
        idle()
        ComposeClicks.click(activity, activity.getString(R.string.button_ok))
        // Only records the app writes carry a client record id; the imported ones do not, so they
        // are filtered out.
        fun written() = io {
            healthConnect.readRecords(ReadRecordsRequest(WeightRecord::class, TimeRangeFilter.after(Instant.ofEpochMilli(now - 200 * hour))))
        }.records.filter { it.metadata.clientRecordId != null }
        waitUntil { written().isNotEmpty() }
        // The value is rounded to one decimal because 78.8f gains float error when read back in
        // kilograms as a double.
        assertEquals(listOf(78.8), written().map { Math.round(it.weight.inKilograms * 10) / 10.0 })
    }
}
