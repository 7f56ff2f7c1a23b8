/*
 * Wraps an AWT MouseEvent; the position and click count are read from it on each access.
 */
package org.jallarex.canvas

import java.awt.event.MouseEvent

class SwingMouseEvent(val nativeEvent: MouseEvent) {
    val x: Int
        get() = nativeEvent.x
    val y: Int
        get() = nativeEvent.y
    val clickCount: Int
        get() = nativeEvent.clickCount
}
