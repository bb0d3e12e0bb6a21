package com.norvelio.weight_loss_calculator.rater;

import android.content.Context;
import android.net.Uri;

/**
 * The Play store: the app's page by its package name.
 */
public class GoogleMarket implements Market {

    @Override
    public Uri getMarketURI(final Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }
}
