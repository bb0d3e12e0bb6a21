// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data): the bar data sets of a BarChart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData {

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
