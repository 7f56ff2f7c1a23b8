/*
 * Presents a MutableBoundedInterval of doubles to Swing as a BoundedRangeModel on a fixed 0 to 100
 * integer scale, so a slider can drive it. Reads scale the interval's start and extent onto that
 * scale, and writes scale back with the start clamped to the interval's bounds. Listeners hear of
 * changes only through the interval listener added at construction. During a drag with continuous
 * update off, writes are only recorded and are committed when adjusting ends.
 */
package org.jallarex.component.input

import com.macrofocus.common.interval.IntervalEvent
import com.macrofocus.common.interval.IntervalListener
import com.macrofocus.common.interval.MutableBoundedInterval
import javax.swing.BoundedRangeModel
import javax.swing.event.ChangeEvent
import javax.swing.event.ChangeListener
import javax.swing.event.EventListenerList

class BoundedIntervalAdapter(
    private val interval: MutableBoundedInterval,
    private val useExtent: Boolean,
) :
    BoundedRangeModel {

    /**
     * Lives in the companion, so one setting applies to every adapter at once.
     */
    companion object {
        /**
         * Whether the thumb position is updated when the "valueIsAdjusting" is true,
         * otherwise the thumb position is updated only
         * (and JSlider.ChangeListener is notified) when "valueIsAdjusting" changes
         * from true to false.
         */
        var isContinuousUpdate = true
    }

    init {
        interval.addIntervalListener(object : IntervalListener {
            override fun intervalChanged(event: IntervalEvent) {
                // The setters never notify listeners themselves; every ChangeEvent comes from this
                // callback.
                fireStateChanged()
            }
        })
    }

    private var changeEvent: ChangeEvent? = null

    /**
     * List of event listeners.
     */
    private val listenerList = EventListenerList()

    /**
     * Runs the ChangeEvent listeners.
     */
    private fun fireStateChanged() {
        val listeners = listenerList.listenerList
        // The list stores class and listener in pairs, so stepping by two from the end visits the
        // newest listener first; one ChangeEvent is created lazily and reused.
        for (i in listeners.size - 2 downTo 0 step 2) {
            if (listeners[i] === ChangeListener::class.java) {
                if (changeEvent == null) {
                    changeEvent = ChangeEvent(this)
                }
                (listeners[i + 1] as ChangeListener).stateChanged(changeEvent)
            }
        }
    }

    override fun getMinimum(): Int {
        return 0
    }

    override fun setMinimum(minimum: Int) {
        interval.minimum = minimum / multiplier
    }

    /**
     * Always 100, the number of model units that span the whole interval.
     */
    private val multiplier: Double
        get() = (maximum - minimum).toDouble()

    override fun getMaximum(): Int {
        return 100
    }

    override fun setMaximum(maximum: Int) {
        interval.maximum = maximum / multiplier
    }

    /**
     * True if the thumb is being dragged.
     */
    private var isAdjusting = false

    override fun getValueIsAdjusting(): Boolean {
        return isAdjusting
    }

    override fun setValueIsAdjusting(isAdjusting: Boolean) {
        if (this.isAdjusting != isAdjusting) {
            this.isAdjusting = isAdjusting
            // Ending a drag writes the last value passed to setValue, committing one held back
            // while continuous update was off.
            if (!isAdjusting) {
                value = adjustingValue
            }
        }
    }

    /**
     * The latest value of the slider passed to setValue().
     */
    private var adjustingValue = 0

    override fun getValue(): Int {
        // Offset of the start within the interval, scaled and truncated: minimum 0, maximum 10 and
        // start 2.5 give 25.
        return ((interval.start - interval.minimum) * multiplier / (interval.maximum - interval.minimum)).toInt()
    }

    override fun setValue(value: Int) {
        adjustingValue = value
        if (isAdjusting && !isContinuousUpdate) {
            // No-op
        } else {
            // Inverse of getValue: 25 on a 0 to 10 interval gives 2.5; results outside the bounds
            // are clamped below.
            var newValue = value * (interval.maximum - interval.minimum) / multiplier + interval.minimum

            if (newValue < interval.minimum) {
                newValue = interval.minimum
            }

            if (newValue > interval.maximum) {
                newValue = interval.maximum
            }

            interval.start = newValue
        }
    }

    override fun getExtent(): Int {
        // Extent 2 on a 0 to 10 interval gives 20; without useExtent the thumb reports zero width.
        return if (useExtent)
            (interval.extent * multiplier / (interval.maximum - interval.minimum)).toInt()
        else
            0
    }

    override fun setExtent(extent: Int) {
        if (useExtent) {
            val newValue = extent * (interval.maximum - interval.minimum) / multiplier
            interval.setValue(interval.start, newValue)
        }
    }

    override fun toString(): String {
        return javaClass.name + "[" + interval + "]"
    }

    override fun setRangeProperties(value: Int, extent: Int, min: Int, max: Int, adjusting: Boolean) {

        // Bounds are set after value and extent, and adjusting last, so a drag ending here commits
        // the value just set.
        this.setValue(value)
        this.extent = extent
        minimum = min
        maximum = max
        setValueIsAdjusting(adjusting)
    }

    override fun addChangeListener(listener: ChangeListener) {
        listenerList.add(ChangeListener::class.java, listener)
    }

    override fun removeChangeListener(listener: ChangeListener) {
        listenerList.remove(ChangeListener::class.java, listener)
    }
}
