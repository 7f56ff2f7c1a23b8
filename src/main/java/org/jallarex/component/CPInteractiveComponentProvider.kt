/*
 * Lets a wrapper that exposes an interactive component act as one itself. Each mouse and
 * mouse-motion listener add or remove is forwarded unchanged to component, so listeners register
 * on the wrapped component rather than on the wrapper.
 */
package org.jallarex.component

import javax.swing.JComponent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

interface CPInteractiveComponentProvider : CPComponentProvider, CPInteractiveComponent {
    override val component:CPInteractiveComponent

    override fun addMouseListener(l: MouseListener) {
        component.addMouseListener(l)
    }

    override fun addMouseMotionListener(l: MouseMotionListener) {
        component.addMouseMotionListener(l)
    }

    override fun removeMouseListener(l: MouseListener) {
        component.removeMouseListener(l)
    }

    override fun removeMouseMotionListener(l: MouseMotionListener) {
        component.removeMouseMotionListener(l)
    }

    override val nativeComponent: JComponent
        get() = super.nativeComponent
}
