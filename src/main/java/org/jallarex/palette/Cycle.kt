/*
 * Ways to handle fractions outside 0..1; none acts like SHOW_LAST.
 */
package org.jallarex.palette

enum class Cycle {
    REFLECT,
    REPEAT,
    SHOW_LAST
}
