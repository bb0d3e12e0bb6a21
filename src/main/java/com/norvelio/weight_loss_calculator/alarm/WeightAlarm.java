/*
 * Schedules the next daily-reminder broadcast to AlarmReceiver at the hour and minute saved in
 * default preferences, or 10:00 if none are saved. setAlarm first cancels any earlier alarm with
 * the same pending intent. It then sets a single RTC alarm for today's time or, if that time is
 * not in the future, 24 hours later. The alarm does not repeat, so each call schedules exactly one
 * firing.
 */
package com.norvelio.weight_loss_calculator.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.norvelio.weight_loss_calculator.alarms.AlarmReceiver;
import android.preference.PreferenceManager;
import android.util.Log;


import java.util.Calendar;

public class WeightAlarm {
    private static final String TAG = "alarm";
    /**
     * Public static defaults, used when preferences hold no "hourOfDay" or "minute".
     */
    public static int alarmHour = 10, alarmMinute = 0;
    private Context mContext;

	public WeightAlarm(Context context) {
		mContext = context;
	}

    private int getInterval() {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        return 24* 60 * 60 * 1000; // defaults to a day
    }

    @SuppressLint("NewApi")
	public void setAlarm() {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

		int hour = prefs.getInt("hourOfDay", alarmHour);
		int minute = prefs.getInt("minute", alarmMinute);

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mContext, AlarmReceiver.class);
		PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The pending intent matches any earlier one for AlarmReceiver with request code 0, so
		// this removes the old schedule before the new time is set.
		alarmMgr.cancel(alarmIntent);

		Calendar now = Calendar.getInstance();

		// if today's alarm time has already passed, schedule it for tomorrow
		if (calendar.getTimeInMillis() > now.getTimeInMillis()) {
			Log.e(TAG, "setAlarm() alarm in future " + System.currentTimeMillis());
            // From API 19 on, set may be deferred by the system, so setExact is used there to keep
            // the chosen minute.
            if (Build.VERSION.SDK_INT < 19) {
                alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis(), alarmIntent);
            } else {
                alarmMgr.setExact(AlarmManager.RTC, calendar.getTimeInMillis(), alarmIntent);
            }
		}else{
            // A time equal to now also lands here. At 14:00 with a 10:00 setting, calendar holds
            // today 10:00, so the alarm is set for tomorrow at 10:00.
            Log.e(TAG, "setAlarm() alarm in past " + System.currentTimeMillis());
            if (Build.VERSION.SDK_INT < 19) {
                alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis()+getInterval(), alarmIntent);
            } else {
                alarmMgr.setExact(AlarmManager.RTC, calendar.getTimeInMillis()+getInterval(), alarmIntent);
            }
        }
	}
}
