package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The banner ad of a screen, loaded into the screen's ad container. Premium users get no banner: their container
 * is emptied and hidden. The banner is destroyed with [lifecycleOwner].
 */
class AdBanner(
    private val activity: Activity,
    private val adUnitId: String,
    lifecycleOwner: LifecycleOwner
) {

    private var adView: AdView? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                adView?.destroy()
                adView = null
            }
        })
    }

    fun load(container: ViewGroup, isPremium: Boolean) {
        adView?.destroy()
        adView = null
        container.removeAllViews()
        if (isPremium) {
            container.visibility = View.GONE
            return
        }
        val view = AdView(activity)
        view.setAdSize(AdSize.BANNER)
        view.adUnitId = adUnitId
        container.addView(view)
        container.visibility = View.VISIBLE
        view.loadAd(AdRequest.Builder().build())
        adView = view
    }
}
