/*
 * Callback given the new width and height on each size change.
 */
package org.jallarex.canvas

fun interface CanvasListener {
    fun sizeChange(width: Int, height: Int)
}
