/*
 * Checks that a component provider exposes the native component of the component it wraps, and
 * that an interactive provider passes listener adds and removes through to that component in call
 * order. Recorder keeps every listener it is given in one list, so the test can read back what
 * reached it.
 */
package org.jallarex.component

import javax.swing.JLabel
import javax.swing.JPanel
import kotlin.test.*
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.canvas.SwingMouseEvent

class CPComponentProviderTest {
    class Recorder : CPInteractiveComponent {
        override val nativeComponent = JPanel()
        val listeners = ArrayList<Any>()
        override fun addMouseListener(l: MouseListener) { listeners += l }
        override fun addMouseMotionListener(l: MouseMotionListener) { listeners += l }
        override fun removeMouseListener(l: MouseListener) { listeners -= l }
        override fun removeMouseMotionListener(l: MouseMotionListener) { listeners -= l }
    }

    @Test
    fun providersHandCallsToTheWrappedComponent() {
        val label = SwingComponentWrapper(JLabel())
        // assertSame requires the very same object, not a copy or a new wrapper.
        assertSame(label.nativeComponent, object : CPComponentProvider { override val component = label }.nativeComponent)
        val inner = Recorder()
        val provider = object : CPInteractiveComponentProvider { override val component = inner }
        assertSame(inner.nativeComponent, provider.nativeComponent)
        val mouse = object : MouseListener {
            override fun mouseClicked(e: SwingMouseEvent) {}
            override fun mousePressed(e: SwingMouseEvent) {}
            override fun mouseReleased(e: SwingMouseEvent) {}
            override fun mouseEntered(e: SwingMouseEvent) {}
            override fun mouseExited(e: SwingMouseEvent) {}
        }
        val motion = object : MouseMotionListener {
            override fun mouseDragged(e: SwingMouseEvent) {}
            override fun mouseMoved(e: SwingMouseEvent) {}
        }
        provider.addMouseListener(mouse)
        provider.addMouseMotionListener(motion)
        // Both listener kinds land in the one list in call order, mouse first, then motion.
        assertEquals(listOf<Any>(mouse, motion), inner.listeners)
        provider.removeMouseListener(mouse)
        provider.removeMouseMotionListener(motion)
        // Removing through the provider empties the list, so removes reach the same component as
        // adds.
        assertTrue(inner.listeners.isEmpty())
    }
}
