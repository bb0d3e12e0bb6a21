/*
 * Parcelable weight profile that feeds body data into FormulaCalculator to get an ideal range, a
 * recommended goal, daily calorie targets and the weight still to lose. Age is never stored. Each
 * derived value calls getAge, which recomputes it from birthDate, so results can shift over time
 * while the object stays the same. Writing and CREATOR use the same nine-field order, with enums
 * carried as their names and birthDate as a serialized Date.
 */
package app.weight.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.dialogs.WeightIcon
import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.WeightGoal
import app.settings.FormulaCalculator
import app.settings.WeightFormatter
import app.util.AgeCalculator
import app.util.NumberFormatter
import com.norvelio.weight_loss_calculator.R
import java.util.Date

data class WeightProfile(
    val id: Long = 0,
    var name: String,
    var icon: WeightIcon,
    var gender: Gender,
    var heightCm: Float,
    var birthDate: Date,
    val goalKg: Float,
    var fitnessActivity: ActivityLevel,
    var fitnessIntent: WeightGoal
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon.name)
        parcel.writeString(gender.name)
        parcel.writeFloat(heightCm)
        parcel.writeSerializable(birthDate)
        parcel.writeFloat(goalKg)
        parcel.writeString(fitnessActivity.name)
        parcel.writeString(fitnessIntent.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getAge(): Int {
        return AgeCalculator.calculateAge(birthDate)
    }

    // Point 75% of the way into the ideal weight range, rounded to a whole number
    fun getRecommendedGoal(): Float {
        val range = getRecommendationRange()
        // With a range of 60 to 80 kg this gives 60 + 20 * 0.75 = 75.
        return NumberFormatter.roundTo(range[0] + (range[1] - range[0]) * 0.75f, 0)
    }

    fun getRecommendationRange(): FloatArray {
        return FormulaCalculator.getIdealWeightRange(gender, getAge(), heightCm)
    }

    val targetWeight: Float get() {
        return FormulaCalculator.getIdealWeight(gender, getAge(), heightCm)
    }

    fun getGoalCaloriesFor(record: WeightRecord): Float {
        // BMR uses the weight from the record passed in rather than a stored value, so the calorie
        // target follows that record.
        val bmr = FormulaCalculator.calculateBmr(record.weight, heightCm, getAge(), gender)
        val waterIntake = FormulaCalculator.calculateDailyCalories(gender, bmr, fitnessActivity)
        // Each intent picks one slot of the array returned for the activity level, so that array
        // needs at least four entries or the gain case throws.
        return when (fitnessIntent) {
            WeightGoal.WEIGHT_MAINTAIN -> waterIntake[0]
            WeightGoal.WEIGHT_SMOOTH_LOSS -> waterIntake[1]
            WeightGoal.WEIGHT_FAST_LOSS -> waterIntake[2]
            WeightGoal.WEIGHT_GAIN -> waterIntake[3]
        }
    }

    fun getRemainingKg(record: WeightRecord): Float {
        // This is measured against the upper bound of the ideal range and floored at 0. At 90 kg
        // with an upper bound of 80 the result is 10; at 75 kg it is 0.
        val remainingToIdeal =
            record.weight - FormulaCalculator.getIdealWeightRange(gender, getAge(), heightCm)[1]
        return if (remainingToIdeal < 0) 0f else remainingToIdeal
    }

    fun getRecommendationText(context: Context): String {
        // The format string receives the lower and upper bound, each passed through
        // WeightFormatter, and the range is computed once for each bound.
        return String.format(
            context.getString(R.string.format_goal_setting_recommendation),
            WeightFormatter.formatWeight(context, getRecommendationRange()[0]),
            WeightFormatter.formatWeight(context, getRecommendationRange()[1])
        )
    }

    companion object CREATOR : Parcelable.Creator<WeightProfile> {
        override fun createFromParcel(parcel: Parcel): WeightProfile {
            return WeightProfile(
                parcel.readLong(),
                parcel.readString()!!,
                WeightIcon.valueOf(parcel.readString()!!),
                Gender.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readSerializable() as Date,
                parcel.readFloat(),
                ActivityLevel.valueOf(parcel.readString()!!),
                WeightGoal.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WeightProfile?> {
            return arrayOfNulls(size)
        }
    }

}
