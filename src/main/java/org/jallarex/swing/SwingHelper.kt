package org.jallarex.swing

import java.awt.Component
import java.awt.Container
import java.awt.Point
import java.awt.Rectangle
import java.awt.Toolkit
import java.awt.Window
import java.awt.event.InputEvent
import javax.swing.JApplet
import javax.swing.JInternalFrame
import javax.swing.JLayeredPane
import javax.swing.JPopupMenu
import javax.swing.JRootPane
import javax.swing.SwingUtilities

/**
 * Swing Helper.
 */
public object SwingHelper {

    /**
     * Checks whether the menu shortcut key is down or not.
     */
    public fun isMenuShortcutKeyDown(event: InputEvent): Boolean {
        // Uses the platform menu shortcut mask, for example Command on macOS and Ctrl elsewhere.
        return event.getModifiers() and Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() != 0
    }

    public fun isMultipleSelectionKey(event: InputEvent): Boolean {
        return if (OSHelper.isMacOSX()) event.isMetaDown() else event.isControlDown()
    }

    public fun getMultipleSelectionKey(): Int {
        return if (OSHelper.isMacOSX()) InputEvent.META_DOWN_MASK else InputEvent.CTRL_DOWN_MASK
    }

    /**
     * Returns the layered pane of a component.
     *
     * @param     c   a Component
     * @return    the JLayeredPane above c
     */
    public fun getTopLayeredPane(c: Component): JLayeredPane? {
        // Walks up the parents. A JRootPane inside a JInternalFrame is skipped so the search goes
        // on to the outer frame's layered pane. The search stops at a Window or applet and then
        // returns null.
        var parent: JLayeredPane? = null
        var p: Container? = c.getParent()
        while (p != null) {
            if (p is JLayeredPane) {
                parent = p
                break
            }
            if (p is JRootPane) {
                if (p.getParent() is JInternalFrame) {
                    p = p.getParent()
                } else {
                    parent = p.getLayeredPane()
                    break
                }
            } else if (p is Window || p is JApplet) {
                break
            }
            p = p?.getParent()
        }
        return parent
    }

    public fun convertScreenLocationToParent(parent: Container?, x: Int, y: Int): Point {
        var p: Container? = parent
        while (p != null) {
            if (p is Window) {
                val point = Point(x, y)
                // Converts relative to the given parent, not the Window that was found. The loop
                // only checks that some Window ancestor exists, because convertPointFromScreen
                // needs a showing hierarchy.
                SwingUtilities.convertPointFromScreen(point, parent as Component)
                return point;
            }
            p = p.getParent()
        }
        throw Error("convertScreenLocationToParent: no window ancestor");
    }

    /**
     * Returns the bounds of the specified component on the screen.
     * @param c the component
     * @return the bounds of the component on the screen
     */
    public fun getBoundsOnScreen(c: Component): Rectangle {
        // getLocationOnScreen throws IllegalComponentStateException if the component is not
        // showing.
        val point = c.getLocationOnScreen()
        return Rectangle(point.x, point.y, c.getWidth(), c.getHeight())
    }


    /**
     * Recursively sets the focusability of the descendents of a container; containers themselves are made non-focusable.
     * @param parent the parent container
     * @param focusable whether the non-container descendents are focusable
     */
    public fun setFocusable(parent: Container, focusable: Boolean) {
        // The recursion makes every Container non-focusable, including Swing components such as
        // JButton, because they are Containers too. So only plain AWT leaf components get the
        // given value.
        parent.setFocusable(false)

        val componentCount = parent.getComponentCount()
        for (i in 0..componentCount - 1) {
            val c = parent.getComponent(i)
            if (c is Container) {
                setFocusable(c, focusable)
            } else {
                c.setFocusable(focusable)
            }
        }
    }

    /**
     * Centers the component relative to the parent container.
     * @param parent  the parent container
     * @param component  the component
     */
    public fun center(parent: Container?, component: Component?) {
        if (parent != null && component != null) {
            val size = component.getPreferredSize()
            val parentSize = parent.getSize()

            // The difference can be negative when the component is larger than the parent, so it
            // then overhangs on both sides. Example: parent 400 wide and component 100 gives x =
            // 150.
            val x = parentSize.width - size.width
            val y = parentSize.height - size.height
            component.setBounds(x / 2, y / 2, size.width, size.height)
            parent.validate()
        }
    }

    /**
     * Aligns the component relative to the parent container.
     * @param parent  the parent container
     * @param component  the component
     */
    public fun centerBottom(parent: Container?, component: Component?) {
        if (parent != null && component != null) {
            val size = component.getPreferredSize()
            val parentSize = parent.getSize()

            val x = parentSize.width - size.width
            val y = parentSize.height - size.height
            // Uses the full vertical gap, so the component's bottom edge sits on the parent's
            // bottom edge.
            component.setBounds(x / 2, y, size.width, size.height)
            parent.validate()
        }
    }

    /**
     * A popup menu counts as part of the component that opened it: the walk jumps to the popup's
     * invoker and returns false if there is none.
     */
    public fun isDescendingFrom(focusOwner: Component?, parent: Component): Boolean {
        var focusOwner = focusOwner
        while (focusOwner != null) {
            if (focusOwner is JPopupMenu) {
                focusOwner = focusOwner.getInvoker();
                if (focusOwner == null) {
                    return false;
                }
            }
            if (focusOwner === parent) {
                return true
            }
            focusOwner = focusOwner.getParent()
        }
        return false
    }

}
