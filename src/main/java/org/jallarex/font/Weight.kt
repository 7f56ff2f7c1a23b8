/*
 * The font weights to choose from, normal or bold.
 */
package org.jallarex.font

enum class Weight {
    NORMAL,
    BOLD
}
