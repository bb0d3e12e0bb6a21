package app.measure

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.ui.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Base fragment for fragments hosted in a [BaseActivity].
 * Logs fragment creation to Crashlytics.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** Returns [BaseActivity.isPremium] from the hosting activity. */
    protected val activityFlag: Boolean
        get() {
            // This throws if the fragment is not attached, so read activityFlag only while
            // attached.
            val hostActivity = requireActivity()
            if (hostActivity is BaseActivity) {
                return hostActivity.isPremium()
            } else {
                // Any host that is not a BaseActivity fails here.
                throw IllegalStateException("This fragments activity is not BaseActivity")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation.
        FirebaseCrashlytics.getInstance().log("Fragment created: ${javaClass.simpleName}")
    }
}
