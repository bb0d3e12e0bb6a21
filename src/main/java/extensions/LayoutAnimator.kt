package extensions

import android.transition.TransitionManager
import android.view.ViewGroup

/** Animates the next layout change (a card added or removed) inside the given container. */
object LayoutAnimator {
    fun animate(root: ViewGroup) {
        TransitionManager.beginDelayedTransition(root)
    }
}
