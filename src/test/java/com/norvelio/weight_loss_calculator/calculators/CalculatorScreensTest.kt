package com.norvelio.weight_loss_calculator.calculators

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.metrics.ActivityLevel
import app.metrics.BodyMeasureUnit
import app.metrics.Gender
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import app.settings.SettingsStore
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.drag
import com.norvelio.weight_loss_calculator.views.RulerView
import android.content.DialogInterface
import android.widget.ListView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The six calculators as a user drives them: the calculator inputs are stored (man or woman 30 years, 180 cm, 80 kg,
 * neck 38 cm, waist 80 cm), the screen is opened, buttons are clicked and rulers dragged, and the
 * results shown after the screen's delay are read. Expected values are worked out by hand below.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorScreensTest {

    @Before
    fun storeInputs() {
        SettingsStore.userWeightUnits = WeightUnit.KG
        SettingsStore.userHeightUnits = HeightUnit.CM
        SettingsStore.userLengthUnits = BodyMeasureUnit.CM
        SettingsStore.calculatorAge = 30
        SettingsStore.calculatorHeight = 180f
        SettingsStore.setCalculatorWeight(80f)
        SettingsStore.setCalculatorGender(Gender.FEMALE)
        SettingsStore.setCalculatorNeck(38f)
        SettingsStore.setCalculatorWaist(80f)
        SettingsStore.setCalculatorFitnessActivity(ActivityLevel.SEDENTARY)
    }

    /** Lets the screen's result delay (up to 700 ms) and the count-up animation run out. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.texts(vararg ids: Int) = ids.map { text(it) }

    @Test
    fun bmiFromTheDraggedWeight() {
        val screen = Robolectric.buildActivity(ActivityCalculatorBMI::class.java).setup().get()
        // 80 kg down 80 steps of 0.1 kg: 72 kg. BMI 72 / 1.8² = 22.2, in the 18.5–25 band (age 30).
        screen.findViewById<RulerView>(R.id.rulerPickerWeight).drag(-80f)
        settle()

        assertEquals(72f, SettingsStore.getCalculatorWeight(), 0.001f)
        assertTrue(screen.findViewById<View>(R.id.containerNormal).isActivated)
        assertFalse(screen.findViewById<View>(R.id.containerOverweight).isActivated)
        // healthy range 18.5 × 3.24 = 59.94 to 25 × 3.24 = 81; ideal weight their middle, 70.47;
        // 72 kg is below the top of the range, so nothing is over
        assertEquals(listOf("59.9 - 81 kg", "70.5 kg", "0 kg"),
            screen.texts(R.id.tvHealthyWeightValue, R.id.tvIdealWeightValue, R.id.tvOverweightValue))
    }

    @Test
    fun bodyFatOfAManFromNeckAndDraggedWaist() {
        val screen = Robolectric.buildActivity(ActivityCalculatorFatPercentage::class.java).setup().get()
        screen.findViewById<View>(R.id.btnGenderMan).performClick()
        screen.findViewById<RulerView>(R.id.rulerPickerWaist).drag(5f) // waist 80 → 85 cm
        settle()

        // US Navy, man: 495 / (1.0324 − 0.19077·log10(85 − 38) + 0.15456·log10(180)) − 450
        // = 495 / (1.0324 − 0.31899 + 0.34858) − 450 = 16.1 %; of 80 kg: 12.9 kg fat, 67.1 kg lean
        assertEquals(listOf("16.1", "12.9 kg", "67.1 kg"), screen.texts(R.id.tvFatValue, R.id.tvtFatMassValue, R.id.tvLeanMassValue))
        // men of 20–40: 8 / 19 / 25, so 16.1 lights the normal level
        assertTrue(screen.findViewById<View>(R.id.containerNormal).isActivated)
        assertFalse(screen.findViewById<View>(R.id.containerLow).isActivated)
    }

    @Test
    fun dailyCaloriesFromLevelGenderAndDraggedWeight() {
        val screen = Robolectric.buildActivity(ActivityCalculatorDailyCalories::class.java).setup().get()
        screen.findViewById<View>(R.id.btnGenderMan).performClick()
        screen.findViewById<View>(R.id.btnActiveModerate).performClick()
        screen.findViewById<RulerView>(R.id.rulerPickerWeight).drag(20f) // 80 → 82 kg
        settle()

        assertEquals(ActivityLevel.MODERATE, SettingsStore.getCalculatorFitnessActivity())
        // BMR (man) 10·82 + 6.25·180 − 5·30 + 5 = 1800; × 1.55 (moderate) = 2790 to keep the weight,
        // 500 and 1000 less to lose, 500 more to gain
        assertEquals(listOf("1,800", "2,790", "2,290", "1,790", "3,290"), screen.texts(R.id.tvBmrValue,
            R.id.tvMaintainValue, R.id.tvSmoothLossValue, R.id.tvFastLossValue, R.id.tvSmoothGainValue))
    }

    @Test
    fun waistRatioShowsTheRatioAndLightsItsBandWithTwoDecimalBorders() {
        val screen = Robolectric.buildActivity(ActivityCalculatorWaistRatio::class.java).setup().get()
        val bands = listOf(R.id.rangeUnderweight to R.id.borderUnderweight, R.id.rangeNormal to R.id.borderNormal,
            R.id.rangeOverweight to R.id.borderOverweight, R.id.rangeObese to R.id.borderObese, R.id.rangeSevere to R.id.borderSevere)
        fun labels() = bands.map { screen.text(it.first) }
        fun lit() = bands.filter { screen.findViewById<View>(it.second).isActivated }.map { screen.text(it.first) }

        // a man of 30: waist 80 cm / 180 cm = 0.444, borders 0.35 / 0.43 / 0.53 / 0.63
        screen.findViewById<View>(R.id.btnGenderMan).performClick()
        settle()
        assertEquals("0.44", screen.text(R.id.tvRatioValue))
        assertEquals(listOf(" <  0.35", "0.35  -  0.43", "0.43  -  0.53", "0.53  -  0.63", " >  0.63"), labels())
        assertEquals(listOf("0.43  -  0.53"), lit())

        // a boy of 12 (18 years down the age ruler): borders 0.35 / 0.46 / 0.52 / 0.64
        screen.findViewById<RulerView>(R.id.rulerPickerAge).drag(-18f)
        settle()
        assertEquals(listOf(" <  0.35", "0.35  -  0.46", "0.46  -  0.52", "0.52  -  0.64", " >  0.64"), labels())
        assertEquals(listOf("0.35  -  0.46"), lit())
    }

    @Test
    fun heartRateZonesForBothGendersAndTheDraggedAge() {
        val screen = Robolectric.buildActivity(ActivityCalculatorHeartRateZone::class.java).setup().get()
        fun zones(): List<String> {
            settle()
            return listOf(screen.text(R.id.tvMaximumHeartRateValue)) +
                listOf(R.id.rowOverall, R.id.rowBasic, R.id.rowAerobic, R.id.rowPerformance, R.id.rowMaximum)
                    .map { screen.findViewById<View>(it).findViewById<TextView>(R.id.tvBeatsRange).text.toString() }
        }
        // maximum: woman 190.2 / (1 + e^((age − 107.5)·0.0453)), man 203.7 / (1 + e^((age − 104.3)·0.033));
        // zones 50–60–70–80–90–100 % of it
        assertEquals(listOf("185", "92 - 111", "111 - 129", "129 - 148", "148 - 166", "166 - 185"), zones()) // woman, 30
        screen.findViewById<View>(R.id.btnGenderMan).performClick()
        assertEquals(listOf("188", "94 - 113", "113 - 131", "131 - 150", "150 - 169", "169 - 188"), zones())
        screen.findViewById<RulerView>(R.id.rulerPickerAge).drag(20f)
        assertEquals(listOf("175", "87 - 105", "105 - 122", "122 - 140", "140 - 157", "157 - 175"), zones()) // man, 50
        screen.findViewById<View>(R.id.btnGenderWoman).performClick()
        assertEquals(listOf("177", "89 - 106", "106 - 124", "124 - 142", "142 - 159", "159 - 177"), zones())
    }

    @Test
    fun caloriesBurnedRowsAndTotalFollowAddEditAndDelete() {
        val screen = Robolectric.buildActivity(ActivityCalculatorCaloriesBurned::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerPhysicalActivities)
        fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
        fun save(activity: Int, minutes: String) {
            settle()
            dialog().findViewById<Spinner>(R.id.spinner)!!.setSelection(activity)
            dialog().findViewById<TextInputLayout>(R.id.inputDuration)!!.editText!!.setText(minutes)
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle()
        }
        fun row(i: Int): View { list.measure(1000, 2000); list.layout(0, 0, 1000, 2000); return list.getChildAt(i) }
        fun shown() = (0 until list.adapter!!.itemCount).map { i ->
            listOf(R.id.tvActivityName, R.id.tvActivityDuration, R.id.tvKcalValue).joinToString(" ") { row(i).findViewById<TextView>(it).text }
        } + screen.text(R.id.tvTotalKcalValue)

        screen.findViewById<View>(R.id.fabAddPhysicalActivity).performClick()
        save(0, "") // no minutes: refused, the dialog stays
        assertTrue(dialog().isShowing)
        assertEquals(screen.getString(R.string.error_invalid_value), dialog().findViewById<TextInputLayout>(R.id.inputDuration)!!.error)
        save(0, "60")
        screen.findViewById<View>(R.id.fabAddPhysicalActivity).performClick()
        save(3, "30")
        // woman of 30, 180 cm, 80 kg: BMR 1614, 67.25 an hour; × MET × hours, whole kcal
        // slow walking 2.3 × 1 h = 154, running 11 × 0.5 h = 369
        assertEquals(listOf("Walking (slow) 60 min 154", "Running 30 min 369", "523"), shown())

        row(1).performClick() // edit running: 60 minutes, 739
        save(3, "60")
        row(0).findViewById<View>(R.id.btnMenu).performClick(); settle() // menu: edit, delete
        (shadowOf(screen.application).latestPopupWindow.contentView as ListView).performItemClick(null, 1, 0)
        settle()
        assertEquals(listOf("Running 60 min 739", "739"), shown())
    }
}
