/*
 * A grid JPanel filled row by row in argument order; with 2 rows by 3 columns, the fourth
 * component opens row two.
 */
package org.jallarex.component.panel

import java.awt.GridLayout
import javax.swing.JPanel
import org.jallarex.component.CPComponent

class CPGridPanel(rows: Int, columns: Int, vararg components: CPComponent) : CPComponent {
    override val nativeComponent: JPanel = JPanel(GridLayout(rows, columns))

    init {
        for (component in components) {
            nativeComponent.add(component.nativeComponent)
        }
    }
}
