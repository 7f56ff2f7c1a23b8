package org.jallarex.graphics

/**
 * Something that draws itself on an [IGraphics] and tells its listeners when it changes.
 */
interface IDrawing {
    fun addIDrawingListener(listener: IDrawingListener)
    fun removeIDrawingListener(listener: IDrawingListener)
    /**
     * width and height give the area to draw in; a canvas drawing in the tests sizes its shapes
     * from them.
     */
    fun draw(g: IGraphics, width: Int, height: Int)
}
