package org.jallarex.component.panel

import java.awt.BorderLayout
import javax.swing.JPanel
import org.jallarex.component.CPComponent

/**
 * Left and right at their preferred width, the middle filling the rest.
 */
class CPFillMiddlePanel : CPComponent {
    /**
     * The layout is kept to find the component already placed in each region.
     */
    private val layout = BorderLayout()

    override val nativeComponent: JPanel = JPanel(layout)

    fun setLeft(component: CPComponent) = set(component, BorderLayout.WEST)

    fun setMiddle(component: CPComponent) = set(component, BorderLayout.CENTER)

    fun setRight(component: CPComponent) = set(component, BorderLayout.EAST)

    private fun set(component: CPComponent, place: String) {
        // The part set before in this place gives way.
        layout.getLayoutComponent(place)?.let { nativeComponent.remove(it) }
        nativeComponent.add(component.nativeComponent, place)
    }
}
