// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here): a banner view that loads nothing and
// shows nothing; it stays empty and takes no room.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""
    private var adSize: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun loadAd(adRequest: AdRequest) {
        Log.i("AdView", "no ad served for $adUnitId (${adSize?.width}x${adSize?.height})")
    }

    fun destroy() {
        removeAllViews()
    }
}
