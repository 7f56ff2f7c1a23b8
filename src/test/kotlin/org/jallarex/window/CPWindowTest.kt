/*
 * Checks that CPWindow swaps its center content, puts a status bar in SOUTH of its BorderLayout
 * panel, and installs a menu bar. The window is showing without any show call here, and dispose()
 * makes it no longer displayable.
 */
package org.jallarex.window

import java.awt.BorderLayout
import javax.swing.JLabel
import javax.swing.JMenuBar
import kotlin.test.*
import org.jallarex.component.SwingComponentWrapper
import org.jallarex.component.menu.CPMenu

class CPWindowTest {
    @Test
    fun showsSwapsContentTakesBarsAndDisposes() {
        val window = CPWindow()
        val layout = window.panel.layout as BorderLayout
        val a = SwingComponentWrapper(JLabel("a"))
        val b = SwingComponentWrapper(JLabel("b"))
        window.content = a
        // Setting new content removes the previous component from the panel.
        window.content = b
        assertNull(a.nativeComponent.parent)
        assertSame(b.nativeComponent, layout.getLayoutComponent(BorderLayout.CENTER))
        val status = SwingComponentWrapper(JLabel("status"))
        window.setStatusBar(status)
        assertSame(status.nativeComponent, layout.getLayoutComponent(BorderLayout.SOUTH))
        val bar = JMenuBar()
        bar.add(CPMenu("File").nativeComponent)
        window.menuBar = SwingComponentWrapper(bar)
        assertSame(bar, window.nativeWindow.jMenuBar)
        assertTrue(window.nativeWindow.isShowing)
        window.dispose()
        assertFalse(window.nativeWindow.isDisplayable)
    }
}
