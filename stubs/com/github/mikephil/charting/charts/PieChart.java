// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws the entries of its PieDataSet
// as slices from the rotation angle clockwise, each in its colour and with the set's gap, as a ring around a hole
// (its colour, radius and the translucent circle around it in percent of the radius) when the hole is on, with the
// centre text, the values (or their percentages) and labels on the slices, and a legend of the slices below. The
// y animation sweeps the slices open. A tap on a slice highlights it (moved out by the set's selection shift;
// again: clears it) and tells the selection listener; a drag turns the pie, which spins on after release, slowed by
// the friction coefficient each frame.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float frictionCoef = 0.9f;
    private int highlighted = -1;
    private float centreX;
    private float centreY;
    private float radius;
    private float downX;
    private float downY;
    private float lastAngle;
    private long lastTime;
    private float velocity;
    private boolean dragging;

    /** Turns the pie on by the release velocity (degrees a frame), which the friction coefficient lowers. */
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            velocity *= frictionCoef;
            if (Math.abs(velocity) < 0.05f) return;
            rotationAngle += velocity;
            invalidate();
            postOnAnimation(this);
        }
    };

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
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

    /** Whether each slice's label is written on it. */
    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** The share of the spin kept each frame after a drag, from 0 (stops at once) to 0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.frictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    /** Highlights the slice whose index is the first highlight's x; null or none clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ChartData data = getData();
        if (data == null || data.getEntryCount() == 0) {
            super.onDraw(canvas);
            return;
        }
        PieDataSet set = (PieDataSet) data.getDataSets().get(0);
        textPaint.setTextSize(dp(getLegend().getTextSize()));
        float legendHeight = getLegend().isEnabled() ? textPaint.descent() - textPaint.ascent() + dp(4f) : 0f;
        float left = dp(extraOffsets[0]);
        float top = dp(extraOffsets[1]);
        float right = getWidth() - dp(extraOffsets[2]);
        float bottom = getHeight() - dp(extraOffsets[3]) - legendHeight;
        centreX = (left + right) / 2f;
        centreY = (top + bottom) / 2f;
        radius = Math.min(right - left, bottom - top) / 2f - dp(set.getSelectionShift());
        if (radius <= 0f) return;
        drawData(canvas, data);
        drawHole(canvas);
        if (drawCenterText && centerText != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(centerTextColor);
            canvas.drawText(centerText.toString(), centreX, centreY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        if (getLegend().isEnabled()) drawLegend(canvas, set, bottom + dp(4f));
    }

    @Override
    protected void drawData(Canvas canvas, ChartData data) {
        PieDataSet set = (PieDataSet) data.getDataSets().get(0);
        List<Entry> entries = set.getEntries();
        float total = 0f;
        for (Entry e : entries) total += Math.abs(e.getY());
        if (total == 0f) return;
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float sweep = 360f * Math.abs(entry.getY()) / total * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float shift = i == highlighted ? dp(set.getSelectionShift()) : 0f;
            float x = centreX + (float) Math.cos(mid) * shift;
            float y = centreY + (float) Math.sin(mid) * shift;
            // The gap between slices, as the angle it takes at the outer edge.
            float gap = Math.min(sweep, (float) Math.toDegrees(dp(set.getSliceSpace()) / radius));
            float drawn = Math.min(sweep - gap, 359.99f);
            Path slice = new Path();
            slice.arcTo(new RectF(x - radius, y - radius, x + radius, y + radius), angle + gap / 2f, drawn);
            if (inner > 0f) slice.arcTo(new RectF(x - inner, y - inner, x + inner, y + inner), angle + gap / 2f + drawn, -drawn);
            else slice.lineTo(x, y);
            slice.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getColor(i));
            canvas.drawPath(slice, paint);

            float textRadius = (radius + inner) / 2f;
            float textX = x + (float) Math.cos(mid) * textRadius;
            float textY = y + (float) Math.sin(mid) * textRadius;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
                IValueFormatter formatter = set.getValueFormatter();
                String text = formatter != null ? formatter.getFormattedValue(value, entry, 0)
                        : String.format(Locale.getDefault(), usePercentValues ? "%.1f %%" : "%.1f", value);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, textX, textY, textPaint);
                textY += textPaint.descent() - textPaint.ascent();
            }
            String label = entry instanceof PieEntry ? ((PieEntry) entry).getLabel() : null;
            if (drawEntryLabels && label != null) {
                textPaint.setTextSize(dp(10f));
                textPaint.setColor(Color.WHITE);
                canvas.drawText(label, textX, textY, textPaint);
            }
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

    /** A colour square and the label of each slice, in a row from the left, below top. */
    private void drawLegend(Canvas canvas, PieDataSet set, float top) {
        textPaint.setTextSize(dp(getLegend().getTextSize()));
        textPaint.setColor(getLegend().getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = top - textPaint.ascent();
        float form = dp(8f);
        float x = dp(8f + extraOffsets[0]);
        paint.setStyle(Paint.Style.FILL);
        List<Entry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i) instanceof PieEntry ? ((PieEntry) entries.get(i)).getLabel() : null;
            if (label == null) continue;
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + dp(4f);
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(12f);
        }
    }

    /** The pie is drawn with its highlighted slice moved out, so nothing is drawn over it. */
    @Override
    protected void drawHighlight(Canvas canvas, DataSet set, Highlight highlight, float x, float y) {
    }

    /** The angle of a pixel around the centre, in degrees clockwise from three o'clock (as the slices are drawn). */
    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
    }

    /** The slice under a tap becomes the highlight; tapping it again, or beside the pie, clears it. */
    private void highlightSlice(float x, float y) {
        List<Entry> entries = getData().getDataSets().get(0).getEntries();
        int index = -1;
        if (Math.hypot(x - centreX, y - centreY) <= radius) {
            float total = 0f;
            for (Entry e : entries) total += Math.abs(e.getY());
            float along = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
            float end = 0f;
            for (int i = 0; i < entries.size() && index < 0; i++) {
                end += 360f * Math.abs(entries.get(i).getY()) / total;
                if (along < end) index = i;
            }
        }
        highlighted = index == highlighted ? -1 : index;
        Entry entry = highlighted < 0 ? null : entries.get(highlighted);
        notifySelection(entry, entry == null ? null : new Highlight(highlighted, entry.getY(), 0));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getData() == null || radius <= 0f) return false;
        float angle = angleAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(spin);
                downX = event.getX();
                downY = event.getY();
                lastAngle = angle;
                lastTime = event.getEventTime();
                velocity = 0f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging && rotationEnabled) {
                    float delta = ((angle - lastAngle) % 360f + 540f) % 360f - 180f;
                    velocity = delta / Math.max(1L, event.getEventTime() - lastTime) * 16f;
                    rotationAngle += delta;
                    lastAngle = angle;
                    lastTime = event.getEventTime();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && isHighlightPerTapEnabled()) highlightSlice(event.getX(), event.getY());
                else if (dragging && rotationEnabled) post(spin);
                break;
            default:
                break;
        }
        return true;
    }
}
