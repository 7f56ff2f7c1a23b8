/*
 * Draws through CPGraphicsContext2D onto a 60x60 ARGB image and reads pixels back to check fills,
 * transforms, save and restore, gradients, text and font metrics; untouched pixels read as 0.
 */
package org.jallarex.graphics

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class CPGraphicsContext2DTest {
    private val image = BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB)
    private val g2 = image.createGraphics()
    private val gc = CPGraphicsContext2D(g2)
    private val red = Color.RED.rgb
    private val blue = Color.BLUE.rgb

    private fun px(x: Int, y: Int) = image.getRGB(x, y)

    @Test
    fun drawsPathsShapesTextGradientsAndTransforms() {
        gc.setFill(Color.RED)
        // The triangle (0,0),(10,0),(0,10) covers points with x+y under 10: (2,2) gives 4, inside,
        // and (8,8) gives 16, outside.
        gc.beginPath()
        gc.moveTo(0.0, 0.0)
        gc.lineTo(10.0, 0.0)
        gc.lineTo(0.0, 10.0)
        gc.closePath()
        gc.fill()
        assertEquals(red, px(2, 2))
        assertEquals(0, px(8, 8))
        gc.save()
        // Scale 2 plus a shift of 20 maps the 5x5 rectangle to x 20 to 30 and y 0 to 10, so (29,9)
        // is inside and (30,10) is just outside.
        gc.transform(2.0, 0.0, 0.0, 2.0, 20.0, 0.0)
        gc.setFill(Color.BLUE)
        gc.fillRect(0.0, 0.0, 5.0, 5.0)
        gc.restore()
        assertEquals(blue, px(29, 9))
        assertEquals(0, px(30, 10))
        // After restore the rectangle is drawn untransformed and red, so restore brings back both
        // the transform and the fill colour.
        gc.fillRect(40.0, 0.0, 5.0, 5.0)
        assertEquals(red, px(44, 4))
        assertEquals(0, px(45, 5))
        gc.drawGradient(Color.BLACK, Color.WHITE, 0.0, 20.0, 40.0, 5.0, false)
        // Black on the left and white on the right of the 40-pixel span show the gradient running
        // along x.
        assertTrue(Color(px(1, 22)).red < 20 && Color(px(38, 22)).red > 230)
        gc.setFont(Font(Font.SANS_SERIF, Font.BOLD, 20))
        gc.fillText("W", 0.0, 55.0)
        // Searches a box for any red pixel, since the exact glyph pixels depend on the font.
        assertTrue((0 until 20).any { x -> (35 until 55).any { px(x, it) == red } })
        val w = gc.getTextMetrics("W")
        assertTrue(gc.getTextMetrics("WW").width > w.width && w.height > 0)
        val fm = SwingFontMetrics(g2)
        assertEquals(g2.fontMetrics.height.toFloat(), fm.getHeight())
        // String bounds start about one ascent above the baseline, within one pixel.
        assertEquals(-fm.getAscent().toDouble(), fm.getStringBounds("W").y, 1.0)
    }

    @Test
    fun rotatesInDegreesAndKeepsFillAndStrokeColoursApart() {
        gc.setFill(Color.RED)
        gc.setStroke(Color.BLUE)
        gc.fillRect(0.0, 0.0, 10.0, 10.0)
        gc.setFill(Color.GREEN)
        // The line is stroked blue although the fill is green at this point.
        gc.strokeLine(0.0, 20.0, 30.0, 20.0)
        assertEquals(red, px(5, 5))
        assertEquals(blue, px(15, 20))
        gc.setFill(Color.RED)
        gc.translate(40.0, 0.0)
        gc.rotate(90.0)
        // After translate 40 and a 90-degree turn, a point (x,y) lands at (40-y, x), so x 5 to 15
        // and y -15 to -5 cover screen x 45 to 55 and y 5 to 15, which contains (50,10).
        gc.fillRect(5.0, -15.0, 10.0, 10.0)
        assertEquals(red, px(50, 10))
    }
}
