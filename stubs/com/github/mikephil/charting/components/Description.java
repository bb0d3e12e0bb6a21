// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the project only switches
// it off (or sets none), and gives it no text, so there is nothing for the chart to draw for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
