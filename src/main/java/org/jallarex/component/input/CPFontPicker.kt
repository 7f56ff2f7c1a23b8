/*
 * Offers the font family names installed on this machine and swaps only the family of the bound
 * Font.
 */
package org.jallarex.component.input

import com.macrofocus.common.properties.MutableProperty
import java.awt.Font
import java.awt.GraphicsEnvironment
import javax.swing.JComboBox
import org.jallarex.component.CPComponent

/**
 * A choice of the installed font families; choosing one keeps the style and size of the font.
 */
class CPFontPicker(property: MutableProperty<Font>) : CPComponent {
    override val nativeComponent: JComboBox<String> = JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().availableFontFamilyNames)

    init {
        nativeComponent.selectedItem = property.value.family
        nativeComponent.addActionListener {
            val family = nativeComponent.selectedItem as String
            // Stops a round trip: when a property change sets the selected item, the family
            // already matches, so no new Font is written. Picking Monospaced for a bold 14-point
            // Serif font gives a bold 14-point Monospaced font.
            if (family != property.value.family) {
                property.value = Font(family, property.value.style, property.value.size)
            }
        }
        property.addPropertyListener { nativeComponent.selectedItem = it.newValue.family }
    }
}
