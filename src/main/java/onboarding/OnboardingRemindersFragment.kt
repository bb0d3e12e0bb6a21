package onboarding

import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norvelio.weight_loss_calculator.R
import alarm.Alarm
import com.norvelio.weight_loss_calculator.alarms.AlarmScheduler
import app.ui.binding.viewBinding
import app.binding.FragmentOnboardingRemindersBinding
import com.norvelio.weight_loss_calculator.onboarding.ActivityOnboarding
import app.permissions.PermissionRequester
import app.permissions.PermissionStatus
import app.permissions.PermissionType
import transitions.TransitionFade
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar

/**
 * Onboarding step for setting up a reminder.
 *
 * - Initial state: button to set up the reminder
 * - Denied state: shows the denied message and the button to retry
 * - Granted state: shows the time button and day toggles
 *
 * ## Flow
 * ```
 *  INITIAL ──[Set reminder button]──► request POST_NOTIFICATIONS (API 33+)
 *                                         ├─► GRANTED ──► create default alarm if none, open time picker
 *                                         └─► DENIED  ──► show denied message
 *  GRANTED ──[time button]──────────► open time picker
 *  GRANTED ──[day toggle]───────────► update alarm directly
 * ```
 */
class OnboardingRemindersFragment : Fragment(R.layout.fragment_onboarding_reminders), OnboardingStep {

    private val binding by viewBinding(FragmentOnboardingRemindersBinding::bind)
    private val viewModel: OnboardingViewModel by activityViewModels()

    override val nextButtonText: Int get() = R.string.button_continue
    // Holding back Continue while the permission is asked is no error: nothing is shown.
    override val errorRes: Int get() = R.string.empty_string
    fun getSecondaryButtonTextRes(): Int = R.string.empty_string
    fun isSkippable(): Boolean = false

    /**
     * GRANTED also stands for "an alarm exists". The observer picks it for any non-null alarm,
     * whatever the actual permission result.
     */
    private enum class PermissionState { INITIAL, GRANTED, DENIED }

