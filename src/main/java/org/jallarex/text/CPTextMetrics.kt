package org.jallarex.text

/**
 * The size of a text as drawn.
 */
interface CPTextMetrics {
    /**
     * Returned by GraphicsContext2D.getTextMetrics for one string.
     */
    val width: Double
    val height: Double
}
