/*
 * Creates, sizes and shows a Swing frame at construction, with one BorderLayout root panel in its
 * content pane; content is swapped into the panel's centre, a status bar goes on its south edge,
 * and menu bars attach to the frame itself.
 */
package org.jallarex.window

import java.awt.BorderLayout
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.JMenuBar
import javax.swing.JPanel
import org.jallarex.component.CPComponent

class CPWindow {

    val nativeWindow: JFrame = JFrame()

    val panel = JPanel()

    // Wraps the window's root panel so it can be handled like any other component
    val component: CPComponent = object : CPComponent {
        override val nativeComponent: JComponent
            get() = this@CPWindow.panel
    }

    /**
     * The old component is removed before the new one is added, so the panel holds at most one
     * content child; null just clears it.
     */
    var content: CPComponent? = null
        set(value) {
            if (field != null) {
                panel.remove(field!!.nativeComponent)
            }
            field = value
            if (field != null)
                panel.add(field!!.nativeComponent)
            panel.validate()
        }

    init {
        panel.layout = BorderLayout()

        nativeWindow.run {
            size = Dimension(1000, 720)
            setLocationRelativeTo(null)
            setLocationByPlatform(true)
            isVisible = true
            toFront()
            requestFocus()
            contentPane.run {
                // Clearing the content pane first leaves the root panel as its only child.
                removeAll()
                add(panel)
                validate()
            }
        }
    }

    val nativeComponent: JComponent
        get() = panel

    fun setMenuBar(menuBar: JMenuBar) {
        nativeWindow.jMenuBar = menuBar
    }

    fun setStatusBar(statusBar: CPComponent) {
        panel.add(statusBar.nativeComponent, BorderLayout.SOUTH)
    }

    /**
     * Reading this always yields null; setting it unwraps the component's native view as a
     * JMenuBar.
     */
    var menuBar: CPComponent?
        get() = null
        set(value) {
            nativeWindow.jMenuBar = value!!.nativeComponent as JMenuBar
        }

    fun dispose() {
        nativeWindow.menuBar = null
        nativeWindow.dispose()
    }
}
