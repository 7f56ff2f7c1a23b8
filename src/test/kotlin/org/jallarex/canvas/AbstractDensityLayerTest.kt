/*
 * Checks that a density layer's graphics adds one count per drawn pixel to its overlay grid for
 * lines, shapes, circles, rectangles and points, and that nothing outside the clip is counted.
 * Layer fixes a 10 by 10 overlay, runs the given calls with g as receiver and turns the grid into
 * one digit string per row.
 */
package org.jallarex.canvas

import java.awt.Color
import kotlin.test.Test
import kotlin.test.assertEquals
import org.jallarex.geom.Point2D
import org.jallarex.geom.Rectangle2D
import org.jallarex.graphics.IGraphics

class AbstractDensityLayerTest {
    private class Layer : AbstractDensityLayer() {
        init {
            width = 10
            height = 10
            overlay = IntArray(100)
            // Pixels at index 9 are counted and those at 10 dropped in the second test, so these
            // clip ends are inclusive.
            cx2 = 9
            cy2 = 9
        }

        fun rows() = (0 until 10).map { y -> (0 until 10).joinToString("") { "${overlay[y * 10 + it]}" } }
        fun count(draw: IGraphics.() -> Unit) = apply { g.draw() }.rows()
    }

    @Test
    fun countsLinesShapesCirclesRectanglesAndPoints() {
        val rows = Layer().count {
            assertEquals(Color.BLACK, getColor())
            setColor(Color.RED)
            assertEquals(Color.RED, getColor())
            drawLine(0, 0, 9, 0)
            fillCircle(Rectangle2D.Double(0.0, 2.0, 5.0, 5.0))
            fillRectangle(6, 2, 3, 2)
            drawPoint(Point2D(9.0, 9.0))
            // The diagonal adds (6,9), (7,8) and (8,7); together with the point at (9,9), row 9
            // reads 0000001001.
            drawLine(6.0, 9.0, 8.0, 7.0)
        }
        assertEquals(listOf(
            "1111111111", "0000000000", "0111001110", "1111101110", "1111100000",
            "1111100000", "0111000000", "0000000010", "0000000100", "0000001001"), rows)
        val shapes = Layer().count {
            fill(Rectangle2D.Double(1.0, 1.0, 3.0, 2.0))
            draw(Rectangle2D.Double(5.0, 5.0, 3.0, 3.0))
        }
        // fill: three columns from x 1, rows 1 and 2; draw: the outline alone
        assertEquals(listOf("0000000000", "0111000000", "0111000000", "0000000000"), shapes.take(4))
        // The outline sits on x 5 and x 8 and on y 8, its far edges at position plus size, with
        // nothing inside it.
        assertEquals(listOf("0000010010", "0000010010", "0000011110", "0000000000"), shapes.drop(6))
    }

    @Test
    fun countsOnlyInsideTheClipAtItsEdges() {
        val rows = Layer().count {
            drawLine(-5, 0, 4, 0)
            // This rectangle spans y -3 to 1 and x 7 to 11, so only columns 7 to 9 of rows 0 and 1
            // remain.
            fillRectangle(7, -3, 5, 5)
            drawLine(9, 3, 9, 5)
            fill(Rectangle2D.Double(-3.0, 3.0, 5.0, 10.0))
            fillCircle(Rectangle2D.Double(6.0, 7.0, 6.0, 6.0))
            // These points and the rectangle from x 10 lie just past the clip and add nothing, so
            // row 2 stays empty.
            drawPoint(Point2D(10.0, 2.0))
            drawPoint(Point2D(-1.0, 3.0))
            fill(Rectangle2D.Double(10.0, 0.0, 5.0, 5.0))
        }
        assertEquals(listOf(
            "1111100111", "0000000111", "0000000000", "1100000001", "1100000001",
            "1100000001", "1100000000", "1100000011", "1100000111", "1100001111"), rows)
    }
}
