package com.norvelio.weight_loss_calculator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Text dump of what an activity shows: the visible View tree with ids and texts, plus the texts of Compose content. */
object ScreenDump {
    fun dump(activity: Activity): String = StringBuilder().also { walk(activity.window.decorView, 0, it) }.toString()

    /** The visible texts only, in screen order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun visit(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collect(it, out) }
    }

    private fun walk(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) try { " #" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        val text = if (v is TextView && v.text.isNotEmpty()) " \"" + v.text + "\"" else ""
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id).append(text)
            .append(" [").append(v.width).append('x').append(v.height).append("]\n")
        if (v is ViewRootForTest) {
            val texts = mutableListOf<String>()
            collect(v.semanticsOwner.unmergedRootSemanticsNode, texts)
            texts.forEach { sb.append("  ".repeat(depth + 1)).append("compose text \"").append(it).append("\"\n") }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1, sb)
    }
}
