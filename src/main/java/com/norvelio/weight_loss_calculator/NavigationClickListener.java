package com.norvelio.weight_loss_calculator;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow: acts as the back key of the activity.
 */
class NavigationClickListener implements View.OnClickListener {

    private final Activity activity;

    NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
