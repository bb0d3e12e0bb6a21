package app.dialogs

import af.r_2
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import u6.j_2
import w6.a_2
import w6.b_2

class PermissionRationaleDialog(
    private val activity: Activity,
    private val layoutRes: Int,
    requester: r_2
) : b_2(activity, requester) {

    /**
     * Held so m() can dismiss the dialog currently showing.
     */
    private var dialog: AlertDialog? = null

    private fun onConfirmClicked(
        confirm: a_2,
        dialog: DialogInterface,
        id: Int
    ) {
        // Detach the dismiss listener so confirming does not also report a refusal
        (dialog as AlertDialog).setOnDismissListener(null)
        confirm.a(true)
    }

    private fun onDismissed(confirm: a_2, dialog: DialogInterface) {
        // Any dismissal other than confirming passes false to confirm. This includes back press,
        // an outside tap, or m().
        confirm.a(false)
    }

    override fun m() {
        // Dismissing here fires the dismiss listener, so confirm also receives false.
        dialog?.dismiss()
        dialog = null
    }

    override fun w(
        permission: j_2,
        message: CharSequence,
        confirm: a_2
    ) {
        dialog = jc.b_2(activity)
            .setView(layoutRes)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, id -> onConfirmClicked(confirm, dialog, id) }
            .setOnDismissListener { dialog -> onDismissed(confirm, dialog) }
            .show()
    }
}
