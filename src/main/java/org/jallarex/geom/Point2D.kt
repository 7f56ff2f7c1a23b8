/*
 * An immutable point with x and y as doubles.
 */
package org.jallarex.geom

class Point2D(val x: Double, val y: Double)
