/*
 * Notified when a palette it was added to changes.
 */
package org.jallarex.palette

interface PaletteListener {
    fun paletteChanged()
}
