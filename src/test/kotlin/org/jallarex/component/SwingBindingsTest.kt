/*
 * Checks a two-way binding between a property and a JLabel's "text": the first value reaches the
 * label at once, and later changes flow both ways even after System.gc().
 */
package org.jallarex.component

import com.macrofocus.common.properties.SimpleProperty
import javax.swing.JLabel
import kotlin.test.Test
import kotlin.test.assertEquals

class SwingBindingsTest {
    @Test
    fun bindingKeepsBothWaysAfterGc() {
        val p = SimpleProperty.newInstance("a")
        val label = JLabel()
        p.bind(label, "text") { label.text = it }
        assertEquals("a", label.text)
        System.gc()
        p.value = "b"
        assertEquals("b", label.text)
        label.text = "c"
        assertEquals("c", p.value)
    }
}
