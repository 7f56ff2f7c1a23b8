/*
 * Builds a Swing menu whose items are wired to observable properties and command objects, so that
 * later property changes update the visible items. Each add method creates a Swing item, registers
 * listeners that copy title, accelerator, icon, enabled or selection values onto it, and appends
 * it to the wrapped JMenu, which callers reach through nativeComponent. Items built from commands
 * pass the clicked item to the command's execute method. Two nested coordinator classes sync a
 * button model with a property in both directions, for check boxes and for radio groups.
 */
package org.jallarex.component.menu

import com.macrofocus.common.command.Command
import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.command.UICommand
import com.macrofocus.common.logging.Logging
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.Property
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import java.awt.Desktop
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL
import javax.swing.ButtonModel
import javax.swing.Icon
import javax.swing.JCheckBoxMenuItem
import javax.swing.JMenu
import javax.swing.JMenuItem
import javax.swing.JRadioButtonMenuItem
import javax.swing.JSeparator
import javax.swing.KeyStroke
import org.jallarex.component.CPComponent

class CPMenu : CPComponent {
    /**
     * Has no initializer; each constructor assigns it before any method can run.
     */
    private var menu: JMenu

    constructor(title: String) {
        menu = JMenu(title)
    }

    /**
     * The item text follows the property. Kotlin runs property initializers before a secondary
     * constructor body, so titleListener is already set when this body registers it.
     */
    constructor(title: Property<String>) {
        menu = JMenu(title.value)
        title.addPropertyListener(titleListener)
    }

    /**
     * Returns the submenu wrapper so the caller can fill it; the Swing submenu is already attached
     * here.
     */
    fun addMenu(title: String): CPMenu {
        val subMenu = CPMenu(title)
        menu.add(subMenu.nativeComponent)
        return subMenu
    }

    private val titleListener = object : PropertyListener<String> {
        override fun propertyChanged(event: PropertyEvent<String>) {
            nativeComponent.text = event.newValue
        }
    }

    fun addMenu(title: Property<String>): CPMenu {
        val subMenu = CPMenu(title)
        menu.add(subMenu.nativeComponent)
        return subMenu
    }

    /**
     * KeyStroke.getKeyStroke returns null for a null or unparseable string, which leaves the item
     * without an accelerator.
     */
    fun addAction(title: String?, keystroke: String?,
                          command: Command?) {
        val menuItem = JMenuItem(title)
        menuItem.accelerator = KeyStroke.getKeyStroke(keystroke)
        menuItem.addActionListener { command!!.execute() }
        // With a null command the item is disabled, so a user click never reaches the listener
        // above.
        menuItem.isEnabled = command != null
        menu.add(menuItem)
    }

    fun addAction(command: UICommand?) {
        val menuItem = createUICommandMenuItem(command)
        menu.add(menuItem)
    }

