package org.jallarex.graphics

/**
 * An image whose pixels can be set.
 */
interface Image {
    fun getWidth(): Int
    fun getHeight(): Int
    fun setPixels(x: Int, y: Int, w: Int, h: Int, iArray: IntArray?)
    fun isOneSamplePerArrayElement(): Boolean
    fun isLoaded(): Boolean
    fun flush()
    /**
     * Typed Any so the interface names no platform image class.
     */
    fun getNativeImage(): Any
}
