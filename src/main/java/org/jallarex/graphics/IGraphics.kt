/*
 * Offers whole-shape calls on this package's geometry types, integer and double lines, and a path
 * built with beginPath, moveTo, lineTo and closePath that stroke or fill then draws.
 */
package org.jallarex.graphics

import java.awt.Color
import org.jallarex.geom.Point2D
import org.jallarex.geom.Rectangle2D
import org.jallarex.geom.Shape

/**
 * The drawing calls an [IDrawing] makes.
 */
interface IGraphics {
    fun isThreadSafe(): Boolean
    fun getLineWidth(): Double
    fun setLineWidth(lineWidth: Double)
    fun getColor(): Color
    fun setColor(color: Color)
    fun setGlobalAlpha(alpha: Double)
    fun draw(shape: Shape)
    fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int)
    fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double)
    fun fill(s: Shape)
    fun drawPoint(point: Point2D?)
    /**
     * The circle is the one inside this bounding rectangle, as the density layer test's counts
     * show.
     */
    fun fillCircle(r: Rectangle2D)
    fun rotate(theta: Double)
    fun beginPath()
    fun moveTo(x: Double, y: Double)
    fun lineTo(x: Double, y: Double)
    fun closePath()
    fun stroke()
    fun fill()
    fun fillRectangle2D(rectangle: Rectangle2D)
    fun fillRectangle(x: Int, y: Int, width: Int, height: Int)
    fun translate(x: Int, y: Int)
}
