/*
 * Wraps a toggle command in a Swing radio-button menu item and keeps the two in step. Listeners
 * copy the command's title, enabled and toggle properties onto the item. A click runs the command
 * and then marks its toggle property true. The init block seeds each item state from the
 * property's current value before attaching the matching listener, so the item starts correct
 * without waiting for an event.
 */
package org.jallarex.component.menu

import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import java.awt.event.ActionListener
import javax.swing.JRadioButtonMenuItem

class SwingRadioButtonMenuItem(private val command: ToggleUICommand) {

    val nativeComponent: JRadioButtonMenuItem = JRadioButtonMenuItem(command.titleProperty()!!.value)

    private val titleListener: PropertyListener<String> = object : PropertyListener<String> {
        override fun propertyChanged(e: PropertyEvent<String>) {
            nativeComponent.text = e.newValue
        }
    }

    private val enabledListener: PropertyListener<Boolean> = object : PropertyListener<Boolean> {
        override fun propertyChanged(e: PropertyEvent<Boolean>) {
            nativeComponent.isEnabled = e.newValue!!
        }
    }

    private val toggleListener: PropertyListener<Boolean> = object : PropertyListener<Boolean> {
        override fun propertyChanged(e: PropertyEvent<Boolean>) {
            nativeComponent.isSelected = e.newValue
        }
    }

    private val actionListener: ActionListener = ActionListener { e ->
        command.execute(e.source)
        // Clicking only ever sets the toggle to true, never false, as a radio button does; the
        // change returns to the item through toggleListener.
        command.toggleProperty().value = true
    }

    init {
        command.titleProperty()!!.addPropertyListener(titleListener)
        nativeComponent.isEnabled = command.enabledProperty()!!.value!!
        command.enabledProperty()!!.addPropertyListener(enabledListener)
        nativeComponent.addActionListener(actionListener)
        nativeComponent.isSelected = command.toggleProperty().value

        command.toggleProperty().addPropertyListener(toggleListener)
    }
}
