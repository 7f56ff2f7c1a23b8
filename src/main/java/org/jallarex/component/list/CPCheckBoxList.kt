/*
 * Draws every row through one shared JCheckBox, binds the chosen row to the single selection, and
 * binds the ticks to checks.
 */
package org.jallarex.component.list

import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.MutableSingleSelection
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import java.util.Vector
import javax.swing.JCheckBox
import javax.swing.JList
import javax.swing.ListSelectionModel
import org.jallarex.component.CPComponent

/**
 * A list with a check box per value: a click ticks or unticks the value in checks, and the row
 * chosen is the single selection.
 */
class CPCheckBoxList<E>(selection: MutableSingleSelection<E>, checks: MutableSelection<E>, values: List<E>) : CPComponent {
    override val nativeComponent: JList<E> = JList(Vector(values))

    init {
        val box = JCheckBox()
        nativeComponent.selectionMode = ListSelectionModel.SINGLE_SELECTION
        nativeComponent.setCellRenderer { list, value, _, isSelected, _ ->
            box.text = value.toString()
            // The ticks are read from checks at paint time, so a change in checks needs only a
            // repaint.
            box.isSelected = value in checks
            box.background = if (isSelected) list.selectionBackground else list.background
            box
        }
        nativeComponent.addMouseListener(object : MouseAdapter() {
            override fun mouseClicked(e: MouseEvent) {
                val index = nativeComponent.locationToIndex(e.point)
                // locationToIndex gives the nearest row even for a click below the last one, so
                // the cell bounds are checked too; an empty list gives -1.
                if (index >= 0 && nativeComponent.getCellBounds(index, index).contains(e.point)) {
                    val value = values[index]
                    // Replaces the checked set with one in which the clicked value is removed if
                    // present and added if not.
                    checks.setSelectedIterable(if (value in checks) checks - value else checks + value)
                }
            }
        })
        // Set before the listener is added, so the starting row is not written back to the
        // selection.
        nativeComponent.setSelectedValue(selection.selected, true)
        nativeComponent.addListSelectionListener { selection.selected = nativeComponent.selectedValue }
        selection.addSingleSelectionListener { nativeComponent.setSelectedValue(it.currentSelection, true) }
        checks.addSelectionListener { nativeComponent.repaint() }
    }
}
