// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws each LineDataSet as a
// straight or cubic line in its colour, width and dashes, with the optional fill below, point circles and values;
// a highlighted point gets cross lines through it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends Chart {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, ChartData data) {
        for (DataSet dataSet : data.getDataSets()) {
            if (dataSet instanceof LineDataSet && dataSet.getEntryCount() > 0) drawSet(canvas, (LineDataSet) dataSet);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = entries.size();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = toPixelX(entries.get(i).getX());
            ys[i] = animatedY(toPixelY(entries.get(i).getY(), axisFor(set)), content.bottom);
        }

        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float k = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            if (!cubic) {
                line.lineTo(xs[i], ys[i]);
                continue;
            }
            // Each segment leaves along the direction from the point before to the next one, scaled by k.
            int before = Math.max(i - 2, 0);
            int after = Math.min(i + 1, count - 1);
            line.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                    xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k, xs[i], ys[i]);
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(line);
            fill.lineTo(xs[count - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getFillColor());
            // The fill's opacity is fixed at 85 of 255 and always reaches the bottom of the
            // content area, whereas MPAndroidChart takes the opacity from the set (85 by default)
            // and fills to the line its fill formatter gives.
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setStrokeJoin(Paint.Join.ROUND);
        applyDash(set.getDash());
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);

        float radius = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            if (radius > 0f) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2f, paint);
                }
            }
            drawValue(canvas, set, entries.get(i), xs[i], ys[i] - radius);
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, DataSet set, Highlight highlight, float x, float y) {
        if (!(set instanceof LineDataSet) || !((LineDataSet) set).isDrawHighlightIndicatorsEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        // The 1 dp width and orange colour are fixed here, whereas MPAndroidChart takes the
        // highlight line's width, colour and dash from the data set.
        paint.setStrokeWidth(dp(1f));
        paint.setColor(Color.rgb(255, 187, 115));
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
    }
}
