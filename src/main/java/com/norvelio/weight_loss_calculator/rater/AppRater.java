package com.norvelio.weight_loss_calculator.rater;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norvelio.weight_loss_calculator.R;

/**
 * App Rater allows you to redirect the user to the app market easily.
 * When the user has used the app for a certain amount of days or launched the app a certain
 * amount of times it shows a Dialog asking user to rate, with rate, cancel and remind-later buttons.
 * Works pre- and post-Froyo.
 */
public class AppRater {

    /**
     * Keys in the "apprater" preferences file. Renaming one drops the state already stored under
     * it.
     */
    private static final String PREF_NAME = "apprater";
    private static final String PREF_CLICKED_DONT_WANT_TO_RATE = "clicked_cancel";
    private static final String PREF_LAUNCH_COUNT = "launch_count";
    private static final String PREF_FIRST_LAUNCHED = "date_firstlaunch";
    private static final String PREF_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String PREF_REMIND_LATER = "remindmelater";
    private static final String PREF_APP_VERSION_NAME = "app_version_name";
    private static final String PREF_APP_VERSION_CODE = "app_version_code";

    private static boolean hideNoButton = false;

    private static boolean isCancelable = true;
    private static boolean isVersionCodeCheckEnabled = false;
    private static boolean isVersionNameCheckEnabled = false;

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    /**
     * These are static and not final, so the setters below change them for every later call in the
     * process.
     */
    private static int DAYS_UNTIL_PROMPT_FOR_REMIND_LATER = 2;
    private static int LAUNCHES_UNTIL_PROMPT_FOR_REMIND_LATER = 5;
    private static boolean isDark;
    private static boolean themeSet = false;

    private static Market market = new GoogleMarket();

    /**
     * Call this method to see if user should be asked to rate your app. Will launch the alert dialog
     * according to the conditions that you specify. Uses the default prompt intervals specified as class constants.
     */
    public static void app_launched(Context context) {
        app_launched(context,
                DAYS_UNTIL_PROMPT,
                LAUNCHES_UNTIL_PROMPT);

    }

