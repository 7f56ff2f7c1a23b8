/*
 * Anything the library shows, exposing the Swing JComponent it places.
 */
package org.jallarex.component

import javax.swing.JComponent

interface CPComponent {
    val nativeComponent: JComponent
}
