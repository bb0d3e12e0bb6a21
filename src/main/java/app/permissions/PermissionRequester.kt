package app.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for runtime permissions on behalf of a fragment. Permissions already held are answered at
 * once; otherwise the system dialog is shown through a small child fragment that reports the
 * answer and removes itself.
 */
object PermissionRequester {

    fun request(fragment: Fragment, permissions: Array<PermissionType>, callback: (PermissionResults) -> Unit) {
        val context = fragment.requireContext()
        val held = permissions.all {
            ContextCompat.checkSelfPermission(context, it.value) == PackageManager.PERMISSION_GRANTED
        }
        if (held) {
            callback(PermissionResults(permissions.associateWith { PermissionStatus.GRANTED }))
            return
        }
        val request = RequestFragment()
        request.permissions = permissions
        request.callback = callback
        fragment.childFragmentManager.beginTransaction().add(request, null).commit()
    }

    class RequestFragment : Fragment() {
        var permissions: Array<PermissionType> = emptyArray()
        var callback: ((PermissionResults) -> Unit)? = null
        private var launched = false

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { answers ->
            val statuses = permissions.associateWith {
                if (answers[it.value] == true) PermissionStatus.GRANTED else PermissionStatus.DENIED
            }
            callback?.invoke(PermissionResults(statuses))
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored without its caller has nobody to answer: it leaves at once.
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commit()
        }

        override fun onStart() {
            super.onStart()
            if (launched || callback == null) return
            launched = true
            launcher.launch(permissions.map { it.value }.toTypedArray())
        }
    }
}
