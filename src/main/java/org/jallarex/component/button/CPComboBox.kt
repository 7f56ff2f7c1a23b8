/*
 * Wraps a JComboBox whose whole model is a SingleSelectionComboBoxModel over the selection and the
 * values.
 */
package org.jallarex.component.button

import com.macrofocus.common.selection.MutableSingleSelection
import javax.swing.JComboBox
import org.jallarex.component.CPComponent
import org.jallarex.swing.SingleSelectionComboBoxModel

class CPComboBox<E>(selection: MutableSingleSelection<E>, values: Iterable<E>) : CPComponent {
    override val nativeComponent: JComboBox<E> = JComboBox(SingleSelectionComboBoxModel(selection, values))
}
