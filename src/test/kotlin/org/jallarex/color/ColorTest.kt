/*
 * Checks the color package's extension functions and factory against fixed colours: brighter and
 * darker, alpha, brightness changes, HSB conversion, luminance, brightness and difference
 * measures, named colours, and colours from packed ints.
 */
package org.jallarex.color

import java.awt.Color
import kotlin.test.*
import org.jallarex.color.brighter as mkBrighter
import org.jallarex.color.darker as mkDarker
import org.jallarex.labeling.*

class ColorTest {
    @Test
    fun derivesMeasuresAndNames() {
        assertEquals(Color(3, 3, 3, 9), Color(0, 0, 0, 9).mkBrighter())
        assertEquals(Color(255, 4, 0), Color(200, 1, 0).mkBrighter())
        assertEquals(Color(140, 0, 7), Color(200, 1, 10).mkDarker())
        // Half of 255 comes out as 127, not 128.
        assertEquals(Color(1, 2, 3, 127), Color(1, 2, 3).alpha(0.5f))
        assertEquals(255, Color(200, 100, 50).brightenAndSaturate(0.3f, 0f).red)
        assertEquals(Color(128, 0, 0), Color.RED.replaceBrightness(0.5))
        assertEquals(Color.RED, getHSBColor(0f, 1f, 1f))
        assertEquals(255.0, White.lum(), 1e-9)
        assertEquals(1f, White.luminance(), 1e-6f)
        assertEquals(200 / 255.0, Color(200, 100, 50).brightness(), 1e-6)
        // Channel differences are 10, 20 and 0; the expected value is the largest, 20, over 255.
        assertEquals(20 / 255f, Color(100, 150, 200).diff(Color(90, 170, 200)), 1e-6f)
        val f = MkColorFactory.instance
        assertEquals(Color.ORANGE, f.orange)
        assertEquals(Black, f.black)
        // The top byte 0x7F is ignored, so the result equals an opaque colour.
        assertEquals(Color(0x804020), colorOf(0x7F804020))
    }
}
