/*
 * Binds a MutableProperty of Color to a button that shows the colour as a swatch and opens a Swing
 * colour chooser when clicked. A colour chosen in the dialog goes to the button's listeners and
 * from there into the property. Property changes update the swatch with notification off, so the
 * two sides do not echo each other.
 */
package org.jallarex.component.input

import com.macrofocus.common.helper.WeakActionListeners
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import java.awt.Color
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import java.awt.image.BufferedImage
import javax.swing.ImageIcon
import javax.swing.JButton
import javax.swing.JColorChooser
import org.jallarex.color.colorOf
import org.jallarex.component.CPComponent

class CPColorPicker() : CPComponent {
    override var nativeComponent: ColorChooserButton = ColorChooserButton()

    /**
     * The default property starts as null, which leaves the button without a swatch until a colour
     * is chosen.
     */
    constructor(property: MutableProperty<Color> = SimpleProperty.newInstance(null)) : this() {
        setProperty(property)
    }

    fun setProperty(property: MutableProperty<Color>) {
        // Runs before the listener below is added, so the initial colour is not written back; each
        // call adds listeners and keeps earlier ones.
        nativeComponent.selectedColor = property.value
        nativeComponent.addColorChangedListener(object : ColorChangedListener {
            override fun colorChanged(newColor: Color?) {
                property.value = if (newColor != null) colorOf(newColor) else null
            }
        })
        // Later changes made elsewhere show on the swatch without being written back.
        property.addPropertyListener { nativeComponent.setSelectedColor(it.newValue, false) }
    }

    interface ColorChangedListener {
        /**
         * Fired when color is changed
         * @param newColor the new color
         */
        fun colorChanged(newColor: Color?)
    }

    /* button with icon and action listener */
    class ColorChooserButton() : JButton() {
        private var current: Color? = null
        private val actionListeners = WeakActionListeners()

        init {
            addActionListener(actionListeners.create(object : ActionListener {
                override fun actionPerformed(e: ActionEvent) {
                    // The dialog returns null when cancelled, and setSelectedColor ignores null,
                    // so the previous colour stays.
                    val newColor = JColorChooser.showDialog(null, "Choose a color", current)
                    this@ColorChooserButton.selectedColor = newColor
                }
            }, this))
        }

        var selectedColor: Color?
            get() {
                return current
            }
            set(c) {
                setSelectedColor(c, true)
            }

        fun setSelectedColor(newColor: Color?, notify: Boolean) {
            // Null never clears the colour, whether it comes from a cancelled dialog or from the
            // property.
            if (newColor == null) return
            current = newColor
            icon = createIcon(current, 16, 16)
            repaint()
            if (notify) for (l in listeners) l.colorChanged(newColor)
        }

        /**
         * Runs after all property initializers, including the listener list declared last, so
         * notifying from here works.
         */
        constructor(c: Color?) : this() {
            selectedColor = c
        }

        fun addColorChangedListener(toAdd: ColorChangedListener) {
            listeners.add(toAdd)
        }

        fun createIcon(main: Color?, width: Int, height: Int): ImageIcon {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            val graphics = image.createGraphics()
            graphics.color = main
            graphics.fillRect(0, 0, width, height)
            // In XOR mode, drawing the fill colour over itself leaves dark grey pixels, so the
            // border comes out dark grey; width - 1 and height - 1 keep it inside the image.
            graphics.setXORMode(Color.DARK_GRAY)
            graphics.drawRect(0, 0, width - 1, height - 1)
            image.flush()
            return ImageIcon(image)
        }

        private val listeners: MutableList<ColorChangedListener> = ArrayList<ColorChangedListener>()
    }
}
