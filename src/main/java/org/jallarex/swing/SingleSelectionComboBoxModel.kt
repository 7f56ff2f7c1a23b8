/*
 * Binds a combo box model's selected item both ways to either a MutableSingleSelection or a
 * MutableProperty, with the values given as an Iterable or as varargs. Every constructor fills the
 * list first and then calls the init overload that matches its source type. Later additions and
 * removals in the list are not passed on to the source.
 */
package org.jallarex.swing

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SingleSelectionEvent
import com.macrofocus.common.selection.SingleSelectionListener
import javax.swing.DefaultComboBoxModel
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Single Selection Combo Box Model.
 */
public class SingleSelectionComboBoxModel<E> : DefaultComboBoxModel<E> {

    /**
     * The selection may be null; the model then runs unbound, and its initial selected item is set
     * to null, clearing the first value that DefaultComboBoxModel selects on the first addElement.
     */
    public constructor(selection: MutableSingleSelection<E>?, values: Iterable<E>) {
        for (value in values) {
            addElement(value)
        }

        init(selection)
    }

    public constructor(selection: MutableSingleSelection<E>, vararg values: E) {
        for (value in values) {
            addElement(value)
        }

        init(selection)
    }

    public constructor(selection: MutableProperty<E>, values: Iterable<E>) {
        for (value in values) {
            addElement(value)
        }

        init(selection)
    }

    public constructor(selection: MutableProperty<E>, vararg values: E) {
        for (value in values) {
            addElement(value)
        }

        init(selection)
    }

    private fun init(selection: MutableSingleSelection<E>?) {
        selection?.addSingleSelectionListener(object : SingleSelectionListener<E> {
            override fun selectionChanged(event: SingleSelectionEvent<E>) {
                setSelectedItem(event.currentSelection);
            }
        });
        // Set before the data listener is attached, so seeding from the source does not echo back
        // into it.
        setSelectedItem(selection?.selected);

        addListDataListener(object : ListDataListener {
            override fun intervalAdded(e: ListDataEvent) {
            }

            override fun intervalRemoved(e: ListDataEvent) {
            }

            override fun contentsChanged(e: ListDataEvent) {
                // Runs on each selected-item change, including ones made through setSelectedItem
                // by the listener above, and writes the current choice into the source.
                selection?.selected = getSelectedItem() as E?;
            }
        });
    }

    private fun init(selection: MutableProperty<E>) {
        selection.addPropertyListener(object : PropertyListener<E> {
            override fun propertyChanged(event: PropertyEvent<E>) {
                setSelectedItem(event.newValue);
            }
        });
        setSelectedItem(selection.value);

        addListDataListener(object : ListDataListener {
            override fun intervalAdded(e: ListDataEvent) {
            }

            override fun intervalRemoved(e: ListDataEvent) {
            }

            override fun contentsChanged(e: ListDataEvent) {
                selection.value = getSelectedItem() as E;
            }
        });
    }

}
