// Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt here): the standard banner size in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
