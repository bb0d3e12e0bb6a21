/*
 * Registers stored alarms with AlarmManager so that they broadcast to AlarmReceiver, and supplies
 * localized weekday names. Each alarm's PendingIntent uses the alarm id as its request code, so
 * scheduleAlarm and cancelAlarm rebuild the same intent to replace or remove one alarm.
 * scheduleAlarm targets the next occurrence of the alarm's time, and AlarmReceiver calls it again
 * after each firing.
 */
package com.norvelio.weight_loss_calculator.alarms

import alarm.Alarm
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.settings.LanguageDialog
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

abstract class AlarmScheduler {

    companion object {

        /**
         * Cached weekday names, null until initDayNames fills all three; index i names the weekday
         * i days after its fixed start date.
         */
        private var dayNarrowNames: Array<String?>? = null
        private var fullDayNames: Array<String?>? = null
        private var dayShortNames: Array<String?>? = null

        /**
         * The request code is the alarm id, so each alarm has its own PendingIntent;
         * FLAG_UPDATE_CURRENT refreshes the extra on an existing one.
         */
        private fun createPendingIntent(context: Context, id: Int): PendingIntent {
            val intent = Intent(
                context,
                AlarmReceiver::class.java
            )
                .putExtra(
                    "alarmId",
                    id
                )
            return PendingIntent.getBroadcast(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * From Android 12, exact timing needs canScheduleExactAlarms; otherwise
         * setAndAllowWhileIdle lets the system deliver later than l. RTC_WAKEUP reads l as
         * wall-clock millis and wakes the device.
         */
        private fun setAlarmWhileIdle(
            manager: AlarmManager,
            intent: PendingIntent,
            l: Long
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (manager.canScheduleExactAlarms()) {
                    manager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        l,
                        intent
                    )
                } else {
                    manager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        l,
                        intent
                    )
                }
            } else {
                manager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    l,
                    intent
                )
            }
        }

        fun cancelAlarm(context: Context, alarm: Alarm) {
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarms.cancel(createPendingIntent(context, alarm.id))
        }

        /**
         * Cancels only the alarm registered under request code 0 with an AlarmReceiver intent.
         */
        fun cancelAllAlarms(context: Context) {
            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarms.cancel(
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(
                        context,
                        AlarmReceiver::class.java
                    ),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

        private fun initDayNames() {
            // Runs once per process; later calls reuse the names built with the locale that was
            // current at the first call.
            if (dayNarrowNames != null && fullDayNames != null && dayShortNames != null) return
            val defaultLocale = LanguageDialog.getCurrentLocale()
            val dayNameFormat: DateFormat =
                SimpleDateFormat("ccccc", defaultLocale)
            val fullDayNameFormat: DateFormat = SimpleDateFormat("EEEE", defaultLocale)
            val dayShortNameFormat: DateFormat = SimpleDateFormat("EEE", defaultLocale)
            dayNarrowNames = arrayOfNulls(7)
            fullDayNames = arrayOfNulls(7)
            dayShortNames = arrayOfNulls(7)
            // Seven consecutive days from a fixed date, stepping 86,400,000 ms each time, cover
            // every weekday once.
            var `when` = GregorianCalendar(2014, 6, 20).timeInMillis
            val dayMillis = 1000 * 60 * 60 * 24
            var i = 0
            while (i < 7) {
                dayNarrowNames!![i] = dayNameFormat.format(Date(`when`))
                fullDayNames!![i] = fullDayNameFormat.format(Date(`when`))
                dayShortNames!![i] = dayShortNameFormat.format(Date(`when`))
                `when` = `when` + dayMillis
                i++
            }
        }

        /**
         * Returns the narrow name; an i outside 0..6 throws.
         */
        fun getDayName(i: Int): String? {
            initDayNames()
            return dayNarrowNames?.get(i)
        }

        @SuppressLint("MissingPermission")
        fun scheduleAlarm(
            context: Context,
            alarm: Alarm
        ) {
            // Today's date at the alarm's hour and minute, with seconds and milliseconds zeroed.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = alarm.hours
            calendar[Calendar.MINUTE] = alarm.minutes
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val notifierIntent = createPendingIntent(context, alarm.id)
            // Any earlier registration for this alarm id is removed before the new time is set.
            alarms.cancel(notifierIntent)

            val now = Calendar.getInstance()
            // At 09:30, an 08:00 alarm is already past and moves to 08:00 tomorrow via
            // INTERVAL_DAY; a 10:00 alarm stays today; a time equal to now counts as past.
            if (calendar.timeInMillis > now.timeInMillis) {
                setAlarmWhileIdle(alarms, notifierIntent, calendar.timeInMillis)
            } else {
                val AlarmForTomorrow = calendar.timeInMillis + AlarmManager.INTERVAL_DAY
                setAlarmWhileIdle(alarms, notifierIntent, AlarmForTomorrow)
            }
        }
    }
}
