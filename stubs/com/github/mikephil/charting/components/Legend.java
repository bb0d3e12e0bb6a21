// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): while enabled the chart draws a
// colour square and the label of each data set below the plot.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
