/*
 * Wraps an AWT MouseWheelEvent; the position and rotation are read from it, and a negative
 * rotation means away from the user.
 */
package org.jallarex.canvas

import java.awt.event.MouseWheelEvent

class SwingMouseWheelEvent(val nativeEvent: MouseWheelEvent) {
    val x: Int
        get() = nativeEvent.x
    val y: Int
        get() = nativeEvent.y
    val wheelRotation: Int
        get() = nativeEvent.wheelRotation
}
