package com.norvelio.weight_loss_calculator.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class BottomNavViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {


    /**
     * Set value to it you want to disable or enable scroll
     */
    private var pagingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // We arent allowing user action so dont intercept
        if (!pagingEnabled) {
            // A disabled pager claims no gestures, so children receive every touch.
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled pager reports the touch unhandled, so swipes never turn pages; page changes
        // then come only from code.
        return pagingEnabled && super.onTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
