/*
 * Turns one end of a MutableBoundedInterval into a spinner value: type picks whether the spinner
 * shows and edits the start or the end, the end being start plus extent. Each edit becomes one
 * setValue call on the interval, with start and extent kept inside its bounds. Arrow steps round
 * to a step size that is given or derived from the interval's span. Interval changes are forwarded
 * as spinner change events, and the updating flag makes setValue ignore calls made during that
 * forwarding. Most methods require an interval, which only the secondary constructor or
 * setInterval provides.
 */
package org.jallarex.component.input

import com.macrofocus.common.interval.IntervalEvent
import com.macrofocus.common.interval.IntervalListener
import com.macrofocus.common.interval.MutableBoundedInterval
import javax.swing.SpinnerNumberModel
import kotlin.math.pow

class BoundedIntervalSpinnerModel(
    private var stepSize: Number?,
    private var type: Type
) : SpinnerNumberModel() {
    enum class Type {
        StartValue, EndValue
    }

    private var interval: MutableBoundedInterval? = null

    /**
     * While the event is forwarded, updating is true, so an editor that calls setValue from
     * stateChanged does not write back into the interval.
     */
    val listener: IntervalListener = object : IntervalListener {
        override fun intervalChanged(event: IntervalEvent) {
            if (!updating) {
                updating = true
                super@BoundedIntervalSpinnerModel.fireStateChanged()
            }
            updating = false
        }
    }
    private var updating = false

    @JvmOverloads
    constructor(
        interval: MutableBoundedInterval,
        stepSize: Number? = null,
        type: Type = Type.StartValue
    ) : this(stepSize, type) {
        this.interval = interval
        setInterval(interval)
    }

    override fun getValue(): Any? {
        if (interval != null) {
            return when (type) {
                Type.StartValue -> interval!!.start
                Type.EndValue -> interval!!.start + interval!!.extent
            }
        }
        return null
    }

    /**
     * Non-Number values are rejected, and while updating is true the call does nothing.
     */
    override fun setValue(value: Any) {
        if (!updating) {
            if (value !is Number) {
                throw IllegalArgumentException()
            }

            var newValue = 0.0
            var newExtent = 0.0

            when (type) {
                Type.StartValue -> {
                    newValue = maxOf(value.toDouble(), interval!!.minimum)
                    // Moving the start keeps the end fixed: start 2, extent 5 and a new value of 4
                    // give extent 3; a start below the minimum stops at the minimum first.
                    newExtent = interval!!.start + interval!!.extent - newValue
                }

                // Moving the end keeps the start: start 2, maximum 10 and a new end of 12 give
                // extent 10, which is trimmed below to 8.
                Type.EndValue -> {
                    newValue = interval!!.start
                    newExtent = value.toDouble() - newValue
                }
            }

            if (newValue < interval!!.minimum) {
                newValue = interval!!.minimum
            }

            if (newValue > interval!!.maximum) {
                newValue = interval!!.maximum
            }

            // An end placed before the start would give a negative extent, so it collapses to an
            // empty range at the start.
            if (newExtent < 0) {
                newExtent = 0.0
            }

            if (newValue + newExtent > interval!!.maximum) {
                newExtent = interval!!.maximum - newValue
            }

            interval!!.setValue(newValue, newExtent)
        }
    }

    override fun getStepSize(): Number? {
        if (stepSize != null) {
            return stepSize
        }

        // Without a given step, the step is a hundredth of the span's power of ten, with the
        // logarithm truncated: a span of 250 gives 2.39, p 2 and step 1.0; a span of 5 gives 0.01.
        val p: Int = Math.log10(interval!!.maximum - interval!!.minimum).toInt()
        return 10.0.pow(p) / 100
    }

    override fun setStepSize(stepSize: Number) {
        this.stepSize = stepSize.toDouble()
        super.setStepSize(stepSize)
    }

    override fun getMinimum(): Comparable<*> {
        return interval!!.minimum
    }

    override fun getMaximum(): Comparable<*> {
        return interval!!.maximum
    }

    override fun getNextValue(): Any? {
        if (interval != null) {
            return when (type) {
                Type.StartValue -> getNext(interval!!.start)
                Type.EndValue -> getNext(interval!!.start + interval!!.extent)
            }
        }
        return null
    }

    override fun getPreviousValue(): Any? {
        if (this.interval != null) {
            return when (type) {
                Type.StartValue -> getPrevious(interval!!.start)
                Type.EndValue -> getPrevious(interval!!.start + interval!!.extent)
            }
        }
        return null
    }

    private fun getNext(value: Double): Any {
        // Snaps to the nearest step before adding one: with step 1, 2.4 gives 2 then 3 and 2.6
        // gives 3 then 4; a result past the maximum becomes the maximum.
        val next = Math.round(value / getStepSize()!!.toDouble()).toDouble() * getStepSize()!!.toDouble()

        return if (next + getStepSize()!!.toDouble() <= interval!!.maximum) 
            next + getStepSize()!!.toDouble()
        else
            interval!!.maximum
    }

    private fun getPrevious(value: Double): Any {
        val previous = Math.round(value / getStepSize()!!.toDouble()).toDouble() * getStepSize()!!.toDouble()
        // Same rounding, then one step down: 2.4 gives 2 then 1; a result at or below the minimum
        // returns the minimum.
        return if (previous - getStepSize()!!.toDouble() > interval!!.minimum)
            previous - getStepSize()!!.toDouble()
        else
            interval!!.minimum
    }

    /**
     * Only switches which end is shown; no change event is fired here.
     */
    fun setType(type: Type) {
        this.type = type
    }

    /**
     * Moves the listener from the old interval to the new one, so only one interval drives this
     * model, then notifies the spinner.
     */
    fun setInterval(interval: MutableBoundedInterval) {
        if (this.interval != null) {
            this.interval!!.removeIntervalListener(listener)
        }
        this.interval = interval
        interval.addIntervalListener(listener)
        fireStateChanged()
    }
}
