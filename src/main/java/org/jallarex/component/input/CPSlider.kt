/*
 * Wraps a JSlider. The no-argument form keeps JSlider's default model, and the other form swaps in
 * an adapter over the interval.
 */
package org.jallarex.component.input

import com.macrofocus.common.interval.MutableBoundedInterval
import javax.swing.JSlider
import org.jallarex.component.CPComponent

class CPSlider() : CPComponent {
    override val nativeComponent: JSlider = JSlider()

    /**
     * The slider moves the start of the interval.
     */
    constructor(interval: MutableBoundedInterval) : this() {
        nativeComponent.model = BoundedIntervalAdapter(interval, false)
    }
}
