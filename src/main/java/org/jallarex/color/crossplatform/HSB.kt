/*
 * Forward the HSB and RGB conversions unchanged to java.awt.Color's static methods; RGBtoHSB fills
 * hsbvals when it is given.
 */
package org.jallarex.color.crossplatform

import java.awt.Color

fun HSBtoRGB(hue: Float, saturation: Float, brightness: Float): Int {
    return Color.HSBtoRGB(hue, saturation, brightness)
}

fun RGBtoHSB(r: Int, g: Int, b: Int, hsbvals: FloatArray?): FloatArray {
    return Color.RGBtoHSB(r, g, b, hsbvals)
}
