/*
 * An empty base for IGraphics implementations; it adds no members of its own.
 */
package org.jallarex.graphics

abstract class AbstractIGraphics : IGraphics
