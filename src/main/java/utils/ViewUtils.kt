package utils

import android.view.View

object ViewUtils {

    /** Takes the view out of the layout (GONE). */
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Puts the view back in the layout (VISIBLE). */
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Shows the view (VISIBLE) or takes it out of the layout (GONE). */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
