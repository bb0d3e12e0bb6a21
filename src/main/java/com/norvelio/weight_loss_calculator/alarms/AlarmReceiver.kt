/*
 * Handles each alarm broadcast that AlarmScheduler registers. It loads the alarm whose id the
 * intent carries and shows a notification when the alarm is enabled and today's weekday is
 * selected. It then schedules the alarm again so it keeps firing daily.
 */
package com.norvelio.weight_loss_calculator.alarms

import alarm.Alarm
import alarm.AlarmNotifier
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvelio.weight_loss_calculator.core.App
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Maps the current weekday onto the days array, where a value of 1 marks a selected day; a
     * disabled alarm never shows a notification.
     */
    private fun triggerOnWeekday(
        alarm: Alarm,
        context: Context
    ) {
        if (!alarm.isEnabled) return
        // days[0] is Sunday, days[6] is Saturday
        when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> if (alarm.days[1] == 1) AlarmNotifier.showNotification(
                context
            )
            Calendar.TUESDAY -> if (alarm.days[2] == 1) AlarmNotifier.showNotification(
                context
            )
            Calendar.WEDNESDAY -> if (alarm.days[3] == 1) AlarmNotifier.showNotification(
                context
            )
            Calendar.THURSDAY -> if (alarm.days[4] == 1) AlarmNotifier.showNotification(
                context
            )
            Calendar.FRIDAY -> if (alarm.days[5] == 1) AlarmNotifier.showNotification(
                context
            )
            Calendar.SATURDAY -> if (alarm.days[6] == 1) AlarmNotifier.showNotification(
                context
            )
            Calendar.SUNDAY -> if (alarm.days[0] == 1) AlarmNotifier.showNotification(
                context
            )
            else -> {
                throw IllegalStateException("What day???")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Intents without the id extra are ignored; -1 is only the fallback that getIntExtra
        // requires.
        if (!intent!!.hasExtra("alarmId")) return
        val alarmId = intent.getIntExtra("alarmId", -1)
        GlobalScope.launch(Dispatchers.IO) {
            // If the id is no longer in the repository, the work ends without rescheduling.
            val alarm = App.repositories.getAlarmById(alarmId) ?: return@launch
            triggerOnWeekday(
                alarm,
                context
            )
            // Rescheduling happens even when no notification was shown. An alarm firing at 07:00
            // finds today's 07:00:00.000 not after now, so its next trigger is tomorrow.
            AlarmScheduler.scheduleAlarm(
                context,
                alarm
            )
        }
    }
}
