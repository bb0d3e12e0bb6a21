package com.norvelio.weight_loss_calculator.premium;

/**
 * Implemented by an activity that loads its ads once the ads SDK is ready.
 */
public interface AdsListener {
    void loadAds();
}
