package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norvelio.weight_loss_calculator.R

/**
 * Opens store pages and the share and feedback intents of the settings and the promotion tiles.
 * A store page opens in the store app, or in the browser where no store app is installed.
 */
object PlayStoreLauncher {

    private const val MARKET = "market://"
    private const val STORE_WEB = "https://play.google.com/store/"

    /** Opens the store page of the app with the given package name. */
    fun open(context: Context, packageName: String) {
        view(context, "details?id=$packageName")
    }

    /** Shares a link to this app's store page. */
    fun shareApp(activity: Activity?) {
        activity ?: return
        val text = activity.getString(R.string.app_name) + "\n" + STORE_WEB + "apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens the store search for the apps of this app's publisher (the package's organisation part). */
    fun showOtherApps(activity: Activity?) {
        activity ?: return
        val publisher = activity.packageName.split('.').getOrElse(1) { activity.packageName }
        view(activity, "search?q=pub:$publisher")
    }

    /** Opens an e-mail draft whose subject names the app. */
    fun sendFeedback(activity: Activity?, appName: String) {
        activity ?: return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, appName)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No e-mail app: nothing to open.
        }
    }

    private fun view(context: Context, path: String) {
        val flags = if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + path)).addFlags(flags))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB + "apps/" + path)).addFlags(flags))
        }
    }
}
