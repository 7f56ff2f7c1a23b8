/*
 * Holds a set of named colors that are built lazily and cached: each one is made on its first read
 * and then reused for later reads on the same instance.
 */
package org.jallarex.color

import java.awt.Color

class MkColorFactory {
    companion object {
        /**
         * This is a shared instance, so its cached colors are built at most once for every caller
         * that uses it.
         */
        val instance : MkColorFactory = MkColorFactory()
    }

    val white: Color by lazy {
        colorOf(255u, 255u, 255u)
    }

    val lightGray: Color by lazy {
        colorOf(192u, 192u, 192u)
    }
    val gray: Color by lazy {
        colorOf(128u, 128u, 128u)
    }
    val darkGray: Color by lazy {
        colorOf(64u, 64u, 64u)
    }
    val black: Color by lazy {
        colorOf(0u, 0u, 0u)
    }

    val orange: Color by lazy {
        colorOf(Color.ORANGE)
    }

    val purple: Color by lazy {
        colorOf(128u, 0u, 128u)
    }

    val red: Color by lazy {
        colorOf(Color.RED)
    }
}
