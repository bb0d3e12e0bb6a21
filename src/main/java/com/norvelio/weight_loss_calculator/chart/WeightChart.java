/*
 * Styles a line chart of weight entries and fills it with data and optional reference lines. The
 * constructor finds the chart, styles its axes once, and loads the user profile. Each call to
 * fillChartWithData first sets the left-axis limit lines for the chosen mode. It then plots one
 * point per list item, with x equal to the list position and a date label for that position.
 * Finally it sets the data and posts an animated redraw. The limit-line methods reset the left
 * axis bounds, widen them to keep the line in view, and replace any earlier limit lines.
 */
package com.norvelio.weight_loss_calculator.chart;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.CalcHelper;
import com.norvelio.weight_loss_calculator.helpers.DateHelper;
import com.norvelio.weight_loss_calculator.helpers.PrefsHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.helpers.UserProfile;
import com.norvelio.weight_loss_calculator.model.WeightEntry;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightChart {

    /**
     * Limit modes for fillChartWithData. For a non-empty list, a value outside these four matches
     * no switch case and leaves the previous limit lines and axis bounds in place.
     */
    public static final int LIMITS_WEIGHT_IDEAL = 201;
    public static final int LIMITS_WEIGHT_HEALTH = 202;
    public static final int LIMITS_WEIGHT_GOAL = 203;
    public static final int LIMITS_NONE = 204;


    private Context mContext;
    private Resources mResources;
    /**
     * Holds the list last passed to fillChartWithData and is empty until the first call.
     */
    private List mChartDataList = Collections.emptyList();

    StringHelper mStringHelper = new StringHelper();
    private UserProfile mUserProfile;

    LineChart mChartView;

    /**
     * The view found under R.id.chart is cast to LineChart, so the layout must put a LineChart
     * there; createChart then styles it straight away.
     */
    public WeightChart(Context context, View chartView) {
        mContext = context;
        mChartView = (LineChart) chartView.findViewById(R.id.chart);
        mResources = mContext.getResources();
        mUserProfile = new UserProfile(mContext);

        // CREATING CHART
        createChart();
    }


    /**
     * Sets only fixed styling that does not depend on data. Per-fill settings such as formatters,
     * text size, marker and dataset are applied in fillChartWithData.
     */
    private void createChart() {
        // X Axis
        mChartView.getXAxis().setTextColor(mResources.getColor(R.color.text_chart));
        mChartView.getXAxis().setAxisLineColor(mResources.getColor(R.color.gridLines_color_chart));
        mChartView.getXAxis().setDrawAxisLine(false);
        mChartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChartView.getXAxis().setAvoidFirstLastClipping(false);
        mChartView.getXAxis().setDrawGridLines(false);

        // Y Axis Left
        mChartView.getAxisLeft().resetAxisMinimum();
        mChartView.getAxisLeft().setDrawAxisLine(false);
        mChartView.getAxisLeft().setDrawGridLines(true);
        mChartView.getAxisLeft().setGridColor(mResources.getColor(R.color.gridLines_color_chart));
        mChartView.getAxisLeft().setTextColor(mResources.getColor(R.color.text_chart));
        mChartView.getAxisLeft().setAxisLineColor(mResources.getColor(R.color.gridLines_color_chart));

        // Y Axis Right
        mChartView.getAxisRight().setDrawLabels(false);
        mChartView.getAxisRight().setDrawGridLines(false);
        mChartView.getAxisRight().setDrawAxisLine(false);

        // Other
        mChartView.setNoDataText(mResources.getString(R.string.chart_no_data));
        mChartView.getDescription().setTextColor(mResources.getColor(R.color.chart_goal_color));
        mChartView.setDoubleTapToZoomEnabled(false);
        mChartView.setScaleXEnabled(true);
        mChartView.setScaleYEnabled(false);
        mChartView.getDescription().setEnabled(false);
        mChartView.setBackgroundColor(mResources.getColor(R.color.backgroundColor_chart));
        mChartView.setDrawGridBackground(false);
        mChartView.setDrawBorders(false);

        // Legend
        Legend legendChart = mChartView.getLegend();
        legendChart.setEnabled(false);

        // The chart draws value labels only while at most 14 points are visible, the same count
        // above which the dataset hides its circles.
        mChartView.setMaxVisibleValueCount(14);

    }

    /**
     * Finds the lowest and highest weight in one pass and hands them to the chosen limit method so
     * it can fit the axis. Both start at the first entry, e.g. weights 82, 79 and 85 give min 79
     * and max 85. An empty list clears lines and bounds whatever the mode.
     */
    private void setLimitLines(List listWeightEntries, int limitLines) {
        if (listWeightEntries.size() > 0) {
            double maxValue = ((WeightEntry) listWeightEntries.get(0)).getWeight();
            double minValue = ((WeightEntry) listWeightEntries.get(0)).getWeight();

            for (int i = 0; i < listWeightEntries.size(); i++) {

                if (maxValue < ((WeightEntry) listWeightEntries.get(i)).getWeight())
                    maxValue = ((WeightEntry) listWeightEntries.get(i)).getWeight();

                if (((WeightEntry) listWeightEntries.get(i)).getWeight() < minValue)
                    minValue = ((WeightEntry) listWeightEntries.get(i)).getWeight();
            }

            switch (limitLines) {
                case LIMITS_WEIGHT_IDEAL:
                    setLimitIdealOrGoal(minValue, maxValue, mUserProfile.getUserIdealWeight(), mResources.getColor(R.color.chart_idealweight_color));
                    break;
                case LIMITS_WEIGHT_HEALTH:
                    setLimitHealthWeight(minValue, maxValue, mResources.getColor(R.color.chart_healthyweight_color));
                    break;
                case LIMITS_WEIGHT_GOAL:
                    PrefsHelper prefsHelper = new PrefsHelper(mContext);
                    // The stored goal is converted with the user's weight unit before it is
                    // compared with the plotted weights. A result of zero or less counts as no
                    // goal and clears the axis the same way as LIMITS_NONE.
                    double goalWeight = CalcHelper.kgToUserUnits(prefsHelper.getUserGoalWeight(),prefsHelper.getUserUnitsWeight());
                    if (goalWeight>0)
                        setLimitIdealOrGoal(minValue, maxValue, (float) goalWeight, mResources.getColor(R.color.chart_goal_color));
                    else {
                        mChartView.getAxisLeft().removeAllLimitLines();
                        mChartView.getAxisLeft().resetAxisMaximum();
                        mChartView.getAxisLeft().resetAxisMinimum();
                    }
                    break;
                case LIMITS_NONE:
                    YAxis yAxis = mChartView.getAxisLeft();
                    yAxis.removeAllLimitLines();
                    yAxis.resetAxisMaximum();
                    yAxis.resetAxisMinimum();
                    break;
            }
        } else {
            YAxis yAxis = mChartView.getAxisLeft();
            yAxis.removeAllLimitLines();
            yAxis.resetAxisMaximum();
            yAxis.resetAxisMinimum();
        }
    }

    /**
     * Limit lines are set before the data, so the axis bounds they choose apply when setData
     * redraws. Points are spaced evenly by list position, not by date, so the list order decides
     * the left-to-right order.
     */
    public void fillChartWithData(List listWeightEntries, int limitLines) {
        mChartDataList = listWeightEntries;

        setLimitLines(listWeightEntries, limitLines);

        List<Entry> valueEntries = new ArrayList<>();
        List<String> indexEntries = new ArrayList<>();

        // Three entries give x values 0, 1 and 2, and the date labels sit at the same indices in
        // indexEntries.
        for (int i = 0; i < listWeightEntries.size(); i++) {
            valueEntries.add(new Entry(i, (float) ((WeightEntry) listWeightEntries.get(i)).getWeight()));
            indexEntries.add(DateHelper.dateFromDBToSimpleDate(((WeightEntry) listWeightEntries.get(i)).getDate()));
        }

        // Customizing chart
        mChartView.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase yAxis) {
                return mStringHelper.getStringFromDouble(value, 1);
            }
        });
        // Each x label is the date at that list position, one position a step at most.
        mChartView.getXAxis().setGranularityEnabled(true);
        // Axis values outside 0 to size-1 get an empty label instead of an index error. A
        // fractional value is truncated, so 1.6 shows the date at index 1.
        mChartView.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase xAxis) {
                return value >= 0 && value < indexEntries.size() ? indexEntries.get((int) value) : "";
            }
        });
        // getDimension returns pixels, and dividing by density gives dp, e.g. 24 px at density 2
        // gives 12.
        float textSize = mResources.getDimension(R.dimen.text_size_12) / mResources.getDisplayMetrics().density;
        mChartView.getAxisLeft().setTextSize(textSize);
        mChartView.getXAxis().setTextSize(textSize);

        // Chart Marker
        CustomChartMarker customChartMarker = new CustomChartMarker(mContext, R.layout.chart_marker, listWeightEntries);
        mChartView.setMarker(customChartMarker);

        // Listener for highlighting marker
        mChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                mChartView.setDrawMarkers(true);
            }

            @Override
            public void onNothingSelected() {
                mChartView.setDrawMarkers(false);
            }
        });

        // Dataset
        LineDataSet lineDataSet = new LineDataSet(valueEntries, "Ideal Weight");
        lineDataSet.setColor(mResources.getColor(R.color.blue_chart));
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i) {
                return mStringHelper.getStringFromDouble(value, 1);
            }
        });
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setFillColor(mResources.getColor(R.color.blue_chart));
        lineDataSet.setCircleColor(mResources.getColor(R.color.blue_chart));
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCubicIntensity(0.02f);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setDrawHighlightIndicators(false);

        // With more than 14 points only the line is drawn, e.g. 15 entries show no circles.
        if (valueEntries.size() > 14)
            lineDataSet.setDrawCircles(false);

        // Data
        LineData lineData = new LineData(lineDataSet);
        lineData.setValueTextColor(mResources.getColor(R.color.blue_chart));
        lineData.setValueTextSize(mResources.getDimension(R.dimen.text_size_12) / mResources.getDisplayMetrics().density);

        mChartView.setData(lineData);
        // Posting defers the redraw and the one-second left-to-right animation until after the
        // view's current pass on the UI thread.
        mChartView.post(new Runnable() {
            @Override
            public void run() {
                mChartView.postInvalidate();
                mChartView.animateX(1000);
            }
        });

    }

    /**
     * Draws two dashed lines at the user's upper and lower healthy weight, each labelled with its
     * title, value and unit. Bounds are reset first so limits from an earlier call do not carry
     * over.
     */
    public void setLimitHealthWeight(double minValue, double maxValue, int color) {
        float maxHealthyWeight = mUserProfile.getUserMaxHealthWeight();
        float minHealthyWeight = mUserProfile.getUserMinHealthWeight();

        LimitLine limitLine = new LimitLine(maxHealthyWeight, mContext.getString(R.string.settings_title_maxhealthyweight) + mStringHelper.getStringFromDouble(maxHealthyWeight, 1) + " " + mUserProfile.getWeightUnitsLabel());
        limitLine.setLineWidth(1.5f);
        limitLine.setLineColor(color);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);
        limitLine.setTextColor(color);

        LimitLine limitLine2 = new LimitLine(minHealthyWeight, mContext.getString(R.string.settings_title_minhealthyweight) + mStringHelper.getStringFromDouble(minHealthyWeight, 1) + " " + mUserProfile.getWeightUnitsLabel());
        limitLine2.setLineWidth(1.5f);
        limitLine2.setLineColor(color);
        limitLine2.enableDashedLine(10f, 10f, 0f);
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine2.setTextColor(color);
        limitLine2.setTextSize(10f);


        YAxis yAxis = mChartView.getAxisLeft();
        yAxis.resetAxisMaximum();
        yAxis.resetAxisMinimum();

        // The top is raised only when the upper line sits above 90% of the heaviest entry. E.g.
        // max 80 and healthy max 74: 72 < 74, so the top becomes 80, the larger of 77.7 and the
        // heaviest entry.
        if ((maxValue * 0.9f) < maxHealthyWeight) {
            yAxis.setAxisMaximum((float) Math.max(maxHealthyWeight * 1.05f, maxValue));
        }
        // When every entry lies above the lower line, the axis bottom drops to 95% of it, e.g.
        // lightest entry 70 and healthy min 55 give a bottom of 52.25.
        if (minValue > minHealthyWeight) {
            yAxis.setAxisMinimum(minHealthyWeight * 0.95f);
        }

        // Earlier lines from any mode are removed so only these two remain.
        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(limitLine);
        yAxis.addLimitLine(limitLine2);
    }

    /**
     * Draws one dashed line at limitValue, labelled only with the value and the unit. It serves
     * both the ideal-weight mode and the goal mode, which differ only in value and color.
     */
    public void setLimitIdealOrGoal(double minValue, double maxValue, double limitValue, int color) {
        LimitLine limitLine = new LimitLine((float) limitValue, mStringHelper.getStringFromDouble(limitValue, 1) + " " + mUserProfile.getWeightUnitsLabel());
        limitLine.setLineWidth(1.5f);
        limitLine.setLineColor(color);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);
        limitLine.setTextColor(color);

        YAxis yAxis = mChartView.getAxisLeft();
        yAxis.resetAxisMaximum();
        yAxis.resetAxisMinimum();

        // The top is raised only when the line sits above 90% of the heaviest entry. E.g. max 80
        // and limit 75: 72 < 75, so the top becomes 82.5, or the heaviest entry if that is higher.
        if ((maxValue * 0.9f) < limitValue) {
            yAxis.setAxisMaximum((float) Math.max(limitValue * 1.1f, maxValue));
        }
        // When every entry lies above the line, the axis bottom drops to 90% of it, e.g. lightest
        // entry 70 and limit 65 give a bottom of 58.5.
        if (minValue > limitValue) {
            yAxis.setAxisMinimum((float) limitValue * 0.9f);
        }

        yAxis.removeAllLimitLines();
        yAxis.addLimitLine(limitLine);
    }
}
