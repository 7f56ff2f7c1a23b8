/*
 * Follows the HTML canvas 2D model: settings such as the transform, alpha, fill and stroke
 * colours, line width and font are set first and apply to the drawing calls after them, save and
 * restore bracket such changes, and a path is built from beginPath through moveTo, lineTo, the
 * curve calls, rect and closePath before fill, stroke or clip uses it, while fillText, fillRect,
 * strokeRect, strokeLine and drawGradient draw at once.
 */
package org.jallarex.graphics

import java.awt.Color
import java.awt.Font
import org.jallarex.text.CPTextMetrics

/**
 * A canvas-style 2D drawing context.
 */
interface GraphicsContext2D {
    fun getTextMetrics(text: String): CPTextMetrics
    fun drawGradient(color1: Color, color2: Color, x: Double, y: Double, w: Double, h: Double, isVertical: Boolean)
    fun save()
    fun restore()
    fun translate(x: Double, y: Double)
    fun scale(x: Double, y: Double)
    fun rotate(degrees: Double)
    fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double)
    fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double)
    fun setGlobalAlpha(alpha: Double)
    fun setFill(p: Color)
    fun setStroke(p: Color)
    fun setLineWidth(lw: Double)
    fun setFont(f: Font)
    fun fillText(text: String, x: Double, y: Double)
    fun beginPath()
    fun moveTo(x0: Double, y0: Double)
    fun lineTo(x1: Double, y1: Double)
    fun quadraticCurveTo(xc: Double, yc: Double, x1: Double, y1: Double)
    fun bezierCurveTo(xc1: Double, yc1: Double, xc2: Double, yc2: Double, x1: Double, y1: Double)
    fun rect(x: Double, y: Double, w: Double, h: Double)
    fun closePath()
    fun fill()
    fun stroke()
    fun clip()
    fun fillRect(x: Double, y: Double, w: Double, h: Double)
    fun strokeRect(x: Double, y: Double, w: Double, h: Double)
    fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double)
}
