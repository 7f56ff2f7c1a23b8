/*
 * Provides one color property that returns a stored color when one is set, and otherwise the
 * palette's color at a fixed fraction. Setting a non-null color also turns the boolean flag on.
 * Turning the flag off clears the stored color. Changes to the stored color or to the palette are
 * passed on to this property's own listeners.
 */
package org.jallarex.colormap

import com.macrofocus.common.properties.AbstractMutableProperty
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import java.awt.Color
import org.jallarex.palette.MutablePalette

class SetStoreMutableProperty(private val set: MutableProperty<Boolean>,
                              private val store: MutableProperty<Color>,
                              private val palette: MutableProperty<MutablePalette>,
                              private val fraction: Double): AbstractMutableProperty<Color>() {
    init {
        set.addPropertyListener(object: PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                // The store is cleared only when the flag changes to false. Clearing it fires the
                // store listener below, so listeners then receive the palette color.
                if (!event.newValue) {
                    store.setValue(null)
                }
            }
        })

        palette.addPropertyListener(object: PropertyListener<MutablePalette> {
            override fun propertyChanged(event: PropertyEvent<MutablePalette>) {
                // The old value is sent as null because the earlier palette color is not kept.
                notifyPropertyChanged(PropertyEvent(null, value));
            }
        })

        store.addPropertyListener(object: PropertyListener<Color> {
            override fun propertyChanged(event: PropertyEvent<Color>) {
                notifyPropertyChanged(PropertyEvent(event.oldValue, value))
            }
        })
    }

    override fun getValue(): Color? {
        if (store.getValue() != null) {
            return store.getValue()
        } else if (palette.getValue() != null) {
            return palette.getValue()!!.getColor(fraction)
        } else {
            return null
        }
    }

    override fun setValue(value: Color?) {
        // A null value leaves the flag as it is and only clears the store.
        if (value != null) {
            set.setValue( true )
        }

        store.setValue(value)
    }
}
