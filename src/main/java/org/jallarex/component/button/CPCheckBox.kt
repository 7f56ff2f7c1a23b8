/*
 * Keeps the box and an optional property in step both ways. The box takes the property's value
 * before its item listener exists, so that first setting writes nothing back.
 */
package org.jallarex.component.button

import com.macrofocus.common.properties.MutableProperty
import javax.swing.JCheckBox
import org.jallarex.component.CPComponent

class CPCheckBox(text: String, property: MutableProperty<Boolean>?) : CPComponent {
    override val nativeComponent: JCheckBox = JCheckBox(text)

    init {
        if (property != null) {
            nativeComponent.isSelected = property.value
            nativeComponent.addItemListener { property.value = nativeComponent.isSelected }
            property.addPropertyListener { nativeComponent.isSelected = it.newValue }
        }
    }
}
