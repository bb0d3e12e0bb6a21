package app.utils

import androidx.appcompat.widget.PopupMenu

object MenuIconHelper {

    /** Shows the menu items' icons beside their titles (a popup menu hides them by default). */
    fun enableIcons(popupMenu: PopupMenu) {
        popupMenu.setForceShowIcon(true)
    }
}
