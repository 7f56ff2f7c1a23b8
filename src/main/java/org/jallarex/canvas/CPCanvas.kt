/*
 * Hosts a stack of drawing layers in one Swing panel and paints them in list order, so the first
 * layer added lies at the bottom. The add methods usually attach a listener to the backing
 * drawing, so a change either marks that layer dirty or just repaints. Dirty layers wait in a
 * locked set inside the panel; a restartable timer batches the requests, prepares each dirty
 * layer, and then a repaint renders every layer. Resizing, becoming visible or refresh marks all
 * layers dirty, and three Timing objects feed an optional on-screen overlay.
 */
package org.jallarex.canvas

import com.macrofocus.common.collection.CollectionFactory
import com.macrofocus.common.crossplatform.CPHelper
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.timer.CPTimer
import com.macrofocus.common.timer.CPTimerListener
import com.macrofocus.common.timing.Timing
import java.awt.AlphaComposite
import java.awt.Color
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.event.ComponentEvent
import java.awt.event.ComponentListener
import java.awt.event.HierarchyEvent
import javax.swing.JComponent
import javax.swing.JPanel
import org.jallarex.component.CPInteractiveComponent
import org.jallarex.graphics.CPGraphicsContext2D
import org.jallarex.graphics.IDrawing
import org.jallarex.graphics.IDrawingListener
import org.jallarex.graphics.pressure.Pressure

open class CPCanvas : CPInteractiveComponent {
    /**
     * Painted in this order, so index 0 is the bottom layer; paint iterates it while the add
     * methods may append to it.
     */
    val layers: MutableList<SwingLayer> = CollectionFactory.copyOnWriteArrayList()

    /**
     * One listener per drawing, kept so removeAllLayers can detach it; registering the same
     * drawing again replaces its entry.
     */
    private val drawings: MutableMap<IDrawing, IDrawingListener> = CollectionFactory.concurrentHashMap()

    private val listeners = ArrayList<CanvasListener>()

    val showTiming: MutableProperty<Boolean> = SimpleProperty(false)

    val prepareTiming = Timing()

    val renderTiming = Timing()

    val interactTiming = Timing()

    /**
     * Called from the panel's updateUI, so it runs whenever the look and feel changes; empty here.
     */
    open fun updateColorTheme() {
    }

    /**
     * The wrapper records the size given to prepare and draws with it. Nothing here marks it dirty
     * or listens for changes, so it draws at 0 by 0 until a full schedulePrepare (resize, showing,
     * refresh) reaches it.
     */
    fun addLayer(d: GraphicsContextDrawing) {
        layers.add(object : SwingLayer {
            private var width: Int = 0
            private var height: Int = 0

            override fun prepare(width: Int, height: Int) {
                this.width = width
                this.height = height
            }

            override fun render(g: Graphics2D) {
                d.draw(CPGraphicsContext2D(g), width, height)
            }
        })
    }

