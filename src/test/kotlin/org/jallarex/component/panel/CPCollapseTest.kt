/*
 * Checks that a CPCollapse's native component is hidden while the collapsed property is true and
 * becomes visible once it turns false. The update must still arrive after System.gc().
 */
package org.jallarex.component.panel

import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPFactory
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class CPCollapseTest {
    @Test
    fun showsContentOnlyWhileNotCollapsed() {
        val collapsed = SimpleProperty.newInstance(true)
        val c = CPCollapse(collapsed, CPFactory.instance.createLabel("x"))
        assertFalse(c.nativeComponent.isVisible)
        System.gc()
        collapsed.value = false
        assertTrue(c.nativeComponent.isVisible)
    }
}
