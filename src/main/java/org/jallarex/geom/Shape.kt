package org.jallarex.geom

/**
 * An outline that can be walked segment by segment and bounded by a rectangle.
 */
interface Shape {
    val bounds2D: Rectangle2D

    fun getPathIterator(): PathIterator

    /**
     * The outline with its curves flattened to lines no farther than flatness from them.
     */
    fun getFlattenPathIterator(flatness: Double): PathIterator
}
