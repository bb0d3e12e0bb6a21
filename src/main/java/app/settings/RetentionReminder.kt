package app.settings

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.activities.ActivityMain
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.managers.UserRetentionAlarmReceiver
import java.util.Calendar

/**
 * Handles user retention reminders using alarms and notifications.
 * Notifies the user if they haven't engaged with the app for a certain period.
 */
object RetentionReminder {

    /**
     * Default delay in days before scheduling the retention reminder.
     */
    private const val DEFAULT_DELAY = 3

    /**
     * Array of motivational quotes shown in retention notifications.
     */
    private val retentionMessages = intArrayOf(
        R.string.notification_user_retention_msg_1,
        R.string.notification_user_retention_msg_2,
        R.string.notification_user_retention_msg_3,
        R.string.notification_user_retention_msg_4
    )

    /**
     * Creates a pending intent to bring the user back into the app.
     *
     * @param context The application context.
     * @return A [PendingIntent] launching [ActivityMain].
     */
    private fun createActivityPendingIntent(context: Context): PendingIntent {
        val notifyIntent = Intent(context, ActivityMain::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
            context, 0,
            notifyIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Gets the number of engagement attempts already made.
     *
     * @return The number of attempts.
     */
    private fun getEngagementAttempts(): Int {
        return PreferenceManager.getDefaultSharedPreferences(App.appContext).getInt("userEngagementAttempts", 0)
    }

    /**
     * Stores the number of notification attempts sent to the user.
     *
     * @param attempt The current attempt index.
     */
    private fun setEngagementAttempts(attempt: Int) {
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit().putInt("userEngagementAttempts", attempt).apply()
    }

    /**
     * Schedules an alarm to remind the user after a specific number of days.
     *
     * @param context The context used to set the alarm.
     * @param delay The number of days to schedule the alarm in the future.
     */
    fun scheduleRetentionAlarm(context: Context, delay: Int = DEFAULT_DELAY) {
        // The delay is counted in hours, so the default of 3 gives 72 hours from now.
        val notifyTime = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, delay * 24) }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // From API 31 the exact-alarm permission can be denied, and setExactAndAllowWhileIdle
        // would then throw SecurityException. Returning here leaves any earlier alarm untouched
        // and schedules nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) return

        val alarmIntent = Intent(context, UserRetentionAlarmReceiver::class.java)
        alarmIntent.putExtra("KeyExtraUserRetentionAlarm", 999)

        // Request code 999 plus an equal Intent identify the same PendingIntent on every call.
        // That is what lets cancel() remove the earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, 999, alarmIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Cancel any existing alarms
        alarmManager.cancel(pendingIntent)

        val currentTime = Calendar.getInstance()
        // notifyTime is only at or before now when delay <= 0. In that case the alarm goes off
        // 86,400,000 ms (24 h) after the computed time.
        if (notifyTime.timeInMillis > currentTime.timeInMillis) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notifyTime.timeInMillis, pendingIntent)
        } else {
            // If the time has already passed, shift to the next day
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notifyTime.timeInMillis + 86400000, pendingIntent)
        }
    }

    /**
     * Displays a notification to encourage the user to return to the app.
     * Includes a motivational quote and an action button.
     *
     * @param context The context used to create and show the notification.
     */
    fun showRetentionNotification(context: Context) {
        // The stored counter indexes the message array. The reset at the end keeps it cycling
        // through 0..size-1.
        val remindTextRes = retentionMessages[getEngagementAttempts()]
        val remindTitle: String = context.resources.getString(R.string.msg_reminder_notification_missing_user_title)
        val remindText: String = context.getString(remindTextRes)

        val notifyIntent = Intent(context, ActivityMain::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Same Intent and request code 0 as createActivityPendingIntent, so the content tap and
        // the action button resolve to the same PendingIntent.
        val notifyPendingIntent = PendingIntent.getActivity(
            context, 0,
            notifyIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel id must match the one given to the builder. Creating a channel whose id
        // already exists adds no duplicate.
        val channel = NotificationChannel(
            "Just Do It!",
            context.resources.getString(R.string.msg_reminder_notification_missing_user_title),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        val builder = NotificationCompat.Builder(context.applicationContext, "Just Do It!")
        notificationManager.createNotificationChannel(channel)
        builder.setContentTitle(remindTitle)
        builder.setContentText(remindText)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(remindText))
        builder.setSmallIcon(R.drawable.ic_weight)
        builder.setContentIntent(notifyPendingIntent)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
        builder.addAction(R.drawable.ic_weight, context.getString(R.string.button_record_weight), createActivityPendingIntent(context))
        builder.setAutoCancel(true)
        // Priority applies only where there are no channels. With channels, the channel's
        // IMPORTANCE_DEFAULT decides.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.color = ContextCompat.getColor(context, R.color.color_secondary)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The fixed id 11 makes a new retention notification replace the one still showing.
        notificationManager.notify(11, builder.build())

        // Increase the counter for next notification
        setEngagementAttempts(getEngagementAttempts() + 1)

        // Reset counter to stay within the message list
        if (getEngagementAttempts() >= retentionMessages.size) {
            // After the last message the counter returns to 0. With four messages the order is 0,
            // 1, 2, 3, 0, …
            setEngagementAttempts(0)
        }
    }

}
