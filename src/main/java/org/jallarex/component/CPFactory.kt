/*
 * Declares a factory for the toolkit's widgets and panels, and supplies a shared default
 * implementation, CPFactory.instance, that builds each one by calling its constructor directly.
 * Overloads pair a no-argument form with one that takes a passed-in property, interval or
 * selection, so the widget can be bound to state the caller already holds. Plain values such as
 * button text and label strings are wrapped in new SimpleProperty instances instead. Some methods
 * return only CPComponent, which hides the concrete panel type from callers.
 */
package org.jallarex.component

import com.macrofocus.common.interval.MutableBoundedInterval
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import java.awt.Color
import java.awt.Font
import org.jallarex.canvas.CPCanvas
import org.jallarex.component.button.CPButton
import org.jallarex.component.button.CPCheckBox
import org.jallarex.component.button.CPComboBox
import org.jallarex.component.button.CPRadioButtons
import org.jallarex.component.button.CPSplitMenuButton
import org.jallarex.component.button.CPSwitch
import org.jallarex.component.input.CPColorPicker
import org.jallarex.component.input.CPFontPicker
import org.jallarex.component.input.CPSlider
import org.jallarex.component.input.CPSpinner
import org.jallarex.component.label.CPLabel
import org.jallarex.component.list.CPCheckBoxList
import org.jallarex.component.panel.CPFillMiddlePanel
import org.jallarex.component.panel.CPFormPanel
import org.jallarex.component.panel.CPGridPanel
import org.jallarex.component.panel.CPOverlayPanel
import org.jallarex.component.panel.CPVerticalFlowPanel
import org.jallarex.component.panel.CPVerticalPanel

interface CPFactory : ComponentFactory {

    fun createLabel(s: String?): CPLabel

    /**
     * The defaults are declared here, so a call through the interface without arguments gets a new
     * empty SimpleSingleSelection and no values; the override below inherits these defaults.
     */
    fun <E> createComboBox(selection: MutableSingleSelection<E> = SimpleSingleSelection<E>(), values: Iterable<E> = emptyList()): CPComboBox<E>

    fun <E> createCheckBoxList(selection: MutableSingleSelection<E>, checks: MutableSelection<E>, values: Iterable<E>) : CPComponent

    fun createVerticalPanel(): CPComponent

    fun createFormPanel(): CPFormPanel

    fun createSplitMenuButton(): CPSplitMenuButton

    fun createIntegerSpinner(): CPSpinner<Int>

    fun createIntegerSpinner(property: MutableProperty<Int>): CPSpinner<Int>

    fun createDoubleSpinner(): CPSpinner<Double>

    fun createDoubleSpinner(property: MutableProperty<Double>): CPSpinner<Double>

    fun createDoubleSpinner(interval: MutableBoundedInterval): CPSpinner<Double>

    fun createColorPicker(): CPColorPicker

    fun createColorPicker(property: MutableProperty<Color>): CPColorPicker

    fun createFontPicker(property: MutableProperty<Font>): CPFontPicker

    fun createCanvas(): CPCanvas

    fun createOverlayPanel(): CPOverlayPanel

    fun createSlider(): CPSlider

    fun createSlider(interval: MutableBoundedInterval): CPSlider

    /**
     * The type Nothing? admits only null, so the second argument is always null.
     */
    fun createCheckBox(s: String, nothing: Nothing?): CPCheckBox

    fun createVerticalFlowPanel(vararg components: CPComponent): CPVerticalFlowPanel

    fun <T> createRadioButtons(values: Array<T>): CPRadioButtons<T>

    fun <T> createRadioButtons(selection: MutableSingleSelection<T>, values: Array<T>): CPRadioButtons<T>

    fun createButton(s: String): CPButton

    fun createFillMiddlePanel(): CPFillMiddlePanel

    fun createGridPanel(rows: Int, columns: Int, vararg components: CPComponent): CPComponent

    fun createSwitch(): CPSwitch

    fun createSwitch(property: MutableProperty<Boolean>?): CPSwitch

