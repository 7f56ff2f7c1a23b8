/*
 * Checks the Font extension helpers and CPFont. Setting weight NORMAL drops bold but keeps italic,
 * and BOLD puts it back. A size set as a double is read back unchanged. A default CPFont wraps the
 * factory's default font.
 */
package org.jallarex.font

import java.awt.Font
import kotlin.test.*
import org.jallarex.font.crossplatform.CPFont

class FontTest {
    @Test
    fun derivesSizeAndWeight() {
        val f = Font("Dialog", Font.BOLD or Font.ITALIC, 12)
        assertEquals(20.0, f.deriveFontSize(20.0).getFontSize())
        assertEquals(Font.ITALIC, f.deriveFontWeight(Weight.NORMAL).style)
        assertEquals(Font.BOLD or Font.ITALIC, f.deriveFontWeight(Weight.NORMAL).deriveFontWeight(Weight.BOLD).style)
        val c = CPFont(f).deriveFontWeight(Weight.NORMAL).deriveFontSize(9.0)
        assertEquals(Font.ITALIC, c.nativeFont.style)
        assertEquals(9.0, c.getSize2D())
        assertEquals(CPFont().nativeFont, CPFontFactory.getInstance().createDefaultFont())
    }
}
