// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting.utils): a plain x/y pair, here the offset a
// MarkerView gives to place itself against the highlighted point.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
