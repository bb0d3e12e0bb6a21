/*
 * A preference screen loaded from an XML resource that routes row clicks to sharing, profile
 * editing, feedback, the premium screen, database export, a folder chooser for import, and the
 * reminder time and weekday pickers. The reminder time is kept as two ints in the default shared
 * preferences, falling back to WeightAlarm's hour and minute when unset. After a new time is
 * picked it is saved, the row summary is refreshed and the alarm is set again through WeightAlarm.
 * The weekday summary is rebuilt from PrefsHelper flags both at creation and when the days dialog
 * calls back. The shared-preference change listener is registered in onResume and removed in
 * onPause.
 */
package com.norvelio.weight_loss_calculator.frag;

import android.content.Intent;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.norvelio.weight_loss_calculator.PrefsActivity;
import com.norvelio.weight_loss_calculator.activities.ActivityWeightProfileEdit;
import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.alarm.WeightAlarm;
import com.norvelio.weight_loss_calculator.backup.ExportDatabaseFileTask;
import com.norvelio.weight_loss_calculator.dialogs.DialogPrefsAlarmDays;
import com.norvelio.weight_loss_calculator.helpers.DateHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.activities.ActivityPremium;
import app.utils.PlayStoreLauncher;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * One instance acts as the click listener for every wired row, the days dialog's callback and the
 * time picker's callback, so all results come back to this fragment.
 */
public class FragmentSettings extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener, DialogPrefsAlarmDays.DialogDaysAlarmListener, TimePickerDialog.OnTimeSetListener {


    public static final String KEY_PREF_SHARE = "pref_share";
    public static final String KEY_PREF_NOTIF_ENABLED = "key_notif_enabled";
    public static final String KEY_PREF_EDIT_PROFILE = "prefs_profile";
    public static final String KEY_PREF_OTHER_APPS = "pref_other_apps";
    public static final String KEY_PREF_NOTIF_CHANGE_TIME = "pref_key_notif_time";
    public static final String KEY_PREF_NOTIF_CHANGE_DAY = "pref_key_notif_day";
    public static final String KEY_PREF_SEND_FEEDBACK = "pref_send_feedback";
    public static final String KEY_PREF_REMOVE_ADS = "remove_ads";
    public static final String KEY_PREF_EXPORT_DB = "key_export_db";
    public static final String KEY_PREF_IMPORT_DB = "key_import_db";

    /**
     * Created once in onCreate and reused by onTimeSet for every save.
     */
    private SharedPreferences.Editor mPrefsEditor;
    private SharedPreferences mPreferences;


    /**
     * Stored keys for the reminder hour and minute; the picker runs in 24-hour mode, so the saved
     * hour is 0 to 23.
     */
    public static final String KEY_HOUR_OF_DAY = "hourOfDay";
    public static final String KEY_MINUTE = "minute";
    /**
     * Kept as fields so the callbacks can update their summaries without looking the rows up
     * again.
     */
    private Preference prefNotificationTime;
    private Preference prefNotificationDay;

