package com.norvelio.weight_loss_calculator.helpers;

import android.widget.EditText;

import app.util.NumberFormatter;

/**
 * Reads numbers typed in the calculators' fields and writes numbers back as text.
 */
public class StringHelper {

    // The field's number, a comma read as the decimal point; 0 when the field holds no number
    public double getDoubleFromEditText(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getStringFromDouble(double value, int decimals) {
        return NumberFormatter.INSTANCE.format((float) value, decimals);
    }
}
