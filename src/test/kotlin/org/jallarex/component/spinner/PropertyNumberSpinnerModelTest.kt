/*
 * Checks that PropertyNumberSpinnerModel steps by one, keeps an Int property as Int and a Double
 * property as Double, writes the spinner's value to the property, and shows property changes in
 * the spinner.
 */
package org.jallarex.component.spinner

import com.macrofocus.common.properties.SimpleProperty
import javax.swing.JSpinner
import kotlin.test.Test
import kotlin.test.assertEquals

class PropertyNumberSpinnerModelTest {
    @Test
    fun stepsIntsAsIntsAndOthersAsDoublesThroughTheProperty() {
        val i = SimpleProperty.newInstance(5)
        val spinner = JSpinner(PropertyNumberSpinnerModel(i))
        spinner.value = spinner.nextValue
        assertEquals(6, i.value)
        assertEquals(5, spinner.previousValue)
        i.value = 2
        assertEquals(2, spinner.value)

        val d = PropertyNumberSpinnerModel(SimpleProperty.newInstance(1.5))
        // From 1.5 the neighbours are 1.5 plus or minus 1.0, so 2.5 and 0.5.
        assertEquals(2.5, d.nextValue)
        assertEquals(0.5, d.previousValue)
    }
}
