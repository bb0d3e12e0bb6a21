/*
 * Finds a Compose text on the activity or on any showing dialog and fires the click action of the
 * control holding it, without sending touch events. roots collects the decor views and
 * composeRoots walks each view tree down to its Compose hosts. find then searches each host's
 * unmerged semantics tree depth first, and click climbs from the found node to the nearest node
 * that has an OnClick action.
 */
package com.norvelio.weight_loss_calculator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog

/** Taps Compose content as a user would: on the activity or on a dialog it shows, by the text on the control. */
object ComposeClicks {
    /** The visible Compose texts of the activity and of its showing dialogs. */
    fun texts(activity: Activity): List<String> = roots(activity).flatMap { ScreenDump.texts(it) }

    /**
     * The first match over all roots wins, the activity before its dialogs. With no match it
     * throws, listing the texts it did see.
     */
    fun click(activity: Activity, text: String) {
        val node = roots(activity).flatMap { composeRoots(it) }
            .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
        var clickable: SemanticsNode? = node
        // The text may sit on a child of the clickable node, so this walks up through parents
        // until one has OnClick. If none has, clickable ends null and the !! below throws.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /**
     * The walk stops at a Compose host and does not descend into that host's own child views.
     */
    private fun composeRoots(v: View): List<ViewRootForTest> = when {
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node matches only if one of its Text entries equals the text exactly; children are tried
     * in order and the first hit is returned.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it, text) }
}
