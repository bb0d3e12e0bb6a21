package com.norvelio.weight_loss_calculator.helpers;

import android.widget.EditText;

public class VIewHelper {

    // returns true when the field holds non-blank text
    public static boolean isEditTextEmpty(EditText einput){
        boolean result = false;
        // trim() makes whitespace-only input return false, same as no text.
        if (einput.getText().toString().trim().length()>0){
            result = true;
        }
        return result;
    }
}
