/*
 * Something that accepts components; add is its only operation.
 */
package org.jallarex.component

interface ComponentFactory {
    fun add(component: CPComponent)
}
