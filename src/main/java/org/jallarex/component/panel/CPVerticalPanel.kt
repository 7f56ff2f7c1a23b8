/*
 * Stacks added components top to bottom in a BoxLayout along the y axis, in the order add is
 * called.
 */
package org.jallarex.component.panel

import javax.swing.BoxLayout
import javax.swing.JPanel
import org.jallarex.component.CPComponent

class CPVerticalPanel : CPComponent {
    override val nativeComponent: JPanel = JPanel()

    init {
        nativeComponent.layout = BoxLayout(nativeComponent, BoxLayout.Y_AXIS)
    }

    fun add(component: CPComponent) {
        nativeComponent.add(component.nativeComponent)
    }
}
