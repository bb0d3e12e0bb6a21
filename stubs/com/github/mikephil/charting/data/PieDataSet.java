// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data): the slices of a PieChart, their
// colours (taken in turn).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {

    private int[] colors;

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

    /** The slices are drawn without gaps. */
    public void setSliceSpace(float space) {
    }

    /** No slice is highlighted, so none moves out. */
    public void setSelectionShift(float shift) {
    }
}
