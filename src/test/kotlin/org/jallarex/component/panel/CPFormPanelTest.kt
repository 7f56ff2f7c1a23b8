/*
 * Checks row bookkeeping in a form panel built on GridBagLayout: each row's label and field share
 * a gridy equal to the row index, and inserts and removals renumber the later rows.
 */
package org.jallarex.component.panel

import java.awt.GridBagLayout
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JSeparator
import javax.swing.JToggleButton
import kotlin.test.*
import org.jallarex.component.CPComponent
import org.jallarex.component.CPFactory
import org.jallarex.component.SwingComponentWrapper

class CPFormPanelTest {
    private fun w(s: String) = SwingComponentWrapper(JLabel(s))

    @Test
    fun rowsKeepGridyEqualToTheirPlace() {
        val form = CPFactory.instance.createFormPanel()
        // The rows live in the first child panel, whose GridBagLayout constraints give each
        // component's row.
        val grid = form.nativeComponent.getComponent(0) as JPanel
        val layout = grid.layout as GridBagLayout
        fun y(c: CPComponent) = layout.getConstraints(c.nativeComponent).gridy
        val (a, b, c, x) = listOf(w("a"), w("b"), w("c"), w("x"))
        val c1 = w("c1")
        form.add(a, w("a1"))
        form.add(b, null)
        assertEquals(2, form.add(c, c1))
        // Inserting x at 1 moves b down to 2 and c and c1 to 3, which the next assertion reads.
        assertEquals(1, form.add(1, x, null))
        assertEquals(listOf(0, 1, 2, 3, 3), listOf(a, x, b, c, c1).map(::y))
        // Indices refer to rows a, x, b, c as they stand, so a and b leave, and c moves up to row
        // 1.
        form.remove(mutableListOf(0, 2))
        assertNull(a.nativeComponent.parent)
        assertNull(b.nativeComponent.parent)
        assertEquals(listOf(0, 1, 1), listOf(x, c, c1).map(::y))

        // The separator takes the next free row, 2, and spans both columns.
        form.addSeparator()
        val sep = grid.components.filterIsInstance<JSeparator>().single()
        assertEquals(2, layout.getConstraints(sep).gridy)
        assertEquals(2, layout.getConstraints(sep).gridwidth)

        val content = w("content")
        // A header row and its content row go in at rows 1 and 2, pushing c from 1 to 3; the
        // content stays hidden until the header's toggle button is clicked.
        assertContentEquals(intArrayOf(1, 2), form.add(1, w("d"), w("header"), content))
        assertEquals(3, y(c))
        assertFalse(content.nativeComponent.isVisible)
        val header = grid.components.filterIsInstance<JPanel>().single()
        (header.getComponent(0) as JToggleButton).doClick(0)
        assertTrue(content.nativeComponent.isVisible)
        assertEquals(2, y(content))
    }
}
