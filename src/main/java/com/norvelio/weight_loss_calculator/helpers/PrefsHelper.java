/*
 * Keeps the app's general settings and user profile in the private "weightLossSettings"
 * preferences file. These cover chart and statistic selections, first-launch and hint flags,
 * per-weekday alarm switches, goal and start weights with their time stamps, height, birthday,
 * gender, activity, diet goal and unit choices. Each getter reads one key and returns a fixed
 * default when the key is absent. Each save or set method puts one value and applies it at once on
 * the editor made in the constructor, so any later read sees it. This store is separate from the
 * calculator's "BMI" file, and its activity key differs from the one used there.
 */
package com.norvelio.weight_loss_calculator.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    //region strings
    private static final String ALARM_DAYS_DIALOG = "alarmDaysDialog";
    private static final String ALARM_FRIDAY = "alarmFriday";
    private static final String ALARM_MONDAY = "alarmMonday";
    private static final String ALARM_SATURDAY = "alarmSaturday";
    private static final String ALARM_SUNDAY = "alarmSunday";
    private static final String ALARM_THURSDAY = "alarmThursday";
    private static final String ALARM_TUESDAY = "alarmTuesday";
    private static final String ALARM_WEDNESDAY = "alarmWednesday";
    private static final String APP_SHARED_PREFS = "weightLossSettings";
    public static final String CHART_LIMIT = "chartLimitConstant";
    public static final String CHART_PERIOD = "chartlastPeriod";
    public static final String CHECKBOX_IDEAL_WEIGHT_LIMIT = "idealLimit";
    public static final String HINT_DAILY_CALORIE = "calorieHint";
    public static final String INTERSTITIAL_TIME_STAMP = "interstitialTimeStamp";
    public static final String IS_FIRST_LAUNCH = "firstLaunch";
    public static final String IS_FIRST_LAUNCH_CALCULATORS = "calculators_firstLaunch";
    private static final String LAST_SELECTED_FRAGMENT = "lastFragment";
    public static final String STATISTIC_PERIOD = "statisticPeriod";
    private static final String TRACKER_ICONS_DISCOVERED = "isTrackerIconsDiscovered";
    public static final String USER_ACTIVITY_LEVEL = "activity_int_new";
    public static final String USER_ACTIVITY_MULTYPLAYER = "activityMultyplayer";
    public static final String USER_BIRTHDAY = "userAge";
    public static final String USER_DIET_GOAL = "dietGoal";
    public static final String USER_GENDER = "userGender";
    public static final String USER_GOAL_TIME_STAMP = "goalWeightTimeStamp";
    public static final String USER_GOAL_WAS_REACHED = "goalReached";
    public static final String USER_GOAL_WEIGHT = "goalWeight";
    public static final String USER_HEIGHT = "userHeight";
    public static final String USER_HEIGHT_UNITS = "userHeightUnits";
    public static final String USER_START_WEIGHT = "startingWeight";
    public static final String USER_WEIGHT_UNITS = "userWeightUnits";
    //endregion
    private Context mContext;
    private SharedPreferences mSharedPrefs;
    /**
     * One editor per instance. Since every setter applies immediately, nothing is left staged on
     * it between calls.
     */
    private SharedPreferences.Editor mShrefsEditor;

    public PrefsHelper(Context context) {
        mContext = context;
        mSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        mShrefsEditor = mSharedPrefs.edit();
    }

    public void applyChanges() {
        mShrefsEditor.apply();
    }

    //region getters
    public int getChartLimitSelection() {
        // Chart limit, chart period and statistic period each fall back to a fixed code (204, 111
        // and 15) until the matching save method stores a value.
        return mSharedPrefs.getInt(CHART_LIMIT, 204); // TODO Replace with resorce.
    }

    public int getChartPeriod() {
        return mSharedPrefs.getInt(CHART_PERIOD, 111); // TODO Replace with resorce.
    }

    public long getInterstitialTimeStamp() {
        // Returns 0 when no time stamp has been saved. saveInterstitialTimeStamp stores whatever
        // long the caller passes.
        return mSharedPrefs.getLong(INTERSTITIAL_TIME_STAMP, 0);
    }

    public boolean getIsFirstLaunch() {
        // Defaults to true, so a fresh store reports a first launch until saveIsFirstLaunch(false)
        // is called. isFirstLaunchCalculators follows the same pattern with its own key.
        return mSharedPrefs.getBoolean(IS_FIRST_LAUNCH, true);
    }

    public boolean getIsGoalReached() {
        return mSharedPrefs.getBoolean(USER_GOAL_WAS_REACHED, false);
    }

    public int getLastSelectedFragment() {
        // Returns 1 before any navigation id has been saved.
        return mSharedPrefs.getInt(LAST_SELECTED_FRAGMENT, 1);
    }

    public boolean getShowIdealWeightLimit() {
        return mSharedPrefs.getBoolean(CHECKBOX_IDEAL_WEIGHT_LIMIT, false);
    }

    public int getStatisticPeriod() {
        return mSharedPrefs.getInt(STATISTIC_PERIOD, 15); // TODO Replace with resorce.
    }

    public int getUserActivityCode() {
        // Uses the same default code as CalculatorPrefsHelper.getActivityCode but reads a
        // different key in a different file, so a value saved through one helper is not seen by
        // the other.
        int defaultValue = 302;
        return mSharedPrefs.getInt(USER_ACTIVITY_LEVEL, defaultValue);
    }
    //endregion

    //region getters
    public float getUserActivityMultyplayer() {
        float defaultValue = 1.375f;
        // Stored independently of the activity code, so saving one leaves the other unchanged.
        return mSharedPrefs.getFloat(USER_ACTIVITY_MULTYPLAYER, defaultValue);
    }

    public String getUserBirthday() {
        // Returns a fixed date string when nothing is saved. saveUserBirthday stores the text
        // exactly as passed, with no format check.
        return mSharedPrefs.getString(USER_BIRTHDAY, "1990-10-20");
    }

    public int getUserDietGoalCode() {
        return mSharedPrefs.getInt(USER_DIET_GOAL, 401);
    }

    public boolean getUserGender() {
        // Returns true when never saved. CalcHelper's ideal-weight formula starts from 50 for true
        // and from 45.5 for false.
        return mSharedPrefs.getBoolean(USER_GENDER, true);
    }

    public long getUserGoalTimeStamp() {
        return mSharedPrefs.getLong(USER_GOAL_TIME_STAMP, 0);
    }

    public float getUserGoalWeight() {
        // Goal and start weights default to 0f when unset, so reading 0 cannot tell "never saved"
        // apart from a saved 0.
        return mSharedPrefs.getFloat(USER_GOAL_WEIGHT, 0f);
    }

    public int getUserHeight() {
        // Height is kept as a whole number, defaulting to 170. CalcHelper's ideal-weight formula
        // subtracts 152.4 from it and divides by 2.54. With the defaults (170, gender true) it
        // gives 50 + (17.6 / 2.54) * 2.3 = 50 + 6.93 * 2.3 ≈ 65.9.
        return mSharedPrefs.getInt(USER_HEIGHT, 170);
    }

    public float getUserStartWeight() {
        return mSharedPrefs.getFloat(USER_START_WEIGHT, 0f);
    }

    public int getUserUnitsHeight() {
        // Height and weight unit codes default to 200 and 100, and their save methods store any
        // int without checking it. CalcHelper.userWeightToKG and kgToUserUnits return 0 for any
        // code they don't handle, so an unexpected stored weight code turns converted weights into
        // 0.
        return mSharedPrefs.getInt(USER_HEIGHT_UNITS, 200);
    }
    //endregion

    public int getUserUnitsWeight() {
        return mSharedPrefs.getInt(USER_WEIGHT_UNITS, 100);
    }

    public boolean isAlarmDaysDialogDiscovered() {
        // Discovery and hint flags (alarm days dialog, calorie hint, tracker icons) default to
        // false. Each reads as not yet seen until its set or save method stores true.
        return mSharedPrefs.getBoolean(ALARM_DAYS_DIALOG, false);
    }

    public boolean isAlarmFriday() {
        // All seven weekday alarm flags default to true, so every day reads as on until a set
        // method turns it off.
        return mSharedPrefs.getBoolean(ALARM_FRIDAY, true);
    }

    public boolean isAlarmMonday() {
        return mSharedPrefs.getBoolean(ALARM_MONDAY, true);
    }

    public boolean isAlarmSaturday() {
        return mSharedPrefs.getBoolean(ALARM_SATURDAY, true);
    }

    public boolean isAlarmSunday() {
        return mSharedPrefs.getBoolean(ALARM_SUNDAY, true);
    }

    public boolean isAlarmThursday() {
        return mSharedPrefs.getBoolean(ALARM_THURSDAY, true);
    }

    public boolean isAlarmTuesday() {
        return mSharedPrefs.getBoolean(ALARM_TUESDAY, true);
    }

    public boolean isAlarmWednesday() {
        return mSharedPrefs.getBoolean(ALARM_WEDNESDAY, true);
    }

    public boolean isCalorieHintShown() {
        return mSharedPrefs.getBoolean(HINT_DAILY_CALORIE, false);
    }

    public boolean isFirstLaunchCalculators() {
        return mSharedPrefs.getBoolean(IS_FIRST_LAUNCH_CALCULATORS, true);
    }

    public boolean isTrackerIconsDiscovered() {
        return mSharedPrefs.getBoolean(TRACKER_ICONS_DISCOVERED, false);
    }

    public void saveChartLimistSelection(int selection) {
        mShrefsEditor.putInt(CHART_LIMIT, selection);
        // Like every save and set method below, this applies right after the put. The value is in
        // memory for readers at once and is written to disk in the background.
        mShrefsEditor.apply();
    }

    public void saveChartPeriod(int chartPeriod) {
        mShrefsEditor.putInt(CHART_PERIOD, chartPeriod);
        mShrefsEditor.apply();
    }

    public void saveInterstitialTimeStamp(long timeStamp) {
        mShrefsEditor.putLong(INTERSTITIAL_TIME_STAMP, timeStamp);
        mShrefsEditor.apply();
    }

    //region CAlORIE HINT
    public void saveIsCalorieHintShown(boolean showHint) {
        mShrefsEditor.putBoolean(HINT_DAILY_CALORIE, showHint);
        mShrefsEditor.apply();
    }
    //endregion

    public void saveIsFirstLaunch(boolean isFirstLaunch) {
        mShrefsEditor.putBoolean(IS_FIRST_LAUNCH, isFirstLaunch);
        mShrefsEditor.apply();
    }

    public void saveIsFirstLaunchCalculators(boolean isFirstLaunch) {
        mShrefsEditor.putBoolean(IS_FIRST_LAUNCH_CALCULATORS, isFirstLaunch);
        mShrefsEditor.apply();
    }

    public void saveIsGoalReached(boolean yesNo) {
        mShrefsEditor.putBoolean(USER_GOAL_WAS_REACHED, yesNo);
        mShrefsEditor.apply();
    }

    public void saveLastSelectedFragment(int navigationId) {
        mShrefsEditor.putInt(LAST_SELECTED_FRAGMENT, navigationId);
        mShrefsEditor.apply();
    }

    public void saveShowIdealWeightLimit(boolean yesNo) {
        mShrefsEditor.putBoolean(CHECKBOX_IDEAL_WEIGHT_LIMIT, yesNo);
        mShrefsEditor.apply();
    }

    public void saveStatisticPeriod(int statisticPeriod) {
        mShrefsEditor.putInt(STATISTIC_PERIOD, statisticPeriod);
        mShrefsEditor.apply();
    }

    //region user
    public void saveUserActivityCode(int activityCode) {
        mShrefsEditor.putInt(USER_ACTIVITY_LEVEL, activityCode);
        mShrefsEditor.apply();
    }

    public void saveUserActivityMultyplayer(float multyplayer) {
        mShrefsEditor.putFloat(USER_ACTIVITY_MULTYPLAYER, multyplayer);
        mShrefsEditor.apply();
    }

    public void saveUserBirthday(String millis) {
        // Stored as the given String, and getUserBirthday returns it unchanged.
        mShrefsEditor.putString(USER_BIRTHDAY, millis);
        mShrefsEditor.apply();
    }

    public void saveUserDietGoalCode(int goalCode) {
        mShrefsEditor.putInt(USER_DIET_GOAL, goalCode);
        mShrefsEditor.apply();
    }

    public void saveUserGender(boolean yesNo) {
        mShrefsEditor.putBoolean(USER_GENDER, yesNo);
        mShrefsEditor.apply();
    }

    public void saveUserGoalTimeStamp(long timeStamp) {
        mShrefsEditor.putLong(USER_GOAL_TIME_STAMP, timeStamp);
        mShrefsEditor.apply();
    }

    public void saveUserGoalWeight(float number) {
        mShrefsEditor.putFloat(USER_GOAL_WEIGHT, number);
        mShrefsEditor.apply();
    }

    public void saveUserHeight(int height) {
        mShrefsEditor.putInt(USER_HEIGHT, height);
        mShrefsEditor.apply();
    }
    //endregion

    public void saveUserStartWeight(float weight) {
        mShrefsEditor.putFloat(USER_START_WEIGHT, weight);
        mShrefsEditor.apply();
    }

    //region units
    public void saveUserUnitsHeight(int constant) {
        mShrefsEditor.putInt(USER_HEIGHT_UNITS, constant);
        mShrefsEditor.apply();
    }

    public void saveUserUnitsWeigh(int constant) {
        mShrefsEditor.putInt(USER_WEIGHT_UNITS, constant);
        mShrefsEditor.apply();
    }
    //endregion

    public void setIsAlarmDaysDialogDiscovered(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_DAYS_DIALOG, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmFriday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_FRIDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmMonday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_MONDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmSaturday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_SATURDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmSunday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_SUNDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmThursday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_THURSDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmTuesday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_TUESDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsAlarmWednesday(boolean yesNo) {
        mShrefsEditor.putBoolean(ALARM_WEDNESDAY, yesNo);
        mShrefsEditor.apply();
    }

    public void setIsTrackerIconsDiscovered(boolean yesNo) {
        // Once true is applied, isTrackerIconsDiscovered returns true from then on, because the
        // value lives in the shared preferences file rather than in this instance.
        mShrefsEditor.putBoolean(TRACKER_ICONS_DISCOVERED, yesNo);
        mShrefsEditor.apply();
    }
}
