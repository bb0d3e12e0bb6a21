// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting.formatter): turns an axis label
// value into the text drawn for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
