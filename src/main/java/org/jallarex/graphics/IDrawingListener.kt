/*
 * Told when a drawing changes, so a canvas can redraw it.
 */
package org.jallarex.graphics

interface IDrawingListener {
    fun iDrawingChanged()
}
