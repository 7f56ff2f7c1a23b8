package org.jallarex.canvas

import com.macrofocus.common.timing.Timing
import javax.swing.JComponent

/**
 * Adapts AWT input events on one component to the toolkit's listener types, and sends popup clicks
 * to context-menu listeners.
 */
class SwingCanvasHandler(private val canvas: JComponent, internal val interactTiming: Timing) {
    /**
     * Platforms report the popup trigger on press or on release, so both are checked; a press
     * resets it.
     */
    private var popupTrigger = false

    private var keyListenerRegistered = false

    private var contextMenuListeners: MutableList<ContextMenuListener>? = null

    fun addMouseListener(l: MouseListener) {
        canvas.addMouseListener(object : java.awt.event.MouseListener {

            override fun mouseClicked(e: java.awt.event.MouseEvent) {
                // Each registered mouse listener runs this check, so with two of them a popup
                // click reaches the context-menu listeners twice.
                if (popupTrigger && e.clickCount == 1) {
                    // Assumes a context-menu listener was added whenever the popup trigger can
                    // fire; otherwise this throws.
                    with(contextMenuListeners!!) {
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
                popupTrigger = e.isPopupTrigger
                l.mousePressed(SwingMouseEvent(e))
            }

            override fun mouseReleased(e: java.awt.event.MouseEvent) {
                // Keeps a trigger already seen on press, so a release without the trigger does not
                // clear it.
                if (!popupTrigger) {
                    popupTrigger = e.isPopupTrigger
                }
                l.mouseReleased(SwingMouseEvent(e))
            }

            override fun mouseEntered(e: java.awt.event.MouseEvent) {
                // Gives the canvas focus on hover so key listeners get events without a click
                // first.
                if (keyListenerRegistered) {
                    canvas.requestFocusInWindow()
                }
                l.mouseEntered(SwingMouseEvent(e))
            }

            override fun mouseExited(e: java.awt.event.MouseEvent) {
                l.mouseExited(SwingMouseEvent(e))
            }
        })
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        canvas.addMouseMotionListener(object : java.awt.event.MouseMotionListener {
            override fun mouseDragged(e: java.awt.event.MouseEvent) {
                l.mouseDragged(SwingMouseEvent(e))
            }

            // Only moves are timed, feeding the "Interact" figure; drags are not timed.
            override fun mouseMoved(e: java.awt.event.MouseEvent) {
                interactTiming.start()
                l.mouseMoved(SwingMouseEvent(e))
                interactTiming.stop()
            }
        })
    }

    fun removeMouseListener(l: MouseListener) {
        TODO("Todo")
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        TODO("Todo")
    }

    fun addMouseWheelListener(l: MouseWheelListener) {
        canvas.addMouseWheelListener { e ->
            l.mouseWheelMoved(SwingMouseWheelEvent(e))
        }
    }

    fun addKeyListener(l: KeyListener) {
        // Set before the listener is added and never cleared; it enables focus requests on mouse
        // entry.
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
        // Created lazily; stays null while no context-menu listener exists.
        if (contextMenuListeners == null) {
            contextMenuListeners = ArrayList<ContextMenuListener>()
        }
        contextMenuListeners!!.add(l)
    }
}
