// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): what both axes share. It works
// out the axis range from the data (or the minimum/maximum set on it), the label values for a visible range
// (a forced count spread evenly, else round steps no finer than the granularity) and their text, and keeps the
// switches for axis line, grid lines and labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private float labelStep;
    private IAxisValueFormatter valueFormatter;

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    /** The smallest step between two labels, heeded while granularity is enabled. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** With force, exactly count labels from the lowest to the highest visible value; else about count round ones. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.customMinimum = true;
        this.axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.customMaximum = true;
        this.axisMaximum = max;
    }

    public void resetAxisMinimum() {
        this.customMinimum = false;
    }

    public void resetAxisMaximum() {
        this.customMaximum = false;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /**
     * Sets the range from the data's lowest and highest value, widened on each side not set by the caller by
     * spacePercent of the span. A span of zero is first opened by 1 on each free side.
     */
    public void calculate(float dataMin, float dataMax, float spacePercent) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (max - min == 0f) {
            if (!customMaximum) max += 1f;
            if (!customMinimum) min -= 1f;
        }
        float span = Math.abs(max - min);
        axisMinimum = customMinimum ? min : min - span * spacePercent;
        axisMaximum = customMaximum ? max : max + span * spacePercent;
    }

    /** The label values between min and max. */
    public float[] computeLabels(float min, float max) {
        if (labelCount < 1 || !(max > min)) return new float[0];
        if (forceLabels) {
            float[] values = new float[labelCount];
            labelStep = labelCount == 1 ? 0f : (max - min) / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) values[i] = min + i * labelStep;
            return values;
        }
        double rough = (max - min) / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double scaled = rough / magnitude;
        double step = (scaled <= 1 ? 1 : scaled <= 2 ? 2 : scaled <= 5 ? 5 : 10) * magnitude;
        if (granularityEnabled && step < granularity) step = granularity;
        double first = Math.ceil(min / step) * step;
        int count = Math.max(0, (int) Math.floor((max - first) / step + 1e-6) + 1);
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = (float) (first + i * step);
        labelStep = (float) step;
        return values;
    }

    /** Text for a value of the last computed labels: the formatter's, else whole numbers for a whole step, else decimals. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        float step = Math.abs(labelStep);
        int digits = step == 0f || Math.abs(step - Math.rint(step)) < 1e-3 ? 0
                : Math.max(1, (int) Math.ceil(-Math.log10(step)));
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