    /**
     * Builds the item without adding it, so callers can place it elsewhere. A title property and
     * an enabled property are required. The keystroke and icon properties are optional, and each
     * one present gets a listener on the command; this code never removes those listeners.
     */
    fun createUICommandMenuItem(command: UICommand?): JMenuItem {
        val menuItem = JMenuItem(command!!.titleProperty()!!.value)
        command.titleProperty()!!.addPropertyListener(TitlePropertyListener(menuItem))

        if (command.keystrokeProperty() != null) {
            menuItem.accelerator = KeyStroke.getKeyStroke(command.keystrokeProperty()!!.value)
            command.keystrokeProperty()!!.addPropertyListener(
                    object : PropertyListener<String> {
                        override fun propertyChanged(event: PropertyEvent<String>) {
                            menuItem.accelerator = KeyStroke.getKeyStroke(event.newValue)
                        }
                    })
        }

        if (command.iconProperty() != null) {
            val iconValue = command.iconProperty()!!.value
            // Icon values of any other type are ignored, both here and on change, so the previous
            // icon stays.
            if (iconValue is Icon) {
                menuItem.icon = iconValue
            }
            command.iconProperty()!!.addPropertyListener(object : PropertyListener<Any> {
                override fun propertyChanged(event: PropertyEvent<Any>) {
                    if (event.newValue is Icon) {
                        menuItem.icon = event.newValue as Icon
                    }
                }
            })
        }

        menuItem.isEnabled = command.enabledProperty()!!.value!!
        command.enabledProperty()!!.addPropertyListener(object : PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                menuItem.isEnabled = event.newValue!!
            }
        })
        // Passes the menu item as the source, so the command can tell which component fired it.
        menuItem.addActionListener { e -> command.execute(e.source) }
        return menuItem
    }


    fun addEllipsisAction(title: String, keystroke: String?,
                                  command: Command?) {
        // Appends an ellipsis to the label, for example "Save As" becomes "Save As...".
        val menuItem = JMenuItem("$title...")
        menuItem.accelerator = KeyStroke.getKeyStroke(keystroke)
        menuItem.addActionListener { command!!.execute() }
        menuItem.isEnabled = command != null
        menu.add(menuItem)
    }


    /**
     * Same wiring as createUICommandMenuItem, except that the ellipsis is kept on every title
     * change, so the shared TitlePropertyListener cannot be used here.
     */
    fun addEllipsisAction(command: UICommand?) {
        val menuItem = JMenuItem(command!!.titleProperty()!!.value.toString() + "...")
        command.titleProperty()!!.addPropertyListener(object : PropertyListener<String> {
            override fun propertyChanged(event: PropertyEvent<String>) {
                menuItem.text = event.newValue + "..."
            }
        })
        if (command.keystrokeProperty() != null) {
            menuItem.accelerator = KeyStroke.getKeyStroke(command.keystrokeProperty()!!.value)
            command.keystrokeProperty()!!.addPropertyListener(
                    object : PropertyListener<String> {
                        override fun propertyChanged(event: PropertyEvent<String>) {
                            menuItem.accelerator = KeyStroke.getKeyStroke(event.newValue)
                        }
                    })
        }
        if (command.iconProperty() != null) {
            val iconValue = command.iconProperty()!!.value
            if (iconValue is Icon) {
                menuItem.icon = iconValue
            }
            command.iconProperty()!!.addPropertyListener(object : PropertyListener<Any> {
                override fun propertyChanged(event: PropertyEvent<Any>) {
                    if (event.newValue is Icon) {
                        menuItem.icon = event.newValue as Icon
                    }
                }
            })
        }

        menuItem.isEnabled = command.enabledProperty()!!.value!!
        command.enabledProperty()!!.addPropertyListener(object : PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                menuItem.isEnabled = event.newValue!!
            }
        })

        menuItem.addActionListener { e -> command.execute(e.source) }
        menu.add(menuItem)
    }


    fun addCheckBox(command: ToggleUICommand?) {
        val menuItem = createToggleUICommandMenuItem(command)
        menu.add(menuItem)
    }

    /**
     * Like createUICommandMenuItem, without icon handling, and with the check state mirrored from
     * the command's toggle property.
     */
    fun createToggleUICommandMenuItem(command: ToggleUICommand?): JCheckBoxMenuItem {
        val menuItem = JCheckBoxMenuItem(command!!.titleProperty()!!.value)
        command.titleProperty()!!.addPropertyListener(TitlePropertyListener(menuItem))

        if (command.keystrokeProperty() != null) {
            menuItem.accelerator = KeyStroke.getKeyStroke(command.keystrokeProperty()!!.value)
            command.keystrokeProperty()!!.addPropertyListener(
                    object : PropertyListener<String> {
                        override fun propertyChanged(event: PropertyEvent<String>) {
                            menuItem.accelerator = KeyStroke.getKeyStroke(event.newValue)
                        }
                    })
        }

        menuItem.isEnabled = command.enabledProperty()!!.value!!
        command.enabledProperty()!!.addPropertyListener(object : PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                menuItem.isEnabled = event.newValue!!
            }
        })

        // A click flips the check state before execute runs; the toggle listener below then sets
        // the state from the property's value.
        menuItem.addActionListener { e -> command.execute(e.source) }

        menuItem.state = command.toggleProperty().value
        command.toggleProperty().addPropertyListener(object : PropertyListener<Boolean> {
            override fun propertyChanged(event: PropertyEvent<Boolean>) {
                menuItem.state = event.newValue
            }
        })

        return menuItem
    }

    fun addCheckBox(title: String, keystroke: String?, property: MutableProperty<Boolean>?) {
        val menuItem = JCheckBoxMenuItem(title)
        menuItem.accelerator = KeyStroke.getKeyStroke(keystroke)
        // The coordinator is not stored; the listeners it registers on the property and the model
        // keep the sync alive.
        BooleanPropertyToggleButtonModelCoordinator(property, menuItem.model)
        menu.add(menuItem)
    }

    /**
     * Puts one radio item per value into a new submenu, labelled by toString. The items share no
     * ButtonGroup; only one stays selected because each item deselects itself when the property
     * moves to another value.
     */
    fun <T> addRadio(title: String, property: MutableProperty<T>?, vararg values: T) {
        val subMenu = addMenu(title)
        for (value in values) {
            val menuItem = JRadioButtonMenuItem(value.toString())
            if (property != null) {
                // With a null property, the items are shown but linked to nothing.
                EqualPropertyToggleButtonModelCoordinator(property, value, menuItem.model)
            }
            subMenu.nativeComponent.add(menuItem)
        }
        menu.add(subMenu.nativeComponent)
    }

    /**
     * The command is registered with the group only after its item is in the menu.
     */
    fun addRadio(command: ToggleUICommand, group: ToggleGroup) {
        val menuItem = SwingRadioButtonMenuItem(command)
        menu.add(menuItem.nativeComponent)
        group.add(command)
    }

    /**
     * The label is read once; later changes to the property do not update it.
     */
    fun addLink(property: Property<String>, url: String?) {
        val menuItem = JMenuItem(property.value)
        menuItem.addActionListener {
            try {
                // A malformed address throws MalformedURLException, an IOException, so it is
                // logged here like a failed browser launch.
                Desktop.getDesktop().browse(URL(url).toURI())
            } catch (e: IOException) {
                Logging.getInstance().process(e)
            } catch (e: URISyntaxException) {
                Logging.getInstance().process(e)
            }
        }
        // A null url disables the item, so a user click never reaches the listener above.
        menuItem.isEnabled = url != null
        menu.add(menuItem)
    }

    fun addSeparator() {
        menu.add(JSeparator())
    }

    /**
     * Removes every item, separator and submenu from the wrapped menu.
     */
    fun removeAll() {
        menu.removeAll()
    }

    /**
     * Exposes the wrapped JMenu for placing in a menu bar or a parent menu, as addMenu does.
     */
    override val nativeComponent: JMenu
        get() = menu

    fun add(menuItem: JMenuItem?) {
        menu.add(menuItem)
    }

    // Keeps a boolean property and the selection state of a button model in sync.
    internal class BooleanPropertyToggleButtonModelCoordinator(
            property: MutableProperty<Boolean>?,
            buttonModel: ButtonModel) {

        /**
         * A null property leaves the model untouched.
         */
        init {
            if (property != null) {
                property.addPropertyListener(object : PropertyListener<Boolean> {
                    override fun propertyChanged(event: PropertyEvent<Boolean>) {
                        buttonModel.isSelected = event.newValue
                    }
                })
                // Runs before the change listener is added, so this initial copy is not written
                // back to the property.
                buttonModel.isSelected = property.value
                // ButtonModel change events also fire on arming, pressing and rollover, so the
                // selection is written to the property on each of them.
                buttonModel.addChangeListener { property.value = buttonModel.isSelected }
            }
        }
    }

    // Selects the button model while the property holds the given value, and sets that value when the button gets selected.
    internal class EqualPropertyToggleButtonModelCoordinator<V>(
            property: MutableProperty<V>,
            value: V,
            buttonModel: ButtonModel) {

        init {
            property.addPropertyListener(object : PropertyListener<V> {
                override fun propertyChanged(event: PropertyEvent<V>) {
                    // Compares by identity, not equals. For example, with enum values A and B and
                    // the property set to B, only B's item is selected; choosing A sets the
                    // property to A, and this listener then deselects B.
                    buttonModel.isSelected = event.newValue === value
                }
            })
            // Set before the change listener exists, so the initial sync does not assign the value
            // back.
            buttonModel.isSelected = property.value === value
            buttonModel.addChangeListener {
                // Only a selection writes the value; a deselection leaves the property as it is.
                if (buttonModel.isSelected) {
                    property.value = value
                }
            }
        }
    }

    /**
     * Shared by the two item factories whose title has no suffix.
     */
    private class TitlePropertyListener(private val menuItem: JMenuItem) : PropertyListener<String> {
        override fun propertyChanged(event: PropertyEvent<String>) {
            menuItem.text = event.newValue
        }
    }

    /**
     * A command that can also be given a view, possibly null, through setup.
     */
    interface ViewCommand<V> : Command {
        fun setup(view: V?)
    }

}
