/*
 * Shows a MaterialDialog titled with the BMI chart string, with the dialog_bmi_table_chart layout
 * as its body and one OK button; nothing is read back from it.
 */
package com.norvelio.weight_loss_calculator.dialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvelio.weight_loss_calculator.R;

public class DialogBMIChartTable {

    private Context mContext;

    public DialogBMIChartTable(Context mContext) {
        this.mContext = mContext;
    }

    public void show() {
        // A new dialog is built on every show() call, so each call opens its own instance; the
        // true argument to customView wraps the layout in a scroll view.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf")
                .titleColor(mContext.getResources().getColor(R.color.primary_text_light_color))
                .title(R.string.bmi_chart_title)
                .backgroundColor(mContext.getResources().getColor(R.color.primary_light_color))
                .customView(R.layout.dialog_bmi_table_chart, true)
                .positiveText(mContext.getResources().getString(R.string.positive_btn_ok))
                .positiveColor(mContext.getResources().getColor(R.color.secondary_color))
                .callback(new MaterialDialog.ButtonCallback() {
                    // Both callbacks are empty, and no negativeText is set, so there is no
                    // negative button for onNegative to respond to.
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .build();
        dialog.show();
    }
}
