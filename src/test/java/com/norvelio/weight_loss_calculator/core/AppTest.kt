/*
 * Checks, under Robolectric, what the application's startup sets up and when the database comes
 * into being. The manifest's App has already run onCreate, so the test first reads back a stored
 * unit, checks the billing configuration and reads the default night mode. It then stores the dark
 * theme and runs onCreate again, which must switch night mode to yes. Last, it checks that
 * weight.db appears only once App.repositories is first used.
 */
package com.norvelio.weight_loss_calculator.core

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.metrics.WeightUnit
import app.settings.AppTheme
import app.settings.SettingsStore
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Running before and after means no test inherits a database opened for an earlier test's data
     * directory, and none leaves one open for the next.
     */
    @Before
    @After
    fun reset() = resetAppDatabase()

    @Test
    fun onCreateSetsUpSettingsNightModeAndBillingAndTheDatabaseOpensOnFirstUse() {
        // The manifest's application ran its onCreate before the test.
        val app = RuntimeEnvironment.getApplication() as App
        // Writing then reading a unit works only if onCreate has already set up SettingsStore.
        SettingsStore.userWeightUnits = WeightUnit.LB
        assertEquals(WeightUnit.LB, SettingsStore.userWeightUnits)
        assertNotNull(Purchases.sharedInstance.configuration)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // commit() writes at once, so the second onCreate below reads the dark theme.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("pref_key_app_theme", AppTheme.DARK.value).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        assertFalse(app.getDatabasePath("weight.db").exists())
        // The first use of App.repositories opens the database; the query runs on Dispatchers.IO,
        // off the main thread.
        assertEquals(0, runBlocking(Dispatchers.IO) { App.repositories.countWeightProfiles() })
        assertTrue(app.getDatabasePath("weight.db").exists())
    }
}
