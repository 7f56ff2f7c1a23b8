/*
 * Colour helpers for labels: HSB conversion, brightness, luminance and contrast measures computed
 * from a Color's red, green and blue channels, plus opaque black and white constants.
 */
@file:JvmName("EnhancedLabelKt")

package org.jallarex.labeling

import java.awt.Color
import kotlin.math.abs
import org.jallarex.color.colorOf
import org.jallarex.color.getUBlue
import org.jallarex.color.getUGreen
import org.jallarex.color.getURed
import org.jallarex.color.crossplatform.HSBtoRGB
import org.jallarex.color.crossplatform.RGBtoHSB

fun getHSBColor(h: Float, s: Float, b: Float): Color {
    return colorOf(HSBtoRGB(h, s, b))
}

/**
 * Keeps hue and saturation and uses min as the new brightness, not as a lower bound.
 */
fun Color.replaceBrightness(min: Double) : Color {
   val comps = RGBtoHSB(getURed() and 0xff, getUGreen() and 0xff, getUBlue() and 0xff, null)
   return getHSBColor(comps[0], comps[1], min.toFloat())
}

fun Color.brightness() : Double {
   val comps = RGBtoHSB(getURed() and 0xff, getUGreen() and 0xff, getUBlue() and 0xff, null)
   return comps[2].toDouble()
}

/**
 * Weighted channel sum on the 0–255 scale; white gives 255.0 and black 0.0.
 */
fun Color.lum() : Double {
   return 0.299*(getURed() and 0xFF) + 0.587*(getUGreen() and 0xFF) + 0.114*(getUBlue() and 0xFF)
}

/**
 * Same weights divided by 255, so white gives 1.0 and black 0.0.
 */
fun Color.luminance() : Float {
    return (0.299f*(getURed() and 0xFF) + 0.587f*(getUGreen() and 0xFF) + 0.114f*(getUBlue() and 0xFF))/ 0xFF;
}

/**
 * Largest single-channel difference scaled to 0–1; for (10,200,30) against (0,150,30) it is
 * max(10,50,0)/255 ≈ 0.196.
 */
fun Color.diff(background: Color) : Float {
   val r = abs((getURed() and 0xff) - (background.getURed() and 0xff))
   val g = abs((getUGreen() and 0xff) - (background.getUGreen() and 0xff))
   val b = abs((getUBlue() and 0xff) - (background.getUBlue() and 0xff))
   return maxOf(r, g, b) / 255.0f
}

val Black : Color = colorOf(0u, 0u, 0u, 255u)

val White : Color = colorOf(255u, 255u, 255u, 255u)
