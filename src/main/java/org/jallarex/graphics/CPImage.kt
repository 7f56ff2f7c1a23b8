/*
 * Wraps a BufferedImage whose pixel size is the requested logical size times a device scale
 * factor. That factor is the scaleX of the Graphics2D device's default transform, or 1.0 with no
 * Graphics2D. All accessors go through the image field, so after flush they throw on the !!.
 */
package org.jallarex.graphics

import java.awt.Graphics2D
import java.awt.Transparency
import java.awt.image.BufferedImage
import java.awt.image.WritableRaster
import kotlin.math.floor

/**
 * This is a cross-platform wrapper class around Swing's [BufferedImage].
 *
 */
class CPImage: Image {

    private var image: BufferedImage? = null
    private var raster: WritableRaster? = null
    private var physicalWidth = 0
    private var physicalHeight = 0
    /**
     * Stays 0.0 when built from an existing BufferedImage, because that constructor never sets it.
     */
    private var scaleFactor: Double = 0.0

    private val oneSamplePerArrayElement = true
    private val loaded = true

    constructor(width: Int, height: Int) {
        scaleFactor = findCurrentScaleFactor(null)
        // The scale is 1.0 here, so the image is exactly width by height.
        physicalWidth = floor(width * scaleFactor).toInt()
        physicalHeight = floor(height * scaleFactor).toInt()
        image = BufferedImage(physicalWidth, physicalHeight, BufferedImage.TYPE_INT_ARGB)
        raster = image!!.raster
    }

    constructor(g2: Graphics2D?, width: Int, height: Int) {
        scaleFactor = findCurrentScaleFactor(g2)
        // floor drops partial pixels: width 101 at scale 1.5 gives 151.
        physicalWidth = floor(width * scaleFactor).toInt()
        physicalHeight = floor(height * scaleFactor).toInt()
        val gc = g2?.deviceConfiguration
        image =
            if (gc != null) {
                gc.createCompatibleImage(physicalWidth, physicalHeight, Transparency.TRANSLUCENT)
            } else {
                BufferedImage(physicalWidth, physicalHeight, BufferedImage.TYPE_INT_ARGB)
            }
        raster = image!!.raster
    }

    /**
     * Uses the given image as it is; width and height come from it.
     */
    constructor(image: BufferedImage) {
        this.image = image
        raster = image.raster
    }

    override fun getWidth(): Int {
        return image!!.width
    }

    override fun getHeight(): Int {
        return image!!.height
    }

    /**
     * iArray holds one int per sample, so a w by h area with four bands needs w*h*4 entries.
     */
    override fun setPixels(x: Int, y: Int, w: Int, h: Int, iArray: IntArray?) {
        raster!!.setPixels(x, y, w, h, iArray)
    }

    override fun isOneSamplePerArrayElement(): Boolean {
        return oneSamplePerArrayElement
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun flush() {
        // After this, image and raster are null and every accessor that uses !! throws.
        if (image != null) {
            image!!.flush()
        }
        image = null
        raster = null
    }

    fun getBufferedImage(): BufferedImage {
        return image!!
    }

    override fun getNativeImage(): Any {
        return image!!
    }

    fun createGraphics(): Graphics2D {
        return image!!.createGraphics()
    }

    fun getScaleFactor(): Double {
        return scaleFactor
    }

    /**
     * A HiDPI screen whose default transform has scaleX 2.0 gives 2.0.
     */
    fun findCurrentScaleFactor(g2: Graphics2D?): Double {
        return g2
            ?.deviceConfiguration
            ?.defaultTransform
            ?.scaleX ?: 1.0
    }
}
