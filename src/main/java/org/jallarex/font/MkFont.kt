/*
 * Adds size and weight helpers to AWT Font. Each one returns a newly derived Font and leaves the
 * receiver as it was.
 */
package org.jallarex.font

import java.awt.Font

fun Font.getFontSize(): Double {
    return size2D.toDouble()
}

fun Font.deriveFontSize(fontSize: Double): Font {
    return deriveFont(fontSize.toFloat())
}

fun Font.deriveFontWeight(weight: Weight): Font {
    var style = style
    // Only the bold bit changes and the other style bits stay, so BOLD|ITALIC asked for NORMAL
    // becomes ITALIC.
    when(weight) {
        Weight.NORMAL -> if (style.and(Font.BOLD) == Font.BOLD) {
            style = style.xor(Font.BOLD)
        }
        Weight.BOLD ->  style = style.or(Font.BOLD)
    }
    return deriveFont(style)
}
