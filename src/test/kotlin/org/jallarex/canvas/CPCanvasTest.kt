/*
 * Renders canvases off screen into a 100 by 50 image and compares pixels along the diagonal, for
 * each rendering of density and averaging layers, for plain and buffered layers, for a
 * GraphicsContext drawing and with timing shown. It also shows a frame to confirm that firing a
 * drawing's listeners leads to a new draw, and dispatches mouse, wheel, key and resize events to
 * check that each listener kind is called with the event's values, in order.
 */
package org.jallarex.canvas

import java.awt.Color
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.MouseEvent.*
import java.awt.event.MouseWheelEvent
import java.awt.image.BufferedImage
import javax.swing.JFrame
import javax.swing.SwingUtilities
import kotlin.test.*
import org.jallarex.component.CPFactory
import org.jallarex.graphics.IDrawing
import org.jallarex.graphics.IDrawingListener
import org.jallarex.graphics.IGraphics
import org.jallarex.graphics.pressure.Pressure
import org.jallarex.palette.FixedPalette

class CPCanvasTest {
    /** Fills (0,0)-(1,1) in the starting colour, then (1,1)-(2,2) in blue. */
    class D : IDrawing {
        val listeners = mutableListOf<IDrawingListener>()
        /**
         * draws is written on whatever thread paints and read by the polling test thread.
         */
        @Volatile var draws = 0
        override fun addIDrawingListener(listener: IDrawingListener) { listeners += listener }
        override fun removeIDrawingListener(listener: IDrawingListener) { listeners -= listener }
        override fun draw(g: IGraphics, width: Int, height: Int) {
            draws++
            g.fillRectangle(0, 0, 2, 2)
            g.setColor(Color.blue)
            g.fillRectangle(1, 1, 2, 2)
        }
    }

    /**
     * Each call builds a new canvas from the shared factory and configures it in f.
     */
    private fun canvas(f: CPCanvas.() -> Unit) = CPFactory.instance.createCanvas().apply(f)

