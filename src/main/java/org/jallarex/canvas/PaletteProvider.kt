/*
 * Supplies a MutablePalette; DensitySwingLayer reads it on every prepare.
 */
package org.jallarex.canvas

import org.jallarex.palette.MutablePalette

interface PaletteProvider {
    val palette: MutablePalette
}
