/*
 * Checks that a CPImage's pixel size is its logical size times the device scale of the graphics it
 * was made for. Pixels can be written as RGBA bytes. After flush() the size can no longer be read.
 */
package org.jallarex.graphics

import java.awt.image.BufferedImage
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class CPImageTest {
    @Test
    fun sizedByDeviceScaleSetAndFlushed() {
        val g2 = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()
        val image = CPImage(g2, 30, 20)
        val scale = image.findCurrentScaleFactor(g2)
        assertEquals((30 * scale).toInt() to (20 * scale).toInt(), image.getWidth() to image.getHeight())
        // Bytes 255,0,0,255 read back as ARGB 0xFFFF0000, opaque red, so the order is red, green,
        // blue, alpha.
        image.setPixels(1, 2, 1, 1, intArrayOf(255, 0, 0, 255))
        assertEquals(0xFFFF0000.toInt(), image.getBufferedImage().getRGB(1, 2))
        image.flush()
        assertFailsWith<NullPointerException> { image.getWidth() }
    }
}
