package org.jallarex.color

import java.awt.Color

class MkColorFactory {
    companion object {
        /**
         * Shared instance. Each color below is built on first access and then reused.
         */
        val instance : MkColorFactory = MkColorFactory()
    }

    val white: Color by lazy {
        colorOf(255.toUByte(), 255.toUByte(), 255.toUByte())
    }

    val lightGray: Color by lazy {
        colorOf(192.toUByte(), 192.toUByte(), 192.toUByte())
    }
    val gray: Color by lazy {
        colorOf(128.toUByte(), 128.toUByte(), 128.toUByte())
    }
    val darkGray: Color by lazy {
        colorOf(64.toUByte(), 64.toUByte(), 64.toUByte())
    }
    val black: Color by lazy {
        colorOf(0.toUByte(), 0.toUByte(), 0.toUByte())
    }

    val orange: Color by lazy {
        val color: java.awt.Color = java.awt.Color.ORANGE
        colorOf(color)
    }

    val purple: Color by lazy {
        colorOf(128.toUByte(), 0.toUByte(), 128.toUByte())
    }

    val red: Color by lazy {
        val color: java.awt.Color = java.awt.Color.RED
        colorOf(color)
    }
}
