/*
 * Exercises the reminders screen and the receivers that deliver its alarms. Bookings are read from
 * Robolectric's AlarmManager shadow and notifications from the NotificationManager shadow. The
 * first test walks the screen: a notification permission denied and then granted through the
 * rationale, then two alarms added with the time picker and switched off, edited and deleted, with
 * the database and bookings checked after each phase. The second stores alarms directly and fires
 * their pending intents as the alarm would. It checks that only the chosen weekday notifies, that
 * each delivery books the next occurrence, and that a boot broadcast books both again.
 */
package com.norvelio.weight_loss_calculator.alarms

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import alarm.Alarm
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import com.norvelio.weight_loss_calculator.core.resetAppDatabase
import com.norvelio.weight_loss_calculator.io
import com.norvelio.weight_loss_calculator.waitUntil
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The reminders screen and their delivery through the manifest's receivers. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = app.getSystemService(AlarmManager::class.java)
    /**
     * A getter, so each read sees the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun reset() {
        resetAppDatabase()
        // Lets the app book exact alarms in every test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun close() = resetAppDatabase()

    private fun alarms() = io { App.repositories.getAllAlarms() }
    /** Alarm id to the time its booking goes off. */
    private fun booked() = shadowOf(alarmManager).scheduledAlarms
        .associate { shadowOf(it.operation).savedIntent.getIntExtra("alarmId", -1) to it.triggerAtTime }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Today at the given time, or tomorrow when that time has passed; asked for 07:30 at 08:00, it
     * gives tomorrow at 07:30.
     */
    private fun next(hours: Int, minutes: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hours); set(Calendar.MINUTE, minutes); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        // <= moves a time equal to now to tomorrow as well.
        if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis

    @Test
    fun addTwoAfterADenialThenSwitchOffChangeDaysAndTimeAndDelete() {
        val activity = Robolectric.buildActivity(ActivityAlarm::class.java).setup().get()
        val add = activity.findViewById<View>(R.id.fabAddAlarm)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerAlarms)
        // A lambda, because the picker fragment is looked up again each time it opens.
        val picker = { activity.supportFragmentManager.findFragmentByTag("TAG_timePicker") as TimePickerDialog }
        fun pick(hours: Int, minutes: Int, count: Int) {
            idle()
            picker().apply { onTimeSetListener.onTimeSet(this, hours, minutes, 0) }.dismiss() // what its OK does with the dialled time
            // Both the database and the list must reach the count, because each is updated
            // separately.
            waitUntil { alarms().size == count && list.childCount == count }
        }
        // idle first so the request has been made, then the answer is handed to the activity as
        // the system would hand it.
        fun answer(result: Int) = idle().let { shadowOf(activity).lastRequestedPermission.let {
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(result))
        } }
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<View>(id).performClick()

        add.performClick()
        // Set before the denial, so the next add shows a rationale first.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(activity.getString(R.string.permission_notification_denied), ShadowToast.getTextOfLatestToast())
        // A denial adds no alarm.
        assertEquals(emptyList<Alarm>(), alarms())

        add.performClick() // the rationale first, then the system asks again
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Also granted in the shadow, so later adds find the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        answer(PackageManager.PERMISSION_GRANTED)
        // The first alarm, which gets id 1 in the wiped database.
        pick(7, 30, 1)
        add.performClick() // granted: straight to the time picker
        pick(21, 0, 2)
        // Ids 1 and 2 map to their next occurrence.
        assertEquals(mapOf(1 to next(7, 30), 2 to next(21, 0)), booked())

        row(0, R.id.alarmToggle)
        // days[1] is Monday, so this clears the second entry, as the assertion below shows.
        row(1, R.id.cbMonday)
        row(1, R.id.btnReminderTime)
        pick(6, 15, 2)
        // Waits for the time change, which the count-based wait in pick cannot detect.
        waitUntil { alarms()[1].hours == 6 }
        assertEquals(listOf(listOf(false, 7, 30, arrayListOf(1, 1, 1, 1, 1, 1, 1)), listOf(true, 6, 15, arrayListOf(1, 0, 1, 1, 1, 1, 1))),
            alarms().map { listOf(it.isEnabled, it.hours, it.minutes, it.days) })
        assertEquals(mapOf(1 to next(7, 30), 2 to next(6, 15)), booked()) // switched off stays booked; its receiver filters it

        // Deleting row 0 removes alarm 1 and its booking.
        row(0, R.id.btnDeleteAlarm)
        waitUntil { alarms().size == 1 }
        assertEquals(listOf(2), alarms().map { it.id })
        assertEquals(setOf(2), booked().keys)
    }

    @Test
    fun receiverNotifiesOnAChosenDayOnlyAndBooksTheNextBootBooksAll() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 gives the index into
        // days; Wednesday, 4, becomes 3.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 // days[0] is Sunday
        val onlyToday = Alarm(hours = 9, minutes = 0, days = arrayListOf(0, 0, 0, 0, 0, 0, 0).apply { set(today, 1) })
        val notToday = Alarm(hours = 10, minutes = 0, days = arrayListOf(1, 1, 1, 1, 1, 1, 1).apply { set(today, 0) })
        // The ids read later from these objects are the ones the insertion gave them, 1 and 2.
        io { App.repositories.insertAlarm(app, onlyToday); App.repositories.insertAlarm(app, notToday) }

        for ((alarm, shown) in listOf(notToday to 0, onlyToday to 1)) {
            val operation = shadowOf(alarmManager).scheduledAlarms.single { shadowOf(it.operation).savedIntent.getIntExtra("alarmId", -1) == alarm.id }.operation
            // Cancelled first so that the receiver's new booking is the only one left for this id,
            // which the wait below detects.
            alarmManager.cancel(operation)
            // send delivers the broadcast to the receiver, as the alarm going off would.
            operation!!.send()
            waitUntil { alarm.id in booked() }
            // notToday runs first and shows nothing; onlyToday then adds the single notification.
            assertEquals(shown, notifications.size)
            // Each delivery books the next occurrence at the same hour.
            assertEquals(next(alarm.hours, 0), booked()[alarm.id])
        }
        assertEquals(app.getString(R.string.msg_reminder_notification), notifications.single().extras.getString(Notification.EXTRA_TEXT))

        // Clears every booking, so the boot broadcast alone has to restore them.
        shadowOf(alarmManager).scheduledAlarms.forEach { alarmManager.cancel(it.operation) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { booked().size == 2 }
        assertEquals(mapOf(1 to next(9, 0), 2 to next(10, 0)), booked())
    }
}
