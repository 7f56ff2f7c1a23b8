/*
 * Shows a shared selection as a chain of combo boxes, one per selected element plus a trailing
 * blank box for appending. Any box change makes the item listener rebuild the selection from the
 * boxes in order. Each selection change rebuilds all boxes from the selection, so a box holds its
 * own state only until the next rebuild.
 */
package org.jallarex.swing

import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SelectionEvent
import com.macrofocus.common.selection.SelectionListener
import com.macrofocus.common.selection.SimpleSingleSelection
import java.awt.event.ItemEvent
import java.awt.event.ItemListener
import java.util.HashSet
import javax.swing.BoxLayout
import javax.swing.ComboBoxModel
import javax.swing.JComboBox
import javax.swing.JPanel

/**
 * Hierarchical Combo Box.
 */
open class HierarchicalComboBox<E> (val orientation: Orientation, val selection: MutableSelection<E>, val values: Iterable<E>) : JPanel() {

    private val comboBoxes = ArrayList<JComboBox<E>>()
    /**
     * One listener instance is shared by every box, so it can be detached from all the old boxes
     * before a rebuild and the discarded boxes stop writing into the selection.
     */
    private val itemListener = GroupByItemListener()

    init {
        layout = BoxLayout(this, if (orientation == Orientation.Vertical) BoxLayout.PAGE_AXIS else BoxLayout.LINE_AXIS)

        selection.addSelectionListener(object : SelectionListener<E> {
            override fun selectionChanged(event: SelectionEvent<E>) {
                createComboBoxes()
            }
        })

        createComboBoxes()
    }

    fun createComboBoxes() {
        for (comboBox in comboBoxes) {
            comboBox.removeItemListener(itemListener)
        }

        removeAll()
        comboBoxes.clear()

        // Combo boxes for selection.
        for (e in selection) {
            val comboBox = createComboBox(e)
            comboBoxes.add(comboBox)
        }

        // Plus additional combo box in the end.
        val lastComboBox = createComboBox(null)
        comboBoxes.add(lastComboBox)

        // Add to container and fire to group-by.
        for (comboBox in comboBoxes) {
            add(comboBox)
            // Attached only after each box already shows its element, so building the chain fires
            // no item events.
            comboBox.addItemListener(itemListener)
        }

        invalidate();
        // Validates the third ancestor when the parent chain is that deep, otherwise this panel
        // itself.
        if (getParent() != null) {
            if (getParent().getParent() != null) {
                if (getParent().getParent().getParent() != null) {
                    getParent().getParent().getParent().validate();
                } else {
                    validate();
                }
            } else {
                validate();
            }
        } else {
            validate();
        }
    }

    protected fun createComboBox(element: E?): JComboBox<E> {
        val selection: MutableSingleSelection<E>
        if (element != null) {
            selection = SimpleSingleSelection(element)
        } else {
            selection = SimpleSingleSelection()
        }

        // Every box offers the full values list; an element-less box gets its own selection
        // created without an element.
        val comboBoxModel: ComboBoxModel<E> = SingleSelectionComboBoxModel(selection, values)
        return createComboBox(comboBoxModel)
    }

    protected fun createComboBox(comboBoxModel: ComboBoxModel<E>): JComboBox<E> {
        return JComboBox(comboBoxModel)
    }

    private inner class GroupByItemListener() : ItemListener {

        final override fun itemStateChanged(e: ItemEvent) {
            // Walks the boxes front to back, keeping items until a blank box, an item already
            // taken by an earlier box, or the box that fired, which is kept. Example: boxes A, B,
            // blank; picking C in the blank gives [A, B, C]; picking A in the second gives [A];
            // picking D in the first gives [D] and drops B.
            val groupBy = ArrayList<Any>()

            val selected = HashSet<Any>()
            for (comboBox in comboBoxes) {
                val item = comboBox.getSelectedItem()
                if (item == null || selected.contains(item)) {
                    break;
                }

                selected.add(item)
                groupBy.add(item)

                if (e.source === comboBox) {
                    break
                }
            }

            this@HierarchicalComboBox.selection.setSelectedIterable(groupBy as Iterable<E>)
        }
    }
}
