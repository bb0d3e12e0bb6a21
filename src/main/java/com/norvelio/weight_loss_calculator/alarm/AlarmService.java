/*
 * Posts a daily-reminder notification each time the service is started, then stops itself.
 * onCreate caches the application context and default preferences. onStart logs, builds the
 * notification and calls stopSelf right away, so each start yields one notification and no running
 * service is left behind. Tapping the notification opens ActivityMain with the "byAlarm" extra and
 * dismisses the notification.
 */
package com.norvelio.weight_loss_calculator.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.norvelio.weight_loss_calculator.activities.ActivityMain;
import com.norvelio.weight_loss_calculator.R;

public class AlarmService extends Service {

	/**
	 * A fixed ID means a new reminder replaces an earlier unread one instead of adding another.
	 */
	private static final int NOTIFICATION_ID = 1;
    private static final String TAG = "alarm";
    public static final String FLAG_LAUNCHED_BY_ALARM_NOTIFICATION = "byAlarm";

    private Context mContext;

    SharedPreferences mPreferences;

    private void sendNotification(Context context) {
        Intent notificationIntent = new Intent(this, ActivityMain.class);
        notificationIntent.putExtra(FLAG_LAUNCHED_BY_ALARM_NOTIFICATION, 0);
        // If ActivityMain is already on top, it is reused instead of stacking a second instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_CANCEL_CURRENT discards any earlier pending intent with request code 0, so the new
        // one with current extras is used.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle(getApplicationContext().getResources().getString(R.string.daily_reminder));
        builder.setContentText(getApplicationContext().getResources().getString(R.string.enter_weight_today));
        builder.setSmallIcon(R.drawable.ic_calculator_note);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // notification defaults which doesnt include vibration flag.
        builder.setDefaults(Notification.DEFAULT_SOUND);
        Notification note = builder.build();
        mNM.notify(NOTIFICATION_ID, note);
    }

    @Override
	public IBinder onBind(Intent intent) {
		// The service is start-only; returning null means clients cannot bind to it.
		return null;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    /**
     * onStart is the old start callback; the default onStartCommand still forwards each
     * startService call to it.
     */
    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
        Log.e(TAG, "Service: sendNotification" + System.currentTimeMillis());
        sendNotification(mContext);
        // Stopping right after posting means the service does no work beyond one notification per
        // start.
        stopSelf();
    }
}
