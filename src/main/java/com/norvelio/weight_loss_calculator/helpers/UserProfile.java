/*
 * Derives health figures for the stored user: a healthy weight range from BMI limits, age from the
 * saved birthday, body-fat limits and color bands, a daily calorie target and unit labels. Every
 * method reads fresh values through its own PrefsHelper, so results follow the saved settings at
 * the moment of the call. getUserAge feeds the BMI table, the fat table and the calorie formula.
 * The only shared state is the BMI limit pair, which setBMILimits must fill just before the weight
 * getters read it. Weights come back in kilograms, or multiplied into pounds when the saved weight
 * unit is anything other than kilograms.
 */
package com.norvelio.weight_loss_calculator.helpers;

import android.content.Context;
import android.content.res.Resources;

import com.norvelio.weight_loss_calculator.R;
import app.util.NumberFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class UserProfile {

    /**
     * Weight unit codes compared with the saved weight unit; every code except
     * USER_UNIT_WEIGHT_KILOGRAM is treated as pounds by the methods below.
     */
    public static final int USER_UNIT_WEIGHT_KILOGRAM = 100;
    public static final int USER_UNIT_WEIGHT_POUND = 101;
    /**
     * Height unit codes; getHeightUnitsLabel shows the feet/inch label for any code other than
     * USER_UNIT_HEIGHT_CENTIMETERS, while the calculations always divide the stored height as
     * centimeters.
     */
    public static final int USER_UNIT_HEIGHT_CENTIMETERS = 200;
    public static final int USER_UNIT_HEIGHT_FEET_INCH = 201;

    private Context mContext;
    private PrefsHelper mPrefsHelper;
    /**
     * Healthy BMI bounds for the current user; they only hold meaningful values after setBMILimits
     * has run, and each weight getter calls it first.
     */
    private double normalMinValue, normalMaxValue;

    /**
     * Builds its own PrefsHelper from the given context, so all reads go through that helper.
     */
    public UserProfile(Context aContext) {
        mContext = aContext;
        mPrefsHelper = new PrefsHelper(mContext);
    }

    /**
     * Resets the bounds to the adult range 18.5 to 25 on every call, then replaces them with an
     * age and sex specific pair for ages 7 to 18. Ages outside that span, including the fallback
     * age of 18 from getUserAge, keep or use the listed values, so a user aged 6 gets the adult
     * range. The table literals are floats, so the stored doubles carry float rounding.
     */
    private void setBMILimits() {
        // The saved gender flag is true for a man, so it is negated to pick the female row.
        boolean sexFemale = !mPrefsHelper.getUserGender();
        int Age = getUserAge();

        normalMinValue = 18.5;
        normalMaxValue = 25.0;

        if (Age >= 7 && Age <= 18) {
            switch (Age) {
                case 7:
                    if (sexFemale) {
                        normalMinValue = 13.2f;
                        normalMaxValue = 18.1f;
                    } else {
                        normalMinValue = 13.6f;
                        normalMaxValue = 19.1f;
                    }
                    break;
                case 8:
                    if (sexFemale) {
                        normalMinValue = 13.2f;
                        normalMaxValue = 18.7f;
                    } else {
                        normalMinValue = 14.2f;
                        normalMaxValue = 19.2f;
                    }
                    break;
                case 9:
                    if (sexFemale) {
                        normalMinValue = 13.7f;
                        normalMaxValue = 19.7f;
                    } else {
                        normalMinValue = 14.2f;
                        normalMaxValue = 19.4f;
                    }
                    break;
                case 10:
                    if (sexFemale) {
                        normalMinValue = 14.2f;
                        normalMaxValue = 20.6f;
                    } else {
                        normalMinValue = 14.6f;
                        normalMaxValue = 21.3f;
                    }
                    break;
                case 11:
                    if (sexFemale) {
                        normalMinValue = 14.7f;
                        normalMaxValue = 20.7f;
                    } else {
                        normalMinValue = 14.3f;
                        normalMaxValue = 21.3f;
                    }
                    break;
                case 12:
                    if (sexFemale) {
                        normalMinValue = 15.0f;
                        normalMaxValue = 21.4f;
                    } else {
                        normalMinValue = 14.8f;
                        normalMaxValue = 21.9f;
                    }
                    break;
                case 13:
                    if (sexFemale) {
                        normalMinValue = 15.6f;
                        normalMaxValue = 21.9f;
                    } else {
                        normalMinValue = 16.2f;
                        normalMaxValue = 21.6f;
                    }
                    break;
                case 14:
                    if (sexFemale) {
                        normalMinValue = 17.0f;
                        normalMaxValue = 23.1f;
                    } else {
                        normalMinValue = 16.7f;
                        normalMaxValue = 22.5f;
                    }
                    break;
                case 15:
                    if (sexFemale) {
                        normalMinValue = 17.6f;
                        normalMaxValue = 23.1f;
                    } else {
                        normalMinValue = 17.8f;
                        normalMaxValue = 23.0f;
                    }
                    break;
                case 16:
                    if (sexFemale) {
                        normalMinValue = 17.8f;
                        normalMaxValue = 22.7f;
                    } else {
                        normalMinValue = 18.5f;
                        normalMaxValue = 23.6f;
                    }
                    break;
                case 17:
                    if (sexFemale) {
                        normalMinValue = 17.8f;
                        normalMaxValue = 23.3f;
                    } else {
                        normalMinValue = 18.6f;
                        normalMaxValue = 23.6f;
                    }
                    break;
                case 18:
                    if (sexFemale) {
                        normalMinValue = 18.3f;
                        normalMaxValue = 23.4f;
                    } else {
                        normalMinValue = 18.6f;
                        normalMaxValue = 23.9f;
                    }
                    break;
            }
        }
    }

    public float getUserMinHealthWeight() {
        float nWeight = 0f;
        // Dividing by 100 turns centimeters into meters for the BMI formula; for 170 cm this gives
        // 1.7.
        double nHeight = mPrefsHelper.getUserHeight() / 100.0;
        // Must run before normalMinValue is read, otherwise the value could belong to an earlier
        // age or gender, or be zero if never set.
        setBMILimits();
        // Weight equals height squared times the BMI bound: an adult at 1.7 m gets 1.7 × 1.7 ×
        // 18.5 = 53.465 kg.
        nWeight = (float) (nHeight * nHeight * normalMinValue) * 1f;
        // Any non-kilogram unit converts to pounds; 53.465 kg becomes about 117.9 lb.
        if (mPrefsHelper.getUserUnitsWeight() != USER_UNIT_WEIGHT_KILOGRAM) {
            nWeight = nWeight * 2.205f;
        }
        return nWeight;
    }

    public float getUserMaxHealthWeight() {
        float nWeight = 0f;
        double nHeight = mPrefsHelper.getUserHeight() / 100.0;
        setBMILimits();
        // Same formula with the upper bound: 1.7 × 1.7 × 25 = 72.25 kg for an adult at 170 cm.
        nWeight = (float) (nHeight * nHeight * normalMaxValue) * 1f;
        if (mPrefsHelper.getUserUnitsWeight() != USER_UNIT_WEIGHT_KILOGRAM) {
            nWeight = nWeight * 2.205f;
        }
        return nWeight;
    }

    public float getUserIdealWeight() {
        // Midpoint of the healthy range; for the 170 cm adult this is (53.465 + 72.25) / 2, about
        // 62.86 kg. Each call recomputes the age and limits twice.
        return (getUserMinHealthWeight() + getUserMaxHealthWeight())/2f;
    }

    public int getUserAge() {
        // Expects the saved birthday in year-month-day form with digits read in the US locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Parsing in the device zone keeps the date fields read back by Calendar.getInstance,
        // which uses the same zone, equal to the saved date.
        formatter.setTimeZone(TimeZone.getDefault());

        Date birthday = null;
        try {
            birthday = formatter.parse(mPrefsHelper.getUserBirthday());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        if (birthday != null) {
            cal.setTime(birthday);
        }

        // Birth year, month and day, or today's fields when no birthday could be parsed.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Today's fields are read before cal2 is moved, so year2, month2 and day2 hold the current
        // date.
        GregorianCalendar cal2 = new GregorianCalendar();
        int year2 = cal2.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH);
        int day2 = cal2.get(Calendar.DAY_OF_MONTH);

        // move the current calendar to the birth date
        cal2.set(year, month, day);

        // Whole calendar years between the birth year and this year, before checking whether the
        // birthday has passed.
        int yearDiff = year2 - cal2.get(Calendar.YEAR);

        // Subtracts a year when this year's birthday is still ahead: born on day 15 of month 6,
        // and today is day 10 of month 6 thirty years later, the result is 29.
        if (month2 < cal2.get(Calendar.MONTH) ||
                (month2 == cal2.get(Calendar.MONTH) && day2 < cal2.get(Calendar.DAY_OF_MONTH))) {
            yearDiff--;
        }
        // Ages of zero or below, from a parse failure, a birth less than a year ago or a future
        // date, become 18, so those users get adult BMI limits and the age 18 fat limits.
        if (yearDiff <= 0) {
            yearDiff = 18;
        }

        return yearDiff;
    }

    /**
     * Maps a BMI to a color by fixed adult bands, ignoring age; 24.99 gives the normal color and
     * 25 the overweight one. The grey default is only returned for NaN, since every other value
     * falls into one branch.
     */
    public int getUserColorIndicatorBmi(double pBMI) {

        Resources res = mContext.getResources();
        int color = res.getColor(R.color.MaterialGrey700);

        /* BMI color indicator
            LowColor - less than 18.5
            NormalColor - from 18.5 to 24.99
            OverweightColor - from 25 to 29.99
            ObeseColor - from 30 to 39.9
            HighColor - more than 40
        */

        if (pBMI < 18.5) {
            color = res.getColor(R.color.LowColor);
        } else if (pBMI >= 18.5 && pBMI < 25) {
            color = res.getColor(R.color.NormalColor);
        } else if (pBMI >= 25 && pBMI < 30) {
            color = res.getColor(R.color.OverweightColor);
        } else if (pBMI >= 30 && pBMI < 40) {
            color = res.getColor(R.color.ObeseColor);
        } else if (pBMI >= 40) {
            color = res.getColor(R.color.HighColor);
        }
        return color;
    }

    /**
     * Colors a body-fat reading against the user's low, normal and obese limits. The checks are
     * separate ifs with disjoint ranges; with the limits 8, 19 and 25 for a man aged 30, readings
     * of 5, 15, 20 and 25 give low, normal, overweight and high. Values at or above the obese
     * limit get the high color.
     */
    public int getUserColorIndicatorFat(double pFatCount) {

        Resources res = mContext.getResources();
        int color = res.getColor(R.color.MaterialGrey700);
        double lowValue = 0;
        double normalValue = 0;
        double obeseValue = 0;
        // Index 0 is the low limit, 1 the normal limit and 2 the obese limit.
        double[] fatLimits = getUserFatLimits();

        lowValue = fatLimits[0];
        normalValue = fatLimits[1];
        obeseValue = fatLimits[2];

        // Zero or negative readings never get the low color; with positive limits they match no
        // branch and stay grey.
        if (pFatCount < lowValue && pFatCount != 0 && pFatCount > 0) {
            color = res.getColor(R.color.LowColor);
        }
        if (pFatCount >= lowValue && pFatCount < normalValue) {
            color = res.getColor(R.color.NormalColor);
        }
        if (pFatCount >= normalValue && pFatCount < obeseValue) {
            color = res.getColor(R.color.OverweightColor);
        }
        // The positive check matters when all limits are zero, as for ages under 7: a zero reading
        // stays grey while any positive one gets the high color.
        if (pFatCount >= obeseValue && pFatCount > 0) {
            color = res.getColor(R.color.HighColor);
        }
        return color;
    }

    /**
     * Returns low, normal and obese body-fat limits as a three-element array, picked by age band
     * and gender: a per-year table for 7 to 19, then fixed rows for 20 to 40, 41 to 60 and 61 and
     * above. Ages under 7 match no band and return three zeros.
     */
    public double[] getUserFatLimits() {

        float lowValue = 0;
        float normalValue = 0;
        float obeseValue = 0;
        int Age = getUserAge();
        boolean Gender = mPrefsHelper.getUserGender();     // false - woman, true - man

        // Per-year rows; the first value of each pair is for men because the flag is true for a
        // man.
        if (Age >= 7 && Age <= 19) {
            switch (Age) {
                case 7:
                    if (Gender) {
                        lowValue = 13;
                        normalValue = 20;
                        obeseValue = 25;
                    } else {
                        lowValue = 15;
                        normalValue = 25;
                        obeseValue = 29;
                    }
                    break;
                case 8:
                    if (Gender) {
                        lowValue = 13;
                        normalValue = 21;
                        obeseValue = 26;
                    } else {
                        lowValue = 15;
                        normalValue = 26;
                        obeseValue = 30;
                    }
                    break;
                case 9:
                    if (Gender) {
                        lowValue = 13;
                        normalValue = 22;
                        obeseValue = 27;
                    } else {
                        lowValue = 16;
                        normalValue = 27;
                        obeseValue = 31;
                    }
                    break;
                case 10:
                    if (Gender) {
                        lowValue = 13;
                        normalValue = 23;
                        obeseValue = 28;
                    } else {
                        lowValue = 16;
                        normalValue = 28;
                        obeseValue = 32;
                    }
                    break;
                case 11:
                    if (Gender) {
                        lowValue = 13;
                        normalValue = 23;
                        obeseValue = 28;
                    } else {
                        lowValue = 16;
                        normalValue = 29;
                        obeseValue = 33;
                    }
                    break;
                case 12:
                    if (Gender) {
                        lowValue = 13;
                        normalValue = 23;
                        obeseValue = 28;
                    } else {
                        lowValue = 16;
                        normalValue = 29;
                        obeseValue = 33;
                    }
                    break;
                case 13:
                    if (Gender) {
                        lowValue = 12;
                        normalValue = 22;
                        obeseValue = 27;
                    } else {
                        lowValue = 16;
                        normalValue = 29;
                        obeseValue = 33;
                    }
                    break;
                case 14:
                    if (Gender) {
                        lowValue = 12;
                        normalValue = 21;
                        obeseValue = 26;
                    } else {
                        lowValue = 16;
                        normalValue = 30;
                        obeseValue = 34;
                    }
                    break;
                case 15:
                    if (Gender) {
                        lowValue = 11;
                        normalValue = 21;
                        obeseValue = 24;
                    } else {
                        lowValue = 16;
                        normalValue = 30;
                        obeseValue = 34;
                    }
                    break;
                case 16:
                    if (Gender) {
                        lowValue = 10;
                        normalValue = 20;
                        obeseValue = 24;
                    } else {
                        lowValue = 16;
                        normalValue = 30;
                        obeseValue = 34;
                    }
                    break;
                case 17:
                    if (Gender) {
                        lowValue = 10;
                        normalValue = 20;
                        obeseValue = 24;
                    } else {
                        lowValue = 16;
                        normalValue = 30;
                        obeseValue = 35;
                    }
                    break;
                case 18:
                    if (Gender) {
                        lowValue = 10;
                        normalValue = 20;
                        obeseValue = 24;
                    } else {
                        lowValue = 17;
                        normalValue = 31;
                        obeseValue = 36;
                    }
                    break;
                case 19:
                    if (Gender) {
                        lowValue = 9;
                        normalValue = 20;
                        obeseValue = 24;
                    } else {
                        lowValue = 19;
                        normalValue = 32;
                        obeseValue = 37;
                    }
                    break;
            }
        }

        // Bands above 19 are checked by separate ifs over disjoint ranges, so only one can
        // overwrite the zeros.
        if (Age >= 20 && Age <= 40) {
            if (Gender) {
                lowValue = 8;
                normalValue = 19;
                obeseValue = 25;
            } else {
                lowValue = 21;
                normalValue = 33;
                obeseValue = 39;
            }
        }

        if (Age >= 41 && Age <= 60) {
            if (Gender) {
                lowValue = 11;
                normalValue = 22;
                obeseValue = 27;
            } else {
                lowValue = 23;
                normalValue = 35;
                obeseValue = 40;
            }
        }

        if (Age >= 61) {
            if (Gender) {
                lowValue = 13;
                normalValue = 25;
                obeseValue = 30;
            } else {
                lowValue = 24;
                normalValue = 36;
                obeseValue = 42;
            }
        }

        return new double[]{lowValue, normalValue, obeseValue};
    }

    /**
     * Returns the daily calorie target for a weight given in the user's chosen unit. It computes a
     * base rate from weight in kilograms, height in centimeters and age, multiplies it by the
     * saved activity multiplier and adjusts by goal code. Example: a man of 80 kg, 180 cm, aged 30
     * has 800 + 1125 − 150 + 5 = 1780; with multiplier 1.2 that is 2136.
     */
    public double getUserDietCal(double pWeight) {

        boolean mUnitsWeightKg = mPrefsHelper.getUserUnitsWeight() == USER_UNIT_WEIGHT_KILOGRAM;
        boolean mGender = mPrefsHelper.getUserGender();     // false - woman, true - man
        if (!mUnitsWeightKg) {
            // Non-kilogram input is converted from pounds so the formula always works in
            // kilograms.
            pWeight = NumberFormatter.INSTANCE.poundsToKg((float) pWeight);
        }
        double mHeight = mPrefsHelper.getUserHeight();
        double mMinLimit;
        double mBMR;

        if (mGender) {
            // Men add 5 and have a floor of 1500; women subtract 161 and have a floor of 1200.
            mBMR = (10.00 * pWeight) + (6.25 * mHeight) - (5 * getUserAge()) + 5;
            mMinLimit = 1500;
        } else {
            mBMR = (10.00 * pWeight) + (6.25 * mHeight) - (5 * getUserAge()) - 161;
            mMinLimit = 1200;
        }
        double mDietCal = 0;
        double activityMultyplayer = (double)mPrefsHelper.getUserActivityMultyplayer();
        int mDietGoalCode = mPrefsHelper.getUserDietGoalCode();


        // Code 401 keeps the maintenance value with no floor; 402 subtracts 500 (2136 gives 1636)
        // and 403 subtracts 1000 (2136 gives 1136, raised to the 1500 floor for a man); 404 adds
        // 500. Any other code leaves the result at 0.
        switch (mDietGoalCode) {
            case 401:
                mDietCal = mBMR * activityMultyplayer;
                break;
            case 402:
                mDietCal = mBMR * activityMultyplayer - 500;
                if (mDietCal < mMinLimit) {
                    mDietCal = mMinLimit;
                }
                break;
            case 403:
                mDietCal = mBMR * activityMultyplayer - 1000;

                if (mDietCal < mMinLimit) {
                    mDietCal = mMinLimit;
                }
                break;
            case 404:
                mDietCal = mBMR * activityMultyplayer + 500;
                if (mDietCal < mMinLimit) {
                    mDietCal = mMinLimit;
                }
                break;
        }
        return mDietCal;
    }

    public String getWeightUnitsLabel() {
        String lable;
        if (mPrefsHelper.getUserUnitsWeight() == USER_UNIT_WEIGHT_KILOGRAM) {
            lable = mContext.getResources().getString(R.string.UnitsOfWeightKg);
        } else {
            lable = mContext.getResources().getString(R.string.UnitsOfWeightLBS);
        }
        return lable;
    }

    public String getHeightUnitsLabel() {
        String lable;
        // Any height code other than centimeters gets the feet/inch label.
        if (mPrefsHelper.getUserUnitsHeight() == USER_UNIT_HEIGHT_CENTIMETERS) {
            lable = mContext.getResources().getString(R.string.UnitsOfHeightCm);
        } else {
            lable = mContext.getResources().getString(R.string.UnitsOfHeightFeetInc);
        }
        return lable;
    }

    public boolean getUserGender() {
        return mPrefsHelper.getUserGender();
    }

    public boolean isGoalToLoseWeight(){
        // True only when the goal weight is strictly below the start weight; equal weights count
        // as not losing.
        return (mPrefsHelper.getUserGoalWeight() < mPrefsHelper.getUserStartWeight());
    }
}
