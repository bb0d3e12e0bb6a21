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
}
