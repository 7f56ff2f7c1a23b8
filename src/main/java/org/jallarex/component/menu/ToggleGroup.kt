package org.jallarex.component.menu

import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener

/**
 * Of the commands added, at most one has its toggle property true: when one turns true, the
 * others are set false.
 */
class ToggleGroup {
    private val commands = ArrayList<ToggleUICommand>()

    fun add(command: ToggleUICommand) {
        commands.add(command)
        // Only true acts here. Setting the others false fires listeners that do nothing, so the
        // changes do not recurse.
        command.toggleProperty().addPropertyListener(object : PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                if (event.newValue) {
                    deselectOthers(command)
                }
            }
        })
        // A command added while already on turns off the ones added before it.
        if (command.toggleProperty().value) {
            deselectOthers(command)
        }
    }

    private fun deselectOthers(command: ToggleUICommand) {
        for (other in commands) {
            // Commands are compared by identity, so only this exact command is kept on.
            if (other !== command) {
                other.toggleProperty().value = false
            }
        }
    }
}
