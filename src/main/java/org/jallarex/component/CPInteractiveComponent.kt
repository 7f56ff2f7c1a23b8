/*
 * A component that also accepts the library's own mouse and mouse-motion listeners, which are
 * added and removed separately.
 */
package org.jallarex.component

import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

interface CPInteractiveComponent : CPComponent {
    fun addMouseListener(l: MouseListener)

    fun addMouseMotionListener(l: MouseMotionListener)

    fun removeMouseListener(l: MouseListener)

    fun removeMouseMotionListener(l: MouseMotionListener)
}
