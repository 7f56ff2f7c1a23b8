/*
 * The two layout directions, vertical and horizontal.
 */
package org.jallarex.swing

enum class Orientation {
    Vertical, Horizontal
}
