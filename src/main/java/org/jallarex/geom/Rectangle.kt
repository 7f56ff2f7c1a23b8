package org.jallarex.geom

/**
 * A rectangle in whole pixels whose position and size can be stepped.
 */
class Rectangle(var ix: Int, var iy: Int, var iwidth: Int, var iheight: Int) : Rectangle2D() {
    /**
     * Each read converts the current integer field, so stepping ix or iwidth shows at once in x
     * and width.
     */
    override val x: kotlin.Double
        get() = ix.toDouble()
    override val y: kotlin.Double
        get() = iy.toDouble()
    override val width: kotlin.Double
        get() = iwidth.toDouble()
    override val height: kotlin.Double
        get() = iheight.toDouble()
}
