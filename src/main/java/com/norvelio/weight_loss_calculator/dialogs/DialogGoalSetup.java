/*
 * Saves a new goal as soon as show() runs and then displays it. The user's ideal weight from
 * UserProfile is stored in kilograms as the goal, the current time is stored as the goal
 * timestamp, and the dialog shows the same ideal weight in user units. Because the goal is saved
 * before any button is pressed, both buttons only report to DialogsProgressListener: the positive
 * one calls onDialogDismissed, and the negative one calls onDialogNewGoal and cancels.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.interfaces.DialogsProgressListener;

import java.util.Calendar;

public class DialogGoalSetup {

    DialogsProgressListener mDialogsProgressListener;
    private Context mContext;

    public DialogGoalSetup(Context context, DialogsProgressListener dialogsProgressListener) {
        this.mContext = context;
        this.mDialogsProgressListener = dialogsProgressListener;
    }


    public void show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppTheme_AlertDialog_GoalSettings);

        ViewGroup dialogContent = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_goal_setup, null);
        ViewGroup dialogTitle = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_goal_setup_title_text_view, null);

        StringHelper mStringHelper = new StringHelper();

        TextView goalWeight = (TextView) dialogContent.findViewById(R.id.text_view_dialog_goal_new_goal_weight);
        PrefsHelper mPrefsHelper = new PrefsHelper(mContext);
        UserProfile mUserProfile = new UserProfile(mContext);

        // Holds the ideal weight, not the current one. It is in user units, since it is converted
        // to kilograms before saving and shown next to the units label.
        double mUserCurrentWeight = new UserProfile(mContext).getUserIdealWeight();
        // The goal is stored in kilograms as a float, so readers of this preference must convert
        // back using the user's units; the cast keeps only about seven significant digits.
        mPrefsHelper.saveUserGoalWeight((float) CalcHelper.userWeightToKG(mUserCurrentWeight, mPrefsHelper.getUserUnitsWeight()));

        // Written in epoch milliseconds on every show, even if the user then takes the negative
        // button.
        mPrefsHelper.saveUserGoalTimeStamp(Calendar.getInstance().getTimeInMillis());

        // The same user-units value that was saved, rounded to one decimal for display only.
        String goalWeightValue = mStringHelper.getStringFromDouble(mUserCurrentWeight, 1);

        goalWeight.setText(goalWeightValue + " " + new UserProfile(mContext).getWeightUnitsLabel());

        AlertDialog dialog = builder.setView(dialogContent)
                .setCustomTitle(dialogTitle)
                .setPositiveButton(mContext.getResources().getString(R.string.dialog_goal_setup_positive_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirms the goal that is already saved; the only report is a dismissal,
                        // and AlertDialog closes the dialog itself.
                        mDialogsProgressListener.onDialogDismissed();
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.dialog_goal_reached_positive_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Uses the goal-reached positive label and asks the listener for another
                        // new goal; the goal saved above is not undone.
                        mDialogsProgressListener.onDialogNewGoal();
                        dialog.cancel();
                    }
                })
                .create();

        dialog.show();

        // Typefaces are applied after show(), because getButton returns null before the dialog is
        // shown.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(typeface);

    }
}
