package org.jallarex.canvas

import java.awt.Graphics2D
import java.awt.image.BufferedImage
import org.jallarex.graphics.IDrawing
import org.jallarex.graphics.pressure.Pressure

/**
 * Counts in prepare() how often the drawing reaches each pixel, then gives each reached pixel the
 * palette's colour at the pressure of its count, relative to the highest count. With background,
 * the pixels never reached stay transparent; without, the image is opaque.
 */
class DensitySwingLayer(
    private val drawing: IDrawing,
    width: Int,
    height: Int,
    private val background: Boolean,
    private val pressure: Pressure,
    private val paletteProvider: PaletteProvider,
) : AbstractDensityLayer(), SwingLayer {
    private var image: BufferedImage? = null

    init {
        // The starting size is stored before the first prepare.
        this.width = width
        this.height = height
    }

    override fun prepare(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            image = null
            return
        }
        resetOverlay(width, height)
        drawing.draw(g, width, height)
        // This is the highest count. Only reached pixels are looked up below, so the pressure
        // always gets a max of at least 1.
        val max = overlay.max()
        // The palette is read on every prepare, so changes to it show at the next prepare.
        val palette = paletteProvider.palette
        // Unreached pixels get 0, which is transparent in ARGB and black in RGB.
        val rgb = IntArray(overlay.size) { if (overlay[it] > 0) palette.getColor(pressure.apply(overlay[it], max)).rgb else 0 }
        image = BufferedImage(width, height, if (background) BufferedImage.TYPE_INT_ARGB else BufferedImage.TYPE_INT_RGB)
        image!!.setRGB(0, 0, width, height, rgb, 0, width)
    }

    override fun render(g: Graphics2D) {
        g.drawImage(image, 0, 0, null)
    }
}
