// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data): the bars' entries; BarChart fills
// them in the set's colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