    /** Tracks whether we already asked for notification permission in this fragment. */
    private var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionFade()
        exitTransition = TransitionFade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeAlarm()
    }

    /** Observes alarm state from the shared ViewModel. */
    private fun observeAlarm() {
        // A non-null alarm always shows the reminder controls. A null alarm resets to INITIAL, so
        // this can replace a DENIED screen when the alarm value changes.
        viewModel.alarm.observe(viewLifecycleOwner) { alarm ->
            if (alarm != null) {
                updateUiForPermission(PermissionState.GRANTED)
                showTime(alarm.hours, alarm.minutes)
                // Setting isChecked to a new value fires the listener from setupViews, which
                // writes the same value back through onDayToggled. An unchanged value fires
                // nothing, so the updates settle.
                setupDaysFromAlarm(alarm.days)
            } else {
                updateUiForPermission(PermissionState.INITIAL)
            }
        }
    }

    private fun setupViews() {
        binding.btnSetReminder.setOnClickListener { onSetReminderClicked(it) }
        binding.timeButton.setOnClickListener { onTimeClicked(it) }

        val dayToggles = arrayOf(
            binding.sunday, binding.monday, binding.tuesday, binding.wednesday,
            binding.thursday, binding.friday, binding.saturday
        )

        // The index i is the position in the sunday..saturday order, as AlarmScheduler counts the
        // days. It labels the toggle and is the index into Alarm.days.
        for ((i, toggle) in dayToggles.withIndex()) {
            toggle.text = AlarmScheduler.getDayName(i)
            toggle.setOnCheckedChangeListener { _, isChecked -> onDayToggled(i, isChecked) }
        }
    }

    // ── Permission handling ──────────────────────────────────────────────────

    private fun updateUiForPermission(state: PermissionState) {
        // Button to set up reminder: shown in INITIAL (to start flow) and DENIED (to retry)
        binding.btnSetReminder.isVisible = state == PermissionState.INITIAL || state == PermissionState.DENIED
        // Denied message: shown only in DENIED
        binding.tvPermissionDenied.isVisible = state == PermissionState.DENIED
        // Reminder controls: shown only in GRANTED
        binding.groupReminderControls.isVisible = state == PermissionState.GRANTED
    }

    private fun onSetReminderClicked(view: View) {
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // Set before asking, so isNextEnabled will not request the permission a second time.
        permissionRequested = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester.request(
                fragment = this,
                permissions = arrayOf(PermissionType.POST_NOTIFICATIONS)
            ) { result ->
                val status = result.statusOf(PermissionType.POST_NOTIFICATIONS)
                if (status == PermissionStatus.GRANTED) {
                    viewModel.setNotificationPermission(true)
                    // An existing alarm is kept. Only a missing one gets the default of 08:00 on
                    // indices 1 and 5, which are the monday and friday toggles.
                    if (viewModel.alarm.value == null) {
                        // Default: active on the days at indices 1 and 5 (Monday, Friday)
                        val defaultDays = arrayListOf(0, 1, 0, 0, 0, 1, 0)
                        viewModel.setAlarm(Alarm(hours = 8, minutes = 0, days = defaultDays))
                    }
                    // Opens with the alarm's current time. showTimePicker returns without a dialog
                    // while the alarm value is still null.
                    showTimePicker()
                } else {
                    // No alarm is created on denial, and the button stays visible for a retry.
                    updateUiForPermission(PermissionState.DENIED)
                }
            }
        } else {
            // Below API 33: no runtime permission needed
            if (viewModel.alarm.value == null) {
                // Default: active on the days at indices 1 and 5 (Monday, Friday)
                val defaultDays = arrayListOf(0, 1, 0, 0, 0, 1, 0)
                viewModel.setAlarm(Alarm(hours = 8, minutes = 0, days = defaultDays))
            }
            showTimePicker()
        }
    }

    override val isNextEnabled: Boolean get() {
        // If permission not yet requested, request it instead of navigating
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionRequested) {
            permissionRequested = true
            PermissionRequester.request(
                fragment = this,
                permissions = arrayOf(PermissionType.POST_NOTIFICATIONS)
            ) { result ->
                val granted = result.statusOf(PermissionType.POST_NOTIFICATIONS) == PermissionStatus.GRANTED
                viewModel.setNotificationPermission(granted)
                (activity as? ActivityOnboarding)?.updateTotalPages()
            }
            return false // do not navigate yet
        }
        return true // proceed normally
    }

    // ── Time picker ──────────────────────────────────────────────────────────

    private fun onTimeClicked(view: View) {
        showTimePicker()
    }

    private fun showTimePicker() {
        // There is no dialog to show until an alarm exists.
        val alarm = viewModel.alarm.value ?: return

        val timePickerDialog = TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _ -> onTimeSet(alarm, hourOfDay, minute) },
            alarm.hours, alarm.minutes,
            DateFormat.is24HourFormat(requireContext())
        )
        timePickerDialog.show(parentFragmentManager, "TimePickerDialog")
    }

    private fun onTimeSet(alarm: alarm.Alarm, hour: Int, minute: Int) {
        viewModel.setAlarm(alarm.copy(hours = hour, minutes = minute))
    }

    // ── Day toggles ──────────────────────────────────────────────────────────

    private fun onDayToggled(dayCode: Int, isChecked: Boolean) {
        val alarm = viewModel.alarm.value ?: return
        // Works on a new list so the current alarm's list is not changed before setAlarm.
        val updatedDays = ArrayList(alarm.days)
        // dayCode is the toggle index 0..6, so days needs at least 7 entries.
        updatedDays[dayCode] = if (isChecked) 1 else 0
        viewModel.setAlarm(alarm.copy(days = updatedDays))
    }

    // ── UI helpers ───────────────────────────────────────────────────────────

    private fun setupDaysFromAlarm(days: ArrayList<Int>) {
        // Needs at least 7 entries. Only a value of 1 checks a toggle.
        binding.sunday.isChecked = days[0] == 1
        binding.monday.isChecked = days[1] == 1
        binding.tuesday.isChecked = days[2] == 1
        binding.wednesday.isChecked = days[3] == 1
        binding.thursday.isChecked = days[4] == 1
        binding.friday.isChecked = days[5] == 1
        binding.saturday.isChecked = days[6] == 1
    }

    private fun showTime(hours: Int, minutes: Int) {
        // Today's date with the hour and minute replaced; only the time is formatted. For example,
        // 8:00 shows as "8:00 AM" or "08:00", depending on the user's 12/24-hour setting.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        binding.timeButton.text = DateFormat.getTimeFormat(context).format(calendar.time)
    }
}
