/*
 * Checks EnhancedLabel's defaults for text, alignment, rendering, effect, font, desired width,
 * foreground and enabled state. Also checks that setInsets takes top, left, bottom, right in that
 * order.
 */
package org.jallarex.labeling

import kotlin.test.*
import org.jallarex.font.CPFontFactory

class EnhancedLabelTest {
    @Test
    fun propertiesDefaultsAndInsets() {
        val l = EnhancedLabel("a")
        assertEquals("a", l.text)
        assertEquals(EnhancedLabel.TOP, l.verticalAlignment)
        assertEquals(EnhancedLabel.LEADING, l.horizontalAlignment)
        assertEquals(EnhancedLabel.Rendering.Clip, l.rendering)
        assertEquals(EnhancedLabel.Effect.Plain, l.effect)
        assertEquals(CPFontFactory.getInstance().createDefaultFont(), l.font)
        assertEquals(Int.MAX_VALUE, l.desiredWidth)
        assertNull(l.foreground)
        assertTrue(l.isEnabled)
        l.setInsets(1, 2, 3, 4)
        assertEquals(listOf(1, 2, 3, 4), listOf(l.insetTop, l.insetLeft, l.insetBottom, l.insetRight))
    }
}
