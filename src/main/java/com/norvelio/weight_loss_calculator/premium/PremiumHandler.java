/*
 * Wraps one BillingProcessor for an activity and routes its purchase callbacks back to that
 * activity. The constructor registers this object as the processor's billing handler and at once
 * requests owned purchases; later refreshes run only after the processor reports it is
 * initialized. When a purchase completes, an activity implementing AdsStateListener disables ads
 * and an ActivityPremium rechecks its status; a restored history only disables ads. The remaining
 * methods pass straight through to the processor, and release frees it.
 */
package com.norvelio.weight_loss_calculator.premium;

import android.app.Activity;
import android.content.Intent;

import com.norvelio.weight_loss_calculator.activities.ActivityPremium;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class PremiumHandler implements BillingProcessor.IBillingHandler {

    /**
     * Product id checked when purchase history is restored; purchase and consume take their
     * product ids from callers.
     */
    public static final String BILLING_NO_ADS_CODE = "no_ads";

    private Activity mActivity;
    private BillingProcessor mBillingProcessor;

    public PremiumHandler(Activity act) {
        mActivity = act;


        mBillingProcessor = new BillingProcessor(act, ("miibiJAnbGKQHKIg9W0bAqefAAocAq8AmiibcGkcAqeA4UQ+5A2PNZ0QZXgRPPCWHBzz/eem61QqVDKf96HtFyQYIhEl+AXpbfszBPU576ReuQNPDh2k28AMxL3REBB2rglG5EYCo/kAbvLbesq0wNQxgEgt46U6RremOaY64zo6kfujmIC3DRBhJLDqLL0B/4xA9Xerv1yKW0wSWjBZrJgwMKvaj4bfnxTxnwxkOndU8dO+jxBYGB0QucUbmTXcE8nMHOjNJixRj8yrwS40euvHZQwTSivvLqECzjlJROAWl0f4EKD4tKyeboi8PKk185ZpIdB3/ZlhrIEw8QD9UpD8TGzz9cO4l65BJeBbDMwjBP17VAvIcpVNI3zL6ik8nqidAqAb"), this);
        mBillingProcessor.loadOwnedPurchasesFromGoogle();

    }

    public void consumePurchase(String product) {
        mBillingProcessor.consumePurchase(product);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // True means the billing library handled this result, so the caller can skip its own
        // handling.
        return mBillingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    public boolean isPurchased(String productId) {
        return mBillingProcessor.isPurchased(productId);
    }

    public void loadOwnedPurchasesFromGoogle() {
        // Skips the request until the billing service has initialized, unlike the unconditional
        // call in the constructor.
        if (mBillingProcessor.isInitialized()) {
            mBillingProcessor.loadOwnedPurchasesFromGoogle();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {


    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Both checks run, so an activity that is both an AdsStateListener and an ActivityPremium
        // gets both updates.
        if (mActivity instanceof AdsStateListener) {
            ((AdsStateListener) mActivity).disableAds();
        }
        if (mActivity instanceof ActivityPremium) {
            try {
                ((ActivityPremium) mActivity).checkPremiumStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        if (mActivity instanceof AdsStateListener) {
            // Only the no-ads product is checked here, so other restored purchases trigger no
            // callback.
            if (mBillingProcessor.isPurchased(BILLING_NO_ADS_CODE)) {
                ((AdsStateListener) mActivity).disableAds();
            }
        }
    }

    public void purchase(Activity act, String product) {
        mBillingProcessor.purchase(act, product);
    }

    public void release() {
        if (mBillingProcessor != null)
            mBillingProcessor.release();
    }
}
