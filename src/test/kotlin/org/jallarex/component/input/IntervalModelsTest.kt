/*
 * Checks how interval models map a MutableBoundedInterval to Swing-style integer models. The first
 * test covers the 0 to 100 slider scale and deferred writes while adjusting; the second covers
 * spinners that move one end of the interval. TestInterval never clamps, so every clamp seen here
 * comes from the models.
 */
package org.jallarex.component.input

import org.jallarex.component.input.BoundedIntervalSpinnerModel.Type.EndValue
import kotlin.test.Test
import kotlin.test.assertEquals

class IntervalModelsTest {
    @Test
    fun adapterScalesTheIntervalToHundredAndClampsTheStart() {
        // Range 10 to 30 spans 20, so start 20 is (20-10)/20*100 = 50 and extent 5 is 5/20*100 =
        // 25; value 75 maps back to 10 + 0.75*20 = 25, and 150 and -50 clamp to 30 and 10.
        val i = TestInterval(10.0, 30.0, 20.0, 5.0)
        val a = BoundedIntervalAdapter(i, true)
        assertEquals(50, a.value)
        assertEquals(25, a.extent)
        a.value = 75
        assertEquals(25.0, i.start)
        a.value = 150
        assertEquals(30.0, i.start)
        a.value = -50
        assertEquals(10.0, i.start)
        a.extent = 50
        assertEquals(10.0, i.extent)

        // With continuous update off, a value set while adjusting stays out of the interval until
        // adjusting ends. The flag is shared through the class, so it is set back to true for
        // later code.
        BoundedIntervalAdapter.isContinuousUpdate = false
        a.valueIsAdjusting = true
        a.value = 50
        assertEquals(10.0, i.start)
        a.valueIsAdjusting = false
        BoundedIntervalAdapter.isContinuousUpdate = true
        assertEquals(20.0, i.start)
    }

    @Test
    fun spinnerModelMovesOneEndWithinTheBounds() {
        // Range 0 to 10, start 2, extent 5, so the end is 7; the start model keeps that end fixed,
        // and 4 gives extent 7-4 = 3.
        val i = TestInterval(0.0, 10.0, 2.0, 5.0)
        val start = BoundedIntervalSpinnerModel(i)
        start.setValue(4)
        assertEquals(4.0 to 3.0, i.s to i.e)
        start.setValue(-3)
        assertEquals(0.0 to 7.0, i.s to i.e)
        // Start 9 passes the end at 7, so the extent drops to 0 rather than going negative.
        start.setValue(9)
        assertEquals(9.0 to 0.0, i.s to i.e)

        i.setValue(2.0, 5.0)
        val end = BoundedIntervalSpinnerModel(i, 1, EndValue)
        // The end model keeps start 2; 12 clamps to the maximum 10, giving extent 8, and 1 below
        // the start gives extent 0.
        end.setValue(12)
        assertEquals(2.0 to 8.0, i.s to i.e)
        assertEquals(10.0, end.value)
        end.setValue(1)
        assertEquals(2.0 to 0.0, i.s to i.e)
    }
}
