/*
 * Single-method callback that PremiumHandler invokes on its activity to turn ads off.
 */
package com.norvelio.weight_loss_calculator.premium;

public interface AdsStateListener {
    void disableAds();
}
