/*
 * Hides a panel holding the given content while a boolean collapsed property is true, and shows it
 * while the property is false. The init block adds the content, subscribes to the property and
 * applies its current value, so the initial visibility is right before any change event arrives.
 */
package org.jallarex.component.panel

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import javax.swing.JComponent
import javax.swing.JPanel

class CPCollapse(collapsed: MutableProperty<Boolean> = SimpleProperty.newInstance(true),
                 content: CPComponent) : CPComponent {

    override val nativeComponent: JComponent = JPanel()

    val listener = object : PropertyListener<Boolean> {
        override fun propertyChanged(e: PropertyEvent<Boolean>) {
            nativeComponent.isVisible = !e.newValue
        }

    }

    init {
        nativeComponent.add(content.nativeComponent)
        collapsed.addWeakPropertyListener(listener)
        nativeComponent.isVisible = !collapsed.value
    }
}
