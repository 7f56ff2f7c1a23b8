package org.jallarex.component.panel

import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import javax.swing.JPanel
import org.jallarex.component.CPComponent

/**
 * Each added component fills the whole panel, over the ones added after it.
 */
class CPOverlayPanel : CPComponent {
    override val nativeComponent: JPanel = object : JPanel(GridBagLayout()) {
        // The children overlap, so each must be painted with the others.
        override fun isOptimizedDrawingEnabled() = false
    }

    fun add(component: CPComponent) {
        val c = GridBagConstraints()
        c.fill = GridBagConstraints.BOTH
        c.weightx = 1.0
        c.weighty = 1.0
        // Every component sits in the same cell. Weights of 1 with BOTH fill stretch each one over
        // the whole panel.
        c.gridx = 0
        c.gridy = 0
        nativeComponent.add(component.nativeComponent, c)
    }
}
