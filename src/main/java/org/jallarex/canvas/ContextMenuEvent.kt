/*
 * The x and y position at which a context menu is requested.
 */
package org.jallarex.canvas

interface ContextMenuEvent {
    val x: Int
    val y: Int
}
