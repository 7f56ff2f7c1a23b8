/*
 * Checks SwingHelper's key tests, focus and centring helpers, and ancestry that follows popup
 * invokers. A second test reads screen positions from a real frame; it needs a display because it
 * shows a JFrame.
 */
package org.jallarex.swing

import java.awt.Canvas
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.Toolkit
import java.awt.event.KeyEvent
import javax.swing.JButton
import javax.swing.JFrame
import javax.swing.JMenuItem
import javax.swing.JPanel
import javax.swing.JPopupMenu
import kotlin.test.*

class SwingHelperTest {
    @Test
    fun keysAndPanesAndCentring() {
        val panel = JPanel()
        fun key(mods: Int) = KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, mods, KeyEvent.VK_A, 'a')
        // The shortcut mask comes from the toolkit, so the check follows the platform's menu key.
        assertTrue(SwingHelper.isMenuShortcutKeyDown(key(Toolkit.getDefaultToolkit().menuShortcutKeyMaskEx)))
        assertFalse(SwingHelper.isMenuShortcutKeyDown(key(0)))
        assertTrue(SwingHelper.isMultipleSelectionKey(key(SwingHelper.getMultipleSelectionKey())))
        assertFalse(SwingHelper.isMultipleSelectionKey(key(0)))

        val button = JButton("b")
        val leaf = Canvas()
        panel.add(button)
        panel.add(leaf)
        // A button in a panel that is in no window has no top layered pane.
        assertNull(SwingHelper.getTopLayeredPane(button))
        SwingHelper.setFocusable(panel, true)
        // After the call, the JPanel and JButton report not focusable, while the Canvas reports
        // focusable.
        assertFalse(panel.isFocusable || button.isFocusable)
        assertTrue(leaf.isFocusable)

        val parent = JPanel(null)
        parent.size = Dimension(400, 300)
        button.preferredSize = Dimension(100, 50)
        SwingHelper.center(parent, button)
        // The parent is 400x300 and the preferred size 100x50, so x = (400-100)/2 = 150 and y =
        // (300-50)/2 = 125.
        assertEquals(Rectangle(150, 125, 100, 50), button.bounds)
        SwingHelper.centerBottom(parent, button)
        // Bottom placement sets y to 300 - 50 = 250.
        assertEquals(250, button.y)

        val popup = JPopupMenu()
        val item = JMenuItem("i")
        popup.add(item)
        assertFalse(SwingHelper.isDescendingFrom(item, panel))
        // The item is not inside the panel until its popup's invoker, the button, is, so
        // isDescendingFrom follows the invoker.
        popup.invoker = button
        assertTrue(SwingHelper.isDescendingFrom(item, panel))
        assertFalse(SwingHelper.isDescendingFrom(parent, panel))
    }

    @Test
    fun screenPositionsInAShowingFrame() {
        val frame = JFrame()
        val panel = JPanel()
        frame.contentPane.add(panel)
        frame.setBounds(100, 80, 300, 200)
        frame.isVisible = true
        try {
            assertSame(frame.layeredPane, SwingHelper.getTopLayeredPane(panel))
            val at = panel.locationOnScreen
            assertEquals(Rectangle(at, panel.size), SwingHelper.getBoundsOnScreen(panel))
            // Screen point (at.x+5, at.y+7) comes back as (5,7), measured from the panel's
            // on-screen corner.
            assertEquals(Point(5, 7), SwingHelper.convertScreenLocationToParent(panel, at.x + 5, at.y + 7))
            // A panel that is not showing has no screen location, so the conversion throws an
            // Error.
            assertFailsWith<Error> { SwingHelper.convertScreenLocationToParent(JPanel(), 0, 0) }
        } finally {
            // Disposes the frame even when an assertion fails, so no window is left open.
            frame.dispose()
        }
    }
}
