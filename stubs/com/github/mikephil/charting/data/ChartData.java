// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data): the data sets a chart shows and
// their x range and y range per axis, which calcMinMax works out; value label settings go to every set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartData {

    private final List<DataSet> dataSets;
    private float xMin;
    private float xMax;
    private float leftMin;
    private float leftMax;
    private float rightMin;
    private float rightMax;

    public ChartData(List<? extends DataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        calcMinMax();
    }

    /** Works out the x range and each axis' y range again from the entries. */
    public void calcMinMax() {
        xMin = leftMin = rightMin = Float.MAX_VALUE;
        xMax = leftMax = rightMax = -Float.MAX_VALUE;
        for (DataSet set : dataSets) {
            boolean left = set.getAxisDependency() == YAxis.AxisDependency.LEFT;
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                if (left) {
                    leftMin = Math.min(leftMin, e.getY());
                    leftMax = Math.max(leftMax, e.getY());
                } else {
                    rightMin = Math.min(rightMin, e.getY());
                    rightMax = Math.max(rightMax, e.getY());
                }
            }
        }
    }

    public List<DataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet set : dataSets) set.setDrawValues(enabled);
    }

    public void setValueTextColor(int color) {
        for (DataSet set : dataSets) set.setValueTextColor(color);
    }

    /** Value text size in dp, for every set. */
    public void setValueTextSize(float size) {
        for (DataSet set : dataSets) set.setValueTextSize(size);
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** Lowest y of the sets on that axis; an axis without sets follows the other one. */
    public float getYMin(YAxis.AxisDependency axis) {
        return usesLeft(axis) ? leftMin : rightMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return usesLeft(axis) ? leftMax : rightMax;
    }

    private boolean usesLeft(YAxis.AxisDependency axis) {
        boolean hasLeft = leftMin != Float.MAX_VALUE;
        boolean hasRight = rightMin != Float.MAX_VALUE;
        return axis == YAxis.AxisDependency.LEFT ? hasLeft || !hasRight : !hasRight;
    }
}
