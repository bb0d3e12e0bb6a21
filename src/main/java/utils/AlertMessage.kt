package utils

import android.app.AlertDialog
import android.content.Context

/** Shows the message in a plain dialog that the user closes with OK. */
fun alertMessage(context: Context, message: String) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
