// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data): the slices of a PieChart, their
// colours (taken in turn), the gap between slices and how far a highlighted slice moves out (both in dp).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    private int[] colors;
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of slice index: the colours set, in turn, else the set's one colour. */
    public int getColor(int index) {
        return colors == null || colors.length == 0 ? getColor() : colors[index % colors.length];
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float space) {
        this.sliceSpace = Math.max(0f, space);
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = Math.max(0f, shift);
    }
}
