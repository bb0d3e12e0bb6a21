/*
 * Shows alarms in a RecyclerView, one row per alarm, where each row edits its alarm in place and
 * then hands it to the AlarmViewModel. updateAlarms replaces the adapter's own list and lets
 * DiffUtil send the row changes, after which RecyclerView fills rows through AlarmViewHolder.bind.
 * Every bind sets the time button, switch and seven day boxes from the alarm and installs new
 * listeners that write each change back into that same Alarm object before calling the view model.
 */
package app.adapters

import alarm.Alarm
import alarm.AlarmViewModel
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.alarms.AlarmScheduler
import java.util.Calendar

class AlarmAdapter(
    private val viewModel: AlarmViewModel


) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

    private val alarms = mutableListOf<Alarm>()

    fun updateAlarms(newAlarms: List<Alarm>) {
        // The diff is computed before the list is cleared, because it must compare the old
        // contents with newAlarms.
        val diffCallback = AlarmDiffCallback(alarms, newAlarms)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        alarms.clear()
        alarms.addAll(newAlarms)
        // Dispatching only after the contents are replaced means any row RecyclerView rebinds
        // reads the new alarm at its position.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_alarm, parent, false)
        return AlarmViewHolder(view, viewModel)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(alarms[position])
    }

    override fun getItemCount(): Int = alarms.size

    class AlarmViewHolder(
        itemView: View,
        private val viewModel: AlarmViewModel
    ) : RecyclerView.ViewHolder(itemView) {

        private val timeButton: AppCompatButton = itemView.findViewById(R.id.btnReminderTime)
        private val alarmToggle: SwitchCompat = itemView.findViewById(R.id.alarmToggle)
        private val deleteButton: AppCompatImageView = itemView.findViewById(R.id.btnDeleteAlarm)
        private val sundayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbSunday)
        private val mondayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbMonday)
        private val tuesdayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbTuesday)
        private val wednesdayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbWednesday)
        private val thursdayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbThursday)
        private val fridayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbFriday)
        private val saturdayBox: androidx.appcompat.widget.AppCompatCheckBox = itemView.findViewById(R.id.cbSaturday)

        fun bind(alarm: Alarm) {
            // Set toggle state
            alarmToggle.isChecked = alarm.isEnabled
            // A click listener does not fire when isChecked is set in code just above, so binding
            // a recycled row never writes to the alarm; only a user tap does.
            alarmToggle.setOnClickListener { view ->
                alarm.isEnabled = (view as SwitchCompat).isChecked
                viewModel.updateAlarm(alarm)
            }

            // Set time text
            val calendar = Calendar.getInstance()
            // Only hour and minute are set and the date part is not shown. For example, hours 7
            // and minutes 5 give 7:05 AM under a 12 hour device setting or 07:05 under a 24 hour
            // one.
            calendar.set(Calendar.HOUR_OF_DAY, alarm.hours)
            calendar.set(Calendar.MINUTE, alarm.minutes)

            val dateFormat = DateFormat.getTimeFormat(itemView.context)
            val timeString = dateFormat.format(calendar.time)


            timeButton.text = timeString

            // Handle time button click for time picker
            timeButton.setOnClickListener { view ->

                val fragmentManager =
                    (itemView.context as AppCompatActivity).supportFragmentManager

                // The fragment manager comes from casting the row's context, which throws
                // ClassCastException unless that context is an AppCompatActivity.
                viewModel.editAlarmTime(alarm, fragmentManager)
            }
            deleteButton.setOnClickListener {
                viewModel.removeAlarm(alarm)
            }


            // Bind the checkboxes for each day of the week
            bindDayBox(alarm, sundayBox, 0)  // Sunday
            bindDayBox(alarm, mondayBox, 1)  // Monday
            bindDayBox(alarm, tuesdayBox, 2) // Tuesday
            bindDayBox(alarm, wednesdayBox, 3) // Wednesday
            bindDayBox(alarm, thursdayBox, 4) // Thursday
            bindDayBox(alarm, fridayBox, 5)  // Friday
            bindDayBox(alarm, saturdayBox, 6) // Saturday
        }

        // Utility function to handle checkbox state and click listener
        private fun bindDayBox(alarm: Alarm, dayBox: androidx.appcompat.widget.AppCompatCheckBox, dayIndex: Int) {
            // days has one entry per weekday, Sunday at index 0 to Saturday at 6, so it needs at
            // least seven entries; only the value 1 checks the box, and a click writes back 1 or
            // 0.
            dayBox.isChecked = alarm.days[dayIndex] == 1
            dayBox.text = AlarmScheduler.getDayName(dayIndex)

            // Each bind replaces the listener, so a recycled row edits the alarm now bound to it
            // rather than an earlier one.
            dayBox.setOnClickListener { view ->
                alarm.days[dayIndex] = if ((view as androidx.appcompat.widget.AppCompatCheckBox).isChecked) 1 else 0
                viewModel.updateAlarm(alarm)
            }
        }
    }
}
