/*
 * Receives mouse drag and move events as SwingMouseEvent.
 */
package org.jallarex.canvas

interface MouseMotionListener {
    fun mouseDragged(e: SwingMouseEvent)

    fun mouseMoved(e: SwingMouseEvent)
}
