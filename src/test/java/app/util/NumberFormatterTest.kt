package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class NumberFormatterTest {

    @Test
    fun unitConversions() {
        assertEquals(154.32f, NumberFormatter.kgToPounds(70f), 0.01f)
        assertEquals(70f, NumberFormatter.poundsToKg(154.3234f), 0.01f)
        assertEquals(11.02f, NumberFormatter.kgToStone(70f), 0.01f)
        assertEquals(68.90f, NumberFormatter.cmToInches(175f), 0.01f)
        assertEquals(175f, NumberFormatter.inchesToCm(68.8976f), 0.01f)
        assertEquals(5.74f, NumberFormatter.cmToFeet(175f), 0.01f)
    }

    @Test
    fun formatRoundsHalfUpAndDropsTrailingZeros() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            assertEquals("70.3", NumberFormatter.format(70.25f))
            assertEquals("70", NumberFormatter.format(70.0f))
            assertEquals("1,235", NumberFormatter.format(1234.5f, decimals = 0))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
