package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.ThemedAlertDialogBuilder
import com.afollestad.assent.AssentResult
import com.afollestad.assent.Permission
import com.afollestad.assent.rationale.ConfirmCallback
import com.afollestad.assent.rationale.RationaleHandler

class PermissionRationaleDialog(
    private val activity: Activity,
    private val layoutRes: Int,
    requester: (Array<out Permission>, Int, RationaleHandler?, (AssentResult) -> Unit) -> Unit
) : RationaleHandler(activity, requester) {

    /**
     * Held so onDestroy() can dismiss the dialog currently showing.
     */
    private var dialog: AlertDialog? = null

    private fun onConfirmClicked(
        confirm: ConfirmCallback,
        dialog: DialogInterface,
        id: Int
    ) {
        // Detach the dismiss listener so confirming does not also report a refusal
        (dialog as AlertDialog).setOnDismissListener(null)
        confirm.invoke(true)
    }

    private fun onDismissed(confirm: ConfirmCallback, dialog: DialogInterface) {
        // Any dismissal other than confirming passes false to confirm. This includes back press,
        // an outside tap, or onDestroy().
        confirm.invoke(false)
    }

    override fun onDestroy() {
        // Dismissing here fires the dismiss listener, so confirm also receives false.
        dialog?.dismiss()
        dialog = null
    }

    override fun showRationale(
        permission: Permission,
        message: CharSequence,
        confirm: ConfirmCallback
    ) {
        dialog = ThemedAlertDialogBuilder(activity)
            .setView(layoutRes)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, id -> onConfirmClicked(confirm, dialog, id) }
            .setOnDismissListener { dialog -> onDismissed(confirm, dialog) }
            .show()
    }
}
