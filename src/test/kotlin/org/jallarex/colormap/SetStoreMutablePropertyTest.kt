/*
 * Checks a colour property that shows the palette's colour at 1.0 until set by hand, when it
 * stores that colour and turns the set flag on; clearing the flag returns it to the palette's
 * colour.
 */
package org.jallarex.colormap

import com.macrofocus.common.properties.PropertyListener
import com.macrofocus.common.properties.SimpleProperty
import java.awt.Color
import java.awt.Color.*
import kotlin.test.*
import org.jallarex.palette.FixedPalette
import org.jallarex.palette.MutablePalette

class SetStoreMutablePropertyTest {
    @Test
    fun setByHandOrFromPalette() {
        val set = SimpleProperty(false)
        val store = SimpleProperty<Color>(null)
        val palette = SimpleProperty<MutablePalette>(FixedPalette(RED, BLUE))
        val p = SetStoreMutableProperty(set, store, palette, 1.0)
        val seen = mutableListOf<Color?>()
        p.addPropertyListener(PropertyListener { seen += it.newValue })
        // Nothing is stored, so the value is FixedPalette(RED, BLUE) at 1.0, which is blue.
        assertEquals(BLUE, p.value)
        p.value = GREEN
        assertTrue(set.value)
        assertEquals(GREEN, p.value)
        palette.value = FixedPalette(YELLOW)
        set.value = false
        assertEquals(YELLOW, p.value)
        assertEquals(listOf<Color?>(GREEN, GREEN, YELLOW), seen)
    }
}
