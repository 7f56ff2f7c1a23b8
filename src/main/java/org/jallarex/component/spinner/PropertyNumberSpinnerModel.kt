/*
 * Adapts a numeric MutableProperty into a Swing SpinnerNumberModel, so the property alone holds
 * the spinner's value. Reads go straight to the property and writes go back into it. Any property
 * change, whoever makes it, fires the model's change event so attached spinners refresh.
 */
package org.jallarex.component.spinner

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import javax.swing.SpinnerNumberModel

class PropertyNumberSpinnerModel<V : Number>(
    private val property: MutableProperty<V>,
) : SpinnerNumberModel() {

    /**
     * The listener is not removed anywhere in this class, so the model stays attached to the
     * property for as long as the property keeps it.
     */
    init {
        property.addPropertyListener(object : PropertyListener<V> {
            override fun propertyChanged(event: PropertyEvent<V>) {
                fireStateChanged()
            }
        })
    }

    override fun getValue(): V? {
        return property.value
    }

    override fun setValue(value: Any) {
        // Writes only when the new object is not the very same instance as the current value, then
        // fires a change event itself.
        if (this.value !== value) {
            property.value = value as V
            fireStateChanged()
        }
    }

    override fun getNextValue(): Any? {
        // Int values step as Int, so 5 gives 6. Every other Number is widened to Double, so 2.5f
        // gives 3.5. A null property value gives null, which a spinner reads as there being no
        // next value.
        return if (value is Int) {
            value!!.toInt() + 1
        } else if (value != null) {
            value!!.toDouble() + 1
        } else {
            null
        }
    }

    override fun getPreviousValue(): Any? {
        // Mirrors getNextValue: 5 gives 4, 1.0 gives 0.0, and null stays null.
        return if (value is Int) {
            value!!.toInt() - 1
        } else if (value != null) {
            value!!.toDouble() - 1
        } else {
            null
        }
    }
}
