package org.jallarex.canvas

import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import org.jallarex.graphics.IDrawing
import org.jallarex.graphics.IGraphics

/**
 * Gives each pixel the drawing reaches the mean colour of the shapes drawn over it. The hits are
 * counted as in a density layer; whenever the colour changes, the hits made since the last change
 * are added up at the colour they were drawn in. The starting colour is black. With background,
 * the pixels never reached stay transparent; without, the image is opaque.
 */
class AveragingSwingLayer(private val drawing: IDrawing, private val background: Boolean) : AbstractDensityLayer(), SwingLayer {
    private var image: BufferedImage? = null
    private var color: Color = Color.black
    private lateinit var added: IntArray
    private lateinit var red: IntArray
    private lateinit var green: IntArray
    private lateinit var blue: IntArray

    /**
     * Every call except the two colour calls goes to g, so hits are counted as in a density layer.
     * The colour is kept here and is used for averaging.
     */
    private val averaging: IGraphics = object : IGraphics by g {
        override fun getColor(): Color {
            return color
        }

        override fun setColor(color: Color) {
            // The hits made so far belong to the old colour. They must be added before the colour
            // is replaced, and setting the same colour again adds nothing.
            if (color != this@AveragingSwingLayer.color) {
                addHits()
                this@AveragingSwingLayer.color = color
            }
        }
    }

    private fun addHits() {
        for (i in overlay.indices) {
            // These are the hits made since the last flush. For example, an overlay of 5 with 3
            // already added gives 2 hits at the current colour.
            val n = overlay[i] - added[i]
            if (n > 0) {
                red[i] += n * color.red
                green[i] += n * color.green
                blue[i] += n * color.blue
                added[i] = overlay[i]
            }
        }
    }

    override fun prepare(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            image = null
            return
        }
        resetOverlay(width, height)
        added = IntArray(width * height)
        red = IntArray(width * height)
        green = IntArray(width * height)
        blue = IntArray(width * height)
        // Each prepare starts again from black, so the result does not depend on the colour left
        // by the last drawing.
        color = Color.black
        drawing.draw(averaging, width, height)
        // This adds the hits drawn after the last colour change.
        addHits()
        val rgb = IntArray(overlay.size) {
            val n = overlay[it]
            // This is the mean over all hits; 2 red hits and 2 blue hits give (127, 0, 127).
            // Unreached pixels get 0, which is transparent in ARGB and black in RGB.
            if (n > 0) Color(red[it] / n, green[it] / n, blue[it] / n).rgb else 0
        }
        image = BufferedImage(width, height, if (background) BufferedImage.TYPE_INT_ARGB else BufferedImage.TYPE_INT_RGB)
        image!!.setRGB(0, 0, width, height, rgb, 0, width)
    }

    override fun render(g: Graphics2D) {
        g.drawImage(image, 0, 0, null)
    }
}
