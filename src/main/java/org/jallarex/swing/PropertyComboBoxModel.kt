/*
 * Keeps a combo box model's selected item and a MutableProperty in step both ways, over a fixed
 * list of values added at construction.
 */
package org.jallarex.swing

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import javax.swing.DefaultComboBoxModel
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Property Combo Box Model.
 */
public class PropertyComboBoxModel<E> : DefaultComboBoxModel<Any?> {

    public constructor(selection: MutableProperty<E>, values: Iterable<E>) {
        for (value in values) {
            addElement(value)
        }

        // Elements are added before binding, so the first one, which DefaultComboBoxModel selects
        // automatically, is replaced by the property's value without being written back.
        init(selection)
    }

    public constructor(selection: MutableProperty<E>, vararg values: E) {
        for (value in values) {
            addElement(value)
        }

        init(selection)
    }

    private fun init(property: MutableProperty<E>) {
        property.addPropertyListener(object : PropertyListener<E> {
            override fun propertyChanged(event: PropertyEvent<E>) {
                setSelectedItem(event.newValue)
            }
        })
        setSelectedItem(property.value)

        addListDataListener(object : ListDataListener {
            override fun intervalAdded(e: ListDataEvent) {
            }

            override fun intervalRemoved(e: ListDataEvent) {
            }

            override fun contentsChanged(e: ListDataEvent) {
                // DefaultComboBoxModel fires contentsChanged when its selected item changes, so
                // any user choice is copied into the property.
                property.value = getSelectedItem() as E
            }
        })
    }

}
