package org.jallarex.graphics

/**
 * An edge in a scan-line fill's edge table.
 */
class Edge {
    /**
     * Links edges into a singly linked list; null ends it.
     */
    var next: Edge? = null
    var intersect: Float = 0f
    var dPerScan: Float = 0f
    var upper: Int = 0
}
