package app.permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.dialogs.DialogRationale

/** Runtime permissions the app asks for (the permission library in the build has no notification permission). */
enum class PermissionType(val value: String) {
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS")
}

enum class PermissionStatus { GRANTED, DENIED, PERMANENTLY_DENIED }

class PermissionResults(private val statuses: Map<PermissionType, PermissionStatus>) {
    fun statusOf(type: PermissionType): PermissionStatus? = statuses[type]
}

/**
 * Asks for the permissions not granted yet and reports every one's status. Where the system advises a rationale
 * and rationaleHelper has one for the permission, that dialog comes first; leaving it without confirming
 * reports DENIED without asking.
 */
fun ComponentActivity.askPermissions(
    types: Array<PermissionType>,
    rationaleHelper: DialogRationale? = null,
    callback: (PermissionResults) -> Unit
) {
    val missing = types.filter { !isGranted(it) }
    if (missing.isEmpty()) {
        callback(PermissionResults(types.associateWith { PermissionStatus.GRANTED }))
        return
    }
    val explained = missing.firstOrNull { rationaleHelper?.hasRationale(it) == true && shouldShowRequestPermissionRationale(it.value) }
    if (explained == null) {
        request(types, callback)
        return
    }
    rationaleHelper!!.show(explained) { confirmed ->
        if (confirmed) {
            request(types, callback)
        } else {
            callback(PermissionResults(types.associateWith { if (isGranted(it)) PermissionStatus.GRANTED else PermissionStatus.DENIED }))
        }
    }
}

private fun ComponentActivity.isGranted(type: PermissionType): Boolean =
    ContextCompat.checkSelfPermission(this, type.value) == PackageManager.PERMISSION_GRANTED

private fun ComponentActivity.request(types: Array<PermissionType>, callback: (PermissionResults) -> Unit) {
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activityResultRegistry.register("askPermissions", ActivityResultContracts.RequestMultiplePermissions()) { answers ->
        launcher?.unregister()
        // After a refusal the system advises no rationale only when it will not show its prompt again.
        callback(PermissionResults(types.associateWith {
            when {
                answers[it.value] == true || isGranted(it) -> PermissionStatus.GRANTED
                shouldShowRequestPermissionRationale(it.value) -> PermissionStatus.DENIED
                else -> PermissionStatus.PERMANENTLY_DENIED
            }
        }))
    }
    launcher.launch(types.map { it.value }.toTypedArray())
}
