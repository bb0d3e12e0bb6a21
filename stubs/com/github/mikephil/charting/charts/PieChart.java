// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws the entries of its PieDataSet
// as slices from the rotation angle clockwise, each in its colour, as a ring around a hole (its colour, radius and
// the translucent circle around it in percent of the radius) when the hole is on, with the centre text. The y
// animation sweeps the slices open. Values, labels, legend, highlight and touch (rotation, fling) are not drawn or
// handled: the one caller turns values and labels off and nothing listens to the pie.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float rotationAngle = 270f;
    private float centreX;
    private float centreY;
    private float radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are not written on the slices. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    /** The hole's radius, in percent of the pie's. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** The translucent circle's radius around the hole, in percent of the pie's. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    /** Labels are not written on the slices. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
        invalidate();
    }

    /** The pie is not turned by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** The pie is not turned by touch, so it never spins on. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** No slice is highlighted. */
    public void highlightValues(Highlight[] highs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ChartData data = getData();
        if (data == null || data.getEntryCount() == 0) {
            super.onDraw(canvas);
            return;
        }
        float left = dp(extraOffsets[0]);
        float top = dp(extraOffsets[1]);
        float right = getWidth() - dp(extraOffsets[2]);
        float bottom = getHeight() - dp(extraOffsets[3]);
        centreX = (left + right) / 2f;
        centreY = (top + bottom) / 2f;
        radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0f) return;
        drawData(canvas, data);
        drawHole(canvas);
        if (drawCenterText && centerText != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(centerTextColor);
            canvas.drawText(centerText.toString(), centreX, centreY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    protected void drawData(Canvas canvas, ChartData data) {
        PieDataSet set = (PieDataSet) data.getDataSets().get(0);
        List<Entry> entries = set.getEntries();
        float total = 0f;
        for (Entry e : entries) total += Math.abs(e.getY());
        if (total == 0f) return;
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        RectF outerOval = new RectF(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        RectF innerOval = new RectF(centreX - inner, centreY - inner, centreX + inner, centreY + inner);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.min(360f * Math.abs(entries.get(i).getY()) / total * phaseY, 359.99f);
            Path slice = new Path();
            slice.arcTo(outerOval, angle, sweep);
            if (inner > 0f) slice.arcTo(innerOval, angle + sweep, -sweep);
            else slice.lineTo(centreX, centreY);
            slice.close();
            paint.setColor(set.getColor(i));
            canvas.drawPath(slice, paint);
            angle += sweep;
        }
    }

    private void drawHole(Canvas canvas) {
        if (!drawHole) return;
        float inner = radius * holeRadius / 100f;
        float outer = radius * transparentCircleRadius / 100f;
        if (outer > inner) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outer - inner);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centreX, centreY, (outer + inner) / 2f, paint);
        }
        // The slices leave the hole empty: a transparent hole colour shows what lies behind the chart.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(holeColor);
        canvas.drawCircle(centreX, centreY, inner, paint);
    }

    @Override
    protected void drawHighlight(Canvas canvas, DataSet set, Highlight highlight, float x, float y) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