    /**
     * getShortWeekdays is indexed by Calendar day constants, SUNDAY = 1 through SATURDAY = 7, with
     * index 0 unused, which is why indices start at 1. With Monday and Friday enabled in an
     * English locale the result is "Mon Fri " with a trailing space. Saturday gets no trailing
     * space, and with no day enabled the summary is an empty string.
     */
    private String getSummaryForAlarmDaysSetting() {
        String[] weekDays = DateFormatSymbols.getInstance().getShortWeekdays();
        StringBuilder summaryForAlarmDays = new StringBuilder();
        PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        if (prefsHelper.isAlarmSunday()) {
            summaryForAlarmDays.append(weekDays[1]);
            summaryForAlarmDays.append(" ");
        }
        if (prefsHelper.isAlarmMonday()) {
            summaryForAlarmDays.append(weekDays[2]);
            summaryForAlarmDays.append(" ");
        }
        if (prefsHelper.isAlarmTuesday()) {
            summaryForAlarmDays.append(weekDays[3]);
            summaryForAlarmDays.append(" ");
        }
        if (prefsHelper.isAlarmWednesday()) {
            summaryForAlarmDays.append(weekDays[4]);
            summaryForAlarmDays.append(" ");
        }
        if (prefsHelper.isAlarmThursday()) {
            summaryForAlarmDays.append(weekDays[5]);
            summaryForAlarmDays.append(" ");
        }
        if (prefsHelper.isAlarmFriday()) {
            summaryForAlarmDays.append(weekDays[6]);
            summaryForAlarmDays.append(" ");
        }
        if (prefsHelper.isAlarmSaturday()) {
            summaryForAlarmDays.append(weekDays[7]);
        }
        return summaryForAlarmDays.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findPreference call, which would otherwise find no rows.
        addPreferencesFromResource(R.xml.settings);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mPrefsEditor = mPreferences.edit();
        findPreference(KEY_PREF_SHARE).setOnPreferenceClickListener(this);
        findPreference(KEY_PREF_EDIT_PROFILE).setOnPreferenceClickListener(this);
        findPreference(KEY_PREF_SEND_FEEDBACK).setOnPreferenceClickListener(this);
        findPreference(KEY_PREF_REMOVE_ADS).setOnPreferenceClickListener(this);
        findPreference(KEY_PREF_EXPORT_DB).setOnPreferenceClickListener(this);
        findPreference(KEY_PREF_IMPORT_DB).setOnPreferenceClickListener(this);


        prefNotificationTime = findPreference(KEY_PREF_NOTIF_CHANGE_TIME);
        prefNotificationDay = findPreference(KEY_PREF_NOTIF_CHANGE_DAY);
        prefNotificationTime.setOnPreferenceClickListener(this);
        prefNotificationDay.setOnPreferenceClickListener(this);


        // Same defaults as the time click branch, so the summary and the picker's starting time
        // agree before anything has been saved.
        String summaryNotifTime = DateHelper.formatHoursMinutes(mPreferences.getInt(KEY_HOUR_OF_DAY, WeightAlarm.alarmHour),
                mPreferences.getInt(KEY_MINUTE, WeightAlarm.alarmMinute));
        prefNotificationTime.setSummary(summaryNotifTime);
        prefNotificationDay.setSummary(getSummaryForAlarmDaysSetting());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_settings, container, false);
    }


    /**
     * The days dialog calls this through the listener passed to it in onPreferenceClick. The
     * summary is rebuilt by reading the PrefsHelper flags again.
     */
    @Override
    public void onDialogDaysAlarmSet() {
        String summaryForNotifDays = getSummaryForAlarmDaysSetting();
        prefNotificationDay.setSummary(summaryForNotifDays);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so changes are not reported while the fragment
        // is paused.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Stays false for any key not matched below, which tells the framework the click was not
        // consumed here.
        boolean isPreferenceHandled = false;
        if (preference.getKey().equals(KEY_PREF_SHARE)) {
            isPreferenceHandled = true;
            PlayStoreLauncher.INSTANCE.shareApp(getActivity());
        } else if (preference.getKey().equals(KEY_PREF_OTHER_APPS)) {
            isPreferenceHandled = true;
            PlayStoreLauncher.INSTANCE.showOtherApps(getActivity());
        } else if (preference.getKey().equals(KEY_PREF_EDIT_PROFILE)) {
            isPreferenceHandled = true;
            Intent intentProfile = new Intent(getActivity(), ActivityWeightProfileEdit.class);
            startActivity(intentProfile);
        } else if (preference.getKey().equals(KEY_PREF_SEND_FEEDBACK)) {
            isPreferenceHandled = true;
            PlayStoreLauncher.INSTANCE.sendFeedback(getActivity(), getString(R.string.app_name));
        } else if (preference.getKey().equals(KEY_PREF_REMOVE_ADS)) {
            isPreferenceHandled = true;
            Intent intentPremium = new Intent(getActivity(), ActivityPremium.class);
            startActivity(intentPremium);
        } else if (preference.getKey().equals(KEY_PREF_EXPORT_DB)) {
            isPreferenceHandled = true;
            new ExportDatabaseFileTask(getActivity()).execute();
        } else if (preference.getKey().equals(KEY_PREF_IMPORT_DB)) {
            isPreferenceHandled = true;
            // The cast ties this branch to PrefsActivity as the host; any other host throws
            // ClassCastException. The builder is given the activity.
            PrefsActivity prefs = (PrefsActivity) getActivity();
            new FolderChooserDialog.Builder(prefs)
                    .chooseButton(R.string.md_choose_label)
                    .cancelButton(R.string.md_cancel_label)
                    .initialPath("/storage/emulated/0/idealweight")
                    .show();

        } else if (preference.getKey().equals(KEY_PREF_NOTIF_CHANGE_TIME)) {
            isPreferenceHandled = true;
            // The stored values are written into a lenient Calendar and read back. In-range values
            // pass through unchanged, so 20 and 30 open the picker at 20:30. An out-of-range
            // minute such as 75 would be normalised to one hour later and 15 minutes.
            Calendar calendar = Calendar.getInstance();
            int hourOfDay = mPreferences.getInt(KEY_HOUR_OF_DAY, WeightAlarm.alarmHour);
            int minute = mPreferences.getInt(KEY_MINUTE, WeightAlarm.alarmMinute);
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);

            // The fragment is passed as the OnTimeSetListener, so the chosen time arrives in
            // onTimeSet; true selects 24-hour mode.
            TimePickerDialog tpd1 = TimePickerDialog.newInstance(
                    FragmentSettings.this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true);
            // The picker is shown through the support fragment manager, so the host must be an
            // AppCompatActivity.
            tpd1.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Datepickerdialog");


        } else if (preference.getKey().equals(KEY_PREF_NOTIF_CHANGE_DAY)) {
            isPreferenceHandled = true;
            // The fragment is passed as DialogDaysAlarmListener so onDialogDaysAlarmSet can
            // refresh the summary.
            DialogPrefsAlarmDays dialog = new DialogPrefsAlarmDays(getActivity(), this);
            dialog.show();
            // The discovered flag is set as soon as the dialog is shown, whether or not any day is
            // changed.
            PrefsHelper prefsHelper = new PrefsHelper(getActivity());
            prefsHelper.setIsAlarmDaysDialogDiscovered(true);
        }
        return isPreferenceHandled;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(KEY_PREF_NOTIF_ENABLED)) {

        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process already see the new time.
        mPrefsEditor.putInt(KEY_HOUR_OF_DAY, hourOfDay);
        mPrefsEditor.putInt(KEY_MINUTE, minute);
        mPrefsEditor.apply();

        // Built from the picker's arguments rather than read back from preferences, so it matches
        // what was just saved.
        String summaryForTime = DateHelper.formatHoursMinutes(hourOfDay, minute);
        prefNotificationTime.setSummary(summaryForTime);

        // A new WeightAlarm is created on the host activity each time, and setAlarm runs only
        // after the new values have been put into preferences.
        WeightAlarm weightAlarm = new WeightAlarm(getActivity());
        weightAlarm.setAlarm();
    }


}
