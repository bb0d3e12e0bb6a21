package app.dialogs

import android.app.Activity
import app.permissions.PermissionType
import app.ui.ThemedAlertDialogBuilder

/**
 * Dialog that explains a permission before it is asked again (askPermissions shows it); built by
 * createDialogRationale with the dialog's layout.
 */
class DialogRationale(private val activity: Activity, private val layoutRes: Int) {

    private val messages = mutableMapOf<PermissionType, CharSequence>()

    fun setRationale(type: PermissionType, message: CharSequence) {
        messages[type] = message
    }

    fun hasRationale(type: PermissionType): Boolean = type in messages

    /** onResult gets true when the user confirmed, false for any other way of leaving the dialog. */
    fun show(type: PermissionType, onResult: (Boolean) -> Unit) {
        var confirmed = false
        ThemedAlertDialogBuilder(activity)
            .setView(layoutRes)
            .setMessage(messages[type])
            .setPositiveButton(android.R.string.ok) { _, _ -> confirmed = true }
            .setOnDismissListener { onResult(confirmed) }
            .show()
    }
}

fun Activity.createDialogRationale(layoutRes: Int, builderAction: DialogRationale.() -> Unit): DialogRationale =
    DialogRationale(this, layoutRes).apply(builderAction)
