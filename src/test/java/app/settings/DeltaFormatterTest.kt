package app.settings

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.metrics.Gender
import com.norvelio.weight_loss_calculator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeltaFormatterTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun bmiColourBoundsAreInclusiveBelow() {
        val colours = listOf(18.4f, 18.5f, 25f, 30f, 40f)
            .map { DeltaFormatter.getBmiColorRes(it, Gender.FEMALE, 30) }
        assertEquals(
            listOf(
                R.color.color_range_blue, R.color.color_range_green, R.color.color_range_yellow,
                R.color.color_range_orange, R.color.color_range_red
            ),
            colours
        )
    }

    @Test
    fun bodyFatColourUsesAgeRanges() {
        // men 20–40: [8, 19, 25]; zero is never "low"
        val colours = listOf(7f, 8f, 19f, 25f, 0f)
            .map { DeltaFormatter.getRangeColorRes(it, Gender.MALE, 30) }
        assertEquals(
            listOf(
                R.color.color_range_blue, R.color.color_range_green, R.color.color_range_yellow,
                R.color.color_range_red, R.color.color_range_red
            ),
            colours
        )
    }

    @Test
    fun deltaShowsDirectionAndRounding() {
        val fall = DeltaFormatter.formatDelta(context, 2.6f) as Spanned
        assertEquals(" - 3", fall.toString())
        assertEquals(ContextCompat.getColor(context, R.color.app_color_green), colourOf(fall))

        val rise = DeltaFormatter.formatDelta(context, -1.26f, isFloat = true) as Spanned
        assertEquals(" + 1.3", rise.toString())
        assertEquals(ContextCompat.getColor(context, R.color.app_color_red), colourOf(rise))
    }

    private fun colourOf(text: Spanned): Int =
        text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor
}
