// Stand-in for androidx.core:core-splashscreen (SplashScreen.installSplashScreen), which Maven
// Central does not serve. Like the library on older Android versions it swaps the activity from
// its launch theme to the theme named by the theme attribute postSplashScreenTheme, if any.
package androidx.core.splashscreen

import android.app.Activity
import android.util.TypedValue
import com.norvelio.weight_loss_calculator.R

class SplashScreen private constructor(private val activity: Activity) {

    private fun install() {
        val value = TypedValue()
        if (activity.theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId)
        }
    }

    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this).also { it.install() }
    }
}
