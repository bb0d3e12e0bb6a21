// Stand-in for ToggleButtonLayout (com.savvyapps.togglebuttonlayout), an outside library that
// Maven Central does not serve. Written from this project's callers: only the members they call.
package com.savvyapps.togglebuttonlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Row of toggles, one selected at a time. Each child view with an id is a toggle; a tap selects
 * it. The listener hears (layout, toggle, toggled) when a tap or setToggled changes a toggle.
 */
class ToggleButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: ((ToggleButtonLayout, View, Boolean) -> Unit)? = null

    fun setOnToggledListener(listener: (ToggleButtonLayout, View, Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * Sets the toggle with this id on or off; turning one on turns the others off first. The
     * listener hears only about the toggle named here, and only when its state changes.
     */
    fun setToggled(toggleId: Int, toggled: Boolean) {
        val target = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.id == toggleId } ?: return
        if (target.isSelected == toggled) return
        if (toggled) {
            for (i in 0 until childCount) show(getChildAt(i), false)
        }
        show(target, toggled)
        listener?.invoke(this, target, toggled)
    }

    private fun show(child: View, toggled: Boolean) {
        child.isSelected = toggled
        child.alpha = if (toggled) 1f else 0.5f
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        show(child, child.isSelected)
        child.setOnClickListener { setToggled(it.id, true) }
    }
}
