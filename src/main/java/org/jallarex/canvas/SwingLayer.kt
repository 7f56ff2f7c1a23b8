package org.jallarex.canvas

import java.awt.Graphics2D

/**
 * One layer of a [CPCanvas]: prepare() is given the canvas size, render() paints the layer.
 */
interface SwingLayer {
    /**
     * Called before render; non-positive sizes leave buffered layers without images.
     */
    fun prepare(width: Int, height: Int)

    fun render(g: Graphics2D)
}
