/*
 * Draws a donut pie chart comparing weight already lost with weight still remaining. createChart
 * applies fixed look and interaction settings in the constructor, and setProgressChartData
 * replaces the data with two slices, clears highlights and animates. Slice sizes are shares of the
 * sum, so lost 5 and remains 15 give a quarter and three quarters of the ring.
 */
package com.norvelio.weight_loss_calculator.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.norvelio.weight_loss_calculator.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class ProgressChart {

    /**
     * Package-private; all styling and data calls go through this field.
     */
    PieChart mChart;

    private Resources mResources;

    public ProgressChart(Context context, View view) {

        mResources = context.getResources();

        createChart();
    }

    private void createChart() {

        // Slices are sized by share of the total, so the same two numbers in any unit give the
        // same ring.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);

        mChart.setExtraOffsets(5, 5, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        // Hole at 65% of the radius with a translucent ring out to 70%, leaving a 5% band inside
        // the slices.
        mChart.setHoleRadius(65f);
        mChart.setTransparentCircleRadius(70f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);

        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // Slice labels are hidden, so the entry names passed in setProgressChartData are not
        // drawn.
        mChart.setDrawEntryLabels(false);

    }

    public void setProgressChartData(double lostValue, double remainsValue) {

        // The center text is a fixed literal, not derived from the values.
        mChart.setCenterText("Text");
        mChart.setCenterTextColor(mResources.getColor(R.color.colorChart));
        mChart.getDescription().setTextColor(mResources.getColor(R.color.colorChart));

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry((float) lostValue, "Weight Loss"));
        entries.add(new PieEntry((float) remainsValue, "Remains"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        // No gap and no pop-out on selection, so the two slices form one continuous ring even when
        // tapped.
        dataSet.setSelectionShift(0f);

        // Colors apply in entry order: the first to lost weight, the second to the remainder.
        dataSet.setColors(new int[]{mResources.getColor(R.color.colorChartEntry),
                mResources.getColor(R.color.colorChartRemains)});

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);

        // Drops any highlight left over from earlier data before the new slices appear.
        mChart.highlightValues(null);

        // Posted to the chart's message queue so the redraw and 1400 ms animation run after the
        // current UI work.
        mChart.post(new Runnable() {
            @Override
            public void run() {
                mChart.postInvalidate();
                mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            }
        });
    }
}
