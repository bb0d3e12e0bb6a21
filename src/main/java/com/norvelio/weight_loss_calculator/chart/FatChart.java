/*
 * Wraps the bar chart with id chart_fat inside the given view and shows two bars, fat mass and dry
 * mass. The constructor applies fixed styling once: no axis labels, grid, legend, description or
 * zoom. Each setChart call then replaces the data with a new two-bar set and animates it, so the
 * chart shows "-" until setChart is first called.
 */
package com.norvelio.weight_loss_calculator.chart;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public class FatChart {


    private BarChart mChart;

    private Resources mResources;

    public FatChart(Context context, View view) {

        // The view must contain a BarChart with this id, or the cast fails.
        mChart = (BarChart) view.findViewById(R.id.chart_fat);

        mResources = context.getResources();

        createChart();
    }

    private void createChart() {
        mChart.getXAxis().setTextColor(mResources.getColor(R.color.colorChartAxis));
        mChart.getXAxis().setDrawAxisLine(true);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawLabels(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // Cleared here; setChart later pins the minimum at 0 once data exists.
        mChart.getAxisLeft().resetAxisMinimum();
        mChart.getAxisLeft().setTextColor(mResources.getColor(R.color.colorChartAxis));
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawLabels(false);

        mChart.getAxisRight().setDrawLabels(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getAxisRight().setDrawAxisLine(false);

        // Shown in place of bars until setChart supplies data.
        mChart.setNoDataText("-");
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);

        mChart.getDescription().setEnabled(false);

        mChart.setBackgroundColor(mResources.getColor(R.color.colorChartBackground));
        mChart.setDrawGridBackground(false);

        mChart.setDrawBorders(false);

        mChart.getLegend().setEnabled(false);

        mChart.getXAxis().setAvoidFirstLastClipping(false);

    }

    /**
     * Doubles are cast to float; fat mass goes at x 0 and dry mass at x 1, both in the same color.
     */
    public void setChart(double fatMass, double dryMass) {
        ArrayList<BarEntry> vals = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();

        vals.add(new BarEntry(0, (float) fatMass));
        vals.add(new BarEntry(1, (float) dryMass));

        xValues.add("dummy1");
        xValues.add("dummy2");

        BarDataSet set1;

        set1 = new BarDataSet(vals, "1");
        set1.setColor(mResources.getColor(R.color.colorChartEntry));
        set1.setValueTextColor(mResources.getColor(R.color.colorChart));
        // Values are not drawn on the bars, matching the hidden axis labels, so only the bar
        // heights carry information.
        set1.setDrawValues(false);
        // Pins the y axis at zero so bar heights stay proportional: fat 20 and dry 60 draw as bars
        // of 0-20 and 0-60, three times apart.
        mChart.getAxisLeft().setAxisMinimum(0f);
        BarData data = new BarData(set1);

        mChart.setData(data);

        // Animates bars growing along y over 800 ms each time new data is set.
        if (mChart.getData() != null) {
            mChart.animateY(800);
        }
    }
}
