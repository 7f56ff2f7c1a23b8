/*
 * Adapts AWT input on one Swing component to the toolkit listener interfaces by wrapping each
 * toolkit listener in its own AWT listener. All mouse wrappers share the popup flag: press and
 * release record whether the gesture is a popup trigger, and a following single click goes to the
 * context-menu listeners instead of to the mouse listeners. Only mouse and motion wrappers are
 * remembered, so only those can be removed.
 */
package org.jallarex.canvas

import com.macrofocus.common.timing.Timing
import javax.swing.JComponent

class SwingCanvasHandler(private val canvas: JComponent, internal val interactTiming: Timing) {
    /**
     * Set on press and possibly on release; mouseClicked reads it to route the click.
     */
    private var popupTrigger = false

    /**
     * Once any key listener exists, entering the component requests focus so key events arrive
     * without a click.
     */
    private var keyListenerRegistered = false

    /**
     * Created by the first addContextMenuListener; while null, popup clicks reach nobody.
     */
    private var contextMenuListeners: MutableList<ContextMenuListener>? = null

    /**
     * The AWT listeners registered for each toolkit listener, so the remove methods can find them.
     */
    private val mouseListeners = HashMap<MouseListener, java.awt.event.MouseListener>()

    private val mouseMotionListeners = HashMap<MouseMotionListener, java.awt.event.MouseMotionListener>()

    /**
     * Each registered mouse listener runs the popup check on the same AWT event, so the last one
     * sent on is kept to reach the context-menu listeners once per popup click.
     */
    private var lastPopupClick: java.awt.event.MouseEvent? = null

    fun addMouseListener(l: MouseListener) {
        canvas.addMouseListener(object : java.awt.event.MouseListener {

            override fun mouseClicked(e: java.awt.event.MouseEvent) {
                // Every wrapper receives the same event object, so lastPopupClick lets only the
                // first one dispatch the popup to all context-menu listeners. Double popup clicks
                // fall through to the mouse listener.
                if (popupTrigger && e.clickCount == 1) {
                    if (e !== lastPopupClick) contextMenuListeners?.run {
                        lastPopupClick = e
                        // This l is a context-menu listener and shadows the mouse listener l.
                        forEach { l ->
                            val event: ContextMenuEvent = object : ContextMenuEvent {
                                override val x: Int
                                    get() = e.x
                                override val y: Int
                                    get() = e.y
                            }
                            l.contextMenu(event)
                        }
                    }
                } else {
                    l.mouseClicked(SwingMouseEvent(e))
                }
            }

            override fun mousePressed(e: java.awt.event.MouseEvent) {
                // Platforms report the popup trigger on press or on release, so press resets the
                // flag and release can only set it, never clear it.
                popupTrigger = e.isPopupTrigger
                l.mousePressed(SwingMouseEvent(e))
            }

            override fun mouseReleased(e: java.awt.event.MouseEvent) {
                if (!popupTrigger) {
                    popupTrigger = e.isPopupTrigger
                }
                l.mouseReleased(SwingMouseEvent(e))
            }

            override fun mouseEntered(e: java.awt.event.MouseEvent) {
                if (keyListenerRegistered) {
                    canvas.requestFocusInWindow()
                }
                l.mouseEntered(SwingMouseEvent(e))
            }

            override fun mouseExited(e: java.awt.event.MouseEvent) {
                l.mouseExited(SwingMouseEvent(e))
            }
        }.also { mouseListeners[l] = it })
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        canvas.addMouseMotionListener(object : java.awt.event.MouseMotionListener {
            override fun mouseDragged(e: java.awt.event.MouseEvent) {
                l.mouseDragged(SwingMouseEvent(e))
            }

            override fun mouseMoved(e: java.awt.event.MouseEvent) {
                // Only mouse moves are timed; the canvas overlay shows the last duration.
                interactTiming.start()
                l.mouseMoved(SwingMouseEvent(e))
                interactTiming.stop()
            }
        }.also { mouseMotionListeners[l] = it })
    }

    fun removeMouseListener(l: MouseListener) {
        // remove returns null for an unknown listener, and AWT ignores a null listener, so
        // removing twice does nothing.
        canvas.removeMouseListener(mouseListeners.remove(l))
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        canvas.removeMouseMotionListener(mouseMotionListeners.remove(l))
    }

    fun addMouseWheelListener(l: MouseWheelListener) {
        canvas.addMouseWheelListener { e ->
            l.mouseWheelMoved(SwingMouseWheelEvent(e))
        }
    }

    fun addKeyListener(l: KeyListener) {
        keyListenerRegistered = true
        canvas.addKeyListener(object : java.awt.event.KeyListener {
            override fun keyTyped(e: java.awt.event.KeyEvent) {
                l.keyTyped(SwingKeyEvent(e))
            }

            override fun keyPressed(e: java.awt.event.KeyEvent) {
                l.keyPressed(SwingKeyEvent(e))
            }

            override fun keyReleased(e: java.awt.event.KeyEvent) {
                l.keyReleased(SwingKeyEvent(e))
            }
        })
    }

    fun addContextMenuListener(l: ContextMenuListener) {
        if (contextMenuListeners == null) {
            contextMenuListeners = ArrayList<ContextMenuListener>()
        }
        contextMenuListeners!!.add(l)
    }
}
