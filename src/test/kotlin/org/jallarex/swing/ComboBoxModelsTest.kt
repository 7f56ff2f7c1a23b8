/*
 * Checks that PropertyComboBoxModel and SingleSelectionComboBoxModel start from their source's
 * value. Choosing an item writes back to the property or selection, and changing the source
 * updates the selected item.
 */
package org.jallarex.swing

import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import kotlin.test.Test
import kotlin.test.assertEquals

class ComboBoxModelsTest {
    @Test
    fun modelsFollowTheirPropertyOrSelectionBothWays() {
        val p = SimpleProperty.newInstance("b")
        val pm = PropertyComboBoxModel(p, listOf("a", "b", "c"))
        assertEquals("b", pm.selectedItem)
        pm.selectedItem = "c"
        assertEquals("c", p.value)
        p.value = "a"
        assertEquals("a", pm.selectedItem)

        val s = SimpleSingleSelection("b")
        val sm = SingleSelectionComboBoxModel(s, listOf("a", "b", "c"))
        assertEquals("b", sm.selectedItem)
        sm.selectedItem = "c"
        assertEquals("c", s.selected)
        s.selected = "a"
        assertEquals("a", sm.selectedItem)
    }
}
