@file:JvmName("MkColorKt")

package org.jallarex.color

import java.awt.Color
import kotlin.math.min
import org.jallarex.color.crossplatform.HSBtoRGB
import org.jallarex.color.crossplatform.RGBtoHSB

/**
 * Each UByte component is already within 0..255.
 */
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
    // This makes a copy that keeps the alpha; a red with alpha 128 stays at alpha 128.
    return Color(color.rgb, true)
}

/**
 * Color components are always 0..255, so toUByte never wraps.
 */
val Color.uRed: UByte
    get() = red.toUByte()

val Color.uGreen: UByte
    get() = green.toUByte()

val Color.uBlue: UByte
    get() = blue.toUByte()

val Color.uAlpha: UByte
    get() = alpha.toUByte()

/**
 * These return each component as an Int in 0..255.
 */
fun Color.getURed(): Int {
    return red
}

fun Color.getUGreen(): Int {
    return green
}

fun Color.getUBlue(): Int {
    return blue
}

/**
 * Creates a new Color that is a brighter version of this Color.
 *
 * <p>
 * This method applies an arbitrary scale factor to each of the three RGB
 * components of this Color to create a brighter version of this Color.
 * Although brighter and darker are inverse operations, the results of a
 * series of invocations of these two methods might be inconsistent because
 * of rounding errors.
 *
 * @return  a new Color that is a brighter version of this Color.
 */
public fun Color.brighter(): Color {
    val FACTOR = 0.7
    var r = uRed.toInt()
    var g = uGreen.toInt()
    var b = uBlue.toInt()
    val alpha = uAlpha.toInt()

    /*
     * 1. black.brighter() should return grey
     * 2. applying brighter to blue will always return blue, brighter
     * 3. non pure color (non zero rgb) will eventually return white
     */
    val i: Int = (1.0 / (1.0 - FACTOR)).toInt()
    // The threshold i is (1.0 / 0.3).toInt() = 3, so black becomes the grey (3, 3, 3) instead of
    // staying black.
    if (r == 0 && g == 0 && b == 0) {
        return colorOf(i, i, i, alpha)
    }
    // A component of 1 or 2 would never grow, since 1 / 0.7 truncates back to 1. Raising it to 3
    // lets repeated calls climb, while zero components stay zero so hue is kept.
    if (r > 0 && r < i) r = i
    if (g > 0 && g < i) g = i
    if (b > 0 && b < i) b = i

    // Each component is capped at 255; for example 200 / 0.7 = 285 becomes 255.
    return colorOf(min((r / FACTOR).toInt(), 255),
        min((g / FACTOR).toInt(), 255),
        min((b / FACTOR).toInt(), 255),
        alpha)
}

public fun Color.alpha(alpha: Float): Color {
    // Alpha is taken as a fraction of 255 and truncated; 0.5 gives 127.
    return colorOf(uRed, uGreen, uBlue, (255*alpha).toUInt().toUByte())
}

/**
 * Creates a new Color that is a darker version of this Color.
 *
 * <p>
 * This method applies an arbitrary scale factor to each of the three RGB
 * components of this Color to create a darker version of this Color.
 * Although brighter and darker are inverse operations, the results of a
 * series of invocations of these two methods might be inconsistent because
 * of rounding errors.

 * @return  a new Color that is a darker version of this Color.
 */
public fun Color.darker(): Color {
    val FACTOR = 0.7
    // Truncation means small components collapse to zero; 1 * 0.7 gives 0, and 200 gives 140.
    return colorOf(maxOf((uRed.toInt() * FACTOR).toInt(), 0),
        maxOf((uGreen.toInt() * FACTOR).toInt(), 0),
        maxOf((uBlue.toInt() * FACTOR).toInt(), 0),
        uAlpha.toInt())
}

/**
 * Both arguments are deltas added to the HSB values; a zero delta leaves that value untouched.
 */
public fun Color.brightenAndSaturate(brightness: Float, saturation: Float): Color {
    // A null array makes RGBtoHSB allocate a new one, ordered as hue, saturation and brightness.
    val hsb = RGBtoHSB(uRed.toInt(), uGreen.toInt(), uBlue.toInt(), null)
    if (brightness != 0.0f) {
        // The sum is clamped to 0..1; for example 0.8 + 0.3 gives 1.0.
        hsb[2] = maxOf(0.0F, minOf(1.0F, (hsb[2] + brightness)))
    }
    if (saturation != 0.0f) {
        // The sum is clamped to 0..1 as well; for example 0.2 - 0.5 gives 0.0.
        hsb[1] = maxOf(0.0F, minOf(1.0F, (hsb[1] + saturation)))
    }
    // The result is always opaque, whatever alpha this colour had.
    return colorOf(HSBtoRGB(hsb[0], hsb[1], hsb[2]))
}
