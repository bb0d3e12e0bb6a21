/*
 * Offers a choice between camera and gallery in an alert dialog and runs the matching callback
 * before closing it.
 */
package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.DialogPhotoSourcePickerBinding
import app.ui.ThemedAlertDialogBuilder

class PhotoSourceDialog(
    private val context: Context,
    private val onGalleryClick: () -> Unit,
    private val onCameraClick: () -> Unit
) {

    private val binding = DialogPhotoSourcePickerBinding.inflate(LayoutInflater.from(context))
    private lateinit var dialog: AlertDialog

    fun show() {
        dialog = ThemedAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(true)
            .create()

        dialog.show()

        // Listeners are set after show assigns dialog, so the lateinit field is initialised by the
        // time a button can be clicked.
        binding.btnCamera.setOnClickListener {
            onCameraClick.invoke()
            dialog.dismiss()
        }

        binding.btnGallery.setOnClickListener {
            onGalleryClick.invoke()
            dialog.dismiss()
        }
    }
}
