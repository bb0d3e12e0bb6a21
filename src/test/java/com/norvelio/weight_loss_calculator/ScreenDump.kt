/*
 * Walks a view tree depth first and collects texts in visiting order. It takes the non-empty text
 * of each visible TextView and every Text entry in the semantics of each Compose host. A view that
 * is not VISIBLE ends the walk for its whole subtree.
 */
package com.norvelio.weight_loss_calculator

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The visible texts of a view tree, Compose content included. */
object ScreenDump {
    /** The visible texts only, in screen order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun visit(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            // Compose content is read from the unmerged semantics tree, so each text node is
            // listed on its own; its nodes get no visibility check.
            if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // A node can carry several Text entries; all are added before the node's children are
        // visited in order.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collect(it, out) }
    }
}