    /**
     * paletteProvider must be non-null for every case, and pressure too for Density, or the !!
     * throws; a null or other Rendering throws IllegalArgumentException. Later drawing changes
     * re-prepare only this layer, and its first preparation is scheduled right away.
     */
    open fun addDensityLayer(rendering: Rendering?, iDrawing: IDrawing, pressure: Pressure?, paletteProvider: PaletteProvider?) {
        val layer = when (rendering) {
            Rendering.Density -> DensitySwingLayer(iDrawing, 0, 0, true, pressure!!, paletteProvider!!)
            Rendering.AlphaBlended -> {
                val alpha = 0.5f
                BufferedSwingLayer(
                    drawing = iDrawing,
                    background = true,
                    foregroundColor = paletteProvider!!.palette.getColor(1.0),
                    composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha)
                )
            }
            Rendering.Opaque -> BufferedSwingLayer(
                drawing = iDrawing,
                background = true,
                foregroundColor = paletteProvider!!.palette.getColor(1.0),
                composite = null
            )
            Rendering.Print -> DirectSwingLayer(drawing = iDrawing, foregroundColor = paletteProvider!!.palette.getColor(1.0))
            else -> throw IllegalArgumentException()
        }
        layers += layer
        registerDrawing(iDrawing, object : IDrawingListener {
            override fun iDrawingChanged() {
                canvas.schedulePrepare(layer)
            }
        })
        canvas.schedulePrepare(layer)
    }

    /**
     * Same scheduling as addDensityLayer, with no palette or pressure: AlphaBlended and Opaque
     * both give the same buffered layer.
     */
    open fun addAveragingLayer(rendering: Rendering?, iDrawing: IDrawing) {
        val layer = when (rendering) {
            Rendering.Density -> AveragingSwingLayer(drawing = iDrawing, background = true)
            Rendering.AlphaBlended -> BufferedSwingLayer(drawing = iDrawing, background = true)
            Rendering.Opaque -> BufferedSwingLayer(drawing = iDrawing, background = true)
            Rendering.Print -> DirectSwingLayer(drawing = iDrawing)
            else -> throw IllegalArgumentException()
        }
        layers += layer
        registerDrawing(iDrawing, object : IDrawingListener {
            override fun iDrawingChanged() {
                canvas.schedulePrepare(layer)
            }
        })
        canvas.schedulePrepare(layer)
    }

    /**
     * A direct layer is only repainted on change, never re-prepared, so edits show on the next
     * paint without waiting for the timer.
     */
    open fun addLayer(iDrawing: IDrawing) {
        val layer = DirectSwingLayer(drawing = iDrawing)
        layers += layer
        registerDrawing(iDrawing, object : IDrawingListener {
            override fun iDrawingChanged() {
                canvas.scheduleRender()
            }
        })
        canvas.scheduleRender()
    }

    /**
     * No listener and no scheduling: the layer is prepared only after refresh or another full
     * schedulePrepare.
     */
    fun addNativeLayer(d: SwingLayer) {
        layers.add(d)
    }

    open fun addBufferedLayer(iDrawing: IDrawing) {
        val layer = BufferedSwingLayer(drawing = iDrawing, background = true)
        layers += layer
        registerDrawing(iDrawing, object : IDrawingListener {
            override fun iDrawingChanged() {
                canvas.schedulePrepare(layer)
            }
        })
        canvas.schedulePrepare(layer)
    }

    private fun registerDrawing(drawing: IDrawing, listener: IDrawingListener) {
        drawings[drawing] = listener
        drawing.addIDrawingListener(listener)
    }

    /**
     * Detaches the drawing listeners so old drawings stop scheduling work; nothing is repainted
     * here.
     */
    open fun removeAllLayers() {
        layers.clear()
        drawings.forEach {
            it.key.removeIDrawingListener(it.value)
        }
        drawings.clear()
    }

    override val nativeComponent: JComponent
        get() = canvas

    val canvas = CanvasComponent()

    inner class CanvasComponent : JPanel() {
        /**
         * Set of dirty layers.
         */
        private val dirtyLayers = HashSet<SwingLayer>()

        /**
         * Delays preparation until prepare requests stop coming in for a short while.
         */
        protected val timer: CPTimer = CPHelper.getInstance().createTimer("Canvas\$Prepare", 40, true, object : CPTimerListener {
            override fun timerTriggered() {
                prepare()
            }
        })

        init {
            // Not opaque, so whatever lies behind the panel shows wherever no layer paints.
            isOpaque = false
            addComponentListener(object : ComponentListener {
                // Listeners get the new integer size first, then every layer is marked dirty so it
                // is rebuilt at that size.
                override fun componentResized(e: ComponentEvent) {
                    this@CPCanvas.notifySizeChanged(width, height)
                    schedulePrepare()
                }

                override fun componentMoved(e: ComponentEvent) {
                }

                override fun componentShown(e: ComponentEvent) {
                }

                override fun componentHidden(e: ComponentEvent) {
                }
            })

            // schedulePrepare starts the timer only while the panel is showing, so layers marked
            // while hidden stay dirty; this listener re-schedules once showing changes.
            addHierarchyListener { e ->
                if ((e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong()) != 0L) {
                    this@CPCanvas.notifySizeChanged(width, height)
                    schedulePrepare()
                }
            }

            // JPanel's constructor already calls updateUI; calling it again runs it after this
            // class's own setup.
            updateUI()
        }

        override fun updateUI() {
            // The look and feel installs its default background only when none or a UI resource is
            // set, so clearing it first lets super.updateUI replace it.
            background = null
            super.updateUI()
            updateColorTheme()
        }

        // Each call restarts the timer, so a burst of changes yields a single prepare round; while
        // hidden, the layer just waits in the set.
        fun schedulePrepare(layer: SwingLayer) {
            synchronized(dirtyLayers) {
                dirtyLayers.add(layer)
            }

            if (isShowing) {
                timer.restart()
            }
        }

        // Repaints at once with what the layers already hold, then marks every layer dirty.
        fun schedulePrepare() {
            scheduleRender()

            synchronized(dirtyLayers) {
                layers.forEach {
                    dirtyLayers.add(it)
                }
            }

            if (isShowing) {
                timer.restart()
            }
        }

        internal fun prepare() {
            prepareTiming.start()
            // Read once so every layer in this round is prepared with the same size.
            val width = width
            val height = height
            val dirty: MutableList<SwingLayer>
            // Copy and clear under the lock, then prepare outside it, so requests arriving during
            // preparation stay in the set for the next round.
            synchronized(dirtyLayers) {
                dirty = ArrayList<SwingLayer>(dirtyLayers)
                dirtyLayers.clear()
            }
            dirty.forEach {
                it.prepare(width, height)
            }
            prepareTiming.stop()
            scheduleRender()
        }

        fun scheduleRender() {
            redraw()
        }

        override fun paint(g: Graphics) {
            renderTiming.start()

            // Printing cannot wait for the timer, so dirty layers are prepared synchronously
            // first.
            if (isPaintingForPrint) {
                prepare()
            }

            val g2 = g as Graphics2D
            g2.font = font
            layers.forEach {
                it.render(g2)
            }
            renderTiming.stop()

            if (showTiming.value) {
                g2.color = Color.red
                // Lines go upward from the bottom, 12 pixels apart: with height 300 the baselines
                // are 288, 276 and 264.
                var y = height
                y -= 12
                g2.drawString("Prepare: " + prepareTiming.lastDuration + " ms", 5, y)
                y -= 12
                g2.drawString("Render: " + renderTiming.lastDuration + " ms", 5, y)
                y -= 12
                g2.drawString("Interact: " + interactTiming.lastDuration + " ms", 5, y)
            }
        }
    }

    open val width: Double
        get() = nativeComponent.width.toDouble()
    open val height: Double
        get() = nativeComponent.height.toDouble()

    open fun addCanvasListener(l: CanvasListener) {
        listeners.add(l)
    }

    /**
     * Called on resize and when showing changes, in registration order.
     */
    protected open fun notifySizeChanged(width: Int, height: Int) {
        listeners.forEach {
            it.sizeChange(width, height)
        }
    }

    /**
     * Marks every layer dirty; preparation itself happens when the timer fires.
     */
    fun refresh() {
        canvas.schedulePrepare()
    }

    /**
     * Repaint only; no layer is marked dirty.
     */
    fun redraw() {
        nativeComponent.repaint()
    }

    /**
     * Shares interactTiming, so the overlay can show how long mouse-move handling took.
     */
    val handler = SwingCanvasHandler(canvas, interactTiming)

    override fun addMouseListener(l: MouseListener) {
        handler.addMouseListener(l)
    }

    override fun addMouseMotionListener(l: MouseMotionListener) {
        handler.addMouseMotionListener(l)
    }

    override fun removeMouseListener(l: MouseListener) {
        handler.removeMouseListener(l)
    }

    override fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.removeMouseMotionListener(l)
    }

    fun addMouseWheelListener(l: MouseWheelListener) {
        handler.addMouseWheelListener(l)
    }

    fun addKeyListener(l: KeyListener) {
        handler.addKeyListener(l)
    }

    fun addContextMenuListener(l: ContextMenuListener) {
        handler.addContextMenuListener(l)
    }
}
