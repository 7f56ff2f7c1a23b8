/*
 * Keeps a menu item's enabled flag in step with a boolean property by copying each new value.
 */
package org.jallarex.component.menu

import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import javax.swing.JMenuItem

class MenuItemEnabledListener(private val menuItem: JMenuItem) : PropertyListener<Boolean> {
    override fun propertyChanged(e: PropertyEvent<Boolean>) {
        menuItem.isEnabled = e.newValue!!
    }
}