    /**
     * * Call this method to see if user should be asked to rate your app. Will launch the alert dialog
     * according to the conditions that you specify.
     */
    public static void app_launched(Context context, int days, int launches) {
        // Rules: "No" or "Rate" stop all prompting. Otherwise the dialog shows once the launch
        // count or the days since first launch reach their threshold.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        ApplicationRatingInfo appInfo = ApplicationRatingInfo.createApplicationInfo(context);

        // If the App has been updated by VersionName
        if (isVersionNameCheckEnabled) {
            String versionName = appInfo.getApplicationVersionName();
            String lastAppVersionName = prefs.getString(PREF_APP_VERSION_NAME, "none");
            if (!versionName.equals(lastAppVersionName)) {
                // Update version in preferences
                editor.putString(PREF_APP_VERSION_NAME, appInfo.getApplicationVersionName());
                if (prefs.getBoolean(PREF_CLICKED_DONT_WANT_TO_RATE, false)) {
                    resetData(context); // Reset data
                    commitOrApply(editor); // And commit changes
                }
            }
        }

        // If the App has been updated by VersionCode
        if (isVersionCodeCheckEnabled && appInfo.getApplicationVersionCode() != prefs.getInt(PREF_APP_VERSION_CODE, -1)) {
            editor.putInt(PREF_APP_VERSION_CODE, appInfo.getApplicationVersionCode());
            resetData(context);
            commitOrApply(editor); // Apply all changes
        }

        // If the user doesn't wish to be asked anymore, return
        if (prefs.getBoolean(PREF_DONT_SHOW_AGAIN, false)) {
            return;
        }

        // If user has launched this app the minimum number of times required
        // app has been launched at least the minimum number of days required.
        if (prefs.getBoolean(PREF_REMIND_LATER, false)) {
            // If the user has clicked on the remind later option, use the custom value for
            // remind later and not the general default value
            days = DAYS_UNTIL_PROMPT_FOR_REMIND_LATER;
            launches = LAUNCHES_UNTIL_PROMPT_FOR_REMIND_LATER;
        }
        // Actually increment the launch counter
        long launch_count = prefs.getLong(PREF_LAUNCH_COUNT, 0) + 1;
        editor.putLong(PREF_LAUNCH_COUNT, launch_count);
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong(PREF_FIRST_LAUNCHED, 0);
        // 0 means no start time is stored. The current time becomes the start of the day window
        // and is saved below.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(PREF_FIRST_LAUNCHED, date_firstLaunch);
        }
        // Either condition is enough. For example, days = 3 adds 3 * 24 * 60 * 60 * 1000 =
        // 259,200,000 ms. The 24L keeps the product in long arithmetic.
        if (launch_count >= launches
                || System.currentTimeMillis() >= date_firstLaunch
                + (days * 24L * 60 * 60 * 1000))
        // Either if the app has been launched the needed times
        // Or if the app is used for the needed days
        {
            // The button handlers reuse this editor after the commit below, writing their own keys
            // when clicked.
            showRateAlertDialog(context, editor);
        }
        // Always call commit or apply to save changes to preferences
        commitOrApply(editor);
    }

    /**
     * Call this method to see if user should be asked to rate your app.
     * Will launch the alert dialog according to the conditions that you specify.
     * Allows to set arbitrary intervals for prompting user to rate for Remind Later choice.
     */
    public static void app_launched(Context mContext, int days, int launches, int daysUntilPromptForRemindLater, int launchesUntilPromptForRemindLater) {
        // The two setters change the static remind-later thresholds, which stay in effect for
        // later calls of the shorter overloads.
        setNumDaysForRemindLater(daysUntilPromptForRemindLater);
        setNumLaunchesForRemindLater(launchesUntilPromptForRemindLater);
        app_launched(mContext, days, launches);

    }

    /**
     * Commits changes or applies depending on the current Android API
     *
     * @param editor The editor
     */
    @SuppressLint("NewApi")
    static void commitOrApply(final Editor editor) {
        // apply() is used from API 9 on; FROYO (API 8) and older use the blocking commit().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Get the current market that is used to redirect the user
     *
     * @return The Market
     */
    @SuppressWarnings("unused")
    public static Market getMarket() {
        return market;
    }


    /**
     * Sends the user to the market to rate the APP immediately.
     */
    public static void rateNow(Context context) {
        // When no app handles the market URI, the failure is only logged and the user stays here.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, market.getMarketURI(context)));
        } catch (ActivityNotFoundException e) {
            Log.e(AppRater.class.getSimpleName(), "Market Intent not found");
        }
    }

    /**
     * Resets the stored rating prompt data.
     *
     * @param context The context - e.g. the activity - to use for retrieving the Shared Preferences
     */
    public static void resetData(final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(PREF_DONT_SHOW_AGAIN, false);
        editor.putBoolean(PREF_REMIND_LATER, false);
        editor.putLong(PREF_LAUNCH_COUNT, 0);
        // The first launch is set to now, not 0, so the day window restarts from this reset rather
        // than from the next launch.
        editor.putLong(PREF_FIRST_LAUNCHED, System.currentTimeMillis());
        // And apply
        commitOrApply(editor);
    }

    /**
     * Sets the cancelable flag.
     *
     * @param cancelable True to be cancelable, false otherwise.
     */
    public static void setCancelable(final boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * Sets the dark theme flag
     */
    @TargetApi(11)
    public static void setDarkTheme() {
        isDark = true;
        themeSet = true;
    }

    /**
     * Sets the flag for hiding the dont remind me button.
     */
    public static void setDontRemindButtonVisible(final boolean hideNoButton) {
        AppRater.hideNoButton = hideNoButton;
    }

    /**
     * Sets the light theme flag
     */
    @TargetApi(11)
    public static void setLightTheme() {
        isDark = false;
        themeSet = true;
    }

    /**
     * Set the current market to use to redirect the user
     *
     * @param market The market to use. This might also be a custom market not defined in this Library.
     */
    @SuppressWarnings("unused")
    public static void setMarket(final Market market) {
        AppRater.market = market;
    }

    /**
     * Set the minimum number of days for showing the prompt after clicking on "Remind me later"
     */
    public static void setNumDaysForRemindLater(int days) {
        DAYS_UNTIL_PROMPT_FOR_REMIND_LATER = days;
    }

    /**
     * Sets the minimum number of launches for showing the prompt after clicking on "Remind me later"
     */
    public static void setNumLaunchesForRemindLater(int launches) {
        LAUNCHES_UNTIL_PROMPT_FOR_REMIND_LATER = launches;
    }

    /**
     * Enables or disables resetting the rating data when a new app version is found by VersionCode
     *
     * @param isVersionCodeCheckEnabled If enabled, the data is reset when a new version is found.
     */
    public static void setVersionCodeCheckEnabled(boolean isVersionCodeCheckEnabled) {
        AppRater.isVersionCodeCheckEnabled = isVersionCodeCheckEnabled;
    }

    /**
     * Enables or disables resetting the rating data when a new app version is found by VersionName
     *
     * @param isVersionNameCheckEnabled If enabled, the data is reset when a new version is found
     *                                  and the user had declined to rate.
     */
    public static void setVersionNameCheckEnabled(boolean isVersionNameCheckEnabled) {
        AppRater.isVersionNameCheckEnabled = isVersionNameCheckEnabled;
    }

    @SuppressLint("NewApi")
    private static void showRateAlertDialog(final Context mContext, final Editor editor) {
        final ApplicationRatingInfo appInfo = ApplicationRatingInfo.createApplicationInfo(mContext);

        // The application name is formatted into the title string resource.
        new MaterialDialog.Builder(mContext)
                .title(String.format(mContext.getString(R.string.rater_simple_dialog_title), appInfo.getApplicationName()))
                .theme(isDark ? Theme.DARK : Theme.LIGHT)
                .cancelable(isCancelable)
                .titleColor(mContext.getResources().getColor(R.color.chart_line_primary))
                .content(mContext.getString(R.string.rater_simple_dialog_message))
                .positiveText(mContext.getString(R.string.rater_simple_dialog_button_rate))
                .positiveColor(mContext.getResources().getColor(R.color.colorAccent))
                .negativeText(hideNoButton ? null : mContext.getString(R.string.rater_simple_dialog_button_cancel))
                .negativeColor(mContext.getResources().getColor(R.color.colorAccent))
                .neutralText(mContext.getString(R.string.rater_simple_dialog_button_later))
                .neutralColor(mContext.getResources().getColor(R.color.colorAccent))
                .typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(final MaterialDialog dialog) {
                        rateNow(mContext);

                        // The editor is null when the dialog comes from showRateDialog, and then
                        // no choice is stored.
                        if (editor != null) {
                            editor.putBoolean(PREF_DONT_SHOW_AGAIN, true);
                            commitOrApply(editor);
                        }
                    }

                    @Override
                    public void onNegative(final MaterialDialog dialog) {
                        // "No" stops prompting and records the decline. A later change of version
                        // name can undo this through resetData.
                        if (editor != null) {
                            editor.putBoolean(PREF_DONT_SHOW_AGAIN, true);
                            editor.putBoolean(PREF_CLICKED_DONT_WANT_TO_RATE, true);
                            editor.putBoolean(PREF_REMIND_LATER, false);
                            Long now = System.currentTimeMillis();
                            editor.putLong(PREF_FIRST_LAUNCHED, now);
                            editor.putLong(PREF_LAUNCH_COUNT, 0);
                            commitOrApply(editor);
                        }
                    }

                    @Override
                    public void onNeutral(final MaterialDialog dialog) {
                        // "Remind later" restarts both counters and switches future checks to the
                        // remind-later thresholds.
                        if (editor != null) {
                            Long now = System.currentTimeMillis();
                            editor.putLong(PREF_FIRST_LAUNCHED, now);
                            editor.putLong(PREF_LAUNCH_COUNT, 0);
                            editor.putBoolean(PREF_REMIND_LATER, true);
                            editor.putBoolean(PREF_DONT_SHOW_AGAIN, false);
                            commitOrApply(editor);
                        }
                    }
                }).show();
    }

    /**
     * Creates an alert dialog with the given context for the user to rate the APP.
     *
     * @param mContext The context to use, e.g. your Activity.
     */
    @SuppressWarnings("unused")
    public static void showRateDialog(Context mContext) {
        // Shows the dialog whatever the counters say. With a null editor, no button press is
        // saved.
        showRateAlertDialog(mContext, null);
    }
}
