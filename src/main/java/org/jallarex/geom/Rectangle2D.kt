/*
 * Subclasses supply x, y, width and height, and every path request builds a new AWT rectangle from
 * the values read at that moment, so each iterator starts again at the outline's first segment and
 * reflects the current size.
 */
package org.jallarex.geom

/**
 * A rectangle; its outline is walked by java.awt.geom's own path iterator.
 */
abstract class Rectangle2D : Shape {
    abstract val x: kotlin.Double
    abstract val y: kotlin.Double
    abstract val width: kotlin.Double
    abstract val height: kotlin.Double

    /**
     * A rectangle is its own bounding box, so this returns the same object rather than a copy.
     */
    override val bounds2D: Rectangle2D
        get() = this

    override fun getPathIterator(): PathIterator {
        return wrap(java.awt.geom.Rectangle2D.Double(x, y, width, height).getPathIterator(null))
    }

    override fun getFlattenPathIterator(flatness: kotlin.Double): PathIterator {
        return wrap(java.awt.geom.Rectangle2D.Double(x, y, width, height).getPathIterator(null, flatness))
    }

    private fun wrap(pi: java.awt.geom.PathIterator): PathIterator = object : PathIterator {
        override val isDone: Boolean
            get() = pi.isDone

        override fun currentSegment(coords: FloatArray): Int = pi.currentSegment(coords)

        override fun next() = pi.next()
    }

    class Double(
        override val x: kotlin.Double,
        override val y: kotlin.Double,
        override val width: kotlin.Double,
        override val height: kotlin.Double,
    ) : Rectangle2D()
}
