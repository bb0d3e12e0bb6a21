// Stand-in for MPAndroidChart's IValueFormatter (com.github.mikephil.charting.formatter): turns the value of an entry
// of the data set at dataSetIndex into the text written at it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
