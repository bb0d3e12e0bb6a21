package app.settings

import app.metrics.ActivityLevel
import app.metrics.Gender
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class FormulaCalculatorTest {

    @Test
    fun dailyTargetsKeepTheGenderMinimum() {
        // base 1750 × 1.2 = 2100; base − 1000 is lifted to 1500 (men) or 1200 (women)
        assertArrayEquals(
            floatArrayOf(2100f, 1600f, 1500f, 2600f),
            FormulaCalculator.calculateDailyCalories(Gender.MALE, 1750f, ActivityLevel.SEDENTARY), 0.01f
        )
        assertArrayEquals(
            floatArrayOf(2100f, 1600f, 1200f, 2600f),
            FormulaCalculator.calculateDailyCalories(Gender.FEMALE, 1750f, ActivityLevel.SEDENTARY), 0.01f
        )
    }

    @Test
    fun bodyFatFromBmiUsesChildCoefficientsUnder16() {
        // a man: 1.39 × 25 + 0.16 × 30 − 10.34 − 9 (a woman's is the weight screens')
        assertEquals(20.21f, FormulaCalculator.calculateBodyFatFromBmi(25f, 30, Gender.MALE), 0.01f)
        // children: 1.51 × 18 − 0.7 × 10 − 3.6 (boys) + 1.4
        assertEquals(17.98f, FormulaCalculator.calculateBodyFatFromBmi(18f, 10, Gender.MALE), 0.01f)
        assertEquals(21.58f, FormulaCalculator.calculateBodyFatFromBmi(18f, 10, Gender.FEMALE), 0.01f)
    }

    @Test
    fun bodyFatRangesByAgeGroup() {
        // (20–40 is the dashboard's and the body-fat calculator's)
        assertArrayEquals(floatArrayOf(23f, 35f, 40f), FormulaCalculator.getBodyFatRanges(Gender.FEMALE, 50), 0f)
        assertArrayEquals(floatArrayOf(11f, 22f, 27f), FormulaCalculator.getBodyFatRanges(Gender.MALE, 50), 0f)
        assertArrayEquals(floatArrayOf(24f, 36f, 42f), FormulaCalculator.getBodyFatRanges(Gender.FEMALE, 70), 0f)
        assertArrayEquals(floatArrayOf(13f, 25f, 30f), FormulaCalculator.getBodyFatRanges(Gender.MALE, 70), 0f)
        // children read the per-age table; under 5 everything is 0
        assertArrayEquals(floatArrayOf(14.3f, 19.3f, 21.4f), FormulaCalculator.getBodyFatRanges(Gender.MALE, 6), 0f)
        assertArrayEquals(floatArrayOf(0f, 0f, 0f), FormulaCalculator.getBodyFatRanges(Gender.FEMALE, 4), 0f)
    }

    @Test
    fun idealWeightOfAChildFromTheAgeTable() {
        // adults are the BMI calculator's; a 10-year-old boy uses the age table (14.2 and 19.3) × 1.4²
        assertArrayEquals(
            floatArrayOf(27.83f, 37.83f),
            FormulaCalculator.getIdealWeightRange(Gender.MALE, 10, 140f), 0.01f
        )
    }

    @Test
    fun progressTowardARisingGoalOvershootAndNoGoal() {
        // a falling goal is the dashboard's; a rising one
        assertEquals(Pair(50f, 5f), FormulaCalculator.calculateProgress(65f, 60f, 70f))
        // overshoot keeps the percentage but clamps what is left; a zero goal gives nothing
        assertEquals(Pair(120f, 0f), FormulaCalculator.calculateProgress(78f, 90f, 80f))
        assertEquals(Pair(0f, 0f), FormulaCalculator.calculateProgress(85f, 90f, 0f))
    }
}
