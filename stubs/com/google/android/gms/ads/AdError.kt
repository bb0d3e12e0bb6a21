// Stand-in for Google Mobile Ads' AdError (an ad service, not rebuilt here): a code and a message.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)
