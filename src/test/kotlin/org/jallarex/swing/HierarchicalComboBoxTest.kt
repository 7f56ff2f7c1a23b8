/*
 * Checks that HierarchicalComboBox shows one combo box per selected level plus one empty box for
 * the next level. Choosing in a box rewrites the selection path up to that level. Changing a
 * higher level drops the deeper boxes.
 */
package org.jallarex.swing

import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.SelectionEvent
import com.macrofocus.common.selection.SelectionListener
import javax.swing.JComboBox
import kotlin.test.*

class HierarchicalComboBoxTest {
    // A MutableSelection backed by a plain list; each replacement through setSelectedIterable
    // notifies every listener.
    class ListSelection(var items: List<String>) : MutableSelection<String> {
        private val listeners = ArrayList<SelectionListener<String>>()
        override fun iterator() = items.toMutableList().iterator()
        override fun setSelectedIterable(selected: Iterable<String>) {
            items = selected.toList()
            listeners.forEach { it.selectionChanged(SelectionEvent()) }
        }
        override fun addSelectionListener(listener: SelectionListener<String>) { listeners += listener }
    }

    @Test
    fun oneBoxPerLevelPlusOneAndChoicesWrittenBack() {
        val selection = ListSelection(listOf("a"))
        val box = HierarchicalComboBox(Orientation.Horizontal, selection, listOf("a", "b", "c"))
        fun boxes() = box.components.map { it as JComboBox<*> }
        // Selection ["a"] gives the box for "a" and a trailing box with nothing chosen.
        assertEquals(listOf("a", null), boxes().map { it.selectedItem })
        boxes()[1].selectedItem = "b"
        assertEquals(listOf("a", "b"), selection.items)
        assertEquals(listOf("a", "b", null), boxes().map { it.selectedItem })
        // Changing the first level to "c" replaces the whole path with ["c"], leaving its box and
        // one empty box.
        boxes()[0].selectedItem = "c"
        assertEquals(listOf("c"), selection.items)
        assertEquals(2, box.componentCount)
    }
}
