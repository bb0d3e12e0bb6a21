/*
 * A dialog for choosing one of five activity levels with image buttons and one of four diet goals
 * with radio buttons, pre-filled from the values PrefsHelper has saved. show() inflates the
 * layouts, binds the views and listeners, resets the pending state and then restores the saved
 * codes. After that, onClick and onCheckedChanged keep tempActivityCode, activityMultyPlayer and
 * tempDietGoalCode current. Only the positive button writes those three values back through
 * PrefsHelper and notifies the listener; the negative button discards them. show() must run before
 * any other instance method, because the view fields are assigned only there.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;

public class DialogDietCaloriesIntake implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These codes are passed to PrefsHelper as they are and matched in the switch statements of
     * setActivityButtons and setRadioButtons, so changing a value means a code saved earlier no
     * longer matches any case.
     */
    public static final int ACTIVITY_CODE_SEDENTARY = 301;
    public static final int ACTIVITY_CODE_LIGHT = 302;
    public static final int ACTIVITY_CODE_MODERATE = 303;
    public static final int ACTIVITY_CODE_VERY = 304;
    public static final int ACTIVITY_CODE_EXTREME = 305;
    public static final int DIET_GOAL_MAINTAIN = 401;
    public static final int DIET_GOAL_SMOOTH_LOSS = 402;
    public static final int DIET_GOAL_FAST_LOSS = 403;
    public static final int DIET_GOAL_GAIN = 404;

    /**
     * There is one multiplier per activity code, and setActivityButtons copies the matching one
     * into activityMultyPlayer; for example, code 303 gives 1.55f.
     */
    public static final float ACTIVITY_MULTILAYER_SEDENTARY = 1.2f;
    public static final float ACTIVITY_MULTILAYER_LIGHT = 1.375f;
    public static final float ACTIVITY_MULTILAYER_MODERATE = 1.55f;
    public static final float ACTIVITY_MULTILAYER_VERY = 1.725f;
    public static final float ACTIVITY_MULTILAYER_EXTREME = 1.9f;
    TextView currentActivityTextView;
    PrefsHelper mPrefsHelper;
    Context mContext;
    /**
     * Holds the multiplier of the highlighted activity, and stays 0f after show() resets it until
     * a known activity code is applied.
     */
    float activityMultyPlayer;
    /**
     * This code and tempDietGoalCode are pending choices that reach preferences only when the
     * positive button is pressed.
     */
    int tempActivityCode;
    int tempDietGoalCode;
    /**
     * Called only after the positive button has saved all three values.
     */
    DialogDietListener mDialogDietListener;
    private ImageButton activ_sedantery;
    private ImageButton activ_light;
    private ImageButton activ_moderate;
    private ImageButton activ_very;
    private ImageButton activ_extreme;
    private AppCompatRadioButton radio_maintainWeight;
    private AppCompatRadioButton radio_smoothLoss;
    private AppCompatRadioButton radio_fastLoss;
    private AppCompatRadioButton radio_smoothGain;
    private Resources mResources;


    /**
     * Only stores the context, the preference helper and the resources; no views exist until
     * show() inflates them.
     */
    public DialogDietCaloriesIntake(Context mContext, DialogDietListener mDialogDietListener) {
        this.mContext = mContext;
        this.mPrefsHelper = new PrefsHelper(mContext);
        this.mDialogDietListener = mDialogDietListener;
        mResources = mContext.getResources();
    }

    /**
     * Marks exactly one of the five image buttons as activated, then sets the label, the pending
     * code and the multiplier to match. An unmatched code such as 0 hits no case, so the buttons,
     * code and multiplier keep their current values, yet the label animation below still runs.
     */
    private void setActivityButtons(int command) {
        switch (command) {
            case ACTIVITY_CODE_SEDENTARY:
                activ_sedantery.setActivated(true);
                activ_light.setActivated(false);
                activ_moderate.setActivated(false);
                activ_very.setActivated(false);
                activ_extreme.setActivated(false);

                currentActivityTextView.setText(mResources.getString(R.string.activ_level_sedentary));
                tempActivityCode = ACTIVITY_CODE_SEDENTARY;
                activityMultyPlayer = ACTIVITY_MULTILAYER_SEDENTARY;
                break;
            case ACTIVITY_CODE_LIGHT:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(true);
                activ_moderate.setActivated(false);
                activ_very.setActivated(false);
                activ_extreme.setActivated(false);

                currentActivityTextView.setText(mResources.getString(R.string.activ_level_light));
                tempActivityCode = ACTIVITY_CODE_LIGHT;
                activityMultyPlayer = ACTIVITY_MULTILAYER_LIGHT;
                break;
            case ACTIVITY_CODE_MODERATE:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(false);
                activ_moderate.setActivated(true);
                activ_very.setActivated(false);
                activ_extreme.setActivated(false);

                currentActivityTextView.setText(mResources.getString(R.string.activ_level_moderate));
                tempActivityCode = ACTIVITY_CODE_MODERATE;
                activityMultyPlayer = ACTIVITY_MULTILAYER_MODERATE;
                break;
            case ACTIVITY_CODE_VERY:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(false);
                activ_moderate.setActivated(false);
                activ_very.setActivated(true);
                activ_extreme.setActivated(false);

                currentActivityTextView.setText(mResources.getString(R.string.activ_level_very));
                tempActivityCode = ACTIVITY_CODE_VERY;
                activityMultyPlayer = ACTIVITY_MULTILAYER_VERY;
                break;
            case ACTIVITY_CODE_EXTREME:
                activ_sedantery.setActivated(false);
                activ_light.setActivated(false);
                activ_moderate.setActivated(false);
                activ_very.setActivated(false);
                activ_extreme.setActivated(true);

                currentActivityTextView.setText(mResources.getString(R.string.activ_level_extreme));
                tempActivityCode = ACTIVITY_CODE_EXTREME;
                activityMultyPlayer = ACTIVITY_MULTILAYER_EXTREME;
                break;
        }
        // Posting queues the animation to run after the current message on the view's thread
        // instead of starting it inside this call. It runs on every call, including unmatched
        // codes.
        currentActivityTextView.post(new Runnable() {
            @Override
            public void run() {
                Animation popAnim = AnimationUtils.loadAnimation(mContext, R.anim.value_anim_do);
                currentActivityTextView.startAnimation(popAnim);

            }
        });


    }

    /**
     * Does not set tempDietGoalCode itself: setChecked(true) fires onCheckedChanged, which records
     * the code. An unmatched code checks nothing and leaves the pending goal at 0.
     */
    private void setRadioButtons(int command) {
        switch (command) {
            case DIET_GOAL_MAINTAIN:
                radio_maintainWeight.setChecked(true);
                break;
            case DIET_GOAL_SMOOTH_LOSS:
                radio_smoothLoss.setChecked(true);
                break;
            case DIET_GOAL_FAST_LOSS:
                radio_fastLoss.setChecked(true);
                break;
            case DIET_GOAL_GAIN:
                radio_smoothGain.setChecked(true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each check compares view ids, and only events with isChecked true change the pending
        // goal. An unchecked event from another button therefore never overwrites it.
        if (buttonView.getId() == radio_maintainWeight.getId()) {
            if (isChecked) {
                tempDietGoalCode = DIET_GOAL_MAINTAIN;
            }
        }
        if (buttonView.getId() == radio_smoothLoss.getId()) {
            if (isChecked) {
                tempDietGoalCode = DIET_GOAL_SMOOTH_LOSS;
            }
        }
        if (buttonView.getId() == radio_fastLoss.getId()) {
            if (isChecked) {
                tempDietGoalCode = DIET_GOAL_FAST_LOSS;
            }
        }
        if (buttonView.getId() == radio_smoothGain.getId()) {
            if (isChecked) {
                tempDietGoalCode = DIET_GOAL_GAIN;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Translates each image button id into its activity code; clicks from any other view fall
        // through and change nothing.
        switch (v.getId()) {
            case R.id.activ_imageButton_sedentary:
                setActivityButtons(ACTIVITY_CODE_SEDENTARY);
                break;
            case R.id.activ_imageButton_light:
                setActivityButtons(ACTIVITY_CODE_LIGHT);
                break;
            case R.id.activ_imageButton_moderate:
                setActivityButtons(ACTIVITY_CODE_MODERATE);
                break;
            case R.id.activ_imageButton_very:
                setActivityButtons(ACTIVITY_CODE_VERY);
                break;
            case R.id.activ_imageButton_extreme:
                setActivityButtons(ACTIVITY_CODE_EXTREME);
                break;
        }
    }

    /**
     * Can be called again on the same instance: each call inflates fresh views, rebinds the fields
     * and resets the pending state before restoring saved values.
     */
    public void show() {
        // Create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.RootDialogStyle);

        // Setup the dialog
        ViewGroup viewDialog = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_diet_activity, null);
        // The title layout is inflated separately and passed to setCustomTitle below, replacing
        // the standard dialog title.
        ViewGroup viewTitle = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_diet_activity_title, null);
        //Ini view buttons of listen selected item
        activ_sedantery = (ImageButton) viewDialog.findViewById(R.id.activ_imageButton_sedentary);
        activ_light = (ImageButton) viewDialog.findViewById(R.id.activ_imageButton_light);
        activ_moderate = (ImageButton) viewDialog.findViewById(R.id.activ_imageButton_moderate);
        activ_very = (ImageButton) viewDialog.findViewById(R.id.activ_imageButton_very);
        activ_extreme = (ImageButton) viewDialog.findViewById(R.id.activ_imageButton_extreme);
        //Set listener for button
        activ_sedantery.setOnClickListener(this);
        activ_light.setOnClickListener(this);
        activ_moderate.setOnClickListener(this);
        activ_very.setOnClickListener(this);
        activ_extreme.setOnClickListener(this);
        //init radio buttons and append listener
        radio_maintainWeight = (AppCompatRadioButton) viewDialog.findViewById(R.id.radio_maintain_weight);
        radio_smoothLoss = (AppCompatRadioButton) viewDialog.findViewById(R.id.radio_smooth_weight_loss);
        radio_fastLoss = (AppCompatRadioButton) viewDialog.findViewById(R.id.radio_fast_loss);
        radio_smoothGain = (AppCompatRadioButton) viewDialog.findViewById(R.id.radio_smooth_gain);
        // Listeners are attached before setRadioButtons runs, so restoring the saved goal goes
        // through onCheckedChanged and fills tempDietGoalCode.
        radio_maintainWeight.setOnCheckedChangeListener(this);
        radio_smoothLoss.setOnCheckedChangeListener(this);
        radio_fastLoss.setOnCheckedChangeListener(this);
        radio_smoothGain.setOnCheckedChangeListener(this);

        currentActivityTextView = (TextView) viewDialog.findViewById(R.id.diet_textView_current_activity);
        // The reset stops choices from an earlier, unsaved show() from carrying over; the codes
        // stay 0 if the saved codes match no case.
        tempDietGoalCode = 0;
        tempActivityCode = 0;
        activityMultyPlayer = 0f;
        //Set activity value who selected to buttons before
        setRadioButtons(mPrefsHelper.getUserDietGoalCode());
        setActivityButtons(mPrefsHelper.getUserActivityCode());
        //Create and show alert dialog
        AlertDialog dialog = builder.setView(viewDialog)
                .setCustomTitle(viewTitle)
                .setPositiveButton(mContext.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Saves whatever is pending, including 0 codes and a 0f multiplier when no
                        // saved value matched and the user picked nothing.
                        mPrefsHelper.saveUserDietGoalCode(tempDietGoalCode);
                        mPrefsHelper.saveUserActivityCode(tempActivityCode);
                        mPrefsHelper.saveUserActivityMultyplayer(activityMultyPlayer);
                        mDialogDietListener.onDiedDialogSaved();
                    }
                })
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // Nothing is written to preferences here, so all pending choices are dropped.
                    public void onClick(DialogInterface dialog, int id) {
                        // Close the dialog
                        dialog.cancel();
                    }
                })
                .create();
        // getButton gives the dialog's buttons only after show(), so the typeface lines must come
        // after this call.
        dialog.show();

        // Set this typeface to all dialog buttons
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(typeface);
    }

    /**
     * Implemented by the caller to react after the dialog's values have been stored.
     */
    public interface DialogDietListener {
        void onDiedDialogSaved();
    }
}
