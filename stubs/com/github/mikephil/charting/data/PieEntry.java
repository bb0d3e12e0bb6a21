// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data): one slice of a pie, its value kept as
// the entry's y (the pie writes no labels).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(0f, value);
    }
}
