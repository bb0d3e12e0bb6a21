// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts): draws each entry of the
// BarDataSets as a bar 0.85 x-units wide in the set's colour, from the y axis' zero (or nearest bound) to its value,
// with the optional value above; a highlighted bar is shaded.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends Chart {

    private static final float HALF_BAR = 0.425f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        // This stub always adds half an x unit on each side. The library's BarChart adds half the
        // bar width only after setFitBars(true); otherwise the outer bars are cut in half.
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas, ChartData data) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (DataSet set : data.getDataSets()) {
            if (!(set instanceof BarDataSet)) continue;
            for (Entry entry : set.getEntries()) {
                RectF bar = barRect(set, entry.getX(), entry.getY());
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                drawValue(canvas, set, entry, bar.centerX(), bar.top);
            }
        }
    }

    private RectF barRect(DataSet set, float x, float y) {
        YAxis axis = axisFor(set);
        float base = toPixelY(Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum())), axis);
        float top = animatedY(toPixelY(y, axis), base);
        return new RectF(toPixelX(x - HALF_BAR), Math.min(base, top), toPixelX(x + HALF_BAR), Math.max(base, top));
    }

    @Override
    protected void drawHighlight(Canvas canvas, DataSet set, Highlight highlight, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(120, 0, 0, 0));
        canvas.drawRect(barRect(set, highlight.getX(), highlight.getY()), paint);
    }
}
