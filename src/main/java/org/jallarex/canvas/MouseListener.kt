/*
 * Receives click, press, release, enter and exit mouse events as SwingMouseEvent.
 */
package org.jallarex.canvas

interface MouseListener {
    fun mouseClicked(e: SwingMouseEvent)

    fun mousePressed(e: SwingMouseEvent)

    fun mouseReleased(e: SwingMouseEvent)

    fun mouseEntered(e: SwingMouseEvent)

    fun mouseExited(e: SwingMouseEvent)
}
