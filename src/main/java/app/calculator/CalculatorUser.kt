package app.calculator

import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.PhysicalActivityType
import app.settings.FormulaCalculator

/**
 * Fields are var because CalculatorViewModel mutates the held instance in place. equals and
 * hashCode therefore change after each edit.
 */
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

    fun getBmi(): Float {
        return FormulaCalculator.calculateBmi(weightKg, heightCm)
    }

    fun getBmr(): Float {
        return FormulaCalculator.calculateBmr(
            weightKg,
            heightCm,
            age,
            gender
        )
    }

    /**
     * The result comes from calculateWaterIntake, driven by BMR and activity level.
     */
    fun getMacroTargets(): FloatArray {
        return FormulaCalculator.calculateWaterIntake(gender, getBmr(), fitnessActivity)
    }

    fun getBodyFatPercent(): Float {
        return FormulaCalculator.calculateBodyFatPercentage(
            gender,
            heightCm,
            neckCm,
            waistCm,
            hipsCm
        )
    }

    fun getIdealWeightRange(): FloatArray {
        return FormulaCalculator.getIdealWeightRange(gender, age, heightCm)
    }

    fun getIdealBodyWeight(): Float {
        return FormulaCalculator.getIdealWeight(gender, age, heightCm)
    }

    /**
     * Measured against element 1 of the ideal range, not against getIdealBodyWeight. For example,
     * 80 kg with element 1 at 75 gives 5.
     */
    fun getWeightDifference(): Float {
        return weightKg - FormulaCalculator.getIdealWeightRange(gender, age, heightCm)[1]
    }

}
