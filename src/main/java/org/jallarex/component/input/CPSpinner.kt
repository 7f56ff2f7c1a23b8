/*
 * Wraps a JSpinner. The no-argument form keeps its default model, while each other constructor
 * first builds the spinner and then swaps in a number model over the property or the interval.
 */
package org.jallarex.component.input

import com.macrofocus.common.interval.MutableBoundedInterval
import com.macrofocus.common.properties.MutableProperty
import javax.swing.JSpinner
import org.jallarex.component.CPComponent
import org.jallarex.component.spinner.PropertyNumberSpinnerModel

class CPSpinner<T : Number>() : CPComponent {
    override val nativeComponent: JSpinner = JSpinner()

    constructor(property: MutableProperty<T>) : this() {
        nativeComponent.model = PropertyNumberSpinnerModel(property)
    }

    constructor(interval: MutableBoundedInterval) : this() {
        nativeComponent.model = BoundedIntervalSpinnerModel(interval)
    }
}
