package com.norvelio.weight_loss_calculator.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import kotlin.math.abs

/**
 * ScrollView that takes over a gesture only when it moves more vertically than horizontally, so a
 * horizontal RulerView inside it keeps its drags.
 */
class VerticalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                super.onInterceptTouchEvent(ev)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > abs(ev.y - downY)) return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
