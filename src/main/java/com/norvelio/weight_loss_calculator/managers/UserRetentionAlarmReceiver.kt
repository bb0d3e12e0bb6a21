/*
 * Handles the retention alarm broadcast: an intent carrying the expected extra shows the retention
 * notification and schedules the next alarm, while any other intent is logged to Crashlytics as a
 * non-fatal exception and ignored.
 */
package com.norvelio.weight_loss_calculator.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.settings.RetentionReminder
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserRetentionAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (!intent!!.hasExtra("KeyExtraUserRetentionAlarm")) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalArgumentException("No user retention alarm id provided")
            )
            return
        }
        RetentionReminder.showRetentionNotification(context)
        // Scheduling again after every delivery keeps the reminder repeating.
        RetentionReminder.scheduleRetentionAlarm(context)
    }

}
