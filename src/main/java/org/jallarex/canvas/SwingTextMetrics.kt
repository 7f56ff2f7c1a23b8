package org.jallarex.canvas

import java.awt.Graphics2D
import org.jallarex.text.CPTextMetrics

/**
 * The size of a text in the current font of a [Graphics2D].
 */
class SwingTextMetrics(g: Graphics2D, text: String) : CPTextMetrics {
    /**
     * The bounds are measured once, so later font changes on g do not alter them.
     */
    private val bounds = g.fontMetrics.getStringBounds(text, g)

    override val width: Double
        get() = bounds.width
    override val height: Double
        get() = bounds.height
}
