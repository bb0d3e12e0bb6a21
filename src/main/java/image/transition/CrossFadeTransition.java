/*
 * Replaces a target's drawable with a TransitionDrawable that animates from the target's current
 * drawable to the new one over the configured duration. applyTransition casts the resource to
 * Drawable and delegates, so any other resource type throws ClassCastException.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition {
    private final int duration;
    private final boolean crossFade;

    /**
     * Construct a CrossFadeTransition.
     *
     * @param duration the duration of the transition animation
     * @param crossFade the crossFadeEnabled parameter of TransitionDrawable
     * @see TransitionDrawable#setCrossFadeEnabled(boolean)
     */
    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean applyTransition(Object currentResource, TransitionTarget adapter) {
        return crossFadeInto((Drawable) currentResource, adapter);
    }

    public boolean crossFadeInto(Drawable currentDrawable, TransitionTarget adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // With no previous drawable, a transparent layer stands in, so the new image fades in from
        // nothing instead of the TransitionDrawable getting a null layer.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[] {previous, currentDrawable});
        // When enabled, the first layer fades out while the second fades in; when disabled, the
        // first layer stays drawn beneath the incoming one.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // Always true, because the target's drawable has been replaced on every path through this
        // method.
        return true;
    }
}
