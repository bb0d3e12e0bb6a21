// Stand-in for Google Mobile Ads' LoadAdError (an ad service, not rebuilt here): why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
