package com.norvelio.weight_loss_calculator.views

import com.norvelio.weight_loss_calculator.drag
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
    private val seen = mutableListOf<Float>()

    /** Drags by [ticks] (to the left, up) and returns the values reported. */
    private fun drag(ticks: Float): List<Float> { seen.clear(); ruler.drag(ticks); return seen.toList() }

    @Test
    fun dragSnapsToStepsAndStaysInRange_aValueOutsideStartsAtTheNearestEnd() {
        ruler.setOnValueChangeListener { seen += it }
        ruler.setup(50f, 10f, 60f, 0.5f, RulerView.Mode.METRIC)
        assertEquals("setup reports nothing", emptyList<Float>(), seen)
        // 3.4 ticks to the left: three steps up
        assertEquals(listOf(51.5f), drag(3.4f))
        // far past either end: held at max, then at min
        assertEquals(listOf(60f), drag(100f))
        assertEquals(listOf(10f), drag(-200f))

        // a missing height (0) on the 2–15 ft ruler starts at 2 ft; tenths stay exact
        ruler.setup(0f, 2f, 15f, 0.1f, RulerView.Mode.FEET_INCHES)
        assertEquals(listOf(3.3f), drag(13f))
    }
}
