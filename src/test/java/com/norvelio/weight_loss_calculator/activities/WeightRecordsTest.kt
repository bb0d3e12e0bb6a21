/*
 * Opens each weight screen from the dashboard as a user would, and checks what it shows and stores
 * over one seeded profile with three records. seed wipes the database, fixes kilogram and
 * centimetre units and writes a small PNG for one record's photo. It stores the profile and
 * records on the IO path before building ActivityMain. Each test reaches its screen through open,
 * which replays the intent the dashboard started. idleRoom after every step lets background
 * database work and main-thread updates settle before anything is asserted.
 */
package com.norvelio.weight_loss_calculator.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DiarySettingsSheet
import app.dialogs.WeightRecordSheet
import app.metrics.BodyMeasureUnit
import app.metrics.WeightUnit
import app.settings.SettingsStore
import app.weight.model.WeightRecord
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.ScreenDump
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.drag
import com.norvelio.weight_loss_calculator.idleRoom
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.views.RulerView
import com.norvelio.weight_loss_calculator.weightProfile
import dates.DateFormatter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.File
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The weight screens, each opened from the dashboard as the app opens it, over one profile. */
@RunWith(RobolectricTestRunner::class)
class WeightRecordsTest {
    /**
     * One day in milliseconds, used to place the seeded records 20 and 5 days back.
     */
    private val day = 86_400_000L
    /**
     * Read once per test instance, so the seeded timestamps and the date checked on the photo
     * screen come from the same instant.
     */
    private val now = System.currentTimeMillis()
    /**
     * Set by seed and used by records() and the fat-calculation settings.
     */
    private var profileId = 0L
    private lateinit var main: ActivityMain

