/*
 * Holds one AWT Font inside an immutable wrapper. Size and weight changes build a new CPFont
 * around a derived font instead of changing nativeFont.
 */
package org.jallarex.font.crossplatform

import java.awt.Font
import org.jallarex.font.Weight

/**
 * This is a cross-platform wrapper class around Swing's [Font].
 *
 */
class CPFont {

    val nativeFont: Font

    /**
     * With no argument the font is Helvetica, plain, 12 points.
     */
    constructor() {
        nativeFont = Font("Helvetica", Font.PLAIN, 12)
    }

    constructor(defaultFont: Font) {
        nativeFont = defaultFont
    }

    fun getSize(): Double {
        return nativeFont.size2D.toDouble()
    }

    fun deriveFontSize(fontSize: Double): CPFont {
        return CPFont(nativeFont.deriveFont(fontSize.toFloat()))
    }

    /**
     * Returns the same value as getSize.
     */
    fun getSize2D(): Double {
        return nativeFont.size2D.toDouble()
    }

    fun deriveFontWeight(weight: Weight): CPFont {
        var style = nativeFont.style
        // Clears or sets only the bold bit, the same way the Font extension deriveFontWeight does,
        // so an italic style survives.
        when(weight) {
            Weight.NORMAL -> if (style.and(Font.BOLD) == Font.BOLD) {
                style = style.xor(Font.BOLD)
            }
            Weight.BOLD ->  style = style.or(Font.BOLD)
        }
        return CPFont(nativeFont.deriveFont(style))
    }
}
