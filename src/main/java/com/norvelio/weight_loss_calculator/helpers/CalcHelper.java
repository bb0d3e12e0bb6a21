package com.norvelio.weight_loss_calculator.helpers;

import android.content.Context;

/**
 * Helper class with conversion methods
 */
public class CalcHelper {

    /**
     * Conversion from LBS to KGs
     */
    public static double lbsToKg(double lbs) {
        // The float literal 2.2050f is widened to double before dividing, so results carry the
        // float rounding of the factor.
        return (lbs / 2.2050f);
    }

    /**
     * Conversion from KGs to LBS
     */
    public static double kgToLbs(double kg) {
        return (kg * 2.2050f);
    }

    /**
     * Convert inches to cm
     */
    public static double inchToCm(double inch) {
        return (inch * 2.54);
    }

    public static double feetToCm(double feet) {
        return (feet * 30.48);
    }

    /**
     * Convert feet and inch to cm
     */
    public static double inchAndFeetToCM(double feet, double inch) {
        // Feet are turned into inches before the cm conversion, so 5 ft 10 in gives (10 + 60) *
        // 2.54 = 177.8.
        return ((inch + (feet * 12)) * 2.54f);
    }

    /**
     * Convert from cm to inches
     */
    public static float cmToInches(float cm) {
        return (cm / 2.54f);
    }

    /**
     * Conversion from User Weight Units to KG
     */
    public static double userWeightToKG(double weight, int userUnits) {
        double result;
        // Code 100 means the weight is already in kg and 101 means pounds. Any other code returns
        // 0 rather than an error.
        switch (userUnits) {
            case UserProfile.USER_UNIT_WEIGHT_KILOGRAM:
                result = weight; // weight is already in KG
                break;
            case UserProfile.USER_UNIT_WEIGHT_POUND:
                result = weight * 0.453592; // convert to KG
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Conversion from KGSs to User Weight Units (according to preferences)
     */
    public static double kgToUserUnits(double weight, int userSelectedUnits) { // 100 kg, 101 lb
        double result;
        switch (userSelectedUnits) {
            case UserProfile.USER_UNIT_WEIGHT_KILOGRAM:
                result = weight; // weight is already in KG
                break;
            case UserProfile.USER_UNIT_WEIGHT_POUND:
                result = weight * 2.20462; // convert to LB
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Calculate user Ideal Weight
     */
    private double calculateIdealWeight(Context context) {
        double result = 0;
        double pounds = 2.3;
        PrefsHelper prefsHelper = new PrefsHelper(context);
        double height = prefsHelper.getUserHeight();
        boolean userGender = prefsHelper.getUserGender();
        // A true gender flag starts from 50 and false from 45.5, and each inch above 152.4 cm adds
        // 2.3. For 170 cm: (17.6 / 2.54) * 2.3 ≈ 15.9, giving about 65.9. Heights below 152.4
        // subtract.
        if (userGender) {
            result = 50 + ((height - 152.4) / 2.54) * pounds;
        } else {
            result = 45.5 + ((height - 152.4) / 2.54) * pounds;
        }
        return result;
    }

    /**
     * This method calculate Body Mass Index (BMI).
     */

    public static double calcBMI(double heightCM, double weightKG) {
        // Height is converted to meters before squaring, so 170 cm and 65 kg give 65 / 2.89 ≈
        // 22.5. A height of 0 yields Infinity or NaN, not an exception.
        double heightMetersSquared = (heightCM / 100) * (heightCM / 100);
        return weightKG / heightMetersSquared;
    }

    /**
     * This method calculate Body Fat Percentage by using Body Mass Index (BMI).
     */
    public static double calcFatFromBmi(double bmi, int age, boolean isMale) {
        double menMisHyperf = 0.7;
        double menMin16 = 1.4;
        double plus16 = 0.23;
        double minus16 = 5.4;
        double level = 1.2;

        double percent;
        // Under 18 the BMI factor is 1.51; from 18 up it is 1.2. The result is not clamped, so low
        // inputs can give a negative percentage. Adult male example: 1.2 * 22 + 30 * 0.23 - 16.2 =
        // 17.1.
        if (age < 18) {
            if (isMale) {
                percent = (1.51 * bmi) - (age * menMisHyperf) - 2.2;
            } else {
                percent = (1.51 * bmi) - (age * menMisHyperf) + menMin16;
            }

        } else {
            if (isMale) {
                percent = (level * bmi) + (age * plus16) - 16.2;
            } else {
                percent = (level * bmi) + (age * plus16) - minus16;
            }
        }
        return percent;
    }
}
