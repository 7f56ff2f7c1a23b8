package org.jallarex.canvas

import java.awt.Color
import java.awt.Composite
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import org.jallarex.graphics.IDrawing

/**
 * Draws its drawing into an image in prepare() and paints that image in render(), through the
 * composite when one is given. With background, the pixels the drawing leaves untouched stay
 * transparent so the layers beneath show; without, the image is opaque.
 */
class BufferedSwingLayer(
    private val drawing: IDrawing,
    private val background: Boolean,
    private val foregroundColor: Color? = null,
    private val composite: Composite? = null,
) : SwingLayer {
    private var image: BufferedImage? = null

    override fun prepare(width: Int, height: Int) {
        // BufferedImage rejects a zero or negative size, so no image is kept for one.
        if (width <= 0 || height <= 0) {
            image = null
            return
        }
        // A new ARGB image is all zero, so every pixel the drawing leaves untouched is
        // transparent.
        val image = BufferedImage(width, height, if (background) BufferedImage.TYPE_INT_ARGB else BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        drawing.draw(SwingIGraphics(g, foregroundColor), width, height)
        g.dispose()
        // The field is set only after the drawing is complete.
        this.image = image
    }

    override fun render(g: Graphics2D) {
        // The composite is set on a copy, so the caller's Graphics2D keeps its own composite.
        val g2 = g.create() as Graphics2D
        if (composite != null) {
            g2.composite = composite
        }
        g2.drawImage(image, 0, 0, null)
        g2.dispose()
    }
}
