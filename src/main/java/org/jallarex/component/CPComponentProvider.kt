/*
 * Gives its Swing component by delegating to the wrapped component.
 */
package org.jallarex.component

import javax.swing.JComponent

interface CPComponentProvider : CPComponent {
 val component: CPComponent

 override val nativeComponent: JComponent
  get() = component.nativeComponent
}
