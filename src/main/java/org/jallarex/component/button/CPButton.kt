/*
 * Wraps a JButton whose text is tied to the property through bind, with the lambda setting the
 * button's text.
 */
package org.jallarex.component.button

import com.macrofocus.common.properties.MutableProperty
import javax.swing.JButton
import org.jallarex.component.CPComponent
import org.jallarex.component.bind

class CPButton(text: MutableProperty<String>) : CPComponent {
    override val nativeComponent: JButton = JButton()

    init {
        text.bind(nativeComponent, "text") { nativeComponent.text = it }
    }
}
