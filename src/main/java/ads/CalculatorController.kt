package ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial ad of a screen: loaded ahead with [loadAd], shown with [showInterstitial]. Premium users get
 * none. A loaded ad is dropped when [lifecycleOwner] is destroyed.
 */
class CalculatorController(
    private val activity: AppCompatActivity,
    lifecycleOwner: LifecycleOwner
) {

    private var interstitialAd: InterstitialAd? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                interstitialAd = null
            }
        })
    }

    fun loadAd(isPremium: Boolean) {
        interstitialAd = null
        if (isPremium) {
            return
        }
        InterstitialAd.load(activity, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@CalculatorController.interstitialAd = interstitialAd
            }
        })
    }

    /**
     * Shows the loaded ad, then runs [action] once it closes. When no ad can show (premium, or none loaded), [action]
     * runs at once. An ad shows only once; the next needs another [loadAd].
     */
    fun showInterstitial(isPremium: Boolean, action: () -> Unit = {}) {
        val ad = interstitialAd
        if (isPremium || ad == null) {
            action()
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                action()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                action()
            }
        }
        ad.show(activity)
    }

    companion object {
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
