/*
 * Marker view for an MPAndroidChart chart that pops up over a highlighted point with its date,
 * weight, BMI and fat values. refreshContent reads the WeightEntry at the highlighted x index in
 * the list given at construction, while getOffsetForDrawingAtPoint keeps the marker on screen by
 * flipping it to the left of the point on the right half of the display. The chart's x values must
 * therefore be indices into that list.
 */
package com.norvelio.weight_loss_calculator.chart;

import android.content.Context;
import android.widget.TextView;

import com.norvelio.weight_loss_calculator.R;
import com.norvelio.weight_loss_calculator.helpers.DateHelper;
import com.norvelio.weight_loss_calculator.helpers.StringHelper;
import com.norvelio.weight_loss_calculator.model.WeightEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;
import java.util.Locale;

public class CustomChartMarker extends MarkerView {
    private TextView weight;
    private TextView date;
    private TextView bmi;
    private TextView fat;

    private Context mContext;
    /**
     * Raw list whose items are cast to WeightEntry; entry i must sit at chart x = i.
     */
    private List mChartDataList;
    private StringHelper mStringHelper = new StringHelper();
    private int mScreenWidth;

    public CustomChartMarker(Context context, int layoutResource, List chartDataList) {
        super(context, layoutResource);
        mContext = context;
        weight = (TextView) findViewById(R.id.marker_weight);
        date = (TextView) findViewById(R.id.marker_date);
        bmi = (TextView) findViewById(R.id.marker_bmi);
        fat = (TextView) findViewById(R.id.marker_fat);
        this.mChartDataList = chartDataList;
        // Screen width in pixels, read once, used to decide which side of the point the marker is
        // drawn on.
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        // With width 1080 the split is 540: a point at x 400 gets the marker's left edge on it,
        // one at x 700 shifts it left by the marker's width; both sit fully above the point.
        if (xpos < mScreenWidth / 2) {
            return new MPPointF(0, -getHeight());
        } else {
            return new MPPointF(-getWidth(), -getHeight());
        }

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // highlight.getX() is truncated to an int index, so x 3.0 reads list item 3.
        String dateString = DateHelper.dateFromDBToSimpleDate(((WeightEntry) mChartDataList.get
                ((int) highlight.getX())).getDate());
        date.setText(String.format(Locale.US, "%s", dateString));
        // Weight comes from the entry's y value, not the list, formatted to one decimal.
        weight.setText(String.format("%s", mStringHelper.getStringFromDouble(e.getY(), 1)));
        bmi.setText(mStringHelper.getStringFromDouble(((WeightEntry) mChartDataList.get((int) highlight.getX())).getBmi(), 1));
        fat.setText(String.format("%s%s", mStringHelper.getStringFromDouble(((WeightEntry) mChartDataList.get
                ((int) highlight.getX())).getFat(), 1), mContext.getResources().getString(R.string.unit_fat)));
        // Called after the texts are set so the library measures the marker with its new content.
        super.refreshContent(e, highlight);
    }
}
