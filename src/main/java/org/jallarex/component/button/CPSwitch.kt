/*
 * Ties the toggle to an optional Boolean property both ways and keeps its label matching its
 * state.
 */
package org.jallarex.component.button

import com.macrofocus.common.properties.MutableProperty
import javax.swing.JToggleButton
import org.jallarex.component.CPComponent

/**
 * An on/off toggle button labelled with its state.
 */
class CPSwitch(property: MutableProperty<Boolean>? = null) : CPComponent {
    override val nativeComponent: JToggleButton = JToggleButton("Off")

    init {
        nativeComponent.addItemListener {
            nativeComponent.text = if (nativeComponent.isSelected) "On" else "Off"
            property?.value = nativeComponent.isSelected
        }
        // The item listener is added first, so a true starting value fires it and the label turns
        // to On; a false value leaves Off.
        if (property != null) {
            nativeComponent.isSelected = property.value
            property.addPropertyListener { nativeComponent.isSelected = it.newValue }
        }
    }
}
