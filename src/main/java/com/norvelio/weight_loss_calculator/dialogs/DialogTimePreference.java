/*
 * A preference whose dialog is a bare TimePicker, keeping the chosen time in a Calendar and
 * storing it as a long of epoch milliseconds. The framework calls onSetInitialValue to load the
 * value, then onCreateDialogView and onBindDialogView to build and fill the picker, and
 * onDialogClosed to write it back. The summary is the stored time in the device's time format.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DialogTimePreference extends DialogPreference {
    /**
     * Holds a full date and time; the dialog edits only hour and minute, the rest comes from the
     * loaded value.
     */
    private Calendar calendar;
    /**
     * Null until onCreateDialogView; onBindDialogView and onDialogClosed rely on it being set by
     * then.
     */
    private TimePicker picker = null;

    public DialogTimePreference(Context context) {
        this(context, null);
    }

    public DialogTimePreference(Context ctxt, AttributeSet attrs) {
        this(ctxt, attrs, android.R.attr.dialogPreferenceStyle);
    }

    public DialogTimePreference(Context ctxt, AttributeSet attrs, int defStyle) {
        super(ctxt, attrs, defStyle);

        setPositiveButtonText("set");
        setNegativeButtonText("cancel");

        calendar = new GregorianCalendar();

    }

    /**
     * DateFormat.getTimeFormat follows the user's 12/24-hour setting, so 14:05 shows as "2:05 PM"
     * on a 12-hour device.
     */
    public CharSequence getSummary() {
        if (calendar == null) {
            return null;
        } else {
            return DateFormat.getTimeFormat(getContext()).format(new Date(calendar.getTimeInMillis()));
        }
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // HOUR_OF_DAY is 0 to 23, the same range the picker uses.
        picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    @Override
    protected View onCreateDialogView() {
        picker = new TimePicker(getContext());
        return picker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            // The copy keeps the stored date, seconds and milliseconds; only hour and minute are
            // replaced.
            Calendar picked = (Calendar) calendar.clone();
            picked.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            picked.set(Calendar.MINUTE, picker.getCurrentMinute());

            // A change listener can veto the value. Then nothing is persisted, and the
            // calendar and summary keep the previous time.
            if (callChangeListener(picked.getTimeInMillis())) {
                calendar = picked;
                setSummary(getSummary());
                persistLong(calendar.getTimeInMillis());
                notifyChanged();
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is kept as a string; onSetInitialValue parses it with Long.parseLong, so
        // it must be a numeric epoch-millisecond value or a NumberFormatException follows.
        return (a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            if (defaultValue == null) {
                // With no default, a missing persisted value falls back to the current time.
                calendar.setTimeInMillis(getPersistedLong(System.currentTimeMillis()));
            } else {
                // The value is persisted as a long, so it has to be read back as one
                calendar.setTimeInMillis(getPersistedLong(Long.parseLong((String) defaultValue)));
            }
        } else {
            // This branch sets the calendar only and persists nothing.
            if (defaultValue == null) {
                calendar.setTimeInMillis(System.currentTimeMillis());
            } else {
                calendar.setTimeInMillis(Long.parseLong((String) defaultValue));
            }
        }

        setSummary(getSummary());
    }

}
