/*
 * Posts one reminder notification that opens the main activity when tapped. showNotification
 * registers the "Alarms" channel before it builds and posts, so the channel exists on every call.
 * The fixed id 10 means a new reminder replaces an earlier one that is still shown, rather than
 * stacking.
 */
package alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMain

object AlarmNotifier {

	fun showNotification(context: Context) {
		val myId = 10
		val title = context.resources.getString(R.string.app_name)
		val contentText = context.resources.getString(R.string.msg_reminder_notification)
		val intent = Intent(context, ActivityMain::class.java)
		// CLEAR_TOP together with SINGLE_TOP brings back a running main activity instead of
		// starting a new copy on top of it.
		intent.flags =
			Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
		// CANCEL_CURRENT drops any earlier PendingIntent with request code 0 before this one is
		// made. IMMUTABLE stops the receiver from changing the intent.
		val contentIntent = PendingIntent.getActivity(
			context, 0, intent,
			PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
		val notificationManager = context.getSystemService(
			Context.NOTIFICATION_SERVICE
		) as NotificationManager
		val channelName = context.resources.getString(R.string.prefs_title_notifications)

		val notificationChanel = NotificationChannel(
			"Alarms", channelName,
			NotificationManager.IMPORTANCE_DEFAULT
		)
		val b = NotificationCompat.Builder(
			context.applicationContext, "Alarms"
		)
		notificationManager.createNotificationChannel(notificationChanel)
		b.setContentTitle(title)
		b.setContentText(contentText)
		b.setSmallIcon(R.drawable.ic_chart)
		b.setContentIntent(contentIntent)
		b.setAutoCancel(true)
		b.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
		b.color = ContextCompat.getColor(context, R.color.color_secondary)
		b.priority = NotificationCompat.PRIORITY_HIGH
		b.setDefaults(NotificationCompat.DEFAULT_SOUND)
		notificationManager.notify(myId, b.build())
	}

}
