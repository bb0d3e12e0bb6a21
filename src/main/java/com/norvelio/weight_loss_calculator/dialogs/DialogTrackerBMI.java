/*
 * Shows a read-only dialog for one weight entry: its BMI, that BMI's position on a five-band seek
 * bar with the matching band highlighted, and figures from UserProfile. These figures are the
 * ideal weight, the healthy weight range and the weight above the range's upper bound. show()
 * inflates the layouts, fills them through setIndication and setWeightValues, then creates and
 * shows the dialog. The OK button does nothing beyond closing it.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.model.WeightEntry;

import java.util.Locale;

public class DialogTrackerBMI {

    private Context mContext;
    private Resources mResources;

    /**
     * Supplied at construction and read only in show(); it must not be null.
     */
    private WeightEntry mLastEntry;

    public DialogTrackerBMI(Context context, WeightEntry entry) {
        mContext = context;
        mResources = mContext.getResources();
        mLastEntry = entry;
    }

    // Maps a bmi within [minBmi, maxBmi) onto a 20-point segment of the seek bar beginning at startValue
    private int getSeekerValueFromBmi(double minBmi, double maxBmi, double bmi, int startValue) {
        double oneMax = 20;
        // The *100 and /100 cancel, leaving a linear map onto 20 steps: bmi 22 in [18.5, 25) from
        // 20 gives 3.5 / 6.5 * 20 = 10.77, plus 20 is 30.77, and the cast truncates it to 30.
        double x = (bmi - minBmi) / (maxBmi - minBmi) * 100 * oneMax / 100;
        return (int) (x + startValue);
    }

    private void setIndication(ViewGroup container, double bmi) {
        SeekBar seekBarBmi = (SeekBar) container.findViewById(R.id.seekbar_tracker_dialog_bmi);

        TextView textViewUnderweight = (TextView) container.findViewById(R.id.textview_bmi_indication_underweight);
        TextView textViewNormal = (TextView) container.findViewById(R.id.textview_bmi_indication_normal);
        TextView textViewOverweight = (TextView) container.findViewById(R.id.textview_bmi_indication_overweight);
        TextView textViewObese1 = (TextView) container.findViewById(R.id.textview_bmi_indication_obese_1);
        TextView textViewObese2 = (TextView) container.findViewById(R.id.textview_bmi_indication_obese_2);


        // A NaN bmi matches no branch and keeps these defaults: progress 0 with the underweight
        // band.
        int seekBarProgress = 0;
        int indicationViewID = R.id.layout_bmi_container_underweight;

        // Bands on the bar: underweight fixed at 10, normal 20 to 40, overweight 40 to 60, obese I
        // 60 to 80, and obese II fixed at 90; bmi 35, for example, gives 5 / 10 * 20 + 60 = 70.
        if (bmi < 18.5) {
            seekBarProgress = 10;
            indicationViewID = R.id.layout_bmi_container_underweight;
        } else if (bmi >= 18.5 && bmi < 25) {
            seekBarProgress = getSeekerValueFromBmi(18.5, 25, bmi, 20);
            indicationViewID = R.id.layout_bmi_container_normal;
        } else if (bmi >= 25 && bmi < 30) {
            seekBarProgress = getSeekerValueFromBmi(25, 30, bmi, 40);
            indicationViewID = R.id.layout_bmi_container_overweight;
        } else if (bmi >= 30 && bmi < 40) {
            seekBarProgress = getSeekerValueFromBmi(30, 40, bmi, 60);
            indicationViewID = R.id.layout_bmi_container_obese_1;
        } else if (bmi >= 40) {
            seekBarProgress = 90;
            indicationViewID = R.id.layout_bmi_container_obese_2;
        }

        // The band labels use the same fixed thresholds as the branches above, formatted in the
        // default locale, so the decimal separator follows it (for example "18,5").
        textViewUnderweight.setText(String.format(Locale.getDefault(), "%s %.1f", "< ", 18.5f));
        textViewNormal.setText(String.format(Locale.getDefault(), "%.1f %s %.0f", 18.5f, " - ", 25f));
        textViewOverweight.setText(String.format(Locale.getDefault(), "%.0f %s %.0f", 25f, " - ", 30f));
        textViewObese1.setText(String.format(Locale.getDefault(), "%.0f %s %.0f", 30f, " - ", 40f));
        textViewObese2.setText(String.format(Locale.getDefault(), "%s %.0f", "> ", 40f));

        seekBarBmi.setProgress(seekBarProgress);

        // Only the container for the matched band gets the highlight colour; the others keep their
        // layout background.
        ViewGroup indicationContainer = (ViewGroup) container.findViewById(indicationViewID);
        int currentGradientColor = mResources.getColor(R.color.background_dialog_holo_light);
        indicationContainer.setBackgroundColor(currentGradientColor);
    }

    private void setWeightValues(ViewGroup container, WeightEntry entry) {
        TextView weightReference = (TextView) container.findViewById(R.id.textview_reference_weight_value);
        TextView healthRangeReference = (TextView) container.findViewById(R.id.textview_reference_health_range_value);
        TextView excessWeightReference = (TextView) container.findViewById(R.id.textview_reference_excess_weight_value);

        TextView bmiText = (TextView) container.findViewById(R.id.textview_tracker_dialog_bmi_message);

        StringHelper stringHelper = new StringHelper();

        UserProfile profile = new UserProfile(mContext);

        String weightUnits = profile.getWeightUnitsLabel();

        bmiText.setText(stringHelper.getStringFromDouble(entry.getBmi(), 1));

        weightReference.setText(stringHelper.getStringFromDouble(profile.getUserIdealWeight(), 1) + " " + weightUnits);
        healthRangeReference.setText(stringHelper.getStringFromDouble(profile.getUserMinHealthWeight(), 1) + " - "
                + stringHelper.getStringFromDouble(profile.getUserMaxHealthWeight(), 1) + " " + weightUnits);
        // Weight above the upper healthy bound: weight 80 against a maximum of 75 gives 5, while a
        // negative result such as 70 - 75 is shown as "0".
        double diff = entry.getWeight() - profile.getUserMaxHealthWeight();
        String diffString = diff < 0 ? String.valueOf(0) : stringHelper.getStringFromDouble(diff, 1);
        excessWeightReference.setText(diffString + " " + weightUnits);

    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        ViewGroup content = (ViewGroup) LayoutInflater.from(builder.getContext())
                .inflate(R.layout.dialog_bmi_tracker, null);
        ViewGroup title = (ViewGroup) LayoutInflater.from(builder.getContext())
                .inflate(R.layout.dialog_title_layout, null);
        TextView titleTV = (TextView) title.findViewById(R.id.textview_dialog_title);
        titleTV.setText(mResources.getString(R.string.title_dialog_bmi_tracker));

        // The bar, band labels and values are filled before create(), so the dialog opens with
        // them in place.
        setIndication(content, mLastEntry.getBmi());
        setWeightValues(content, mLastEntry);

        AlertDialog dialog = builder.setView(content)
                .setCustomTitle(title)
                .setPositiveButton(mContext.getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();

        dialog.show();

        // The font is loaded from the app assets on each show() and applied to the OK button after
        // the dialog is shown.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/Roboto-Bold.ttf");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(tf);
    }
}
