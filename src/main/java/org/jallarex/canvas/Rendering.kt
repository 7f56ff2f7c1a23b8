/*
 * The choices of rendering for a canvas layer, Density among them.
 */
package org.jallarex.canvas

enum class Rendering {
    Density,
    AlphaBlended,
    Opaque,
    Print
}
