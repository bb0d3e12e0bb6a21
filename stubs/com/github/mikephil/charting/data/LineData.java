// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data): the line data sets of a LineChart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData {

    public LineData(List<? extends LineDataSet> dataSets) {
        super(dataSets);
    }

    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
