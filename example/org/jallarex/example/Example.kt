/*
 * Builds a demo window on the Swing event thread from two properties, a title and a line count.
 * The count feeds a drawing that a canvas turns into a density layer, with a layer above it that
 * writes the title. A form shows the count in a spinner, and a menu lowers the count or toggles
 * the canvas's showTiming. Each change of the count reaches the drawing's listeners.
 */
package org.jallarex.example

import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.SimpleProperty
import java.awt.Color
import javax.swing.JFrame
import javax.swing.JMenuBar
import javax.swing.SwingUtilities
import org.jallarex.canvas.GraphicsContextDrawing
import org.jallarex.canvas.PaletteProvider
import org.jallarex.canvas.Rendering
import org.jallarex.component.CPFactory
import org.jallarex.component.menu.CPMenu
import org.jallarex.graphics.GraphicsContext2D
import org.jallarex.graphics.IDrawing
import org.jallarex.graphics.IDrawingListener
import org.jallarex.graphics.IGraphics
import org.jallarex.graphics.pressure.Pressure
import org.jallarex.palette.FixedPalette
import org.jallarex.palette.MutablePalette
import org.jallarex.window.CPWindow

/**
 * Shows the library as a caller uses it: a window with a form of bound components, a menu and a
 * canvas with a drawn layer over a density layer.
 */
fun main() = SwingUtilities.invokeLater {
    val factory = CPFactory.instance
    val name = SimpleProperty.newInstance("Lines")
    val count = SimpleProperty.newInstance(200)

    val lines = object : IDrawing {
        private val listeners = ArrayList<IDrawingListener>()

        init {
            // Every change of count, whether from the spinner or the menu, tells each registered
            // listener that the drawing has changed.
            count.addPropertyListener { listeners.forEach { it.iDrawingChanged() } }
        }

        override fun addIDrawingListener(listener: IDrawingListener) {
            listeners.add(listener)
        }

        override fun removeIDrawingListener(listener: IDrawingListener) {
            listeners.remove(listener)
        }

        override fun draw(g: IGraphics, width: Int, height: Int) {
            // Draws two lines per step. Multiplying before dividing keeps the spacing even: with
            // count 200 and height 400, i 3 gives y = 3*400/200 = 6, and the first line ends at y
            // = 399 - 6 = 393.
            for (i in 0 until count.value) {
                g.drawLine(0, i * height / count.value, width - 1, height - 1 - i * height / count.value)
                g.drawLine(i * width / count.value, 0, width / 2, height - 1)
            }
        }
    }

    val canvas = factory.createCanvas()
    // Toggling showTiming redraws the canvas at once.
    canvas.showTiming.addPropertyListener { canvas.redraw() }
    val palette = FixedPalette(0x000080, 0x0080ff, 0x80ff80, 0xffff00, 0xff0000)
    // Maps a hit count to 0..1 on a log scale: 0 gives 0 and the maximum gives 1. With max 100, a
    // count of 10 gives ln 11 / ln 101, about 0.52.
    canvas.addDensityLayer(Rendering.Density, lines, Pressure { c, max -> Math.log1p(c.toDouble()) / Math.log1p(max.toDouble()) }, object : PaletteProvider {
        override val palette: MutablePalette = palette
    })
    canvas.addLayer(object : GraphicsContextDrawing {
        override fun draw(gc: GraphicsContext2D, width: Int, height: Int) {
            gc.setFill(Color.DARK_GRAY)
            gc.fillText(name.value, 10.0, 20.0)
        }
    })

    val form = factory.createFormPanel()
    // The label is given the title's current string, not the property.
    form.add(factory.createLabel("Title"), factory.createLabel(name.value))
    form.add(factory.createLabel("Lines"), factory.createIntegerSpinner(count))
    form.addSeparator()
    form.add(factory.createLabel("Canvas"), canvas)
    canvas.nativeComponent.preferredSize = java.awt.Dimension(600, 400)

    val menu = CPMenu("View")
    menu.addAction("Fewer lines", "ctrl MINUS", object : Command {
        override fun execute() {
            // Each call lowers count by 50 down to a floor of 10: 200, 150, 100, 50, 10, and then
            // it stays at 10.
            count.value = maxOf(10, count.value - 50)
        }
    })
    menu.addCheckBox("Show timing", null, canvas.showTiming)
    val menuBar = JMenuBar()
    menuBar.add(menu.nativeComponent)

    val window = CPWindow()
    window.nativeWindow.title = "jallarex example"
    // Closing disposes of the frame rather than ending the application.
    window.nativeWindow.defaultCloseOperation = JFrame.DISPOSE_ON_CLOSE
    window.setMenuBar(menuBar)
    window.content = form
}
