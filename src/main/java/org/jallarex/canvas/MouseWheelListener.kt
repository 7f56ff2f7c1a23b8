/*
 * Single-method callback for each wheel movement, given as SwingMouseWheelEvent.
 */
package org.jallarex.canvas

fun interface MouseWheelListener {
    fun mouseWheelMoved(e: SwingMouseWheelEvent)
}
