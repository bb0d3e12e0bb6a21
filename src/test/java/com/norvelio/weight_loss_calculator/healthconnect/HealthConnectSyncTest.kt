/*
 * Tests HealthConnectManager.syncIfNeeded directly against FakeHealthConnectClient, with no screen
 * involved. The fake's permission controller either grants every permission or none. Each test
 * starts with a fresh database, one profile, auto sync on and a last sync time 48 hours back,
 * which sets the window for imports. healthConnect() fills a fake and installs it; calling it
 * again replaces the client. tearDown clears the client and the database.
 */
package com.norvelio.weight_loss_calculator.healthconnect

import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.testing.FakePermissionController
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Mass
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.weightProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.HealthConnectManager
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import app.weight.model.WeightRecord as AppWeightRecord

/** The sync rules that the Health Connect screen rests on, run over an in-memory Health Connect. */
@RunWith(RobolectricTestRunner::class)
class HealthConnectSyncTest {
    private val hour = 3_600_000L
    /**
     * JUnit makes a new instance for each test, so each test has its own now.
     */
    private val now = System.currentTimeMillis()
    private var anna = 0L

    @Before
    fun setUp() {
        resetAppDatabase()
        anna = io { App.repositories.insertWeightProfile(weightProfile()) }
        HealthConnectManager.isAutoSyncEnabled = true
        // Sets the import window: weights older than 48 h before now are not taken.
        HealthConnectManager.saveLastSyncTime(anna, now - 48 * hour)
    }

    @After
    fun tearDown() {
        HealthConnectManager.client = null
        resetAppDatabase()
    }

    private fun weight(kg: Double, at: Long) =
        WeightRecord(Instant.ofEpochMilli(at), ZoneOffset.UTC, Mass.kilograms(kg), Metadata.manualEntry())

    /**
     * Every call replaces HealthConnectManager.client, so a later call can change the permission
     * answer for the same records.
     */
    private fun healthConnect(packageName: String, vararg weights: WeightRecord, granted: Boolean = true) =
        FakeHealthConnectClient(packageName, Clock.systemUTC(), FakePermissionController(granted)).also {
            io { it.insertRecords(weights.toList()) }
            HealthConnectManager.client = it
        }

    /**
     * Going by the tests below, force passes over the 15-minute limit between syncs.
     */
    private fun sync(force: Boolean) = io { HealthConnectManager.syncIfNeeded(anna, force) }

    /**
     * Repository order is newest first, e.g. [74, 71].
     */
    private fun annasWeights() = io { App.repositories.getWeightRecordsForProfile(anna) }.map { it.weight }

    @Test
    fun importSkipsTheAppsOwnWeightsKnownTimesOlderWeightsAndNeedsThePermission() {
        // A weight written under the app's own package name is taken as the app's own and is not
        // imported.
        healthConnect(App.appContext.packageName, weight(70.0, now - hour))
        sync(false)
        assertEquals(emptyList<Float>(), annasWeights())
        // The sync above may have moved the last sync time, so the 48-hour window is set again.
        HealthConnectManager.saveLastSyncTime(anna, now - 48 * hour)

        io { App.repositories.saveSummary(AppWeightRecord(0, 71f, now - 3 * hour, 26f, 30f, "", false, anna)) }
        // 72 kg falls at the same time as the app's 71 kg and is skipped; 73 kg at 60 h is outside
        // the window; only 74 kg at 2 h is new.
        val scale = arrayOf(weight(72.0, now - 3 * hour), weight(73.0, now - 60 * hour), weight(74.0, now - 2 * hour))
        healthConnect("com.example.scale", *scale, granted = false)
        // With permission denied, even a forced sync imports nothing.
        sync(true)
        assertEquals(listOf(71f), annasWeights())

        healthConnect("com.example.scale", *scale)
        sync(true)
        assertEquals(listOf(74f, 71f), annasWeights())
    }

    @Test
    fun aSyncRunsAtMostEveryFifteenMinutesUnlessForced() {
        val scale = healthConnect("com.example.scale", weight(74.0, now - 2 * hour))
        sync(false)
        // The sleeps keep the new weight's time apart from the times of both syncs.
        Thread.sleep(5)
        io { scale.insertRecords(listOf(weight(75.0, System.currentTimeMillis()))) }
        Thread.sleep(5)
        // Run within 15 minutes of the last sync and not forced, this sync does nothing.
        sync(false)
        assertEquals(listOf(74f), annasWeights())
        sync(true)
        assertEquals(listOf(75f, 74f), annasWeights())
    }

    @Test
    fun writingHandsOnlyTheAppsOwnWeightsOnceAndNeedsItsToggle() {
        val scale = healthConnect("com.example.scale", weight(74.0, now - 2 * hour))
        io { App.repositories.saveSummary(AppWeightRecord(0, 71f, now - 3 * hour, 26f, 30f, "", false, anna)) }
        fun written() = io {
            scale.readRecords(ReadRecordsRequest(WeightRecord::class, TimeRangeFilter.after(Instant.ofEpochMilli(now - 100 * hour))))
        }.records.mapNotNull { it.metadata.clientRecordId?.let { _ -> it.weight.inKilograms } }
        // Writing is still off, so a forced sync writes nothing.
        sync(true)
        assertEquals(emptyList<Double>(), written())

        HealthConnectManager.isWriteEnabled = true
        // The window is set back before each forced sync, so both syncs see 71 kg; it must still
        // be written only once, and the scale's 74 kg never.
        HealthConnectManager.saveLastSyncTime(anna, now - 48 * hour)
        sync(true)
        HealthConnectManager.saveLastSyncTime(anna, now - 48 * hour)
        sync(true)
        assertEquals(listOf(71.0), written())
    }
}
