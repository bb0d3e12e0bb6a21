/*
 * Holds the health formulas and reference tables behind the calculators, all stateless and fed
 * plain metric inputs with heights in centimetres. The BMI and body fat threshold tables are built
 * per gender and age. The ideal-weight functions, the category counters and DeltaFormatter's color
 * choice read those same arrays, so editing a table shifts every consumer at once. Calorie figures
 * build on calculateBmr, and daily targets are floored per gender.
 */
package app.settings

import app.metrics.ActivityLevel
import app.metrics.Gender
import app.metrics.PhysicalActivityType
import kotlin.math.log10

/**
 * Two gender tests are used: the formulas and calculateDailyCalories check for MALE, while the range
 * tables check for FEMALE. Any other Gender value therefore gets the female formulas but the male
 * tables.
 */
internal object FormulaCalculator {

    /** Basal metabolic rate (Mifflin–St Jeor) */
    fun calculateBmr(weight: Float, height: Float, age: Int, gender: Gender): Float =
        if (gender == Gender.MALE) {
            (10 * weight + 6.25f * height - 5 * age + 5)
        } else {
            (10 * weight + 6.25f * height - 5 * age - 161)
        }

    /** BMI */
    fun calculateBmi(weight: Float, heightCm: Float): Float {
        // Centimetres become metres before squaring: 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.86. A
        // height of zero divides by zero and gives infinity or NaN under float rules.
        val meters = heightCm / 100f
        return weight / (meters * meters)
    }

    /** Calories burned */
    fun calculateCalories(
        weight: Float, height: Float, age: Int,
        gender: Gender, activity: PhysicalActivityType, minutes: Int
    ): Int {
        // Example BMR: a male of 80 kg, 180 cm and age 30 gets 800 + 1125 − 150 + 5 = 1780.
        val bmr = calculateBmr(weight, height, age, gender)
        val k = PhysicalActivityType.getMultiplier(activity)
        // The daily BMR is spread evenly over 24 hours, then scaled by the activity multiplier and
        // the duration in hours; 60.0 keeps minutes out of integer division. With BMR 1800,
        // multiplier 8 and 30 minutes this gives 75 × 8 × 0.5 = 300, and toInt truncates toward
        // zero.
        val perHour = bmr / 24
        return (perHour * k * (minutes / 60.0)).toInt()
    }

    /** Daily targets: [base, base - 500, base - 1000, base + 500], each kept at or above the gender minimum */
    fun calculateDailyCalories(gender: Gender, bmr: Float, activity: ActivityLevel): FloatArray {
        val minMale = 1500f
        val minFemale = 1200f
        // Example: a female with BMR 1400 and multiplier 1.2 has base 1680, giving [1680, 1200,
        // 1200, 2180], since 1180 and 680 fall under the 1200 floor.
        val base = bmr * activity.multiplier
        return floatArrayOf(
            base,
            if (base - 500f < if (gender == Gender.MALE) minMale else minFemale) {
                if (gender == Gender.MALE) minMale else minFemale
            } else base - 500f,
            if (base - 1_000f < if (gender == Gender.MALE) minMale else minFemale) {
                if (gender == Gender.MALE) minMale else minFemale
            } else base - 1_000f,
            if (base + 500f < if (gender == Gender.MALE) minMale else minFemale) {
                if (gender == Gender.MALE) minMale else minFemale
            } else base + 500f
        )
    }

    /** US Navy body fat % */
    fun calculateBodyFatPercentage(
        gender: Gender, height: Float,
        neck: Float, waist: Float, hips: Float
    ): Float {
        val a: Float
        val b: Float
        val c: Float
        if (gender == Gender.MALE) {
            // waist − neck must be positive for log10 to give a finite value. Example: waist 90,
            // neck 40 and height 180 give a ≈ 0.7083 and c·b ≈ 0.3486, so 495 / 1.0569 − 450 ≈
            // 18.4%.
            a = 1.0324f - 0.19077f * log10(waist - neck)
            b = log10(height)
            c = 0.15456f
        } else {
            // The female form adds hips, so waist + hips − neck must be positive here.
            a = 1.29579f - 0.35004f * log10(waist + hips - neck)
            b = log10(height)
            c = 0.22100f
        }
        return 495f / (a + c * b) - 450f
    }

