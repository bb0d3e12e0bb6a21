/*
 * Holds a calculator user's body measurements in metric units, along with an activity level and a
 * list of activity-and-minutes pairs. Every derived value is a getter that calls FormulaCalculator
 * on the current fields at each read, so changing a var field changes the results without
 * rebuilding the object.
 */
package app.calculator

import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.PhysicalActivityType
import app.settings.FormulaCalculator

data class CalculatorUser(
    var gender: Gender,
    var age: Int,
    var heightCm: Float,
    var weightKg: Float,
    var neckCm: Float,
    var waistCm: Float,
    var hipsCm: Float,
    var fitnessActivity: ActivityLevel,
    var physicalActivitiesList: List<Pair<PhysicalActivityType, Int>>
) {

    val bmi: Float get() {
        return FormulaCalculator.calculateBmi(weightKg, heightCm)
    }

    /**
     * BMR uses weight, height, age and gender, and macroTargets feeds it into
     * calculateDailyCalories, so changing any of these changes both.
     */
    val bmr: Float get() {
        return FormulaCalculator.calculateBmr(
            weightKg,
            heightCm,
            age,
            gender
        )
    }

    /**
     * The result comes from calculateDailyCalories, driven by BMR and activity level.
     */
    val macroTargets: FloatArray get() {
        return FormulaCalculator.calculateDailyCalories(gender, bmr, fitnessActivity)
    }

    val bodyFatPercent: Float get() {
        return FormulaCalculator.calculateBodyFatPercentage(
            gender,
            heightCm,
            neckCm,
            waistCm,
            hipsCm
        )
    }

    /**
     * weightDifference reads element 1 of this same array.
     */
    val idealWeightRange: FloatArray get() {
        return FormulaCalculator.getIdealWeightRange(gender, age, heightCm)
    }

    val idealBodyWeight: Float get() {
        return FormulaCalculator.getIdealWeight(gender, age, heightCm)
    }

    /**
     * Measured against element 1 of the ideal range, not against idealBodyWeight. For example,
     * 80 kg with element 1 at 75 gives 5.
     */
    val weightDifference: Float get() {
        return weightKg - FormulaCalculator.getIdealWeightRange(gender, age, heightCm)[1]
    }

}
