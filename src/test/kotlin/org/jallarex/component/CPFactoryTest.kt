/*
 * Builds each kind of component through the shared CPFactory and checks that it shows its bound
 * model value and writes user changes back, driving the Swing widgets with doClick, setters and
 * dispatched events. Layout is checked by setting a size and calling doLayout down the tree by
 * hand, after which child bounds can be compared. Only the split menu button test shows a frame.
 */
package org.jallarex.component

import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.SelectionEvent
import com.macrofocus.common.selection.SelectionListener
import com.macrofocus.common.selection.SimpleSingleSelection
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Font
import java.awt.Rectangle
import java.awt.event.MouseEvent
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JFrame
import javax.swing.JList
import javax.swing.JRadioButton
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import org.jallarex.component.input.TestInterval
import org.jallarex.component.panel.CPVerticalPanel

class CPFactoryTest {
    private val f = CPFactory.instance

    private fun lay(c: Component, w: Int, h: Int) {
        c.setSize(w, h)
        lay(c)
    }

    /**
     * Non-containers are left alone; a container lays out its own children first and then each
     * child does the same, so sizes set at one level are in place before the next.
     */
    private fun lay(c: Component) {
        (c as? Container)?.run { doLayout(); components.forEach(::lay) }
    }

    @Test
    fun textAndToggleComponentsShowAndWriteBack() {
        assertEquals("a", f.createLabel("a").nativeComponent.text)
        val button = f.createButton("go").nativeComponent
        var clicked = false
        button.addActionListener { clicked = true }
        button.doClick()
        assertTrue("go" == button.text && clicked)
        val box = f.createCheckBox("c", null).nativeComponent
        box.doClick()
        assertTrue("c" == box.text && box.isSelected)
        val on = SimpleProperty.newInstance(true)
        // The switch starts selected from the property, a click writes false back, and setting the
        // property again reselects it, so the binding runs both ways.
        val switch = f.createSwitch(on).nativeComponent
        assertTrue(switch.isSelected)
        switch.doClick()
        assertFalse(on.value)
        on.value = true
        assertTrue(switch.isSelected)
        // A switch built without a property must also survive a click.
        f.createSwitch().nativeComponent.doClick()
    }

    @Test
    fun choicesShowAndWriteBackTheirSelection() {
        val s = SimpleSingleSelection("b")
        val combo = f.createComboBox(s, listOf("a", "b")).nativeComponent
        assertEquals("b", combo.selectedItem)
        combo.selectedIndex = 0
        assertEquals("a", s.selected)

        val r = SimpleSingleSelection(2)
        // The panel's children are the buttons in array order, so radios[1] is the button for 2.
        val radios = f.createRadioButtons(r, arrayOf(1, 2, 3)).nativeComponent.components.map { it as JRadioButton }
        assertTrue(radios[1].isSelected)
        radios[2].doClick()
        assertEquals(3, r.selected)
        r.selected = 1
        assertTrue(radios[0].isSelected)
        // Two choices with no selection still give two buttons.
        assertEquals(2, f.createRadioButtons(arrayOf("x", "y")).nativeComponent.componentCount)

        val font = SimpleProperty.newInstance(Font("Serif", Font.BOLD, 14))
        val picker = f.createFontPicker(font).nativeComponent
        assertEquals("Serif", picker.selectedItem)
        // Choosing a family keeps the old font's bold style and size 14 and changes only the
        // family.
        picker.selectedItem = "Monospaced"
        assertEquals(Font("Monospaced", Font.BOLD, 14), font.value)
    }

