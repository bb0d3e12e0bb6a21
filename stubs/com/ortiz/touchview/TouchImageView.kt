// Stand-in for TouchImageView (com.ortiz.touchview), an outside library that Maven Central does
// not serve. Written from this project's callers: a zoomable ImageView with only setZoom called.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture is fitted to the view, then zoomed by pinching (1x to 4x) or by setZoom
 * and moved by dragging.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private var panX = 0f
    private var panY = 0f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setZoom(zoom * detector.scaleFactor)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Zooms around the view's centre; kept within 1x..4x of the fitted picture. */
    fun setZoom(scale: Float) {
        zoom = scale.coerceIn(1f, 4f)
        applyMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMatrix()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        panX = 0f
        panY = 0f
        applyMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                panX += event.x - lastX
                panY += event.y - lastY
                lastX = event.x
                lastY = event.y
                applyMatrix()
            }
        }
        return true
    }

    private fun applyMatrix() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        val scale = fit * zoom
        val imageW = d.intrinsicWidth * scale
        val imageH = d.intrinsicHeight * scale
        // The picture may move only as far as it overflows the view.
        val maxPanX = maxOf(0f, (imageW - width) / 2f)
        val maxPanY = maxOf(0f, (imageH - height) / 2f)
        panX = panX.coerceIn(-maxPanX, maxPanX)
        panY = panY.coerceIn(-maxPanY, maxPanY)
        val m = Matrix()
        m.setScale(scale, scale)
        m.postTranslate((width - imageW) / 2f + panX, (height - imageH) / 2f + panY)
        imageMatrix = m
    }
}
