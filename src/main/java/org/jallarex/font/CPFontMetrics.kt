/*
 * Gives a font's line height as a float and its ascent as an integer.
 */
package org.jallarex.font

interface CPFontMetrics {
    fun getHeight(): Float

    fun getAscent(): Int
}
