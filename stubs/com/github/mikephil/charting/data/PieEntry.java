// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data): one slice of a pie, its value (kept as
// the entry's y) and its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