    /** Body fat percentage estimated from a BMI value and age */
    fun calculateBodyFatFromBmi(bmi: Float, age: Int, gender: Gender): Float =
        if (age < 16) {
            // Under 16, a boy with BMI 18 and age 10 gives 27.18 − 7 − 3.6 + 1.4 = 17.98.
            if (gender == Gender.MALE) {
                (1.51f * bmi - 0.7f * age - 3.6f + 1.4f)
            } else {
                (1.51f * bmi - 0.7f * age - 0 + 1.4f)
            }
        } else {
            // From 16 on the adult coefficients apply. Example: a man with BMI 25 and age 30
            // gives 34.75 + 4.8 − 10.34 − 9 = 20.21.
            if (gender == Gender.MALE) {
                (1.39f * bmi + 0.16f * age - 10.34f - 9)
            } else {
                (1.39f * bmi + 0.16f * age - 0 - 9)
            }
        }

    /** Body fat thresholds [low, middle, high] by gender and age; all zero below age 5 */
    fun getBodyFatRanges(gender: Gender, age: Int): FloatArray {
        // The seven locals are passed through the four age blocks below, and only the second,
        // fourth and fifth are returned as [low, middle, high]; the others act as carriers from
        // one block to the next.
        var firstRange = 23f
        var secondRange = 13f
        var thirdRange = 8f
        var fourthRange = 36f
        var fifthRange = 25.4f
        var sixthRange = 19.3f
        var seventhRange = 12f

        // Ages 5 to 19 set the child thresholds in the fifth to seventh slots, keeping a default
        // where an age leaves one unset. Any other age zeroes these slots, which later gives [0,
        // 0, 0] below age 5.
        if (age >= 5 && age < 20) {
            when (age) {
                5 -> {
                    if (gender == Gender.FEMALE) {
                        sixthRange = 23.2f; seventhRange = 18f
                    } else {
                        fifthRange = 21.3f; sixthRange = 19.7f; seventhRange = 15.1f
                    }
                }
                6 -> {
                    if (gender == Gender.FEMALE) {
                        sixthRange = 23f; seventhRange = 17.3f
                    } else {
                        fifthRange = 21.4f; seventhRange = 14.3f
                    }
                }
                7 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 26.2f; sixthRange = 23.1f; seventhRange = 16.7f
                    } else {
                        fifthRange = 21.6f; sixthRange = 19.2f; seventhRange = 13.6f
                    }
                }
                8 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 26.9f; sixthRange = 23.4f; seventhRange = 16.1f
                    } else {
                        fifthRange = 22.4f; seventhRange = 13f
                    }
                }
                9 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 28f; sixthRange = 23.9f; seventhRange = 15.7f
                    } else {
                        fifthRange = 23.2f; sixthRange = 19.5f; seventhRange = 12.6f
                    }
                }
                10 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 29.1f; sixthRange = 24.6f; seventhRange = 15.5f
                    } else {
                        fifthRange = 24f; sixthRange = 20f; seventhRange = 12.2f
                    }
                }
                11 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 29.9f; sixthRange = 25.2f; seventhRange = 15.4f
                    } else {
                        fifthRange = 24.9f; sixthRange = 20.5f
                    }
                }
                12 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 31.1f; sixthRange = 25.8f; seventhRange = 15.3f
                    } else {
                        fifthRange = 25.9f; sixthRange = 21.1f
                    }
                }
                13 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 31.9f; sixthRange = 26.2f; seventhRange = 15.4f
                    } else {
                        fifthRange = 26.6f; sixthRange = 21.6f; seventhRange = 12.1f
                    }
                }
                14 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 32.7f; sixthRange = 26.7f; seventhRange = 15.4f
                    } else {
                        fifthRange = 27.2f; sixthRange = 22.1f; seventhRange = 12.1f
                    }
                }
                15 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 33.1f; sixthRange = 27.1f; seventhRange = 15.5f
                    } else {
                        fifthRange = 27.8f; sixthRange = 22.6f; seventhRange = 12.2f
                    }
                }
                16 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 33.7f; sixthRange = 27.7f; seventhRange = 16.9f
                    } else {
                        fifthRange = 21.4f; sixthRange = 16.8f; seventhRange = 6.8f
                    }
                }
                17 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 34.8f; sixthRange = 28.7f; seventhRange = 17.7f
                    } else {
                        fifthRange = 22.5f; sixthRange = 18f; seventhRange = 8f
                    }
                }
                18 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 36f; sixthRange = 29.4f; seventhRange = 18.2f
                    } else {
                        fifthRange = 23.7f; sixthRange = 19.1f; seventhRange = 8.9f
                    }
                }
                19 -> {
                    if (gender == Gender.FEMALE) {
                        fifthRange = 37.2f; sixthRange = 30.1f; seventhRange = 18.7f
                    } else {
                        fifthRange = 25f; sixthRange = 20.3f; seventhRange = 9.7f
                    }
                }
                else -> {
                    fifthRange = 0f; sixthRange = 0f; seventhRange = 0f
                }
            }
        } else {
            fifthRange = 0f; sixthRange = 0f; seventhRange = 0f
        }

        // Each block from here either sets adult values or copies an earlier slot forward. A child
        // therefore ends with [seventh, sixth, fifth], so a 10-year-old male gets [12.2, 20, 24].
        if (age >= 20 && age < 41) {
            if (gender == Gender.FEMALE) {
                // Ages 20 to 40 give [21, 33, 39] for FEMALE and [8, 19, 25] for every other
                // gender.
                fifthRange = 39f; sixthRange = 33f; thirdRange = 21f
            } else {
                fifthRange = 25f; sixthRange = 19f
            }
        } else {
            thirdRange = seventhRange
        }

        // Ages 41 to 60 give [23, 35, 40] for FEMALE, keeping the default first slot, and [11, 22,
        // 27] otherwise.
        if (age >= 41 && age < 61) {
            if (gender == Gender.FEMALE) {
                fifthRange = 40f; sixthRange = 35f
            } else {
                fifthRange = 27f; sixthRange = 22f; firstRange = 11f
            }
        } else {
            firstRange = thirdRange
        }

        // From 61 on the result is [24, 36, 42] for FEMALE and [13, 25, 30] otherwise; the slot
        // each branch leaves alone keeps its default.
        if (age >= 61) {
            if (gender == Gender.FEMALE) {
                fifthRange = 42f; secondRange = 24f
            } else {
                fifthRange = 30f; fourthRange = 25f
            }
        } else {
            // Below 61 the low and middle bounds are copied from the first and sixth slots set
            // above.
            secondRange = firstRange
            fourthRange = sixthRange
        }

        return floatArrayOf(secondRange, fourthRange, fifthRange)
    }

    /**
     * Multiplies the normal BMI band, [underweight max, normal max], by height in metres squared.
     * An adult at 165 cm gets 18.5 × 2.7225 ≈ 50.4 kg and 25 × 2.7225 ≈ 68.1 kg.
     */
    fun getIdealWeightRange(gender: Gender, age: Int, height: Float): FloatArray {
        val bmiRanges = getBmiRanges(gender, age)
        val m = height / 100
        return floatArrayOf(
            bmiRanges[0] * (m * m),
            bmiRanges[1] * (m * m)
        )
    }

    /**
     * Returns the midpoint of that range, e.g. (50.4 + 68.1) / 2 ≈ 59.2 kg.
     */
    fun getIdealWeight(gender: Gender, age: Int, height: Float): Float {
        val range = getIdealWeightRange(gender, age, height)
        return (range[0] + range[1]) / 2f
    }

    /**
     * Returns [underweight max, normal max, overweight max, obesity min]. Ages 2 to 19 get child
     * bounds, split into FEMALE and everyone else. Any other age, including under 2, uses the
     * adult set [18.5, 25, 30, 40], and the obesity minimum is 40 at every age.
     */
    fun getBmiRanges(gender: Gender, age: Int): FloatArray {
        var underWeightMax = 0f
        var normalWeightMax = 0f
        var overWeightMax = 0f
        val obesityMin = 40f

        when (age) {
            2 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 14.4f; normalWeightMax = 18f; overWeightMax = 19.1f
                } else {
                    underWeightMax = 14.7f; normalWeightMax = 18.1f; overWeightMax = 19.3f
                }
            }
            3 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 14f; normalWeightMax = 17.2f; overWeightMax = 18.3f
                } else {
                    underWeightMax = 14.3f; normalWeightMax = 17.4f; overWeightMax = 18.3f
                }
            }
            4 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 13.7f; normalWeightMax = 16.8f; overWeightMax = 18f
                } else {
                    underWeightMax = 14f; normalWeightMax = 17f; overWeightMax = 17.8f
                }
            }
            5 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 13.5f; normalWeightMax = 16.8f; overWeightMax = 18.3f
                } else {
                    underWeightMax = 13.8f; normalWeightMax = 16.8f; overWeightMax = 17.9f
                }
            }
            6 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 13.4f; normalWeightMax = 17.1f; overWeightMax = 18.7f
                } else {
                    underWeightMax = 13.7f; normalWeightMax = 17f; overWeightMax = 18.4f
                }
            }
            7 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 13.4f; normalWeightMax = 17.6f; overWeightMax = 19.7f
                } else {
                    underWeightMax = 13.7f; normalWeightMax = 17.4f; overWeightMax = 19f
                }
            }
            8 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 13.5f; normalWeightMax = 18.3f; overWeightMax = 20.6f
                } else {
                    underWeightMax = 13.8f; normalWeightMax = 17.9f; overWeightMax = 20f
                }
            }
            9 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 13.7f; normalWeightMax = 19.1f; overWeightMax = 21.8f
                } else {
                    underWeightMax = 14f; normalWeightMax = 18.5f; overWeightMax = 21f
                }
            }
            10 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 14f; normalWeightMax = 20f; overWeightMax = 23f
                } else {
                    underWeightMax = 14.2f; normalWeightMax = 19.3f; overWeightMax = 22f
                }
            }
            11 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 14.4f; normalWeightMax = 20.8f; overWeightMax = 24f
                } else {
                    underWeightMax = 14.5f; normalWeightMax = 20.2f; overWeightMax = 23.1f
                }
            }
            12 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 14.8f; normalWeightMax = 21.7f; overWeightMax = 25.2f
                } else {
                    underWeightMax = 15f; normalWeightMax = 21f; overWeightMax = 24.2f
                }
            }
            13 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 15.3f; normalWeightMax = 22.5f; overWeightMax = 26.2f
                } else {
                    underWeightMax = 15.5f; normalWeightMax = 21.8f; overWeightMax = 25.1f
                }
            }
            14 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 15.8f; normalWeightMax = 23.3f; overWeightMax = 27.2f
                } else {
                    underWeightMax = 16f; normalWeightMax = 22.6f; overWeightMax = 26f
                }
            }
            15 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 16.3f; normalWeightMax = 24f; overWeightMax = 28f
                } else {
                    underWeightMax = 16.5f; normalWeightMax = 23.4f; overWeightMax = 26.8f
                }
            }
            16 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 16.8f; normalWeightMax = 24.6f; overWeightMax = 28.9f
                } else {
                    underWeightMax = 17f; normalWeightMax = 24.2f; overWeightMax = 27.5f
                }
            }
            17 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 17.2f; normalWeightMax = 25.2f; overWeightMax = 29.6f
                } else {
                    underWeightMax = 17.7f; normalWeightMax = 24.9f; overWeightMax = 28.2f
                }
            }
            18 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 17.5f; normalWeightMax = 25.6f; overWeightMax = 30.3f
                } else {
                    underWeightMax = 18.2f; normalWeightMax = 25.6f; overWeightMax = 28.9f
                }
            }
            19 -> {
                if (gender == Gender.FEMALE) {
                    underWeightMax = 17.8f; normalWeightMax = 26f; overWeightMax = 31f
                } else {
                    underWeightMax = 18.7f; normalWeightMax = 26.3f; overWeightMax = 29.7f
                }
            }
            else -> {
                underWeightMax = 18.5f; normalWeightMax = 25f; overWeightMax = 30f
            }
        }

        return floatArrayOf(underWeightMax, normalWeightMax, overWeightMax, obesityMin)
    }

    /**
     * Returns four ratio bounds. Up to age 15 every gender gets [0.35, 0.46, 0.52, 0.64]; above
     * 15, FEMALE and MALE get their own last three values while any other gender keeps the
     * defaults.
     */
    fun getBodyCompositionRatios(gender: Gender, age: Int): FloatArray {
        val minRatioK = 0.35f
        var middleRatioK = 0.46f
        var maxRatioGirlsK = 0.52f
        var maxRatioBoyK = 0.64f

        if (age > 15) {
            middleRatioK = when (gender) {
                Gender.FEMALE -> 0.42f
                Gender.MALE -> 0.43f
                else -> 0.46f
            }
            maxRatioGirlsK = when (gender) {
                Gender.FEMALE -> 0.49f
                Gender.MALE -> 0.53f
                else -> 0.52f
            }
            maxRatioBoyK = when (gender) {
                Gender.FEMALE -> 0.58f
                Gender.MALE -> 0.63f
                else -> 0.64f
            }
        }

        return floatArrayOf(minRatioK, middleRatioK, maxRatioGirlsK, maxRatioBoyK)
    }

    /** Progress toward the goal as (percentage done, amount left); both zero when the goal is zero */
    fun calculateProgress(
        currentValue: Float,
        startValue: Float,
        goalValue: Float
    ): Pair<Float, Float> {
        var progressPercentage: Float
        var valueLeft: Float

        // The formula follows whether start lies above or below the goal, so progress counts up
        // for losing and for gaining. Start 90, goal 70, current 80 gives 10 × 100 / 20 = 50% with
        // 10 left. Current 65 gives 125%, with −5 left clamped to 0.
        if (startValue > goalValue) {
            progressPercentage = (startValue - currentValue) * 100 / (startValue - goalValue)
            valueLeft = currentValue - goalValue
        } else if (startValue < goalValue) {
            progressPercentage = (currentValue - startValue) * 100 / (goalValue - startValue)
            valueLeft = goalValue - currentValue
        } else {
            // Equal start and goal count as complete, which also keeps the formulas above from
            // dividing by zero.
            progressPercentage = 100f
            valueLeft = 0f
        }

        // Only the low end is clamped, so moving past the goal leaves the percentage above 100.
        if (progressPercentage < 0) progressPercentage = 0f
        if (valueLeft < 0) valueLeft = 0f

        // The zero-goal case runs last, so it overrides every result above, clamps included.
        if (goalValue == 0f) {
            progressPercentage = 0f
            valueLeft = 0f
        }

        return Pair(progressPercentage, valueLeft)
    }

    /**
     * BMI level by the [getBmiRanges] bounds: 0 underweight, 1 normal, 2 overweight, 3 obese,
     * 4 morbidly obese (the rows of the BMI ranges dialog).
     */
    fun bmiCategory(bmi: Float, gender: Gender, age: Int): Int =
        getBmiRanges(gender, age).count { bmi >= it }

    /** Body fat level by the [getBodyFatRanges] bounds: 0 low, 1 normal, 2 high, 3 very high. */
    fun fatPercentCategory(fatPercent: Float, gender: Gender, age: Int): Int =
        getBodyFatRanges(gender, age).count { fatPercent >= it }
}
