/*
 * Walks from the start toward the end one pixel per step, letting an integer error term decide
 * whether x, y or both advance, and hands each reached pixel to the visitor.
 */
package org.jallarex.graphics.line

import kotlin.math.abs

/**
 * Bresenham's line; the first pixel is visited only when firstPoint, the last always.
 */
class BresenhamLineDrawer : LineDrawer {
    override fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int, width: Int, height: Int, visitor: LineDrawer.LineVisitor, firstPoint: Boolean) {
        val dx = abs(x2 - x1)
        val dy = -abs(y2 - y1)
        val sx = if (x1 < x2) 1 else -1
        val sy = if (y1 < y2) 1 else -1
        var err = dx + dy
        var x = x1
        var y = y1
        if (firstPoint) visitor.process(x, y)
        // For (0,0) to (4,2) the loop visits (1,1), (2,1), (3,2) and (4,2), stopping once both
        // coordinates equal the end.
        while (x != x2 || y != y2) {
            val e2 = 2 * err
            if (e2 >= dy) {
                err += dy
                x += sx
            }
            if (e2 <= dx) {
                err += dx
                y += sy
            }
            visitor.process(x, y)
        }
    }
}
