/*
 * Shows an AlertDialog with a custom title view whose headline reports the weight lost and the
 * days taken, each formatted to one decimal, together with the user's weight-units label. Its two
 * buttons report back through DialogsProgressListener: the positive one calls onDialogNewGoal, and
 * the negative one calls onDialogDismissed and then cancels the dialog.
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
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.interfaces.DialogsProgressListener;

public class DialogGoalReached {

    private Context mContext;

    /**
     * Shown as given, with no unit conversion, next to the user's weight-units label, so the
     * caller has to pass it already in user units.
     */
    private double mLostWeight;
    private double mHowManyDays;
    DialogsProgressListener mDialogsProgressListener;

    public DialogGoalReached(Context context, DialogsProgressListener dialogsProgressListener, double lostWeight, double howManyDays) {
        this.mContext = context;
        this.mLostWeight = lostWeight;
        this.mHowManyDays = howManyDays;
        this.mDialogsProgressListener = dialogsProgressListener;
    }

    public void show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppTheme_AlertDialog_GoalSettings);

        ViewGroup dialogContent = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_goal_reached, null);
        ViewGroup dialogTitle = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_goal_reached_title_text_view, null);

        StringHelper mStringHelper = new StringHelper();

        TextView headline = (TextView) dialogContent.findViewById(R.id.text_view_dialog_goal_reached);
        // The arguments fill the headline resource's placeholders in this order: lost weight,
        // units label, days; reordering them changes the message.
        headline.setText(String.format(
                mContext.getResources().getString(R.string.dialog_goal_reached_headline),
                mStringHelper.getStringFromDouble(mLostWeight, 1),
                new UserProfile(mContext).getWeightUnitsLabel(),
                mStringHelper.getStringFromDouble(mHowManyDays, 1)));

        AlertDialog dialog = builder
                .setView(dialogContent)
                .setCustomTitle(dialogTitle)
                .setPositiveButton(mContext.getResources().getString(R.string.dialog_goal_reached_positive_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not dismissed here because AlertDialog closes itself after
                        // a button listener returns.
                        mDialogsProgressListener.onDialogNewGoal();
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.dialog_goal_reached_negative_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener is notified before cancel(), so it runs while the dialog is
                        // still on screen.
                        mDialogsProgressListener.onDialogDismissed();
                        dialog.cancel();
                    }
                })
                .create();

        dialog.show();

        // Button typefaces can only be set after show(), when getButton returns the buttons
        // instead of null.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(typeface);

    }


}
