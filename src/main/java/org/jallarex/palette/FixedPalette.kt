/*
 * Maps a fraction or an integer index to one color from a fixed list. The constructors build that
 * list from int or Color varargs, with inversion off unless it is given, and init copies the list
 * size into colorCount. getColor folds the fraction by the cycle mode, clamps it to
 * lowestFraction..highestFraction, flips it when inverted, and lets getEntry choose the list
 * index. getColorAt indexes the list directly while colorCount equals its size, and otherwise goes
 * through getColor.
 */
package org.jallarex.palette

import java.awt.Color
import org.jallarex.color.colorOf

open class FixedPalette( override var isInverted: Boolean, var colors: List<Color>) : AbstractPalette(), MutablePalette {
    constructor(vararg colors: Int) : this(false, colors.toCPColorList())
    constructor(inverted: Boolean,vararg colors: Int) : this(inverted, colors.toCPColorList())
    constructor(vararg colors: Color) : this(false, colors.toMutableList())
    constructor(inverted: Boolean, vararg colors: Color) : this(inverted, colors.toMutableList())
    constructor(colors: List<Color>) : this(false, colors)



    init {
        // colorCount is set only here, so reassigning colors later leaves it unchanged and can
        // send getColorAt down the fraction path.
        colorCount = colors.size
    }

    companion object {
        private fun IntArray.toCPColorList(): MutableList<Color> {
            val list = mutableListOf<Color>()
            for (color in this) {
                list.add(colorOf(color))
            }
            return list
        }
    }

    override fun getColor(fraction: Double): Color {
        var fractionX = fraction
        var inverted = isInverted
        when(cycle) {
            Cycle.REFLECT -> {
                // With REFLECT the direction comes from the integer part alone, so isInverted is
                // ignored. For example, 0.3 reads straight and 1.3 inverted, as 0.7.
                inverted = fraction.toInt() % 2 != 0
                fractionX = (fraction - fraction.toInt())
            }
            Cycle.REPEAT -> {
                // Only the fractional part is kept, so 2.25 becomes 0.25. Since toInt truncates
                // toward zero, -0.25 stays negative and is then clamped below.
                fractionX = (fraction - fraction.toInt())
            }

            Cycle.SHOW_LAST,null -> {}
        }
        // With the default bounds of 0.0 and 1.0, the recursive call gets an in-range value, so it
        // returns after one more pass.
        if(fractionX < lowestFraction)
            return getColor(lowestFraction)
        if(fractionX > highestFraction)
            return getColor(highestFraction)
        val index = getEntry(if (!inverted) fractionX else  (1 - fractionX), colorCount, colors.size)
        return colors[index]
    }

    protected open val lowestFraction get() = 0.0
    protected open val highestFraction get() = 1.0

    override fun getColorAt(index: Int): Color {
        return if (colorCount == colors.size) {
            when {
                index < 0 -> getColorAt(0)
                index > colorCount - 1 -> getColorAt(colorCount - 1)
                else -> colors[index]
            }

        } else {
            // Spreads indexes evenly over the fraction range, so with colorCount 4, index 2 reads
            // fraction 0.5.
            getColor(index.toDouble()/colorCount)
        }
    }

    override fun addPaletteListener(listener: PaletteListener) {
        // nothing to do.
    }

    override fun removePaletteListener(listener: PaletteListener) {
        // nothing to do.
    }

    override var cycle: Cycle?
        get() = super.cycle
        set(_) {
            // Any assignment fails, so the cycle mode always comes from the superclass.
            throw UnsupportedOperationException()
        }

    override fun toString(): String {
        return "${getColor(0.0)}-${getColor(1.0)}"
    }
}
