/*
 * Wraps an AWT KeyEvent, reading the code and character from it on each access.
 */
package org.jallarex.canvas

import java.awt.event.KeyEvent

class SwingKeyEvent(val nativeEvent: KeyEvent) {
    val keyCode: Int
        get() = nativeEvent.keyCode
    val keyChar: Char
        get() = nativeEvent.keyChar
}
