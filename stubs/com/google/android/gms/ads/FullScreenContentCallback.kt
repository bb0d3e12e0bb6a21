// Stand-in for Google Mobile Ads' FullScreenContentCallback (an ad service, not rebuilt here): told when a
// full-screen ad closes or fails to show.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {

    open fun onAdDismissedFullScreenContent() {
    }

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }
}
