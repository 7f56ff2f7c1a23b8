/*
 * Single-method drawing that paints through a GraphicsContext2D at a given size.
 */
package org.jallarex.canvas

import org.jallarex.graphics.GraphicsContext2D

fun interface GraphicsContextDrawing {
    fun draw(gc: GraphicsContext2D, width: Int, height: Int)
}
