/*
 * After the device finishes booting, re-registers every stored alarm with AlarmManager, because
 * the alarms it holds do not survive a restart.
 */
package com.norvelio.weight_loss_calculator.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlarmRebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED != intent.action) return

        // The repository read runs on the IO dispatcher, off the main thread that delivers
        // broadcasts.
        GlobalScope.launch(Dispatchers.IO) {
            val alarms = App.repositories.getAllAlarms()
            for (alarm in alarms) {
                AlarmScheduler.scheduleAlarm(context, alarm)
            }
        }
    }
}
