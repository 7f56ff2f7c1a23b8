package org.jallarex.palette

abstract class AbstractPalette {
    var colorCount: Int = 0

    /**
     * None by default, so fractions outside 0..1 are clamped as with SHOW_LAST.
     */
    open var cycle: Cycle? = null

    /**
     * Splits 0..1 into colorCount equal bins, 1.0 falling in the last, and returns the bin's index,
     * at most size - 1.
     */
    protected fun getEntry(fraction: Double, colorCount: Int, size: Int): Int {
        // E.g. fraction 1.0 with 4 colours gives 4, clamped to index 3; 0.26 gives 1.
        return minOf((fraction * colorCount).toInt(), colorCount - 1, size - 1)
    }
}
