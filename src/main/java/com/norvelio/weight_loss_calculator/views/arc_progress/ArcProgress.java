/*
 * Draws a gauge: a light gray 270-degree track, a green arc over the progress share of it, and two
 * centered lines of text. Each setter stores its value and calls invalidate, so onDraw repaints
 * from the fields and sizes everything from the current width and height.
 */
package com.norvelio.weight_loss_calculator.views.arc_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc filled to the progress (0 to 100), with a central text and its suffix below.
 */
public class ArcProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private String mCentralText = "";
    private String mSuffixText = "";

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full arc and -5 draws none.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCentralText(String text) {
        mCentralText = text;
        invalidate();
    }

    public void setSuffixText(String text) {
        mSuffixText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 240-pixel-wide view gives a 20-pixel stroke and an oval inset 20 on each side.
        float stroke = getWidth() / 12f;
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        // Angles run clockwise from three o'clock, so starting at 135 and sweeping 270 leaves the
        // gap at the bottom.
        canvas.drawArc(mRect, 135, 270, false, mPaint);
        mPaint.setColor(Color.rgb(76, 175, 80));
        // Progress 40 sweeps 270*40/100 = 108 degrees.
        canvas.drawArc(mRect, 135, 270 * mProgress / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 5f);
        canvas.drawText(mCentralText, getWidth() / 2f, getHeight() / 2f, mPaint);
        mPaint.setTextSize(getHeight() / 10f);
        canvas.drawText(mSuffixText, getWidth() / 2f, getHeight() / 2f + getHeight() / 7f, mPaint);
    }
}
