/*
 * Measures text with the font metrics of a Graphics2D and returns heights and bounds as the
 * library's own types.
 */
package org.jallarex.graphics

import java.awt.FontMetrics
import java.awt.Graphics2D
import org.jallarex.font.CPFontMetrics
import org.jallarex.geom.Rectangle2D

/**
 * This is a cross-platform wrapper class around Swing's [FontMetrics].
 *
 */
class SwingFontMetrics(
    private val g2: Graphics2D
) : CPFontMetrics {

    /**
     * Captured once, so later font changes on g2 do not show in this object.
     */
    private val fontMetrics: FontMetrics = g2.fontMetrics

    override fun getHeight(): Float {
        return fontMetrics.height.toFloat()
    }

    override fun getAscent(): Int {
        return fontMetrics.ascent
    }

    fun getStringBounds(text: String?): Rectangle2D {
        // The bounds are relative to the baseline, so y is usually negative. They are copied into
        // the library's own Rectangle2D.
        val stringBounds = fontMetrics.getStringBounds(text, g2)
        return Rectangle2D.Double(stringBounds.x, stringBounds.y, stringBounds.width, stringBounds.height)
    }
}
