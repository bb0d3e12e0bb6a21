/*
 * Loads the profile once through a LiveData, then builds the dialog from it; the save runs as a
 * coroutine on the activity's lifecycleScope.
 */
package app.dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.DialogEditMeasureProfileBinding
import app.ui.ThemedAlertDialogBuilder
import app.weight.model.MeasureProfile
import com.norvelio.weight_loss_calculator.R
import com.norvelio.weight_loss_calculator.core.App
import kotlinx.coroutines.launch

/**
 * Renames a measure profile: the name field starts with the stored name and OK saves a non-blank
 * name. [context] is the hosting activity, whose lifecycle the load and the save follow.
 */
class ProfileEditor(private val context: Context, private val profileId: Long) {

    fun show() {
        // The cast throws ClassCastException if the context is not an AppCompatActivity.
        val activity = context as AppCompatActivity
        val profileLiveData = App.repositories.observeMeasureProfileById(profileId)
        profileLiveData.observe(activity, object : Observer<MeasureProfile?> {
            override fun onChanged(value: MeasureProfile?) {
                // Removing the observer on the first value means later changes to the profile,
                // including this dialog's own save, do not open another dialog.
                profileLiveData.removeObserver(this)
                // A null value, when the profile is missing, shows nothing.
                value?.let { showFor(activity, it) }
            }
        })
    }

    private fun showFor(activity: AppCompatActivity, profile: MeasureProfile) {
        val binding = DialogEditMeasureProfileBinding.inflate(activity.layoutInflater)
        binding.userNameLayout.editText?.setText(profile.name)
        ThemedAlertDialogBuilder(activity)
            .setView(binding.root)
            .setNegativeButton(R.string.button_cancel, null)
            .setPositiveButton(R.string.button_save) { _, _ ->
                val name = binding.userNameLayout.editText?.text?.toString()?.trim().orEmpty()
                // A blank or empty entry closes the dialog without saving; trim also strips the
                // spaces around a name that is kept.
                if (name.isNotEmpty()) {
                    activity.lifecycleScope.launch { App.repositories.updateProfile(profile.copy(name = name)) }
                }
            }
            .create()
            .show()
    }
}
