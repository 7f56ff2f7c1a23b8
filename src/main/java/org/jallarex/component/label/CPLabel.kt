/*
 * Wraps a JLabel whose text is tied to the property through bind, with the lambda setting the
 * label's text.
 */
package org.jallarex.component.label

import com.macrofocus.common.properties.MutableProperty
import javax.swing.JLabel
import org.jallarex.component.CPComponent
import org.jallarex.component.bind

class CPLabel(label: MutableProperty<String>) : CPComponent {
    override val nativeComponent: JLabel = JLabel()

    init {
        label.bind(nativeComponent, "text") { nativeComponent.text = it }
    }
}
