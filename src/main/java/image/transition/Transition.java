package image.transition;

import android.graphics.drawable.Drawable;

public interface Transition {

    /**
     * Applies the transition to the target.
     *
     * @param currentResource the resource to transition to
     * @param transitionTarget the target to apply the transition to
     * @return {@code true} if the target's drawable was replaced
     */
    boolean applyTransition(Object currentResource, TransitionTarget transitionTarget);

    /**
     * The holder a transition reads from and writes to. getCurrentDrawable may return null when
     * nothing is shown yet.
     */
    interface TransitionTarget {
        Drawable getCurrentDrawable();
        void setDrawable(Drawable drawable);
    }
}
