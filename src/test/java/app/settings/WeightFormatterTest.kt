/*
 * Checks weight, height and length strings as the screens show them. @Config fixes the en-US
 * locale, so decimal points and separators are predictable. The stone and foot cases sit close to
 * a whole-unit edge to show that the remainder is cut, not rounded.
 */
package app.settings

import app.metrics.BodyMeasureUnit
import app.metrics.HeightUnit
import app.metrics.WeightUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** kg/lb/st and cm/in/ft-in conversions as the screens show them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class WeightFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun weightInEachUnit() {
        // Kilograms keep one decimal: 70.25 shows as 70.3.
        assertEquals("70.3 kg", WeightFormatter.formatWeight(context, 70.25f, WeightUnit.KG).toString())
        // 70 kg × 2.20462 = 154.32 lb, shown as 154.3.
        assertEquals("154.3 lb", WeightFormatter.formatWeight(context, 70f, WeightUnit.LB).toString())
        // 66.678 kg = 147 lb = 10 st 7 lb
        assertEquals("10 st 7 lb", WeightFormatter.formatWeight(context, 66.678f, WeightUnit.ST).toString())
        // 76 kg = 167.55 lb = 11 st 13.55 lb: the pounds never round up to 14
        assertEquals("11 st 13 lb", WeightFormatter.formatWeight(context, 76f, WeightUnit.ST).toString())
        // 56 kg ≈ 123.46 lb and 76.6 kg ≈ 168.87 lb, each with one decimal and joined by " - ".
        assertEquals("123.5 - 168.9 lb", WeightFormatter.formatWeightRange(context, floatArrayOf(56f, 76.6f), WeightUnit.LB))
    }

    @Test
    fun heightAndLengthInEachUnit() {
        // 175 cm = 5 ft 8.9 in; 182.8 cm = 5 ft 11.97 in (never 5' 12"); 182.88 cm = 6 ft
        assertEquals("5' 8\"", WeightFormatter.formatHeight(context, 175f, HeightUnit.FT).toString())
        assertEquals("5' 11\"", WeightFormatter.formatHeight(context, 182.8f, HeightUnit.FT).toString())
        // 182.88 cm is exactly 72 in, so the feet step up to 6 and the inches read 0.
        assertEquals("6' 0\"", WeightFormatter.formatHeight(context, 182.88f, HeightUnit.FT).toString())
        // Centimetre heights are shown as whole numbers.
        assertEquals("175 cm", WeightFormatter.formatHeight(context, 175f, HeightUnit.CM).toString())
        // 80 / 2.54 = 31.496 in, shown with one decimal as 31.5.
        assertEquals("31.5 in", WeightFormatter.formatLength(context, 80f, BodyMeasureUnit.IN).toString())
        // Centimetre lengths drop the fraction: 80.4 shows as 80.
        assertEquals("80 cm", WeightFormatter.formatLength(context, 80.4f, BodyMeasureUnit.CM).toString())
    }
}
