/*
 * Connects alarm screens to the shared repository: it exposes the stored alarms for observing and
 * turns time picker choices into insert, update or delete calls. Each change runs in
 * viewModelScope on the IO dispatcher, so it is cancelled when the ViewModel is cleared. The UI
 * sees the results through the observed LiveData, since the calls return only their Job.
 */
package alarm

import android.text.format.DateFormat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.norvelio.weight_loss_calculator.core.App
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * repository holds the stored alarms as LiveData; all scheduling calls below go through
 * App.repositories.
 */
class AlarmViewModel : ViewModel() {
	val repository: LiveData<List<Alarm>>

	init {
		repository = App.repositories.observeAllAlarms()
	}

	fun showTimePicker(fragmentManager: FragmentManager) {
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = System.currentTimeMillis()
		val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
		val currentMinute = calendar.get(Calendar.MINUTE)
		// The dialog starts at the current time and follows the device's 12/24-hour setting. A
		// pick creates a new alarm with the default id, the enabled flag and seven day entries of
		// 1.
		val timePickerDialog = TimePickerDialog.newInstance(
			{ _, hourOfDay, minute, _ ->
				val alarmModel = Alarm(hours = hourOfDay, minutes = minute)
				scheduleAlarm(alarmModel)
			},
				currentHour,
				currentMinute,
				DateFormat.is24HourFormat(App.appContext)
		)

		timePickerDialog.show(fragmentManager, "TAG_timePicker")
	}

	fun removeAlarm(alarmModel: Alarm) = viewModelScope.launch(Dispatchers.IO) {
		App.repositories.deleteAlarm(App.appContext, alarmModel)
	}


	private fun scheduleAlarm(alarmModel: Alarm) = viewModelScope.launch(Dispatchers.IO) {
		App.repositories.insertAlarm(App.appContext, alarmModel)
	}

	fun updateAlarm(alarmModel: Alarm) = viewModelScope.launch(Dispatchers.IO) {
		App.repositories.updateAlarm(App.appContext, alarmModel)
	}

	/**
	 * The picker opens at the alarm's stored time. copy keeps the id, the enabled flag and the
	 * days, and changes only the hour and minute.
	 */
	fun editAlarmTime(alarmModel: Alarm, fragmentManager: FragmentManager) {
		val timePickerDialog = TimePickerDialog.newInstance(
			{ _, hourOfDay, minute, _ ->
				updateAlarm(alarmModel.copy(hours = hourOfDay, minutes = minute))
			},
				alarmModel.hours,
				alarmModel.minutes,
				DateFormat.is24HourFormat(App.appContext)
		)
		timePickerDialog.show(fragmentManager, "TAG_timePicker")
	}

}
