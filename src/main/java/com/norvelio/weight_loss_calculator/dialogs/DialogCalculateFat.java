/*
 * Collects waist, neck and, for women, hip measurements in an AlertDialog and passes them to a
 * CalcFatDialogListener. show() inflates the layout and keeps the input fields and their
 * TextInputLayouts in fields, so validateEditTexts() only works after show(). The positive
 * button's listener is replaced once the dialog is shown, so a failed validation keeps the dialog
 * open; on success the values go to the listener and the dialog closes. For men the hip field is
 * hidden and 0 is passed as hip.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.google.android.material.textfield.TextInputLayout;

public class DialogCalculateFat {

    StringHelper mStringHelper = new StringHelper();
    EditText mNeckEditText;
    EditText mWaistEditText;
    EditText mHipEditText;
    /**
     * May be null; then a valid confirm neither reports anything nor closes the dialog.
     */
    CalcFatDialogListener mFatDialogListener;
    /**
     * True selects the men's form: the hip field is hidden and hip is reported as 0.
     */
    boolean mIsMan;
    private Context mContext;
    /**
     * These three layouts stay null until show() runs, so calling validateEditTexts() earlier
     * throws NullPointerException.
     */
    private TextInputLayout mNeckEditText_input_layout;
    private TextInputLayout mWaistEditText_input_layout;
    private TextInputLayout mHip_editText_input_layout;

    public DialogCalculateFat(CalcFatDialogListener mFatDialogListener, boolean mIsMan, Context context) {
        this.mFatDialogListener = mFatDialogListener;
        this.mIsMan = mIsMan;
        this.mContext = context;
    }

    /**
     * Clears all errors first, so a field that has been corrected loses its old message. It then
     * checks every field instead of stopping at the first failure, so all the errors show at once.
     * Example: waist "80" and neck "" returns false, with the error shown only under neck.
     */
    final boolean validateEditTexts() {

        boolean result = true;

        mWaistEditText_input_layout.setErrorEnabled(false);
        mNeckEditText_input_layout.setErrorEnabled(false);
        mHip_editText_input_layout.setErrorEnabled(false);

        // A blank field short-circuits before getDoubleFromEditText is called; a field whose value
        // parses to 0 is treated like a blank one.
        if (mWaistEditText.getText().toString().trim().isEmpty() ||
                mStringHelper.getDoubleFromEditText(mWaistEditText) == 0) {
            result = false;
            mWaistEditText_input_layout.setErrorEnabled(true);
            mWaistEditText_input_layout.setError(mContext.getResources().getString(R.string.error_enter));
        }
        if (mNeckEditText.getText().toString().trim().isEmpty() ||
                mStringHelper.getDoubleFromEditText(mNeckEditText) == 0) {
            result = false;
            mNeckEditText_input_layout.setErrorEnabled(true);
            mNeckEditText_input_layout.setError(mContext.getResources().getString(R.string.error_enter));
        }
        // Hip is required only while its layout is visible; show() sets it to GONE for men, so for
        // them waist and neck are enough.
        if (mHip_editText_input_layout != null) {
            if (mHip_editText_input_layout.getVisibility() == View.VISIBLE) {
                if (mHipEditText.getText().toString().trim().isEmpty() ||
                        mStringHelper.getDoubleFromEditText(mHipEditText) == 0) {
                    result = false;
                    mHip_editText_input_layout.setErrorEnabled(true);
                    mHip_editText_input_layout.setError(mContext.getResources().getString(R.string.error_enter));
                }
            }
        }

        return result;
    }

    /**
     * Each call inflates a fresh layout and overwrites the cached field references, so validation
     * always reads the dialog shown last.
     */
    public void show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyleEditText);

        final UserProfile mUserProfile = new UserProfile(mContext);

        ViewGroup dialogContent = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_calculate_fat, null);
        mWaistEditText_input_layout = (TextInputLayout) dialogContent.findViewById(R.id.tip_edit_text_dialog_calculate_fat_waist);
        mNeckEditText_input_layout = (TextInputLayout) dialogContent.findViewById(R.id.tip_edit_text_dialog_calculate_fat_neck);
        mHip_editText_input_layout = (TextInputLayout) dialogContent.findViewById(R.id.tip_edit_text_dialog_calculate_fat_hip);
        // All three fields show the user's height-units label as helper text, so the values passed
        // on are in those units.
        mWaistEditText_input_layout.setHelperText(mUserProfile.getHeightUnitsLabel());
        mNeckEditText_input_layout.setHelperText(mUserProfile.getHeightUnitsLabel());
        mHip_editText_input_layout.setHelperText(mUserProfile.getHeightUnitsLabel());
        mNeckEditText = (EditText) dialogContent.findViewById(R.id.edit_text_dialog_calculate_fat_neck);
        mWaistEditText = (EditText) dialogContent.findViewById(R.id.edit_text_dialog_calculate_fat_waist);
        mHipEditText = (EditText) dialogContent.findViewById(R.id.edit_text_dialog_calculate_fat_hip);
        // For men, neck becomes the last input, so its keyboard action is Done, and the hip field
        // is removed from the layout.
        if (mIsMan) {
            mNeckEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mHip_editText_input_layout.setVisibility(View.GONE);
        }

        final AlertDialog dialog = builder
                .setView(dialogContent)
                .setPositiveButton(mContext.getResources().getString(R.string.positive_calculate_btn_ok), null) //Set to null. We override the onclick
                .setNegativeButton(mContext.getResources().getString(R.string.negative_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();

        // getButton returns the buttons only after the dialog is shown, so the typeface and the
        // positive listener must be set after this call.
        dialog.show();

        // The font is loaded from assets on every show; a missing asset throws here, after the
        // dialog is already visible.
        final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(typeface);

        // Get the alert dialog button and override the on-click listener to prevent auto dismiss
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On-click listener for the alert dialog positive button. This listener will
                // prevent the dialog box automatic dismissing when button clicked.
                if (validateEditTexts()) {
                    // Without a listener, a valid click does nothing and the dialog stays open.
                    if (mFatDialogListener != null) {
                        // Read user input
                        double waistCM = mStringHelper.getDoubleFromEditText(mWaistEditText);
                        double neckCM = mStringHelper.getDoubleFromEditText(mNeckEditText);

                        // Hip is only used for women; for men 0 is passed
                        if (mIsMan) {
                            mFatDialogListener.onFatDialogDataReceived(mIsMan, waistCM, neckCM, 0);
                        } else {
                            // Hip is read only on the women's form, where it was visible and
                            // validated. Example: waist 75, neck 32 and hip 95 give
                            // onFatDialogDataReceived(false, 75, 32, 95).
                            double hipCM = mStringHelper.getDoubleFromEditText(mHipEditText);
                            mFatDialogListener.onFatDialogDataReceived(mIsMan, waistCM, neckCM, hipCM);
                        }

                        // The dialog has to be dismissed here, because the replaced click listener
                        // skips AlertDialog's automatic dismiss.
                        dialog.dismiss();
                    }
                }

            }
        });

    }

    /**
     * Receives measurements that have already been validated, in the units shown as helper text;
     * hip is 0 whenever the first argument is true.
     */
    public interface CalcFatDialogListener {
        void onFatDialogDataReceived(boolean mIsMan, double waist, double neck, double hip);
    }
}
