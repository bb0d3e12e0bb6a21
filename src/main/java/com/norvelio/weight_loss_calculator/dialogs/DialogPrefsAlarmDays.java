/*
 * Shows a dialog with seven weekday check boxes that choose the days the alarm fires. Each box
 * reads and writes its own day flag through PrefsHelper. show() inflates the layouts, looks up the
 * boxes and fills their labels and checked states. Only then does it attach this object as their
 * checked-change listener, so each toggle goes to PrefsHelper right away and not on a button
 * press. The positive button closes the dialog and notifies the optional listener, which tells the
 * caller the day selection may have changed.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;

import java.text.DateFormatSymbols;

public class DialogPrefsAlarmDays  implements CompoundButton.OnCheckedChangeListener {

    /**
     * Built from the context in the constructor; the only place this class reads or writes the day
     * flags.
     */
    private PrefsHelper mPrefsHelper;
    private Context mContext;
    /**
     * All seven box fields stay null until show() assigns them from the inflated layout.
     */
    private AppCompatCheckBox mSundayBox;
    private AppCompatCheckBox mMondayBox;
    private AppCompatCheckBox mTuesdayBox;
    private AppCompatCheckBox mWednesdayBox;
    private AppCompatCheckBox mThursdayBox;
    private AppCompatCheckBox mFridayBox;
    private AppCompatCheckBox mSaturdayBox;

    /**
     * Optional; stays null when the one-argument constructor is used, which the dismiss handler
     * checks for.
     */
    DialogDaysAlarmListener mListener;

    public DialogPrefsAlarmDays(Context context) {
        mContext = context;
        mPrefsHelper = new PrefsHelper(context);
    }

    public DialogPrefsAlarmDays(Context context, DialogDaysAlarmListener listener) {
        this(context);
        mListener = listener;
    }

    /**
     * Precondition: show() must have looked up the boxes first, otherwise the first setText call
     * hits a null field and throws NullPointerException.
     */
    private void loadDataAndSetTexts() {

        // The array is indexed by the Calendar day constants, Calendar.SUNDAY (1) through
        // Calendar.SATURDAY (7), which is why index 0 is skipped; the names follow the default
        // locale.
        String[] daysOfWeekLong = DateFormatSymbols.getInstance().getWeekdays();

        mSundayBox.setText(daysOfWeekLong[1]);
        mMondayBox.setText(daysOfWeekLong[2]);
        mTuesdayBox.setText(daysOfWeekLong[3]);
        mWednesdayBox.setText(daysOfWeekLong[4]);
        mThursdayBox.setText(daysOfWeekLong[5]);
        mFridayBox.setText(daysOfWeekLong[6]);
        mSaturdayBox.setText(daysOfWeekLong[7]);

        // These setChecked calls run before show() attaches the listeners, so restoring saved
        // states does not write them back through onCheckedChanged.
        mSundayBox.setChecked(mPrefsHelper.isAlarmSunday());
        mMondayBox.setChecked(mPrefsHelper.isAlarmMonday());
        mTuesdayBox.setChecked(mPrefsHelper.isAlarmTuesday());
        mWednesdayBox.setChecked(mPrefsHelper.isAlarmWednesday());
        mThursdayBox.setChecked(mPrefsHelper.isAlarmThursday());
        mFridayBox.setChecked(mPrefsHelper.isAlarmFriday());
        mSaturdayBox.setChecked(mPrefsHelper.isAlarmSaturday());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the view id; an id other than the seven day boxes is ignored.
        switch (buttonView.getId()) {
            case R.id.checkbox_alarm_sunday:
                mPrefsHelper.setIsAlarmSunday(isChecked);
                break;
            case R.id.checkbox_alarm_monday:
                mPrefsHelper.setIsAlarmMonday(isChecked);
                break;
            case R.id.checkbox_alarm_tuesday:
                mPrefsHelper.setIsAlarmTuesday(isChecked);
                break;
            case R.id.checkbox_alarm_wednesday:
                mPrefsHelper.setIsAlarmWednesday(isChecked);
                break;
            case R.id.checkbox_alarm_thursday:
                mPrefsHelper.setIsAlarmThursday(isChecked);
                break;
            case R.id.checkbox_alarm_friday:
                mPrefsHelper.setIsAlarmFriday(isChecked);
                break;
            case R.id.checkbox_alarm_saturday:
                mPrefsHelper.setIsAlarmSaturday(isChecked);
                break;
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        ViewGroup content = (ViewGroup) LayoutInflater.from(builder.getContext())
                .inflate(R.layout.dialog_prefs_alarm_days, null);
        ViewGroup title = (ViewGroup) LayoutInflater.from(builder.getContext())
                .inflate(R.layout.dialog_title_layout, null);
        TextView titleTV = (TextView) title.findViewById(R.id.textview_dialog_title);
        titleTV.setText(R.string.title_preference_alarm_days);

        // The casts require the layout to declare these ids as AppCompatCheckBox views.
        mSundayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_sunday);
        mMondayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_monday);
        mTuesdayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_tuesday);
        mWednesdayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_wednesday);
        mThursdayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_thursday);
        mFridayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_friday);
        mSaturdayBox = (AppCompatCheckBox) content.findViewById(R.id.checkbox_alarm_saturday);

        loadDataAndSetTexts();

        // Attached only after loadDataAndSetTexts, so only user toggles from here on reach
        // onCheckedChanged.
        mSundayBox.setOnCheckedChangeListener(this);
        mMondayBox.setOnCheckedChangeListener(this);
        mTuesdayBox.setOnCheckedChangeListener(this);
        mWednesdayBox.setOnCheckedChangeListener(this);
        mThursdayBox.setOnCheckedChangeListener(this);
        mFridayBox.setOnCheckedChangeListener(this);
        mSaturdayBox.setOnCheckedChangeListener(this);

        AlertDialog dialog =  builder.setView(content)
                .setCustomTitle(title)
                .setPositiveButton(mContext.getResources().getString(R.string.btn_dismiss), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is only called from this button; closing the dialog another
                        // way does not notify it, though toggles are already stored.
                        if (mListener != null) {
                            mListener.onDialogDaysAlarmSet();
                        }
                    }
                })
                .create();
        // The positive button is styled after show(), once the dialog's views exist.
        dialog.show();
        // The font is loaded from the app assets again on every show().
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/Roboto-Bold.ttf");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(tf);
    }

    /**
     * Implemented by callers that need to react when the user dismisses the dialog with the
     * positive button.
     */
    public interface DialogDaysAlarmListener{
        void onDialogDaysAlarmSet();
    }
}
