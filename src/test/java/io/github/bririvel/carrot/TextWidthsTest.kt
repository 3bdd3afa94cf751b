/*
 * Checks that TextWidths caches a label's width per text size and boldness, calls
 * Paint.measureText only on a miss, and keeps at most eight variants of a label.
 */
package io.github.bririvel.carrot

import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextWidthsTest {

    /**
     * Counts measureText calls, so each test can tell cache hits from misses.
     */
    private class CountingPaint : Paint() {
        var measured = 0

        override fun measureText(text: String): Float {
            measured++
            return super.measureText(text)
        }
    }

    @Test
    fun measuresALabelOncePerSizeAndBoldness() {
        val paint = CountingPaint().apply { textSize = 20f }
        val width = TextWidths.of("Vague", paint)
        assertEquals(width, TextWidths.of("Vague", paint))
        assertEquals(1, paint.measured)
        // Fake bold makes a new variant and costs one more measurement.
        paint.flags = Paint.FAKE_BOLD_TEXT_FLAG
        TextWidths.of("Vague", paint)
        paint.textSize = 30f
        TextWidths.of("Vague", paint)
        assertEquals(3, paint.measured)
    }

    @Test
    fun ninthVariantDropsTheFirst() {
        val paint = CountingPaint()
        for (size in 1..9) {
            paint.textSize = size.toFloat()
            TextWidths.of("Or", paint)
        }
        paint.textSize = 2f
        TextWidths.of("Or", paint)
        // Size 2 is still cached after nine sizes, so nothing new is measured.
        assertEquals(9, paint.measured)
        paint.textSize = 1f
        TextWidths.of("Or", paint)
        // Size 1 was dropped when the ninth size arrived, so it is measured again.
        assertEquals(10, paint.measured)
    }
}
