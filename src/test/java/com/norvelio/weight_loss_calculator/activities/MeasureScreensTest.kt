/*
 * Drives the measurement screens the way a user does, on the app database, which reset() clears
 * before and after each test while also restoring centimetres as the length unit. seed writes a
 * profile and its records inside io. Screens are then opened with the profile id as the
 * measureProfileId extra. follow starts whatever screen the previous one asked for, using that
 * screen's own intent, so chains such as overview to add, diary, statistics or goal run in order.
 * idleRoom is called after each click and before reading results, and later advances the main
 * looper by two seconds for delayed UI work. Expected texts are worked out from the seeded
 * centimetre values.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.MeasureBottomSheet
import app.measure.CalculatorsFragment
import app.dialogs.WeightIcon
import androidx.appcompat.app.AlertDialog
import app.metrics.BodyMeasureUnit
import app.settings.SettingsStore
import app.weight.model.MeasureProfile
import app.weight.model.MeasureRecord
import dates.DateFormatter
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.drag
import com.norvelio.weight_loss_calculator.idleRoom
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.weightProfile
import com.norvelio.weight_loss_calculator.steppers.mesureprofile.ActivityStepperProfileMeasure
import com.norvelio.weight_loss_calculator.views.RulerView
import java.io.File
import java.time.Duration
import kotlin.math.roundToInt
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
import org.robolectric.shadows.ShadowToast

/**
 * The measurements and calculators tabs of the main screen and the measure screens they lead to, driven as a user
 * drives them: the wizard stores a profile with its starting record, the overview and the screens it
 * opens work on it.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureScreensTest {
    /**
     * Milliseconds in one day, used to back-date the seeded records.
     */
    private val DAY = 86_400_000L

    /**
     * Runs both before and after each test, so no rows and no changed length unit carry over
     * between tests.
     */
    @Before
    @After
    fun reset() { resetAppDatabase(); SettingsStore.userLengthUnits = BodyMeasureUnit.CM }

    /**
     * The measure screens read the profile from the measureProfileId extra.
     */
    private fun <T : Activity> open(cls: Class<T>, profileId: Long): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtra("measureProfileId", profileId))
            .setup().get().also { idleRoom() }

    /** A "Waist" profile (goal 80 cm) with records of [cm], oldest first, the first the starting point. */
    private fun seed(vararg cm: Float = floatArrayOf(100f, 90f), daysAgo: List<Int> = listOf(2, 1)): Long =
        io {
            // Every record below is linked to the id returned here.
            val id = App.repositories.insertProfile(MeasureProfile(0, "Waist", WeightIcon.ICON_7, 80f))
            // Only index 0 is marked as the starting point. daysAgo needs at least as many entries
            // as cm, or the indexing throws. The defaults give 100 cm two days ago and 90 cm one
            // day ago.
            cm.forEachIndexed { i, v ->
                App.repositories.insertRecord(MeasureRecord(0, v, System.currentTimeMillis() - daysAgo[i] * DAY, "", i == 0, id))
            }
            // Returned from the io block as the value of seed.
            id
        }

    /** Records 100, 97, 95, 93, 91 cm taken 40, 20, 5, 3 and 1 days ago. */
    private fun seedFive() = seed(100f, 97f, 95f, 93f, 91f, daysAgo = listOf(40, 20, 5, 3, 1))

    /** The profile's records, newest first, as the diary reads them. */
    private fun records(id: Long): List<MeasureRecord> =
        App.repositories.observeAllForProfile(id).let { live -> live.observeForever {}; idleRoom(); live.value!! }

    /** Starts the screen that [from] asked for, with the intent it gave. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> follow(from: Activity): T = shadowOf(from).nextStartedActivity.let {
        // The class name comes from the started intent's component, and the same intent is passed
        // on, so extras such as the profile id reach the new screen.
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<T>, it).setup().get().also { idleRoom() }
    }

    /**
     * Two seconds of main-looper time, used after actions whose result shows up later.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = window.decorView.text(id)
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idleRoom() }
    /**
     * The cast fails if the latest dialog is not an androidx AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [value] in the number dialog that a click on [id] opens and submits it. */
    private fun Activity.type(id: Int, value: String) {
        // The click opens the number dialog. Its input and submit views are then found through the
        // same latest dialog.
        click(id)
        dialog().findViewById<EditText>(R.id.etInput)!!.setText(value)
        dialog().findViewById<View>(R.id.btnSubmit)!!.performClick()
        idleRoom()
    }

    /**
     * Measures and lays out the list on every call, so rows bound after a data change exist before
     * getChildAt reads them.
     */
    private fun RecyclerView.row(i: Int): View { measure(1000, 4000); layout(0, 0, 1000, 4000); return getChildAt(i) }

    @Test
    fun wizardCompleteStoresTheProfileAndItsStartingRecordThenCloses() {
        val wizard = Robolectric.buildActivity(ActivityStepperProfileMeasure::class.java).setup().get()
        idleRoom()
        wizard.findViewById<TextInputLayout>(R.id.inputUserName).editText!!.setText("Waist")
        val next = wizard.findViewById<TextView>(R.id.btnNext)
        // Three Next clicks pass through the wizard's steps; the last one stores the profile and
        // closes the wizard.
        repeat(3) { next.performClick(); idleRoom() }

        assertTrue(wizard.isFinishing)
        // The wizard writes exactly one record, the starting one.
        assertEquals(1, io { App.repositories.countRecords() })
        // Profile id 1 is expected, because reset() leaves no earlier profile.
        assertTrue(io { App.repositories.getStartingPoint(1L) }!!.isStartingPoint)
    }

    @Test
    fun tappingARecordMakesItTheOnlyStartingPoint() {
        val id = seed()
        val screen = open(ActivityMeasureStartingPoint::class.java, id)
        screen.findViewById<RecyclerView>(R.id.recyclerStartingPointItems).row(0).performClick() // newest first: 90 cm
        idleRoom()
        // The starting point moves from the seeded 100 cm record to the tapped 90 cm record.
        assertEquals(90f, io { App.repositories.getStartingPoint(id) }!!.lengthCm)
        assertTrue(screen.isFinishing)
    }

    /** The main screen (over a saved weight profile) on the page of [tab]. */
    private fun main(tab: Int): ActivityMain {
        // A saved weight profile is stored as the last one used before the main screen is built.
        SettingsStore.lastUsedWeightProfileId = io { App.repositories.insertWeightProfile(weightProfile()) }
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Choosing the bottom-navigation item switches the main screen to that tab's page.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
        idleRoom()
        return main
    }

    @Test
    fun calculatorsTabOpensTheSixCalculators_andItsHintCardStaysHiddenOnceDismissed() {
        val main = main(R.id.navigationCalculators)
        // The page is found among the fragments by type and then read through its root view.
        val page = main.supportFragmentManager.fragments.first { it is CalculatorsFragment }.requireView()
        val opened = listOf(R.id.cardBMI, R.id.cardFatPercentage, R.id.cardDailyCalories, R.id.cardWaistRatio,
            R.id.cardHeardRateZones, R.id.cardCaloriesBurned).map {
            page.findViewById<View>(it).performClick(); idleRoom()
            // Each card click starts one activity, and only the simple class name after the last
            // dot is compared.
            shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("ActivityCalculatorBMI", "ActivityCalculatorFatPercentage", "ActivityCalculatorDailyCalories",
            "ActivityCalculatorWaistRatio", "ActivityCalculatorHeartRateZone", "ActivityCalculatorCaloriesBurned"), opened)

        val hint = page.findViewById<View>(R.id.includeCardHint)
        // The hint card is visible until it is dismissed.
        assertEquals(View.VISIBLE, hint.visibility)
        hint.findViewById<View>(R.id.btnAction).performClick()
        assertEquals(View.GONE, hint.visibility)
        // A second main screen is built in the same test. The hint stays hidden there, so the
        // dismissal outlives the first fragment.
        val again = main(R.id.navigationCalculators).supportFragmentManager.fragments.first { it is CalculatorsFragment }
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.includeCardHint).visibility)
    }

    @Test
    fun measureTabShowsLastValueAndOldestToNewestTrend_cardMenuEditsAndDeletes() {
        val id = seedFive()
        val main = main(R.id.navigationMeasurements)
        val list = main.findViewById<RecyclerView>(R.id.recyclerMeasureProfiles)
        val card = list.row(0)
        // The card shows the newest record, 91 cm, as the last value.
        assertEquals(listOf("Waist", "91 cm"), listOf(card.text(R.id.tvProfileName), card.text(R.id.tvLastRecordLength)))
        val trend = card.findViewById<LineChart>(R.id.chart_measure_mini).data.dataSets[0].entries
        // The mini chart runs from the oldest to the newest value, the reverse of the diary order.
        assertEquals(listOf(100f, 97f, 95f, 93f, 91f), trend.map { it.y })

        // a free user's second profile: the premium screen
        main.click(R.id.fabAddMeasureProfile)
        // seedFive already created one profile, so for a free user the add button leads to the
        // premium screen instead of a wizard.
        assertEquals(ActivityPremium::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        fun menu(item: Int) { // the card's popup: edit, delete
            card.findViewById<View>(R.id.btnProfileMenu).performClick(); idleRoom()
            // The popup's content is cast to a ListView so its items can be clicked by position.
            val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
            items.performItemClick(null, item, 0); idleRoom()
        }
        for ((typed, shown) in listOf(" " to "Waist", "Belly" to "Belly")) { // a blank name is ignored
            menu(0)
            dialog().findViewById<TextInputLayout>(R.id.inputUserName)!!.editText!!.setText(typed)
            // OK is pressed in both rounds; the blank name leaves the shown name unchanged.
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idleRoom()
            assertEquals(shown, list.row(0).text(R.id.tvProfileName))
        }
        menu(1)
        // Cancelling the delete dialog keeps the profile.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idleRoom()
        assertEquals(1, list.adapter!!.itemCount)
        menu(1)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idleRoom()
        // Confirming the delete removes the only profile, leaving the list empty.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun addByRulerAndByTypedValueInCmAndInches_thenEdit() {
        val id = seed()
        val overview = open(ActivityMeasureOverview::class.java, id)
        // Each call clicks the add button and starts the new add screen it asked for.
        fun add(): Activity { overview.click(R.id.fabAddEditEntry); return follow(overview) }

        add().apply { // the ruler starts at the last value, 90 cm; 5 steps down
            // drag(-5f) moves the ruler five steps, from 90 to 85 cm, so one step is 1 cm in this
            // unit.
            findViewById<RulerView>(R.id.rulerView).drag(-5f)
            assertEquals("85 cm", text(R.id.tvEntryValue))
            click(R.id.fabSaveEntry)
        }
        add().apply {
            type(R.id.tvEntryValue, "8.5.5") // refused: the dialog stays open
            assertTrue(dialog().isShowing)
            assertEquals(getString(R.string.title_error_generic), ShadowToast.getTextOfLatestToast())
            // A comma works as the decimal separator, so 84,4 is stored as 84.4 cm.
            dialog().findViewById<EditText>(R.id.etInput)!!.setText("84,4")
            dialog().findViewById<View>(R.id.btnSubmit)!!.performClick(); idleRoom()
            assertEquals("84 cm", text(R.id.tvEntryValue)) // whole cm shown, 84.4 kept
            click(R.id.fabSaveEntry)
        }
        // Changed before the next add screen opens, so that screen reads and converts the typed
        // value as inches.
        SettingsStore.userLengthUnits = BodyMeasureUnit.IN
        add().apply { type(R.id.tvEntryValue, "33"); click(R.id.fabSaveEntry) } // 33 in = 83.82 cm
        // Values are compared in hundredths of a centimetre to avoid comparing floats directly,
        // newest first: 83.82, 84.4, 85, 90 and 100.
        assertEquals(listOf(8382, 8440, 8500, 9000, 10000), records(id).map { (it.lengthCm * 100).roundToInt() })

        // records(id)[1] is the 84.4 cm record. startEdit makes the overview start the edit screen
        // for it.
        ActivityMeasureAddEditRecord.startEdit(overview, records(id)[1])
        follow<ActivityMeasureAddEditRecord>(overview).apply { type(R.id.tvEntryValue, "34"); click(R.id.fabSaveEntry) }
        // 34 in × 2.54 = 86.36 cm replaces 84.4 cm in the same position, and the other records are
        // unchanged.
        assertEquals(listOf(8382, 8636, 8500, 9000, 10000), records(id).map { (it.lengthCm * 100).roundToInt() })
    }

    /** Taps diary row [row] and, in the sheet that opens, [button]. */
    private fun ActivityMeasureDiary.sheet(row: Int, button: Int) {
        // The row click opens a MeasureBottomSheet, taken here as the last fragment added. The
        // sheet's button is clicked next.
        findViewById<RecyclerView>(R.id.recyclerDiary).row(row).performClick(); idleRoom()
        (supportFragmentManager.fragments.last() as MeasureBottomSheet).requireView().findViewById<View>(button).performClick()
        later()
    }

    @Test
    fun diaryRowsShowChanges_deleteUndoes_aRecordBecomesTheStartingPoint_andItsPhotoOpens() {
        val id = seedFive()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "waist.png")
        // An 8×8 PNG is written so that the photo URI points to a real file.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The newest record is 91 cm, because records() lists newest first.
        val newest = records(id).first().copy(photoUri = Uri.fromFile(file))
        io { App.repositories.updateRecord(newest) }
        val overview = open(ActivityMeasureOverview::class.java, id)
        // The diary is reached from the overview, just as in the app, and its intent is then
        // followed.
        overview.click(R.id.btnDiary)
        val diary = follow<ActivityMeasureDiary>(overview).also { later() }
        val list = diary.findViewById<RecyclerView>(R.id.recyclerDiary)
        fun rows() = (0 until list.adapter!!.itemCount).map {
            list.row(it).text(R.id.tvHistoryItemMeasureValue) + " " + list.row(it).text(R.id.tvHistoryItemMeasureChange)
        }
        // newest first, each with its change from the row below
        assertEquals(listOf("91 cm  - 2 cm", "93 cm  - 2 cm", "95 cm  - 2 cm", "97 cm  - 3 cm", "100 cm 0 cm"), rows())

        diary.sheet(1, R.id.btnRemove) // 93 cm
        // The delete takes effect in the database at once, and the snackbar's undo action puts the
        // record back.
        assertEquals(4, records(id).size)
        diary.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick(); later()
        // All five values are back, in their old order.
        assertEquals(listOf(91f, 93f, 95f, 97f, 100f), records(id).map { it.lengthCm })

        diary.sheet(2, R.id.btnShare) // 95 cm: set as starting point
        // Only 95 cm now carries the flag; the seeded 100 cm record no longer does.
        assertEquals(listOf(95f), records(id).filter { it.isStartingPoint }.map { it.lengthCm })
        // Row 2 of the diary, 95 cm, shows the starting-point flag.
        assertEquals(View.VISIBLE, list.row(2).findViewById<View>(R.id.ivFlagStartPoint).visibility)

        // Row 0 is the 91 cm record, which got the photo above.
        diary.sheet(0, R.id.btnViewPhoto)
        val photo = follow<ActivityMeasureViewPhoto>(diary)
        // The photo screen shows the record's value and its time formatted by DateFormatter.
        assertEquals(listOf("91 cm", DateFormatter.formatDate(photo, newest.timestamp)), listOf(photo.text(R.id.tvMeasure), photo.text(R.id.tvDate)))
    }

    @Test
    fun statisticsForSevenDaysAndForAll() {
        val overview = open(ActivityMeasureOverview::class.java, seedFive())
        overview.click(R.id.btnStatistic)
        val stats = follow<ActivityMeasureStatistics>(overview)
        fun shown(period: Int) = stats.run {
            // Each period button recomputes the figures, and later() lets that finish before the
            // texts are read.
            click(period); later()
            listOf(R.id.tvMeasureMinValue, R.id.tvMeasureMaxValue, R.id.tvMeasureAverageValue, R.id.tvMeasureValue,
                R.id.tvMeasureAveragePeriod).map { text(it) }
        }
        // min, max, average, change (first minus last), period. Last 7 days: 95, 93, 91 cm
        assertEquals(listOf("91 cm", "95 cm", "93 cm", "4 cm", "7 days"), shown(R.id.btn7d))
        // all: 100, 97, 95, 93, 91 cm; average 95.2
        assertEquals(listOf("91 cm", "100 cm", "95 cm", "9 cm", "All"), shown(R.id.btnAll))
    }

    @Test
    fun overviewShowsTheProgress_aTypedGoalIsStoredAndTheProgressFollows() {
        val id = seedFive()
        val overview = open(ActivityMeasureOverview::class.java, id)
        // From the starting point to the goal, (100 - 91) / (100 - 80)
        assertEquals(listOf("45%", "100 cm", "80 cm"), listOf(R.id.tvProgressPercent, R.id.tvStartingPointValue, R.id.tvGoalValue).map { overview.text(it) })
        // Opens the goal screen for this profile, which follow then starts.
        overview.click(R.id.btnViewCurrentGoal)
        // Types 85 in the goal dialog and saves.
        follow<ActivityMeasureGoal>(overview).apply { type(R.id.tvGoalValue, "85"); click(R.id.fabSaveGoal) }
        later()
        // The goal is read back from the profile's LiveData, so the stored value is checked, not
        // only the text on screen.
        assertEquals(85f, App.repositories.observeMeasureProfileById(id).let { it.observeForever {}; idleRoom(); it.value!!.goalCm })
        assertEquals(listOf("60%", "85 cm"), listOf(overview.text(R.id.tvProgressPercent), overview.text(R.id.tvGoalValue))) // (100 - 91) / (100 - 85)
    }
}
