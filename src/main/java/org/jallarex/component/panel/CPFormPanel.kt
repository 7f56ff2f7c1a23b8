/*
 * Lays out a two-column form on a GridBagLayout, with right-aligned labels in column 0 and
 * horizontally stretched fields in column 1. The grid sits at the NORTH of a BorderLayout panel so
 * rows stay packed at the top. The rows list mirrors the grid in order, and each insert or removal
 * rewrites the gridy of later rows to keep the two aligned.
 */
package org.jallarex.component.panel

import org.jallarex.component.CPComponent
import org.jallarex.component.SwingComponentWrapper
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import java.util.Collections
import javax.swing.BorderFactory
import javax.swing.JPanel
import javax.swing.JSeparator
import javax.swing.JToggleButton

class CPFormPanel : CPComponent {
    protected val rows: MutableList<Row> = ArrayList<Row>()
    private val layout = GridBagLayout()
    private var grid: JPanel = JPanel(layout)

    override val nativeComponent: JPanel = JPanel(BorderLayout())

    init {
        nativeComponent.add(grid, BorderLayout.NORTH)
    }

    fun add(label: CPComponent?, component: CPComponent?): Int {
        return add(rows.size, label, component)
    }

    fun add(label: CPComponent, component: CPComponent?, content: CPComponent?): IntArray {
        return add(rows.size, label, component, content)
    }

    fun add(index: Int, label: CPComponent?, component: CPComponent?): Int {

        val size = rows.size
        // Before inserting, the rows at index and after move down one by setting gridy to i + 1;
        // inserting at 1 among 3 rows moves rows 1 and 2 to gridy 2 and 3, freeing gridy 1.
        for (i in index until size) {
            val r = rows[i]
            if (r.left != null) {
                val c = layout.getConstraints(r.left.nativeComponent)
                c.gridy = i + 1
                layout.setConstraints(r.left.nativeComponent, c)
            }
            if (r.right != null) {
                val c = layout.getConstraints(r.right.nativeComponent)
                c.gridy = i + 1
                layout.setConstraints(r.right.nativeComponent, c)
            }
        }

        // Either cell may be null; the Row keeps both so later shifts and removals can reach their
        // components.
        rows.add(index, Row(label, component))
        if (label != null) {
            val c = GridBagConstraints()
            c.fill = GridBagConstraints.NONE
            c.anchor = GridBagConstraints.EAST
            c.weightx = 0.0
            c.gridx = 0
            c.gridy = index
            grid.add(label.nativeComponent, c)
        }
        if (component != null) {
            val c = GridBagConstraints()
            c.fill = GridBagConstraints.HORIZONTAL
            c.anchor = GridBagConstraints.WEST
            c.weightx = 100.0
            c.gridx = 1
            c.gridy = index
            grid.add(component.nativeComponent, c)
        }
        return index
    }

    // Adds a row with a disclosure button that shows or hides the content row beneath it
    fun add(index: Int, label: CPComponent?, component: CPComponent?, content: CPComponent?): IntArray {

        // The toggle starts unselected, so the content starts hidden; on each state change the
        // listener sets the content's visibility and swaps the arrow glyph.
        val disclosure = JToggleButton(">")
        disclosure.border = BorderFactory.createEmptyBorder()
        disclosure.addChangeListener {
            content!!.nativeComponent.isVisible = disclosure.isSelected
            disclosure.text = if (disclosure.isSelected) "\u25BC" else "\u25BA"
        }

        val panel = JPanel(GridBagLayout())

        run {
            val c = GridBagConstraints()
            c.fill = GridBagConstraints.NONE
            c.anchor = GridBagConstraints.EAST
            c.weightx = 0.0
            c.gridx = 0
            c.gridy = 0
            panel.add(disclosure, c)
        }

        run {
            val c = GridBagConstraints()
            c.fill = GridBagConstraints.HORIZONTAL
            c.anchor = GridBagConstraints.WEST
            c.weightx = 100.0
            c.gridx = 1
            c.gridy = 0
            // The toggle and the component share this inner panel, which becomes the field cell of
            // the header row.
            panel.add(component!!.nativeComponent, c)
        }
        val row = add(index, label, SwingComponentWrapper(panel))

        // The listener fires only on later changes, so the initial state is applied here; with no
        // content the toggle is hidden.
        if (content != null) {
            content.nativeComponent.isVisible = disclosure.isSelected
            disclosure.text = if (disclosure.isSelected) "\u25BC" else "\u25BA"
        } else {
            disclosure.isVisible = false
        }

        // The content row sits right under the header with an empty label cell; both row indices
        // are returned.
        val subrow = add(index + 1, null, content)
        return intArrayOf(row, subrow)
    }

    fun remove(rows: MutableList<Int>) {
        // Sorting in descending order, in place on the caller's list, means each removal only
        // shifts rows after it, so indices still pending stay valid; for [1, 3], row 3 is removed,
        // then row 1.
        Collections.sort(rows, Collections.reverseOrder())

        for (i in rows) {
            val r = this.rows[i]
            if (r.left != null) {
                grid.remove(r.left.nativeComponent)
            }
            if (r.right != null) {
                grid.remove(r.right.nativeComponent)
            }

            this.rows.removeAt(i)
            val size = this.rows.size
            // Each later row moves up one, taking its new list index as its gridy.
            for (index in i until size) {
                val r1 = this.rows[index]
                if (r1.left != null) {
                    val c = layout.getConstraints(r1.left.nativeComponent)
                    c.gridy = index
                    layout.setConstraints(r1.left.nativeComponent, c)
                }
                if (r1.right != null) {
                    val c = layout.getConstraints(r1.right.nativeComponent)
                    c.gridy = index
                    layout.setConstraints(r1.right.nativeComponent, c)
                }
            }
        }
        grid.revalidate()
    }

    fun addSeparator() {
        val sep = JSeparator()
        sep.preferredSize = Dimension(0, 9)
        // Goes through add so the rows list and later rows stay consistent, then the separator's
        // constraints are widened to span both columns.
        add(SwingComponentWrapper(sep), null)
        val c = layout.getConstraints(sep)
        c.fill = GridBagConstraints.HORIZONTAL
        c.anchor = GridBagConstraints.EAST
        c.insets = Insets(0, 8, 0, 0)
        c.weightx = 1.0
        c.gridwidth = 2
        layout.setConstraints(sep, c)
        grid.revalidate()
    }

    data class Row(val left: CPComponent?, val right: CPComponent?)
}
