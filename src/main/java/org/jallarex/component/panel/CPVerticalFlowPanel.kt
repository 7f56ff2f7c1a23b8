package org.jallarex.component.panel

import java.awt.BorderLayout
import javax.swing.Box
import javax.swing.JPanel
import org.jallarex.component.CPComponent

/**
 * The components top to bottom, each at its preferred height, at the top of the panel.
 */
class CPVerticalFlowPanel(vararg components: CPComponent) : CPComponent {
    override val nativeComponent: JPanel = JPanel(BorderLayout())

    init {
        val box = Box.createVerticalBox()
        for (component in components) {
            box.add(component.nativeComponent)
        }
        // NORTH gives the box its preferred height and the full width; the spare height stays
        // empty below it.
        nativeComponent.add(box, BorderLayout.NORTH)
    }
}
