/*
 * A small in-memory MutableBoundedInterval whose bounds, start and extent are public fields the
 * tests read directly. Values are stored exactly as given, with no clamping. Every setter calls
 * fire(), which sends each listener a fresh IntervalEvent.
 */
package org.jallarex.component.input

import com.macrofocus.common.interval.IntervalEvent
import com.macrofocus.common.interval.IntervalListener
import com.macrofocus.common.interval.MutableBoundedInterval

class TestInterval(var min: Double, var max: Double, var s: Double, var e: Double) : MutableBoundedInterval {
    private val listeners = mutableListOf<IntervalListener>()
    override fun getMinimum() = min
    override fun setMinimum(minimum: Double) { min = minimum; fire() }
    override fun getMaximum() = max
    override fun setMaximum(maximum: Double) { max = maximum; fire() }
    override fun getStart() = s
    /**
     * Keeps the current extent and routes through setValue, so one notification is sent.
     */
    override fun setStart(start: Double) = setValue(start, e)
    override fun getExtent() = e
    override fun setValue(start: Double, extent: Double) { s = start; e = extent; fire() }
    override fun addIntervalListener(listener: IntervalListener) { listeners += listener }
    override fun removeIntervalListener(listener: IntervalListener) { listeners -= listener }
    private fun fire() = listeners.forEach { it.intervalChanged(IntervalEvent()) }
}
