package org.jallarex.component

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/**
 * Keeps this property and property p of c in step both ways. At the end it pushes the current
 * value into c through set.
 */
fun <T> MutableProperty<T>.bind(c: JComponent, p: String, set: (T) -> Unit) {
    // Prevents the two listeners from triggering each other in a loop
    var updating = false

    val listener = object : PropertyListener<T> {
        override fun propertyChanged(event: PropertyEvent<T>) {
            if (!updating) {
                updating = true
                set(event.newValue)
                updating = false
            }
        }
    }

    val changeListener = object : PropertyChangeListener {
        override fun propertyChange(evt: PropertyChangeEvent?) {
            if (!updating) {
                updating = true
                value = evt?.newValue as T
                updating = false
            }
        }
    }

    // Only changes to the property named p reach this listener.
    c.addPropertyChangeListener(p, changeListener)
    // Both listeners are registered before the initial set(value) call below.
    addWeakPropertyListener(listener)
    // c holds the weakly added listener, so the binding lives as long as the component.
    c.putClientProperty(listener, listener)
    set(value)
}