    companion object {
        /**
         * Anonymous implementation shared by all callers; it holds no fields, and each create call
         * builds a new component.
         */
        val instance: CPFactory = object : CPFactory {

            override fun createFillMiddlePanel(): CPFillMiddlePanel = CPFillMiddlePanel()

            // The text is wrapped in a new property, so the button gets its own state rather than
            // sharing one with the caller.
            override fun createButton(s: String): CPButton = CPButton(text = SimpleProperty.newInstance(s))

            // The selection argument is left out, so CPRadioButtons supplies its own default for
            // it.
            override fun <T> createRadioButtons(values: Array<T>): CPRadioButtons<T> = CPRadioButtons(values = values)

            override fun <T> createRadioButtons(selection: MutableSingleSelection<T>, values: Array<T>): CPRadioButtons<T> = CPRadioButtons(selection, values)

            // The spread operator passes the vararg array on as separate arguments, in the order
            // given.
            override fun createVerticalFlowPanel(vararg components : CPComponent): CPVerticalFlowPanel = CPVerticalFlowPanel(*components)

            override fun createCheckBox(s: String, nothing: Nothing?): CPCheckBox = CPCheckBox(s, nothing)

            override fun createSplitMenuButton(): CPSplitMenuButton = CPSplitMenuButton()

            // Unlike createDoubleSpinner(), this passes no property and leaves the initial value
            // to the CPSpinner constructor.
            override fun createIntegerSpinner(): CPSpinner<Int> = CPSpinner<Int>()

            override fun createIntegerSpinner(property: MutableProperty<Int>): CPSpinner<Int> = CPSpinner(property)

            // Seeds the spinner with a new property holding 0.0.
            override fun createDoubleSpinner(): CPSpinner<Double> = CPSpinner(SimpleProperty.newInstance(0.0))

            override fun createDoubleSpinner(property: MutableProperty<Double>): CPSpinner<Double> = CPSpinner(property)

            override fun createDoubleSpinner(interval: MutableBoundedInterval): CPSpinner<Double> = CPSpinner(interval)

            override fun createColorPicker(): CPColorPicker = CPColorPicker()

            override fun createColorPicker(property: MutableProperty<Color>): CPColorPicker = CPColorPicker(property)

            override fun createFontPicker(property: MutableProperty<Font>): CPFontPicker = CPFontPicker(property)

            override fun createCanvas(): CPCanvas = CPCanvas()

            override fun createOverlayPanel(): CPOverlayPanel = CPOverlayPanel()

            override fun createSlider(): CPSlider = CPSlider()

            override fun createSlider(interval: MutableBoundedInterval): CPSlider = CPSlider(interval)

            // Adding a component to the factory instance has no effect, and the component is not
            // kept.
            override fun add(component: CPComponent) {
            }

            override fun createLabel(s: String?): CPLabel {
                // A null label shows no text.
                return CPLabel(label = SimpleProperty.newInstance(s ?: ""))
            }

            override fun <E> createComboBox(selection: MutableSingleSelection<E>, values: Iterable<E>): CPComboBox<E> {
                return CPComboBox(selection, values)
            }

            override fun <E> createCheckBoxList(selection: MutableSingleSelection<E>, checks: MutableSelection<E>, values: Iterable<E>) : CPComponent {
                // values is read into a List here, because CPCheckBoxList takes a list rather than
                // an Iterable.
                return CPCheckBoxList(selection, checks, values.toList())
            }

            // Declared to return CPComponent, so callers cannot reach CPVerticalPanel-specific
            // members without a cast.
            override fun createVerticalPanel(): CPComponent {
                return CPVerticalPanel()
            }

            override fun createFormPanel(): CPFormPanel {
                return CPFormPanel()
            }

            // rows and columns are passed on unchecked, and the components follow in the order
            // given.
            override fun createGridPanel(rows: Int, columns: Int,  vararg components: CPComponent): CPComponent {
                return CPGridPanel(rows, columns, *components)
            }

            // A null property is passed straight to CPSwitch.
            override fun createSwitch(property: MutableProperty<Boolean>?): CPSwitch {
                return CPSwitch(property)
            }

            override fun createSwitch(): CPSwitch {
                return CPSwitch()
            }
        }
    }
}