    private fun paint(c: CPCanvas): BufferedImage {
        val img = BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB)
        // paint is called directly with no frame, so the size and each layer's prepare are set by
        // hand before it.
        c.canvas.setSize(100, 50)
        c.layers.forEach { it.prepare(100, 50) }
        c.canvas.paint(img.createGraphics())
        return img
    }

    /**
     * Samples pixels (0,0) to (3,3); (3,3) lies outside both of D's rectangles.
     */
    private fun BufferedImage.px() = (0..3).map { getRGB(it, it) }

    @Test
    fun layersInEachRenderingAndTiming() {
        val r = Color.red.rgb
        val b = Color.blue.rgb
        val w = Color.white.rgb
        val pp = object : PaletteProvider { override val palette = FixedPalette(Color.blue, Color.red) }
        // Pressure at the highest count picks red, below it blue.
        val p = Pressure { c, m -> if (c < m) 0.0 else 1.0 }
        // Expected colours at (0,0), (1,1) and (2,2). Under Density, (1,1) is drawn twice, the
        // highest count, so p gives 1.0 and red, while the pixels drawn once get 0.0 and blue.
        val density = mapOf(
            Rendering.Density to listOf(b, r, b),
            Rendering.AlphaBlended to listOf(0x80ff0000, 0x800000ff, 0x800000ff).map { it.toInt() },
            Rendering.Opaque to listOf(r, b, b),
            Rendering.Print to listOf(r, b, b),
        )
        for ((x, e) in density) {
            // Adding 0 expects the untouched pixel (3,3) to stay fully transparent.
            assertEquals(e + 0, paint(canvas { addDensityLayer(x, D(), p, pp) }).px(), "$x")
            // Averaging starts black: (1,1) is the mean of black and blue.
            val a = if (x == Rendering.Density) listOf(Color.black.rgb, Color(0, 0, 127).rgb, b) else listOf(w, b, b)
            assertEquals(a + 0, paint(canvas { addAveragingLayer(x, D()) }).px(), "$x")
        }
        // Plain and buffered layers show D's own colours: its starting colour comes out white, and
        // blue covers (1,1) and (2,2).
        assertEquals(listOf(w, b, b, 0), paint(canvas { addLayer(D()) }).px())
        assertEquals(listOf(w, b, b, 0), paint(canvas { addBufferedLayer(D()) }).px())
        // The rectangle is wd / 50 by h / 25, which at 100 by 50 is 2 by 2, so (0,0) and (1,1) are
        // red and (2,2) stays empty.
        val gc = canvas { addLayer(GraphicsContextDrawing { gc, wd, h -> gc.setFill(Color.red); gc.fillRect(0.0, 0.0, wd / 50.0, h / 25.0) }) }
        assertEquals(listOf(r, r, 0, 0), paint(gc).px())
        // Counts red pixels in rows 10 to 49 across the full width, below the 2 by 2 square, so
        // only what showTiming adds can count.
        fun text(c: CPCanvas) = paint(c).getRGB(0, 10, 100, 40, null, 0, 100).count { it == r }
        assertEquals(0, text(gc))
        gc.showTiming.value = true
        // The threshold only asks that something was drawn there, not an exact pattern.
        assertTrue(text(gc) > 8)
    }

    @Test
    fun repaintsWhenDrawingChanges() {
        val direct = D()
        val buffered = D()
        // Each layer gets its own D so their draw counts can be watched separately.
        val c = canvas { addLayer(direct); addBufferedLayer(buffered) }
        val f = JFrame()
        f.add(c.nativeComponent)
        f.setSize(100, 80)
        // The frame is shown so Swing paints the canvas by itself; no paint call is made by hand
        // in this test.
        f.isVisible = true
        try {
            // For each drawing: wait for a first draw, fire its listeners on the event thread,
            // then wait for a draw beyond that count.
            for (d in listOf(buffered, direct)) {
                await { d.draws > 0 }
                val n = d.draws
                SwingUtilities.invokeAndWait { d.listeners.forEach { it.iDrawingChanged() } }
                await { d.draws > n }
            }
        } finally {
            // Runs even when an await fails, so no frame is left open.
            f.dispose()
        }
    }

    /**
     * Polls cond every 10 ms and fails the test once 5 seconds pass without it holding.
     */
    private fun await(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun listeners() {
        val got = mutableListOf<String>()
        val c = canvas {}
        val comp = c.nativeComponent
        c.addMouseListener(object : MouseListener {
            override fun mouseClicked(e: SwingMouseEvent) { got += "click ${e.x},${e.y},${e.clickCount}" }
            override fun mousePressed(e: SwingMouseEvent) { got += "press" }
            override fun mouseReleased(e: SwingMouseEvent) {}
            override fun mouseEntered(e: SwingMouseEvent) {}
            override fun mouseExited(e: SwingMouseEvent) {}
        })
        c.addMouseMotionListener(object : MouseMotionListener {
            override fun mouseDragged(e: SwingMouseEvent) { got += "drag ${e.x}" }
            override fun mouseMoved(e: SwingMouseEvent) { got += "move ${e.x}" }
        })
        c.addMouseWheelListener { got += "wheel ${it.wheelRotation}" }
        c.addKeyListener(object : KeyListener {
            override fun keyTyped(e: SwingKeyEvent) { got += "typed ${e.keyChar}" }
            override fun keyPressed(e: SwingKeyEvent) { got += "key ${e.keyCode}" }
            override fun keyReleased(e: SwingKeyEvent) {}
        })
        c.addContextMenuListener { got += "menu ${it.x},${it.y}" }
        c.addCanvasListener { w, h -> got += "size $w,$h" }
        // Builds a mouse event at (x, 2) with n clicks and the popup trigger flag, and dispatches
        // it straight to the component.
        fun mouse(id: Int, x: Int, n: Int = 1, popup: Boolean = false) = comp.dispatchEvent(MouseEvent(comp, id, 0, 0, x, 2, n, popup))
        mouse(MOUSE_CLICKED, 1, 2)
        mouse(MOUSE_MOVED, 3)
        mouse(MOUSE_DRAGGED, 4)
        // A press flagged as popup trigger reaches mousePressed, and the click after it is
        // reported as a context menu at 5,2 instead of a click, as the expected list shows.
        mouse(MOUSE_PRESSED, 5, popup = true)
        mouse(MOUSE_CLICKED, 5)
        // The last constructor argument is the wheel rotation, -2.
        comp.dispatchEvent(MouseWheelEvent(comp, MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -2))
        // Key events reach a component that is not showing only through its listeners.
        comp.keyListeners.single().keyPressed(KeyEvent(comp, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'))
        comp.keyListeners.single().keyTyped(KeyEvent(comp, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a'))
        // The resize event is delivered through the event queue, so the empty invokeAndWait waits
        // until the canvas listener has run.
        comp.setSize(30, 20)
        SwingUtilities.invokeAndWait {}
        assertEquals(listOf("click 1,2,2", "move 3", "drag 4", "press", "menu 5,2", "wheel -2", "key 65", "typed a", "size 30,20"), got)
    }
}
