package com.norvelio.weight_loss_calculator.rater;

import android.content.Context;
import android.net.Uri;

/**
 * Interface for defining a Market
 */
public interface Market {

    /**
     * Return an URI based off your markets base URL and the applications own package.
     *
     * @param context Context to use for getting the package name. This is useful for returning the market URL
     * @return The URI with the correct url.
     */
     Uri getMarketURI(final Context context);
}
