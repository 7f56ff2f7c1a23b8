package org.jallarex.canvas

import java.awt.Color
import java.awt.Graphics2D
import org.jallarex.graphics.IDrawing

/**
 * Keeps no buffer: prepare() only records the size, and render() draws the drawing onto the
 * screen.
 */
class DirectSwingLayer(private val drawing: IDrawing, private val foregroundColor: Color? = null) : SwingLayer {
    private var width: Int = 0
    private var height: Int = 0

    /**
     * The size is only kept for render, which draws at this size.
     */
    override fun prepare(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun render(g: Graphics2D) {
        // The drawing works on a copy, so its colour, stroke and transform changes do not stay on
        // g.
        val g2 = g.create() as Graphics2D
        drawing.draw(SwingIGraphics(g2, foregroundColor), width, height)
        g2.dispose()
    }
}
