package app.dialogs

import android.app.Activity
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.rationale.RationaleHandler

/**
 * Returns the dialog as the RationaleHandler after builderAction has configured it.
 */
fun Activity.requestPermissions(
    layoutResId: Int,
    builderAction: PermissionRationaleDialog.() -> Unit
): RationaleHandler {
    // The dialog asks for the permissions again through this activity once the rationale is accepted
    return PermissionRationaleDialog(
        this,
        layoutResId,
        this::askForPermissions
    ).apply(builderAction)
}