    @Test
    fun checkBoxListTicksValuesAndChoosesTheRow() {
        // A minimal MutableSelection that holds a list and tells its listeners after each
        // replacement.
        val checks = object : MutableSelection<String> {
            var items = mutableListOf<String>()
            val listeners = mutableListOf<SelectionListener<String>>()
            override fun iterator() = items.iterator()
            override fun setSelectedIterable(selected: Iterable<String>) {
                items = selected.toMutableList()
                listeners.forEach { it.selectionChanged(SelectionEvent()) }
            }
            override fun addSelectionListener(listener: SelectionListener<String>) { listeners += listener }
        }
        val s = SimpleSingleSelection("a")
        @Suppress("UNCHECKED_CAST")
        val list = f.createCheckBoxList(s, checks, listOf("a", "b")).nativeComponent as JList<String>
        // Layout gives the list a size, so getCellBounds returns real rows.
        lay(list, 50, 100)
        val row: Rectangle = list.getCellBounds(1, 1)
        // A click inside row 1 ticks "b" alone.
        list.dispatchEvent(MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + 2, 1, false))
        assertEquals(listOf("b"), checks.items)
        // 5 pixels below row 1, the last row, nothing is hit and the ticks stay the same.
        list.dispatchEvent(MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + row.height + 5, 1, false))
        assertEquals(listOf("b"), checks.items)
        checks.setSelectedIterable(listOf("a"))
        // Asks the renderer for each value's checkbox to read its tick state.
        val tick = { v: String -> (list.cellRenderer.getListCellRendererComponent(list, v, 0, false, false) as JCheckBox).isSelected }
        assertTrue(tick("a") && !tick("b"))
        // The clicks only changed ticks, so the chosen row is still "a" from s.
        assertEquals("a", list.selectedValue)
        list.selectedIndex = 1
        assertEquals("b", s.selected)
    }

    @Test
    fun numberInputsShowAndWriteBackTheirValues() {
        val n = SimpleProperty.newInstance(5)
        val ints = f.createIntegerSpinner(n).nativeComponent
        // nextValue is one step above 5, so writing it back gives 6.
        ints.value = ints.nextValue
        assertEquals(6, n.value)
        val d = SimpleProperty.newInstance(1.5)
        f.createDoubleSpinner(d).nativeComponent.value = 2.5
        assertEquals(2.5, d.value)
        val doubles = f.createDoubleSpinner().nativeComponent
        // Without a property the spinner starts at 0.0 with a step of 1.0.
        assertEquals(listOf<Any>(0.0, 1.0), listOf(doubles.value, doubles.nextValue))

        val interval = TestInterval(0.0, 10.0, 2.0, 4.0)
        val spinner = f.createDoubleSpinner(interval).nativeComponent
        assertEquals(2.0, spinner.value)
        spinner.value = 3.0
        assertEquals(3.0, interval.start)
        val slider = f.createSlider(interval).nativeComponent
        // The slider shows start scaled by 10: 3.0 shows as 30, 50 writes 5.0, and start 1.0 shows
        // as 10.
        assertEquals(30, slider.value)
        slider.value = 50
        assertEquals(5.0, interval.start)
        interval.start = 1.0
        assertEquals(10, slider.value)
        // The inputs, canvas and colour picker built with defaults must lay out at 50 by 20
        // without throwing.
        listOf(f.createIntegerSpinner(), f.createDoubleSpinner(), f.createSlider(), f.createCanvas(), f.createColorPicker()).forEach { lay(it.nativeComponent, 50, 20) }
    }

    @Test
    fun colorPickerWritesTheChosenColour() {
        val p = SimpleProperty.newInstance(Color.RED)
        val button = f.createColorPicker(p).nativeComponent
        assertEquals(Color.RED, button.selectedColor)
        // Setting the button's selected colour writes it to the property.
        button.selectedColor = Color.BLUE
        assertEquals(Color.BLUE, p.value)
    }

    @Test
    fun panelsLayOutTheirParts() {
        // The same four labels are reused across panels; Swing moves a component out of its old
        // parent when it is added to a new one, so each check reads bounds right after its own
        // layout.
        val (a, b, c, d) = List(4) { f.createLabel("label $it") }
        val grid = f.createGridPanel(2, 2, a, b, c, d).nativeComponent
        lay(grid, 200, 100)
        // A 2 by 2 grid at 200 by 100 gives 100 by 50 cells, and d, the fourth, takes the bottom
        // right.
        assertEquals(Rectangle(100, 50, 100, 50), d.nativeComponent.bounds)

        val flow = f.createVerticalFlowPanel(a, b).nativeComponent
        lay(flow, 200, 300)
        // b starts just below a at a's preferred height and keeps its own preferred height instead
        // of stretching into the 300 pixels.
        assertEquals(a.nativeComponent.preferredSize.height, b.nativeComponent.y)
        assertEquals(b.nativeComponent.preferredSize.height, b.nativeComponent.height)

        val vertical = f.createVerticalPanel() as CPVerticalPanel
        vertical.add(a)
        vertical.add(b)
        lay(vertical.nativeComponent, 200, 300)
        assertTrue(a.nativeComponent.y < b.nativeComponent.y)

        val overlay = f.createOverlayPanel()
        overlay.add(a)
        overlay.add(b)
        lay(overlay.nativeComponent, 120, 80)
        // Every overlay child fills the whole panel, all at the same bounds.
        assertEquals(Rectangle(0, 0, 120, 80), a.nativeComponent.bounds)
        assertEquals(a.nativeComponent.bounds, b.nativeComponent.bounds)

        val fill = f.createFillMiddlePanel()
        fill.setLeft(a)
        fill.setMiddle(b)
        fill.setRight(c)
        lay(fill.nativeComponent, 500, 20)
        // The middle starts at the left part's preferred width and ends where the right part
        // starts, whose right edge is the panel's 500.
        assertEquals(a.nativeComponent.preferredSize.width, b.nativeComponent.x)
        assertEquals(500, c.nativeComponent.x + c.nativeComponent.width)
        assertEquals(c.nativeComponent.x, b.nativeComponent.x + b.nativeComponent.width)

        val form = f.createFormPanel()
        form.add(a, b)
        // isAncestorOf accepts any depth, so b may sit inside nested panels of the form.
        assertTrue(form.nativeComponent.isAncestorOf(b.nativeComponent))

        val split = f.createSplitMenuButton()
        split.popupMenu.add("item")
        // A popup menu can only be shown from a component on screen, so the split button goes into
        // a visible frame.
        val frame = JFrame()
        frame.add(split.nativeComponent)
        frame.pack()
        frame.isVisible = true
        (split.nativeComponent.getComponent(1) as JButton).doClick()
        assertTrue(split.popupMenu.isVisible)
        frame.dispose()
    }
}
