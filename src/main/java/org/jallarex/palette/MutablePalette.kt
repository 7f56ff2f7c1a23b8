/*
 * A colour palette read by fraction or by entry index, with changeable inversion and cycle, and
 * change listeners.
 */
package org.jallarex.palette

import java.awt.Color

interface MutablePalette {
    var isInverted: Boolean
    var cycle: Cycle?

    /**
     * The color at a fraction in 0..1.
     */
    fun getColor(fraction: Double): Color

    fun getColorAt(index: Int): Color

    fun addPaletteListener(listener: PaletteListener)

    fun removePaletteListener(listener: PaletteListener)
}
