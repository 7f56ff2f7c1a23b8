/*
 * Receives typed, pressed and released key events as SwingKeyEvent.
 */
package org.jallarex.canvas

interface KeyListener {
    fun keyTyped(e: SwingKeyEvent)

    fun keyPressed(e: SwingKeyEvent)

    fun keyReleased(e: SwingKeyEvent)
}
