/*
 * Checks how FixedPalette maps a fraction or an index to one of its fixed colours. Out-of-range
 * input clamps to the ends. A leading true reverses the order. The cycle modes wrap fractions
 * outside 0 to 1.
 */
package org.jallarex.palette

import java.awt.Color
import java.awt.Color.*
import kotlin.test.*

class FixedPaletteTest {
    @Test
    fun mapsFractionsAndIndices() {
        val p = FixedPalette(RED, GREEN, BLUE, BLACK)
        // With four colours, 0.26 and 0.49 both give the second colour and 0.74 the third; indices
        // -1 and 9 clamp to the first and last.
        assertEquals(listOf(RED, GREEN, GREEN, BLUE, BLACK), listOf(0.0, 0.26, 0.49, 0.74, 1.0).map(p::getColor))
        assertEquals(listOf(RED, GREEN, BLACK), listOf(-1, 1, 9).map(p::getColorAt))
        p.colors = listOf(RED, GREEN, BLUE, BLACK, WHITE)
        assertEquals(listOf(RED, GREEN, BLUE), listOf(0, 1, 2).map(p::getColorAt))
        // The leading true makes 0.2 land on the last colour, BLACK, instead of RED.
        assertEquals(BLACK, FixedPalette(true, RED, BLACK).getColor(0.2))
        assertEquals(Color(0x00FF00), FixedPalette(0xFF0000, 0x00FF00).getColor(1.0))
    }

    @Test
    fun clampsOutOfRange() {
        val p = FixedPalette(RED, BLUE)
        assertEquals(listOf(RED, BLUE), listOf(-0.5, 7.0).map(p::getColor))
        val i = FixedPalette(true, RED, BLUE)
        // Reversed, -0.5 and 7.0 clamp to the opposite ends.
        assertEquals(listOf(BLUE, RED), listOf(-0.5, 7.0).map(i::getColor))
    }

    // Five colours whose blue channel equals their index 0 to 4. The overridden setter ignores
    // writes, so the cycle stays fixed.
    private fun cycled(c: Cycle) = object : FixedPalette((0..4).map { Color(it) }) {
        override var cycle: Cycle?
            get() = c
            set(_) {}
    }

    @Test
    fun cycles() {
        val r = cycled(Cycle.REFLECT)
        // REFLECT folds back: 1.3 acts as 0.7, giving 3, and 2.3 as 0.3, giving 1. Exactly 1.0
        // gives the last colour, and -0.3 gives the first.
        assertEquals(listOf(1, 3, 1, 4, 0), listOf(0.3, 1.3, 2.3, 1.0, -0.3).map { r.getColor(it).blue })
        val p = cycled(Cycle.REPEAT)
        // REPEAT keeps the fractional part, so 1.3 acts as 0.3 and 1.0 wraps to the first colour.
        assertEquals(listOf(1, 1, 3, 0), listOf(0.3, 1.3, 2.7, 1.0).map { p.getColor(it).blue })
    }
}
