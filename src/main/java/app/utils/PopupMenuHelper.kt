package app.utils

import androidx.appcompat.widget.PopupMenu

/** Popup menu helpers. */
object PopupMenuHelper {

    /** Shows the items' icons beside their titles (call before show()). */
    fun forceIcons(popup: PopupMenu) = popup.setForceShowIcon(true)
}
