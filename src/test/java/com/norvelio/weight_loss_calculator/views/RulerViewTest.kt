package com.norvelio.weight_loss_calculator.views

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RulerViewTest {

    private val ruler = RulerView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 400, 80) }
    private val tick = 10f * ruler.resources.displayMetrics.density
    private val seen = mutableListOf<Float>()

    /** Drags slowly (no fling) from the middle by dx pixels and returns the values reported. */
    private fun drag(dx: Float): List<Float> {
        seen.clear()
        val t = SystemClock.uptimeMillis()
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 40f, 0))
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200f + dx, 40f, 0))
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200f + dx, 40f, 0))
        return seen.toList()
    }

    @Test
    fun dragSnapsToStepsAndStaysInRange() {
        ruler.setOnValueChangeListener { seen += it }
        ruler.setup(50f, 10f, 60f, 0.5f, RulerView.Mode.METRIC)
        assertEquals("setup reports nothing", emptyList<Float>(), seen)

        // 3.4 ticks to the left: three steps up
        assertEquals(listOf(51.5f), drag(-3.4f * tick))
        // far past either end: held at max, then at min
        assertEquals(listOf(60f), drag(-100f * tick))
        assertEquals(listOf(10f), drag(200f * tick))
    }

    @Test
    fun valueOutsideRangeStartsAtTheNearestEndAndTenthsStayExact() {
        // a missing height (0) on the 2–15 ft ruler
        ruler.setup(0f, 2f, 15f, 0.1f, RulerView.Mode.FEET_INCHES)
        ruler.setOnValueChangeListener { seen += it }
        assertEquals(listOf(3.3f), drag(-13f * tick))
    }
}