    @Before
    fun seed() {
        // Wiped first, so the seeded profile is the only one.
        resetAppDatabase()
        // Units are fixed so that the expected texts read in kg.
        SettingsStore.userWeightUnits = WeightUnit.KG
        SettingsStore.userLengthUnits = BodyMeasureUnit.CM
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }.time
        // A real 4x4 PNG in the app's files directory, giving the photo screen a file it can load.
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "p.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        profileId = io {
            val id = App.repositories.insertWeightProfile(weightProfile(born = born))
            // The fourth and fifth values are read back later as fatPercent and waterPercent, and
            // they hold the BMI and fat percent the screens show. For example, 80 / 1.68² ≈ 28.3
            // for a 168 cm height. Only this record is the starting point.
            App.repositories.saveSummary(WeightRecord(0, 80f, now - 20 * day, 28.3f, 37f, "", true, id))
            App.repositories.saveSummary(WeightRecord(0, 77f, now - 5 * day, 27.3f, 35f, "", false, id))
            // The newest record, one hour old, and the only one with a comment and a photo; the
            // diary's photo filter and the photo screen both depend on that.
            App.repositories.saveSummary(WeightRecord(0, 75f, now - 3_600_000L, 26.6f, 34f, "run", false, id, Uri.fromFile(photo)))
            id
        }
        // Makes the dashboard open on this profile.
        SettingsStore.lastUsedWeightProfileId = profileId
        // idleRoom lets the dashboard load the profile and records before any test clicks it.
        main = Robolectric.buildActivity(ActivityMain::class.java).setup().get().also { idleRoom() }
    }

    @After
    fun reset() = resetAppDatabase()

    /**
     * Read on the IO path; the list assertions compare the order the repository returns.
     */
    private fun records() = io { App.repositories.getWeightRecordsForProfile(profileId) }

    /** Clicks [id] on [from] and starts the screen it asked for, as the system would. */
    private fun <T : Activity> open(from: Activity, id: Int, type: Class<T>): T {
        // The click only records a started intent; nothing runs until the following lines build
        // the activity.
        from.findViewById<View>(id).performClick(); idleRoom()
        // nextStartedActivity consumes the intent, so each call of open sees only its own click.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Built from the dashboard's own intent, so any extras it carries reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get().also { idleRoom() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fills and submits the latest dialog; after an invalid value that same dialog stays open.
     */
    private fun typeInDialog(value: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText(value)
        dialog.findViewById<View>(R.id.btnSubmit).performClick(); idleRoom()
    }

    private fun positive() = (ShadowDialog.getLatestDialog() as AlertDialog)
        .getButton(AlertDialog.BUTTON_POSITIVE).performClick().also { idleRoom() }

    /**
     * Measured and laid out 3000 px tall, so that all three rows are created as children.
     */
    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 3000) }

    /** A new record from the dashboard's add button. */
    @Test
    fun addARecordByRulerAndTypedValueWithCalculatedFatDateAndComment() {
        // The add screen starts from the latest record, 75 kg, with that record's BMI and fat.
        val add = open(main, R.id.fabAddEditEntry, ActivityWeightAddEditRecord::class.java)
        fun shown() = listOf(add.text(R.id.tvEntryValue), add.text(R.id.tvBmi), add.text(R.id.btnFatPercentageManual))
        assertEquals(listOf("75 kg", "BMI 26.6", "34%"), shown())
        // A drag of -20 lowers the value by 2 kg, to 73; BMI follows, 73 / 1.68² ≈ 25.9.
        add.findViewById<RulerView>(R.id.rulerView).drag(-20f); idleRoom()
        assertEquals(listOf("73 kg", "BMI 25.9", "31.8%"), shown())
        add.findViewById<View>(R.id.tvEntryValue).performClick(); idleRoom()
        // Two decimal points make the text unparsable, so the dialog stays open and a toast
        // appears.
        typeInDialog("7.1.2")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Invalid value", ShadowToast.getTextOfLatestToast())
        typeInDialog("72.5")
        // 72.5 / 1.68² ≈ 25.7.
        assertEquals(listOf("72.5 kg", "BMI 25.7", "31.5%"), shown())

        // Fat by the calculator: neck 33, waist 75 moved to 76, hips 100 cm.
        SettingsStore.setLastFatCalculationNeck(33f, profileId)
        // Stored per profile and used as the calculator dialog's starting values.
        SettingsStore.setLastFatCalculationWaist(75f, profileId)
        SettingsStore.setLastFatCalculationHips(100f, profileId)
        add.findViewById<View>(R.id.btnFatPercentageCalculation).performClick(); idleRoom()
        // A drag of 1 moves the waist from 75 to 76 cm.
        ShadowDialog.getLatestDialog().findViewById<RulerView>(R.id.rulerPickerWaist).drag(1f); idleRoom()
        positive()
        // The calculated result replaces the value on the manual fat button.
        assertEquals("28.6%", add.text(R.id.btnFatPercentageManual))

        add.findViewById<View>(R.id.btnDate).performClick(); idleRoom()
        // The tag is the one the screen registers its picker under, spelled as it stands.
        val picker = add.supportFragmentManager.findFragmentByTag("TAG_datePricker") as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Selecting a day does not apply it; the OK press below does.
        picker.onDayOfMonthSelected(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick(); idleRoom()
        add.findViewById<EditText>(R.id.etComment).setText("after the holidays")

        // A new record shows the progress from the starting point (80 kg) and to the goal (60 kg), then is stored.
        add.findViewById<View>(R.id.fabSaveEntry).performClick(); idleRoom()
        // 80 - 72.5 = 7.5 kg changed since the starting point, and 72.5 - 60 = 12.5 kg left to the
        // goal.
        assertTrue(ScreenDump.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains("You have changed by 7.5 kg. 12.5 kg left to your goal."))
        positive()
        assertTrue(add.isFinishing)
        // single also checks that exactly one 72.5 kg record exists.
        val saved = records().single { it.weight == 72.5f }
        // Rounded to one decimal so float noise in the stored values cannot break equality.
        // fatPercent holds the BMI 25.7 and waterPercent the calculated 28.6.
        assertEquals(listOf(25.7f, 28.6f), listOf(saved.fatPercent, saved.waterPercent).map { Math.round(it * 10) / 10f })
        assertEquals("after the holidays", saved.comment)
        // Only the day is compared; the time of day is not checked.
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), Calendar.getInstance().apply { timeInMillis = saved.timestamp }.get(Calendar.DAY_OF_YEAR))
    }

    /** A loss goal already passed (goal 76, last 75): a new 77 kg record is 1 kg above the goal again. */
    @Test
    fun aRecordAboveAGoalThatWasPassedShowsWhatIsLeft() {
        // The last record, 75, is already below this goal of 76.
        io { App.repositories.updateWeightGoal(76f, profileId) }
        val add = open(main, R.id.fabAddEditEntry, ActivityWeightAddEditRecord::class.java)
        // A drag of +20 raises 75 to 77 kg.
        add.findViewById<RulerView>(R.id.rulerView).drag(20f); idleRoom()
        add.findViewById<View>(R.id.fabSaveEntry).performClick(); idleRoom()
        // 80 - 77 = 3 kg changed, and 77 is 1 kg above the goal of 76, which the dialog reports as
        // left.
        assertTrue(ScreenDump.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains("You have changed by 3 kg. 1 kg left to your goal."))
    }

    /** The diary, its record sheet and the record editor. */
    @Test
    fun diaryListsDeletesWithUndoSetsStartEditsViewsPhotoFiltersAndClearsAllButTheStart() {
        val diary = open(main, R.id.btnDiary, ActivityDiaryWeight::class.java)
        // Laid out again on every call, because deletions, edits and the filter change the rows.
        fun rows() = list(diary, R.id.recyclerDiary).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        fun weights() = rows().map { it.findViewById<TextView>(R.id.tvHistoryItemWeightValue).text.toString() }
        /** Taps the row of [kg] and then, [taps] times, [button] on its record sheet. */
        fun sheet(kg: String, button: Int, taps: Int = 1) {
            // Rows are found by their text rather than their position, so the lookup survives
            // reordering.
            rows().first { kg in ScreenDump.texts(it) }.performClick(); idleRoom()
            // last, because earlier sheets can still be held by the fragment manager.
            val view = diary.supportFragmentManager.fragments.filterIsInstance<WeightRecordSheet>().last().requireView()
            repeat(taps) { view.findViewById<View>(button).performClick() }
            // Advances the looper clock 400 ms so that delayed actions from the sheet run, then
            // lets the database work finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); idleRoom()
        }
        // Newest first.
        assertEquals(listOf("75 kg", "77 kg", "80 kg"), weights())

        sheet("77 kg", R.id.btnRemove)
        // The removal reaches the database at once, before any undo.
        assertEquals(listOf(75f, 80f), records().map { it.weight })
        // The snackbar's action writes the record back.
        diary.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick(); idleRoom()
        assertEquals(listOf(75f, 77f, 80f), records().map { it.weight })

        // On this sheet, btnShare makes the record the starting point in place of the 80 kg one.
        sheet("77 kg", R.id.btnShare)
        assertEquals(listOf(77f), records().filter { it.isStartingPoint }.map { it.weight })

        sheet("77 kg", R.id.btnChange, taps = 2) // a double tap opens one editor
        // Built from the intent the sheet started, so the editor works on the 77 kg record.
        val edit = Robolectric.buildActivity(ActivityWeightAddEditRecord::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        // The first tap's intent was taken above; null here shows that the second tap started
        // nothing.
        assertNull(shadowOf(diary).nextStartedActivity)
        idleRoom()
        edit.findViewById<View>(R.id.tvEntryValue).performClick(); idleRoom()
        typeInDialog("76")
        edit.findViewById<View>(R.id.fabSaveEntry).performClick(); idleRoom()
        // The 77 became 76, and no record was added.
        assertEquals(listOf(75f, 76f, 80f), records().map { it.weight })

        sheet("75 kg", R.id.btnViewPhoto)
        val photo = Robolectric.buildActivity(ActivityWeightViewPhoto::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        idleRoom()
        // The 75 kg record's seeded values.
        assertEquals(listOf("75 kg", "BMI 26.6", "Fat 34%"), listOf(R.id.tvWeight, R.id.tvBmi, R.id.tvFat).map { photo.text(it) })
        // Formatted from the same now-based timestamp that seed stored.
        assertEquals(DateFormatter.formatDate(photo, now - 3_600_000L), photo.text(R.id.tvDate))
        // Glide's cross-fade drawable: the photo file was loaded.
        assertTrue(photo.findViewById<ImageView>(R.id.ivPhoto).drawable is TransitionDrawable)

        // Triggers the menu item directly, without showing the overflow menu.
        shadowOf(diary).clickMenuItem(R.id.lunch_diary_settings); idleRoom()
        val settings = diary.supportFragmentManager.fragments.filterIsInstance<DiarySettingsSheet>().single().requireView()
        // Only the 75 kg record has a photo, so it is the only row left.
        settings.findViewById<View>(R.id.rbOnlyWithPhotos).performClick()
        settings.findViewById<View>(R.id.btnChartSettingsSave).performClick(); idleRoom()
        assertEquals(listOf("75 kg"), weights())

        // positive confirms the dialog that the menu item opened.
        shadowOf(diary).clickMenuItem(R.id.delete_all_records); positive()
        // The 77 kg record was made the start and then edited to 76, so that is the record that
        // remains.
        assertEquals(listOf(76f), records().map { it.weight }) // all but the starting point
    }

    /** Weight statistics over "All" and "7 days". */
    @Test
    fun statisticsForTwoPeriodsShowMinMaxAverageAndALossAsADecrease() {
        val stats = open(main, R.id.btnStatistic, ActivityWeightStatistics::class.java)
        fun shown() = listOf(R.id.tvWeightMinValue, R.id.tvWeightMaxValue, R.id.tvWeightAverageValue, R.id.tvWeightAveragePeriod,
            R.id.tvWeightValue, R.id.tvBmiValue, R.id.tvFatPercentValue).map { stats.text(it) }
        stats.findViewById<View>(R.id.btnAll).performClick(); idleRoom()
        // All: min 75, max 80, average (80 + 77 + 75) / 3 ≈ 77.3. The change from 80 to 75 is -5
        // kg, BMI 28.3 → 26.6 is shown as -2, and fat 37 → 34 is -3.
        assertEquals(listOf("75 kg", "80 kg", "77.3 kg", "All", " - 5 kg", " - 2", " - 3"), shown())
        stats.findViewById<View>(R.id.btn7d).performClick(); idleRoom()
        // Seven days leaves out the 80 kg record from 20 days back: min 75, max 77, average 76.
        // Change is -2 kg, BMI 27.3 → 26.6 is shown as -1, and fat 35 → 34 is -1.
        assertEquals(listOf("75 kg", "77 kg", "76 kg", "7 days", " - 2 kg", " - 1", " - 1"), shown())
    }

    /** The starting-point screen. */
    @Test
    fun tappingARecordMakesItTheStartingPoint() {
        val screen = open(main, R.id.btnStartingPoint, ActivityWeightStartingPoint::class.java)
        val rows = list(screen, R.id.recyclerStartingPointItems)
        assertEquals(listOf("75 kg", "77 kg", "80 kg"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.tvHistoryItemWeightValue).text.toString() })
        // Index 1 is the 77 kg row in the newest-first order.
        rows.getChildAt(1).performClick(); idleRoom()
        assertEquals(listOf(77f), records().filter { it.isStartingPoint }.map { it.weight })
        // Choosing a starting point closes the screen.
        assertTrue(screen.isFinishing)
    }
}
