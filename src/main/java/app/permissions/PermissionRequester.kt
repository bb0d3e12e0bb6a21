package app.permissions

import androidx.fragment.app.Fragment

/** Asks for runtime permissions on behalf of a fragment, through its activity's askPermissions. */
object PermissionRequester {

    fun request(fragment: Fragment, permissions: Array<PermissionType>, callback: (PermissionResults) -> Unit) =
        fragment.requireActivity().askPermissions(permissions, callback = callback)
}
