package ads

import android.app.Activity
import com.google.android.gms.ads.MobileAds

/**
 * Starts the ads SDK. Screens load their banner and interstitial from the callback, once ads are ready.
 */
object AdHelper {

    fun runWhenReady(activity: Activity, action: () -> Unit) {
        MobileAds.initialize(activity) { action() }
    }
}
