package app.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens this app's store page: the store app when one is installed, else the web page. */
fun rateApp(activity: Activity) {
    val packageName = activity.packageName
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}

/** Opens an e-mail draft whose subject names [appName]; nothing happens without a mail app. */
fun sendFeedback(activity: Activity, appName: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, appName)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No mail app: the card is already gone, there is nothing else to open.
    }
}
