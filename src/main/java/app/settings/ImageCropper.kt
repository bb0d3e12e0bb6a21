/*
 * Wraps the CanHub crop screen for one activity. The result launcher is registered when the object
 * is built, the two launch methods open the cropper with camera-only or gallery-only sources, and
 * a cropped image's URI goes to the callback while errors and cancellations show a toast.
 */
package app.settings

import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.norvelio.weight_loss_calculator.R

class ImageCropper(
    private val activity: AppCompatActivity,
    private val callback: (Uri) -> Unit
) {

    // A new options object is built on every access
    private val cropOptions: CropImageOptions
        get() = CropImageOptions(
            cropShape = CropImageView.CropShape.RECTANGLE,
            guidelines = CropImageView.Guidelines.ON_TOUCH,
            fixAspectRatio = false,
            activityTitle = "",
            outputRequestWidth = 576,
            outputRequestHeight = 1024,
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
            cropMenuCropButtonTitle = null,
            cropMenuCropButtonIcon = R.drawable.ic_check,
            activityBackgroundColor = activity.getColor(R.color.black_80),
        )

    /**
     * Result launchers must be registered before the activity reaches STARTED, so this object has
     * to be built early, such as during onCreate.
     */
    private val cropLauncher = activity.registerForActivityResult(CropImageContract()) { result ->
        handleCropResult(result)
    }

    private fun handleCropResult(result: CropImageView.CropResult) {
        // A successful result without a content URI calls nothing.
        if (result.isSuccessful) result.uriContent?.let { callback(it) }
        else result.error?.let {
            Toast.makeText(activity, "Error: ${it.message}", Toast.LENGTH_SHORT).show()
        } ?: run {
            Toast.makeText(activity, "Image selection cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    fun launchFreeformCrop() {
        // cropOptions builds a fresh object, so these source flags do not carry over to the other
        // launch method.
        val options = cropOptions.apply {
            imageSourceIncludeGallery = false
            imageSourceIncludeCamera = true
        }
        cropLauncher.launch(CropImageContractOptions(null, options))
    }

    fun launchFixedCrop() {
        val options = cropOptions.apply {
            imageSourceIncludeGallery = true
            imageSourceIncludeCamera = false
        }
        cropLauncher.launch(CropImageContractOptions(null, options))
    }

}
