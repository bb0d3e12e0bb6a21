/*
 * Stores and reads the calculator's inputs in the private "BMI" preferences file: age, height,
 * waist, hip, neck and weight as text, plus sex, unit system and activity, with metric and
 * imperial values kept under separate keys. One editor, created in the constructor, is shared by
 * every setter. The String and Boolean setters and saveSaveActivity only stage a value, and
 * nothing is stored or visible to the getters until applyChanges or saveActivityCode calls apply,
 * which commits everything staged so far. Getters read straight from the preferences and fall back
 * to a fixed default when a key is absent.
 */
package com.norvelio.weight_loss_calculator.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class CalculatorPrefsHelper {

    public static final String AGE_KEY = "age";
    public static final String HEIGHT_CM_KEY = "height_cm";
    public static final String HEIGHT_FEET_KEY = "height_ft";
    public static final String HEIGHT_INCH_KEY = "height_in";
    public static final String IS_METRIC_KEY = "is_metric";
    public static final String IS_WOMAN_KEY = "is_woman";
    public static final String ACTIVITY_KEY = "activity_int";
    public static final String WAIST_CM_KEY = "waist";
    public static final String WAIST_INCH_KEY = "waist_in";
    public static final String HIP_CM_KEY = "hip";
    public static final String HIP_INCH_KEY = "hip_in";
    public static final String NECK_CM_KEY = "neck";
    public static final String NECK_INCH_KEY = "neck_in";
    public static final String WEIGHT_KG_KEY = "weight_kg";
    public static final String WEIGHT_LB_KEY = "weight_lb";
    public static final String BMI_SHARED_PREFS = "BMI";
    private SharedPreferences mSharedPrefs;
    /**
     * Created once per instance, so puts stay pending on it across calls until apply runs. A
     * caller saving several fields can stage them all and call applyChanges once at the end.
     */
    private SharedPreferences.Editor mShrefsEditor;

    public CalculatorPrefsHelper(Context context) {
        mSharedPrefs = context.getSharedPreferences(BMI_SHARED_PREFS, Context.MODE_PRIVATE);
        mShrefsEditor = mSharedPrefs.edit();
    }

    public void applyChanges() {
        mShrefsEditor.apply();
    }

    // getters

    public int getActivity() {
        // Reads the same key as getActivityCode. The two differ only in the value returned when
        // nothing has been saved: 0 here and 302 there.
        return mSharedPrefs.getInt(ACTIVITY_KEY, 0); // TODO Replace with resource.
    }

    public int getActivityCode() {
        int defaultActivity = 302;
        return mSharedPrefs.getInt(ACTIVITY_KEY, defaultActivity);
    }

    public String getAge() {

        // Text fields default to an empty string rather than null, so an unset field reads as
        // blank text.
        return mSharedPrefs.getString(AGE_KEY, "");
    }

    public String getHeight_CM() {
        return mSharedPrefs.getString(HEIGHT_CM_KEY, "");
    }

    public String getHeight_FT() {
        return mSharedPrefs.getString(HEIGHT_FEET_KEY, "");
    }

    public String getHeight_IN() {
        return mSharedPrefs.getString(HEIGHT_INCH_KEY, "");
    }

    public String getHip_CM() {
        return mSharedPrefs.getString(HIP_CM_KEY, "");
    }

    public String getHip_INCH() {
        return mSharedPrefs.getString(HIP_INCH_KEY, "");
    }

    public boolean getIsWomanBool() {
        // Both flags default to true when never saved, so a fresh store reads as woman and metric.
        return mSharedPrefs.getBoolean(IS_WOMAN_KEY, true);
    }

    public boolean getMetricBool() {
        return mSharedPrefs.getBoolean(IS_METRIC_KEY, true);
    }

    public String getNeck_CM() {
        return mSharedPrefs.getString(NECK_CM_KEY, "");
    }

    public String getNeck_INCH() {
        return mSharedPrefs.getString(NECK_INCH_KEY, "");
    }

    public String getWaist_CM() {
        return mSharedPrefs.getString(WAIST_CM_KEY, "");
    }

    public String getWaist_INCH() {
        return mSharedPrefs.getString(WAIST_INCH_KEY, "");
    }

    public String getWeight_KG() {
        return mSharedPrefs.getString(WEIGHT_KG_KEY, "");
    }

    public String getWeight_LB() {
        return mSharedPrefs.getString(WEIGHT_LB_KEY, "");
    }

    // setters

    public void saveActivityCode(int code) {
        mShrefsEditor.putInt(ACTIVITY_KEY, code);
        // Unlike the other setters, this applies at once. That also commits any values staged
        // earlier on the shared editor.
        mShrefsEditor.apply();
    }

    public void saveAge(String s) {
        mShrefsEditor.putString(AGE_KEY, s);
    }

    public void saveHeight_CM(String s) {
        mShrefsEditor.putString(HEIGHT_CM_KEY, s);
    }

    public void saveHeight_FT(String s) {
        mShrefsEditor.putString(HEIGHT_FEET_KEY, s);
    }

    public void saveHeight_IN(String s) {
        mShrefsEditor.putString(HEIGHT_INCH_KEY, s);
    }

    public void saveHip_CM(String s) {
        mShrefsEditor.putString(HIP_CM_KEY, s);
    }

    public void saveHip_INCH(String s) {
        mShrefsEditor.putString(HIP_INCH_KEY, s);
    }

    public void saveIsWomanBool(Boolean b) {
        mShrefsEditor.putBoolean(IS_WOMAN_KEY, b);
    }

    public void saveMetricBool(Boolean b) {
        mShrefsEditor.putBoolean(IS_METRIC_KEY, b);
    }

    public void saveNeck_CM(String s) {
        mShrefsEditor.putString(NECK_CM_KEY, s);
    }

    public void saveNeck_INCH(String s) {
        mShrefsEditor.putString(NECK_INCH_KEY, s);
    }

    public void saveSaveActivity(int activity) {
        // Writes the same key as saveActivityCode but only stages it, so it takes effect on the
        // next apply.
        mShrefsEditor.putInt(ACTIVITY_KEY, activity);
    }

    public void saveWaist_CM(String s) {
        mShrefsEditor.putString(WAIST_CM_KEY, s);
    }

    public void saveWaist_INCH(String s) {
        mShrefsEditor.putString(WAIST_INCH_KEY, s);
    }

    public void saveWeight_KG(String s) {
        mShrefsEditor.putString(WEIGHT_KG_KEY, s);
    }

    public void saveWeight_LB(String s) {
        mShrefsEditor.putString(WEIGHT_LB_KEY, s);
    }
}
