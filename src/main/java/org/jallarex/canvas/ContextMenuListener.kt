/*
 * Single-method callback that receives each context-menu request event.
 */
package org.jallarex.canvas

fun interface ContextMenuListener {
    fun contextMenu(event: ContextMenuEvent)
}
