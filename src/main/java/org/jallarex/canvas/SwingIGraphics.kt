/*
 * Forwards each IGraphics call to one Graphics2D, turning the library's shapes and rectangles into
 * java.awt.geom forms. The path calls share one Path2D: beginPath() starts it, moveTo, lineTo and
 * closePath extend it, and stroke() or fill() paints it. The path stays available for reuse until
 * the next beginPath().
 */
package org.jallarex.canvas

import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Graphics2D
import java.awt.geom.Ellipse2D
import java.awt.geom.Line2D
import java.awt.geom.Path2D
import org.jallarex.geom.PathIterator
import org.jallarex.geom.Point2D
import org.jallarex.geom.Rectangle2D
import org.jallarex.geom.Shape
import org.jallarex.graphics.IGraphics

/**
 * Draws an IDrawing onto a Graphics2D; a given colour is the starting colour, otherwise the
 * Graphics2D's own.
 */
class SwingIGraphics(private val g: Graphics2D, color: Color? = null) : IGraphics {
    private var path: Path2D? = null

    init {
        if (color != null) {
            g.color = color
        }
    }

    override fun isThreadSafe() = false

    override fun getLineWidth(): Double {
        // Assumes the current stroke is a BasicStroke; any other Stroke makes the cast throw
        // ClassCastException.
        return (g.stroke as BasicStroke).lineWidth.toDouble()
    }

    override fun setLineWidth(lineWidth: Double) {
        // Replaces the whole stroke, so cap, join and dash fall back to BasicStroke's defaults.
        g.stroke = BasicStroke(lineWidth.toFloat())
    }

    override fun getColor(): Color {
        return g.color
    }

    override fun setColor(color: Color) {
        g.color = color
    }

    override fun setGlobalAlpha(alpha: Double) {
        // Replaces the composite, so every later draw blends source-over at this alpha (for
        // example 0.5 for half cover) until it is changed.
        g.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha.toFloat())
    }

    override fun draw(shape: Shape) {
        g.draw(toPath(shape))
    }

    override fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int) {
        g.drawLine(x1, y1, x2, y2)
    }

    override fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double) {
        g.draw(Line2D.Double(x1, y1, x2, y2))
    }

    override fun fill(s: Shape) {
        g.fill(toPath(s))
    }

    override fun drawPoint(point: Point2D?) {
        point?.also {
            // Fills the single pixel at the truncated coordinates, so (3.7, 2.2) becomes (3, 2); a
            // null point draws nothing.
            g.fillRect(it.x.toInt(), it.y.toInt(), 1, 1)
        }
    }

    override fun fillCircle(r: Rectangle2D) {
        g.fill(Ellipse2D.Double(r.x, r.y, r.width, r.height))
    }

    override fun rotate(theta: Double) {
        g.rotate(theta)
    }

    override fun beginPath() {
        path = Path2D.Double()
    }

    override fun moveTo(x: Double, y: Double) {
        // Requires beginPath() first; with no path, the !! throws NullPointerException, and the
        // same holds for lineTo and closePath.
        path!!.moveTo(x, y)
    }

    override fun lineTo(x: Double, y: Double) {
        path!!.lineTo(x, y)
    }

    override fun closePath() {
        path!!.closePath()
    }

    override fun stroke() {
        g.draw(path)
    }

    override fun fill() {
        g.fill(path)
    }

    override fun fillRectangle2D(rectangle: Rectangle2D) {
        g.fill(java.awt.geom.Rectangle2D.Double(rectangle.x, rectangle.y, rectangle.width, rectangle.height))
    }

    override fun fillRectangle(x: Int, y: Int, width: Int, height: Int) {
        g.fillRect(x, y, width, height)
    }

    override fun translate(x: Int, y: Int) {
        g.translate(x, y)
    }

    /**
     * Copies the shape segment by segment into a fresh Path2D, widening the float coordinates to
     * double. Only move, line and close segments are copied; any other kind is passed over.
     */
    private fun toPath(shape: Shape): Path2D {
        val path = Path2D.Double()
        val pi = shape.getPathIterator()
        val data = FloatArray(6)
        while (!pi.isDone) {
            when (pi.currentSegment(data)) {
                PathIterator.SEG_MOVETO -> path.moveTo(data[0].toDouble(), data[1].toDouble())
                PathIterator.SEG_LINETO -> path.lineTo(data[0].toDouble(), data[1].toDouble())
                PathIterator.SEG_CLOSE -> path.closePath()
            }
            pi.next()
        }
        return path
    }
}
