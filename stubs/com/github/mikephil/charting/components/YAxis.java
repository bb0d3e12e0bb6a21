// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a vertical axis on the left or
// right of the plot, with the limit lines drawn against it.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return Collections.unmodifiableList(limitLines);
    }
}
