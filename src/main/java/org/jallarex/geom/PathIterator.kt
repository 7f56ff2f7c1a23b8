/*
 * Mirrors java.awt.geom.PathIterator and reuses its segment codes, so an AWT path iterator can be
 * wrapped without translating segment types.
 */
package org.jallarex.geom

/**
 * Walks the segments of a [Shape]'s outline.
 */
interface PathIterator {
    val isDone: Boolean

    fun currentSegment(coords: FloatArray): Int

    fun next()

    companion object {
        const val SEG_MOVETO = java.awt.geom.PathIterator.SEG_MOVETO
        const val SEG_LINETO = java.awt.geom.PathIterator.SEG_LINETO
        const val SEG_CLOSE = java.awt.geom.PathIterator.SEG_CLOSE
    }
}
