// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): the easing curves a chart
// animation can follow, each a TimeInterpolator.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        /** Speeds up over the first half (2t²) and slows down over the second. */
        EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
        }
    }
}
