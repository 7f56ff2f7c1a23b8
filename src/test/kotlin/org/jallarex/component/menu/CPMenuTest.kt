/*
 * Checks that CPMenu builds Swing menu items from titles, keystrokes, commands and properties. The
 * items must run their commands and keep following later changes to the command's title,
 * keystroke, icon and enabled properties. Check boxes and radio items must stay in step with their
 * properties or toggles in both directions. Items are read back by position in menuComponents, so
 * the order of the add calls matters.
 */
package org.jallarex.component.menu

import com.macrofocus.common.command.Command
import com.macrofocus.common.command.ToggleUICommand
import com.macrofocus.common.command.UICommand
import com.macrofocus.common.properties.Property
import com.macrofocus.common.properties.SimpleProperty
import javax.swing.ImageIcon
import javax.swing.JCheckBoxMenuItem
import javax.swing.JMenu
import javax.swing.JMenuItem
import javax.swing.JSeparator
import javax.swing.KeyStroke
import kotlin.test.*

class CPMenuTest {
    // A UICommand whose four display properties are mutable, so the test can change them after the
    // items exist; runs counts calls to either execute overload.
    open class Cmd(title: String) : UICommand {
        val title = SimpleProperty(title)
        val key = SimpleProperty("ctrl S")
        val icon = SimpleProperty<Any>(ImageIcon())
        val enabled = SimpleProperty(true)
        var runs = 0
        override fun titleProperty(): Property<String> = title
        override fun keystrokeProperty(): Property<String> = key
        override fun iconProperty(): Property<Any> = icon
        override fun enabledProperty(): Property<Boolean> = enabled
        override fun execute() { runs++ }
        override fun execute(source: Any?) { runs++ }
    }

    // Inherits the counting execute(), but execute(source) flips the toggle property instead of
    // counting.
    class Toggle(title: String) : Cmd(title), ToggleUICommand {
        val toggle = SimpleProperty(false)
        override fun toggleProperty() = toggle
        override fun execute(source: Any?) { toggle.value = !toggle.value }
    }

    @Test
    fun itemsRunAndFollowTheirSources() {
        val menu = CPMenu("File")
        var ran = 0
        menu.addAction("Open", "ctrl O", Command { ran++ })
        // A null keystroke and a null command give an item that is disabled, as the assertion on
        // none shows.
        menu.addAction("None", null, null)
        val cmd = Cmd("Save")
        menu.addAction(cmd)
        // Adds the same command a second time; the ellipsis variant appends "...", as the
        // "Export..." and "Store..." assertions show.
        menu.addEllipsisAction(cmd)
        menu.addEllipsisAction("Export", null, Command { ran++ })
        menu.addLink(SimpleProperty("Site"), null)
        menu.addSeparator()
        val more = SimpleProperty("More")
        // The submenu title follows the property, so changing it after creation shows "Most".
        val sub = menu.addMenu(more)
        more.value = "Most"
        sub.addAction("Deep", null, Command { ran++ })
        val items = menu.nativeComponent.menuComponents
        // Order matches the add calls: Open, None, Save, Save..., Export; the link, separator and
        // submenu follow at indices 5, 6 and 7.
        val (open, none, save, saveAs, export) = items.take(5).map { it as JMenuItem }
        assertEquals(KeyStroke.getKeyStroke("ctrl O"), open.accelerator)
        // doClick(0) fires without a press delay; only Open and Export run their Commands here, so
        // ran ends at 2, and Deep is never clicked.
        open.doClick(0)
        export.doClick(0)
        assertEquals(2, ran)
        assertEquals("Export...", export.text)
        assertFalse(none.isEnabled)
        assertFalse((items[5] as JMenuItem).isEnabled)
        assertTrue(items[6] is JSeparator)
        assertEquals("Most", (items[7] as JMenu).text)
        assertEquals("Deep", (items[7] as JMenu).getItem(0).text)

        val newIcon = ImageIcon()
        cmd.title.value = "Store"
        cmd.key.value = "ctrl T"
        cmd.icon.value = newIcon
        cmd.enabled.value = false
        for (item in listOf(save, saveAs)) {
            assertEquals(KeyStroke.getKeyStroke("ctrl T"), item.accelerator)
            assertSame(newIcon, item.icon)
            assertFalse(item.isEnabled)
        }
        assertEquals(listOf("Store", "Store..."), listOf(save.text, saveAs.text))
        // A disabled button ignores doClick, so the command is re-enabled before the two clicks
        // that raise runs to 2.
        cmd.enabled.value = true
        save.doClick(0)
        saveAs.doClick(0)
        assertEquals(2, cmd.runs)

        // Starts with a null icon so the test can check that items built without an icon still
        // pick up one set later.
        val plain = Cmd("Plain").apply { icon.value = null }
        menu.addAction(plain)
        menu.addEllipsisAction(plain)
        plain.icon.value = newIcon
        assertEquals(listOf<Any?>(newIcon, newIcon), menu.nativeComponent.menuComponents.takeLast(2).map { (it as JMenuItem).icon })

        val enabled = SimpleProperty(true)
        // The listener drives Open's enabled state from a property that is not the item's own.
        enabled.addPropertyListener(MenuItemEnabledListener(open))
        enabled.value = false
        assertFalse(open.isEnabled)
    }

    @Test
    fun checkBoxesAndRadioItemsStayInStep() {
        val menu = CPMenu("View")
        val grid = SimpleProperty(false)
        val bold = Toggle("Bold")
        val size = SimpleProperty("S")
        val a = Toggle("A")
        val b = Toggle("B")
        val group = ToggleGroup()
        menu.addCheckBox("Grid", null, grid)
        menu.addCheckBox(bold)
        menu.addRadio("Size", size, "S", "M")
        menu.addRadio(a, group)
        menu.addRadio(b, group)
        // The radio submenu at index 2 is a JMenu, which is itself a JMenuItem, so the cast holds
        // for all five entries.
        val items = menu.nativeComponent.menuComponents.map { it as JMenuItem }
        val (gridItem, boldItem) = items.take(2).map { it as JCheckBoxMenuItem }
        gridItem.doClick(0)
        boldItem.doClick(0)
        assertTrue(grid.value && bold.toggle.value)
        // Reverse direction: clearing the property and the toggle unticks both check boxes.
        grid.value = false
        bold.toggle.value = false
        assertFalse(gridItem.state || boldItem.state)

        // The submenu has one item per choice; S starts selected because size holds "S", and
        // choosing M writes "M" and clears S.
        val (s, m) = (items[2] as JMenu).menuComponents.map { it as JMenuItem }
        assertTrue(s.isSelected)
        m.doClick(0)
        assertEquals("M", size.value)
        assertFalse(s.isSelected)

        val aItem = items[3]
        val bItem = items[4]
        aItem.doClick(0)
        assertTrue(a.toggle.value && aItem.isSelected)
        // Items sharing a ToggleGroup exclude each other, so selecting B clears both A's toggle
        // and A's item.
        bItem.doClick(0)
        assertTrue(b.toggle.value && bItem.isSelected)
        assertFalse(a.toggle.value || aItem.isSelected)
    }
}
