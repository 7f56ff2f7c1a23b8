/*
 * Checks that a SwingCanvasHandler over a plain JPanel turns a popup trigger press followed by a
 * click into one call per context menu listener and no mouseClicked call, and that removing the
 * mouse and motion listeners leaves the panel with none.
 */
package org.jallarex.canvas

import com.macrofocus.common.timing.Timing
import java.awt.event.MouseEvent
import javax.swing.JPanel
import kotlin.test.*

class SwingCanvasHandlerTest {
    private val comp = JPanel()
    private val h = SwingCanvasHandler(comp, Timing())

    open class M : MouseListener {
        override fun mouseClicked(e: SwingMouseEvent) {}
        override fun mousePressed(e: SwingMouseEvent) {}
        override fun mouseReleased(e: SwingMouseEvent) {}
        override fun mouseEntered(e: SwingMouseEvent) {}
        override fun mouseExited(e: SwingMouseEvent) {}
    }

    // A popup trigger press, then an ordinary click, both at (1,1), dispatched directly without
    // showing the panel.
    private fun popupClick() {
        comp.dispatchEvent(MouseEvent(comp, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, true))
        comp.dispatchEvent(MouseEvent(comp, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false))
    }

    @Test
    fun popupClickReachesEachContextMenuListenerOnce() {
        var clicks = 0
        h.addMouseListener(object : M() { override fun mouseClicked(e: SwingMouseEvent) { clicks++ } })
        h.addMouseListener(M())
        // This first popup click comes before any context menu listener exists, yet it must still
        // not count as a click.
        popupClick()
        var menus = 0
        h.addContextMenuListener { menus++ }
        h.addContextMenuListener { menus += 10 }
        popupClick()
        // 11 means the listeners adding 1 and 10 each ran exactly once for the second popup click.
        assertEquals(11, menus)
        assertEquals(0, clicks)
    }

    @Test
    fun removeListeners() {
        val m = M()
        val mm = object : MouseMotionListener {
            override fun mouseDragged(e: SwingMouseEvent) {}
            override fun mouseMoved(e: SwingMouseEvent) {}
        }
        h.addMouseListener(m)
        h.addMouseMotionListener(mm)
        h.removeMouseListener(m)
        h.removeMouseMotionListener(mm)
        assertTrue(comp.mouseListeners.isEmpty() && comp.mouseMotionListeners.isEmpty())
    }
}
