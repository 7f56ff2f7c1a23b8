package org.jallarex.graphics.line

/**
 * Rasterises a line, handing each pixel to a [LineVisitor].
 */
interface LineDrawer {
    interface LineVisitor {
        fun process(x: Int, y: Int)
    }

    /**
     * firstPoint chooses whether the start pixel is visited, so joined segments can share a point
     * without visiting it twice.
     */
    fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int, width: Int, height: Int, visitor: LineVisitor, firstPoint: Boolean)
}
