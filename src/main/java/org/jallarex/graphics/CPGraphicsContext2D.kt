/*
 * Maps a canvas-style drawing API onto a Swing Graphics2D. Transforms, alpha, clip, font and line
 * width live on the current Graphics2D. save replaces it with a copy from create(), and restore
 * disposes that copy and goes back to the one below, so these settings revert. Fill and stroke
 * colours are kept in fields and pushed and popped together with each Graphics2D. Path calls build
 * a GeneralPath that fill, stroke or clip consume; beginPath has to come first.
 */
package org.jallarex.graphics

import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.GradientPaint
import java.awt.Graphics2D
import java.awt.geom.AffineTransform
import java.awt.geom.GeneralPath
import java.awt.geom.Line2D
import java.awt.geom.Rectangle2D
import java.awt.geom.RoundRectangle2D
import java.util.Stack
import org.jallarex.canvas.SwingTextMetrics
import org.jallarex.text.CPTextMetrics

/**
 * This is a cross-platform wrapper class around Swing's [Graphics2D].
 *
 */
class CPGraphicsContext2D(private var gc: Graphics2D): GraphicsContext2D {

    /**
     * Holds the Graphics2D objects that were current before each save. Calls must be balanced,
     * because a restore with nothing saved makes Stack.pop throw EmptyStackException.
     */
    private val stack: Stack<Graphics2D> = Stack()
    private val colors: Stack<Pair<Color?, Color?>> = Stack()
    /**
     * Null until the first beginPath, so moveTo, lineTo, curves, rect and closePath fail on the !!
     * before that call.
     */
    private var path: GeneralPath? = null
    private var fill: Color? = null
    private var stroke: Color? = null

    override fun getTextMetrics(text: String): CPTextMetrics {
        // Built from the current gc, so it measures with whatever font setFont last set.
        return SwingTextMetrics(gc, text)
    }

    override fun drawGradient(
        color1: Color,
        color2: Color,
        x: Double,
        y: Double,
        w: Double,
        h: Double,
        isVertical: Boolean,
    ) {
        // A GradientPaint varies only along the line between its two points, so the fixed 0
        // coordinate does not matter. Vertical with y=10 and h=20 blends from y=10 to y=30. The
        // paint stays set on gc after this call.
        if (isVertical) {
            val gradient = GradientPaint(0.0f, y.toFloat(), color1, 0.0f, (y + h).toFloat(), color2)
            gc.paint = gradient
            gc.fill(Rectangle2D.Double(x, y, w, h))
        } else {
            val gradient = GradientPaint(x.toFloat(), 0.0f, color1, (x + w).toFloat(), 0.0f, color2)
            gc.paint = gradient
            gc.fill(Rectangle2D.Double(x, y, w, h))
        }
    }

    override fun save() {
        stack.push(gc)
        colors.push(fill to stroke)
        // Drawing then goes to the copy, so later transform, clip or composite changes affect only
        // the copy until restore.
        gc = gc.create() as Graphics2D
    }

    override fun restore() {
        // Disposes the copy that save made before going back to the saved Graphics2D, whose state
        // was never touched.
        gc.dispose()
        gc = stack.pop()
        colors.pop().let { fill = it.first; stroke = it.second }
    }

    override fun translate(x: Double, y: Double) {
        gc.translate(x, y)
    }

    override fun scale(x: Double, y: Double) {
        gc.scale(x, y)
    }

    /**
     * Graphics2D.rotate takes radians, so the degrees are converted.
     */
    override fun rotate(degrees: Double) {
        gc.rotate(Math.toRadians(degrees))
    }

    override fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
        gc.transform(AffineTransform(mxx, myx, mxy, myy, mxt, myt))
    }

    override fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
        // Replaces the whole current transform rather than combining with it, unlike transform.
        gc.setTransform(AffineTransform(mxx, myx, mxy, myy, mxt, myt))
    }

    override fun setGlobalAlpha(alpha: Double) {
        // AlphaComposite.getInstance throws IllegalArgumentException for alpha outside 0 to 1.
        // This composite stays on gc until a restore.
        gc.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha.toFloat())
    }

    /**
     * Fill and stroke share the single Graphics2D colour, so each fill or stroke call sets its own
     * colour on it first (when one was set).
     */
    override fun setFill(p: Color) {
        fill = p
    }

    override fun setStroke(p: Color) {
        stroke = p
    }

    override fun setLineWidth(lw: Double) {
        // Builds a fresh BasicStroke that has only the width set, so cap, join and dash go back to
        // BasicStroke defaults.
        gc.stroke = BasicStroke(lw.toFloat())
    }

    fun getFont(): Font? {
        return gc.font
    }

    override fun setFont(f: Font) {
        gc.font = f
    }

    override fun fillText(text: String, x: Double, y: Double) {
        fill?.let { gc.color = it }
        // y is the text baseline, as drawString uses it.
        gc.drawString(text, x.toFloat(), y.toFloat())
    }

    override fun beginPath() {
        path = GeneralPath()
    }

    override fun moveTo(x0: Double, y0: Double) {
        path!!.moveTo(x0, y0)
    }

    override fun lineTo(x1: Double, y1: Double) {
        path!!.lineTo(x1, y1)
    }

    override fun quadraticCurveTo(xc: Double, yc: Double, x1: Double, y1: Double) {
        path!!.quadTo(xc, yc, x1, y1)
    }

    override fun bezierCurveTo(xc1: Double, yc1: Double, xc2: Double, yc2: Double, x1: Double, y1: Double) {
        path!!.curveTo(xc1, yc1, xc2, yc2, x1, y1)
    }

    /**
     * Traces the outline as lines back to the starting corner instead of calling closePath. x=0,
     * y=0, w=10, h=5 visits (0,0), (10,0), (10,5), (0,5), (0,0).
     */
    override fun rect(x: Double, y: Double, w: Double, h: Double) {
        path!!.moveTo(x, y)
        path!!.lineTo(x + w, y)
        path!!.lineTo(x + w, y + h)
        path!!.lineTo(x, y + h)
        path!!.lineTo(x, y)
    }

    override fun closePath() {
        path!!.closePath()
    }

    override fun fill() {
        fill?.let { gc.color = it }
        // The path is not cleared afterwards, so a following stroke or clip uses the same shape.
        gc.fill(path)
    }

    override fun stroke() {
        stroke?.let { gc.color = it }
        gc.draw(path)
    }

    override fun clip() {
        // Intersects the current clip with the path, and a restore undoes it.
        gc.clip(path)
    }

    override fun fillRect(x: Double, y: Double, w: Double, h: Double) {
        fill?.let { gc.color = it }
        gc.fill(Rectangle2D.Double(x, y, w, h))
    }

    override fun strokeRect(x: Double, y: Double, w: Double, h: Double) {
        stroke?.let { gc.color = it }
        gc.draw(Rectangle2D.Double(x, y, w, h))
    }

    override fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double) {
        stroke?.let { gc.color = it }
        gc.draw(Line2D.Double(x1, y1, x2, y2))
    }

    fun fillRoundRect(x: Double, y: Double, w: Double, h: Double, arcWidth: Double, arcHeight: Double) {
        fill?.let { gc.color = it }
        gc.fill(RoundRectangle2D.Double(x, y, w, h, arcWidth, arcHeight))
    }
}
