/*
 * Exposes the main button and the popup for callers to fill and wire; only the arrow button reacts
 * here.
 */
package org.jallarex.component.button

import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JPopupMenu
import org.jallarex.component.CPComponent

/**
 * A main button beside an arrow button that opens the popup menu.
 */
class CPSplitMenuButton : CPComponent {
    val button = JButton()
    val popupMenu = JPopupMenu()
    private val arrow = JButton("\u25BE")

    override val nativeComponent: JPanel = JPanel(BorderLayout())

    init {
        // Opens the popup at the arrow's lower-left corner, just under it.
        arrow.addActionListener { popupMenu.show(arrow, 0, arrow.height) }
        nativeComponent.add(button, BorderLayout.CENTER)
        nativeComponent.add(arrow, BorderLayout.EAST)
    }
}
