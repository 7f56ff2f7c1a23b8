/*
 * Builds the buttons from the values, labels each by its toString, and links the buttons to the
 * selection both ways.
 */
package org.jallarex.component.button

import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import javax.swing.ButtonGroup
import javax.swing.JPanel
import javax.swing.JRadioButton
import org.jallarex.component.CPComponent

/**
 * One radio button per value, in one group, kept in step with the selection.
 */
class CPRadioButtons<T>(selection: MutableSingleSelection<T> = SimpleSingleSelection(), values: Array<T>) : CPComponent {
    override val nativeComponent: JPanel = JPanel()
    private val group = ButtonGroup()
    /**
     * The keys are the values themselves, so equal values share one map entry, which keeps the
     * last button made.
     */
    private val buttons = values.associateWith { JRadioButton(it.toString()) }

    init {
        for ((value, button) in buttons) {
            group.add(button)
            nativeComponent.add(button)
            // Clicking a button writes its value as the selection.
            button.addActionListener { selection.selected = value }
        }
        show(selection.selected)
        selection.addSingleSelectionListener { show(it.currentSelection) }
    }

    private fun show(value: T?) {
        val button = buttons[value]
        // A null or unlisted value matches no button, so the group is cleared and no button shows
        // as selected.
        if (button != null) button.isSelected = true else group.clearSelection()
    }
}
