package org.jallarex.graphics.pressure

/**
 * Maps a pixel's count, relative to the highest count, to a fraction in 0..1.
 */
fun interface Pressure {
    /**
     * The returned fraction picks a palette colour, as in the canvas test.
     */
    fun apply(count: Int, maxCount: Int): Double
}
