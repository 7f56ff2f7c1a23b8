/*
 * Lets any existing JComponent stand as a CPComponent, unchanged.
 */
package org.jallarex.component

import javax.swing.JComponent

class SwingComponentWrapper(override val nativeComponent: JComponent) : CPComponent
