@file:JvmMultifileClass
@file:JvmName("MkColorKt")

package org.jallarex.color

import java.awt.Color

fun colorOf(r: UByte, g: UByte, b: UByte): Color {
    return Color(r.toInt(), g.toInt(), b.toInt())
}

fun colorOf(r: UByte, g: UByte, b: UByte, a: UByte): Color {
    return Color(r.toInt(), g.toInt(), b.toInt(), a.toInt())
}

fun colorOf(r: Int, g: Int, b: Int, a: Int): Color {
    return Color(r, g, b, a)
}

/**
 * An opaque color from 0xRRGGBB; any alpha bits are ignored.
 */
fun colorOf(rgb: Int): Color {
    return Color(rgb)
}

fun colorOf(color: Color): Color {
    return Color(color.rgb, true)
}

val Color.uRed: UByte
    get() = red.toUByte()

val Color.uGreen: UByte
    get() = green.toUByte()

val Color.uBlue: UByte
    get() = blue.toUByte()

val Color.uAlpha: UByte
    get() = alpha.toUByte()

fun Color.getURed(): Int {
    return red
}

fun Color.getUGreen(): Int {
    return green
}

fun Color.getUBlue(): Int {
    return blue
}
