/*
 * Checks that Nuke's price starts at 800, doubles with each step and saturates at Int.MAX_VALUE,
 * and that bossFraction stays between 0.5 and 1.
 */
package io.github.bririvel.carrot

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NukeTest {

    @Test
    fun priceDoublesAndHitsTheBossByWhatWasPaid() {
        assertEquals(800, Nuke.price(0))
        assertEquals(1600, Nuke.price(1))
        assertEquals(0.6f, Nuke.bossFraction(800, 4000))
    }

    @Test
    fun priceSaturatesAndFractionStaysBounded() {
        assertEquals(800 shl 21, Nuke.price(21))
        // 800 shl 22 is 3,355,443,200, which is above Int.MAX_VALUE, so the price is capped there.
        assertEquals(Int.MAX_VALUE, Nuke.price(22))
        assertEquals(1f, Nuke.bossFraction(1600, 4000))
        assertEquals(0.5f, Nuke.bossFraction(100, 4000))
        // A zero second argument gives 1 instead of dividing by zero.
        assertEquals(1f, Nuke.bossFraction(100, 0))
    }
}
