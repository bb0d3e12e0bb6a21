// Stand-in for MPAndroidChart's chart base view (com.github.mikephil.charting.charts.Chart, with the parts of
// BarLineChartBase the project calls). It holds the data, the axes, legend, description and marker, lays out the
// plot area, draws grid, axis lines, labels, limit lines, legend and the highlighted entry's marker on a Canvas,
// runs the x/y reveal animations, and handles touch: a tap highlights the nearest entry (again: clears it) and tells
// the selection listener, pinch and double tap zoom the axes allowed to scale, a drag pans a zoomed chart. LineChart
// and BarChart draw the data; PieChart draws its slices in place of the plot.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;
import java.util.Locale;

public abstract class Chart extends View {

    /**
     * Zoom stops at 20 times on either axis in this stub; the library's chart sets no upper zoom
     * limit by default.
     */
    private static final float MAX_ZOOM = 20f;

    private final float density;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    /**
     * The description is held but never drawn in this stub; the library draws an enabled
     * description's text in the chart's bottom right corner, and it is enabled by default.
     */
    private Description description = new Description();
    private ChartData data;
    private MarkerView marker;
    private Highlight highlight;
    private Entry highlightedEntry;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawMarkers = true;
    private boolean highlightPerTap = true;
    private String noDataText = "No chart data available.";
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;
    protected final float[] extraOffsets = new float[4];
    private float phaseX = 1f;
    protected float phaseY = 1f;
    private float zoomX = 1f;
    private float zoomY = 1f;
    private float panX;
    private float panY;
    private float xMin;
    private float xMax;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (highlightPerTap) highlightTouch(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoomEnabled) zoomBy(1.4f, 1.4f, e.getX(), e.getY());
                return true;
            }

            // A drag here moves the chart only while the finger moves; the library's chart, with
            // drag deceleration on by default, keeps sliding after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panX -= dx;
                panY -= dy;
                clampPan();
                invalidate();
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Pinching scales both axes by the same factor here. With pinch zoom off by
                // default and both axes scalable, the library zooms only x or only y, whichever
                // way the fingers are spread further apart.
                zoomBy(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public ChartData getData() {
        return data;
    }

    /** Shows the data (null shows the no-data text); any highlight is cleared. */
    public void setData(ChartData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        invalidate();
    }

    /** Removes the data and highlight; the chart shows its no-data text. */
    public void clear() {
        setData(null);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    /** Whether the marker is drawn at the highlighted entry (the highlight itself is drawn either way). */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    /** Tells the listener, if any, that entry e is now highlighted at h, or that none is (e null). */
    private void notifySelection(Entry e, Highlight h) {
        if (selectionListener == null) return;
        if (e == null) selectionListener.onNothingSelected();
        else selectionListener.onValueSelected(e, h);
    }

    /** Whether a tap highlights the entry under it. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Values are written at the points only while the data has no more entries than this. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /** Room (dp) added around the plot area, on top of what the labels take. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    /** Reveals the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        animatePhase(durationMillis, true, null);
    }

    /** Grows the data up from the bottom over the given time. */
    public void animateY(int durationMillis) {
        animatePhase(durationMillis, false, null);
    }

    /** Grows the data up from the bottom over the given time, along the easing curve. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, false, easing);
    }

    /** Highlights the entry of that data set nearest to x (showing the marker); an unknown set clears the highlight. */
    public void highlightValue(float x, int dataSetIndex) {
        // No selection listener is told here; the library's highlightValue(x, dataSetIndex) calls
        // the listener's onValueSelected or onNothingSelected.
        highlight = null;
        highlightedEntry = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSets().size()) {
            Entry entry = data.getDataSets().get(dataSetIndex).getEntryForX(x);
            if (entry != null) {
                highlight = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
                highlightedEntry = entry;
            }
        }
        invalidate();
    }

    /** Half the width of the free x room on each side of the data (bars need it, lines don't). */
    protected float xSpace() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas, ChartData data);

    /** Marks the highlighted entry, which sits at pixel x, y. */
    protected abstract void drawHighlight(Canvas canvas, DataSet set, Highlight highlight, float x, float y);

    protected float dp(float value) {
        return value * density;
    }

    protected YAxis axisFor(DataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width() * zoomX + panX;
    }

    private float toValueX(float pixel) {
        return xMin + (pixel - content.left - panX) / (content.width() * zoomX) * (xMax - xMin);
    }

    protected float toPixelY(float y, YAxis axis) {
        float min = axis.getAxisMinimum();
        return content.bottom - (y - min) / (axis.getAxisMaximum() - min) * content.height() * zoomY + panY;
    }

    private float toValueY(float pixel, YAxis axis) {
        float min = axis.getAxisMinimum();
        return min + (content.bottom + panY - pixel) / (content.height() * zoomY) * (axis.getAxisMaximum() - min);
    }

    /** A data pixel y while the y animation runs: moved from the base pixel towards it by the animation's share. */
    protected float animatedY(float pixelY, float basePixelY) {
        return basePixelY + (pixelY - basePixelY) * phaseY;
    }

    protected void applyDash(float[] dash) {
        paint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dp(dash[2])));
    }

    /** Writes the entry's value above the point while value labels are on and few enough entries are shown. */
    protected void drawValue(Canvas canvas, DataSet set, Entry entry, float x, float y) {
        // This stub does not scale the count by zoom, and an entry count equal to the maximum
        // still draws. The library draws values only while entries are fewer than this maximum
        // times the x zoom.
        if (!set.isDrawValuesEnabled() || data.getEntryCount() > maxVisibleValueCount) return;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(entry.getY(), entry, data.getDataSets().indexOf(set))
                : String.format(Locale.getDefault(), "%.1f", entry.getY());
        canvas.drawText(text, x, y - dp(4f), textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        xAxis.calculate(data.getXMin() - xSpace(), data.getXMax() + xSpace(), 0f);
        xMin = xAxis.getAxisMinimum();
        xMax = xAxis.getAxisMaximum();
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT), 0.1f);
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT), 0.1f);
        layoutContent();
        clampPan();

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);

        canvas.save();
        float spill = dp(6f);
        canvas.clipRect(content.left - spill, content.top - spill,
                content.left - spill + (content.width() + 2 * spill) * phaseX, content.bottom + spill);
        drawData(canvas, data);
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas);
        drawHighlightAndMarker(canvas);
    }

    private void layoutContent() {
        float gap = dp(4f);
        float left = dp(8f + extraOffsets[0]);
        float top = dp(8f + extraOffsets[1]);
        float right = dp(8f + extraOffsets[2]);
        float bottom = dp(8f + extraOffsets[3]);
        float halfLabel = 0f;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            left += widestLabel(axisLeft) + gap;
            halfLabel = textHeight(axisLeft.getTextSize()) / 2f;
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            right += widestLabel(axisRight) + gap;
            halfLabel = Math.max(halfLabel, textHeight(axisRight.getTextSize()) / 2f);
        }
        // The top and bottom y labels sit centred on the plot's edges: leave room for their halves.
        top += halfLabel;
        bottom += halfLabel;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float height = textHeight(xAxis.getTextSize()) + gap;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += height;
            else top += height;
        }
        if (legend.isEnabled()) bottom += textHeight(legend.getTextSize()) + gap;
        content.set(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
    }

    private float textHeight(float sizeDp) {
        textPaint.setTextSize(dp(sizeDp));
        return textPaint.descent() - textPaint.ascent();
    }

    private float widestLabel(YAxis axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float value : axis.computeLabels(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest;
    }

    private void strokePaint(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        paint.setPathEffect(null);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float[] values = xAxis.computeLabels(toValueX(content.left), toValueX(content.right));
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isDrawGridLinesEnabled()) {
            strokePaint(xAxis.getGridColor(), 1f);
            for (float value : values) {
                float x = toPixelX(value);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            strokePaint(xAxis.getAxisLineColor(), 1f);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (!xAxis.isDrawLabelsEnabled()) return;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = bottom ? content.bottom + dp(4f) - textPaint.ascent() : content.top - dp(4f) - textPaint.descent();
        for (int i = 0; i < values.length; i++) {
            String text = xAxis.getFormattedLabel(values[i]);
            float x = toPixelX(values[i]);
            if (xAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == values.length - 1)) {
                float half = textPaint.measureText(text) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(text, x, baseline, textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float[] values = axis.computeLabels(toValueY(content.bottom, axis), toValueY(content.top, axis));
        if (axis.isDrawGridLinesEnabled()) {
            strokePaint(axis.getGridColor(), 1f);
            for (float value : values) {
                float y = toPixelY(value, axis);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            strokePaint(axis.getAxisLineColor(), 1f);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - dp(4f) : content.right + dp(4f);
        float centre = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (float value : values) {
            canvas.drawText(axis.getFormattedLabel(value), x, toPixelY(value, axis) + centre, textPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = toPixelY(line.getLimit(), axis);
            if (y < content.top || y > content.bottom) continue;
            strokePaint(line.getLineColor(), line.getLineWidth());
            applyDash(line.getDash());
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            String label = line.getLabel();
            if (label == null || label.isEmpty()) continue;
            // RIGHT_TOP, the only place offered: right-aligned, just above the line.
            textPaint.setTextSize(dp(line.getTextSize()));
            textPaint.setColor(line.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label, content.right - dp(4f), y - dp(line.getLineWidth()) - dp(2f), textPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) return;
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = getHeight() - dp(8f + extraOffsets[3]) - textPaint.descent();
        float form = dp(8f);
        float x = content.left;
        paint.setStyle(Paint.Style.FILL);
        for (DataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            x += form + dp(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(12f);
        }
    }

    private void drawHighlightAndMarker(Canvas canvas) {
        if (highlight == null || highlightedEntry == null) return;
        List<DataSet> sets = data.getDataSets();
        if (highlight.getDataSetIndex() >= sets.size()) return;
        DataSet set = sets.get(highlight.getDataSetIndex());
        float x = toPixelX(highlight.getX());
        float y = toPixelY(highlight.getY(), axisFor(set));
        if (x < content.left - 1f || x > content.right + 1f) return;
        drawHighlight(canvas, set, highlight, x, y);
        if (marker == null || !drawMarkers) return;
        marker.refreshContent(highlightedEntry, highlight);
        MPPointF offset = marker.getOffsetForDrawingAtPoint(x, y);
        float left = Math.max(0f, Math.min(x + offset.x, getWidth() - marker.getWidth()));
        float top = Math.max(0f, Math.min(y + offset.y, getHeight() - marker.getHeight()));
        canvas.save();
        canvas.translate(left, top);
        marker.draw(canvas);
        canvas.restore();
    }

    /** The nearest entry (by pixels) under a tap becomes the highlight; tapping the highlighted one clears it. */
    private void highlightTouch(float touchX, float touchY) {
        float x = toValueX(touchX);
        int bestSet = -1;
        Entry best = null;
        double bestDistance = Double.MAX_VALUE;
        List<DataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry entry = sets.get(i).getEntryForX(x);
            if (entry == null) continue;
            double distance = Math.hypot(toPixelX(entry.getX()) - touchX,
                    toPixelY(entry.getY(), axisFor(sets.get(i))) - touchY);
            // Any distance can win in this stub; by default the library only highlights an entry
            // within 500 dp of the tap.
            if (distance < bestDistance) {
                bestDistance = distance;
                bestSet = i;
                best = entry;
            }
        }
        boolean same = highlight != null && best != null
                && highlight.getDataSetIndex() == bestSet && highlight.getX() == best.getX();
        if (best == null || same) {
            highlight = null;
            highlightedEntry = null;
        } else {
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            highlightedEntry = best;
        }
        notifySelection(highlightedEntry, highlight);
        invalidate();
    }

    /** Zooms the axes allowed to scale about a pixel, keeping the value under it in place. */
    private void zoomBy(float factorX, float factorY, float pixelX, float pixelY) {
        float newZoomX = scaleXEnabled ? Math.max(1f, Math.min(zoomX * factorX, MAX_ZOOM)) : zoomX;
        float newZoomY = scaleYEnabled ? Math.max(1f, Math.min(zoomY * factorY, MAX_ZOOM)) : zoomY;
        panX = pixelX - content.left - (pixelX - content.left - panX) * newZoomX / zoomX;
        float above = content.bottom - pixelY;
        panY = (above + panY) * newZoomY / zoomY - above;
        zoomX = newZoomX;
        zoomY = newZoomY;
        clampPan();
        invalidate();
    }

    private void clampPan() {
        panX = Math.max(-(zoomX - 1f) * content.width(), Math.min(panX, 0f));
        panY = Math.max(0f, Math.min(panY, (zoomY - 1f) * content.height()));
    }

    private void animatePhase(int durationMillis, boolean alongX, TimeInterpolator easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            float phase = (float) animation.getAnimatedValue();
            if (alongX) phaseX = phase;
            else phaseY = phase;
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) gestures.onTouchEvent(event);
        return true;
    }
}
