/*
 * Counts, for each pixel of a width-by-height grid, how many times drawing operations touch it,
 * building a density overlay rather than an image. Callers draw through the graphics object g.
 * Outlines and lines go through a shared Bresenham line drawer whose points land in overlay
 * through one of two visitors. Filled shapes are scan-converted column by column, and rectangles
 * and ellipses are filled as horizontal runs. All operations share the overlay array and the
 * inclusive clip bounds. resetOverlay has to run before any drawing, since overlay is
 * uninitialised until then, and running it again discards all counts.
 */
package org.jallarex.canvas

import com.macrofocus.common.collection.arraycopy

import java.awt.Color

import org.jallarex.geom.PathIterator
import org.jallarex.geom.Point2D
import org.jallarex.geom.Rectangle
import org.jallarex.geom.Rectangle2D
import org.jallarex.geom.Shape
import org.jallarex.graphics.AbstractIGraphics
import org.jallarex.graphics.Edge
import org.jallarex.graphics.IGraphics
import org.jallarex.graphics.line.BresenhamLineDrawer
import org.jallarex.graphics.line.LineDrawer

/**
 * Accumulates drawn shapes into a per-pixel hit count overlay.
 */
open class AbstractDensityLayer {
    /**
     * Row-major hit counts: pixel (x, y) lives at index y * width + x, so on a 10-wide overlay (3,
     * 2) is index 23.
     */
    protected lateinit var overlay: IntArray
    var width = 0
        protected set
    var height = 0
        protected set
    /**
     * Inclusive clip rectangle in pixel coordinates, cx1..cx2 by cy1..cy2; resetOverlay sets it to
     * 0..width-1 by 0..height-1.
     */
    protected var cx1 = 0
    protected var cy1 = 0
    protected var cx2 = 0
    protected var cy2 = 0

    /**
     * Sizes the overlay to width by height with no counts, and sets the clip to the whole of it.
     */
    protected fun resetOverlay(width: Int, height: Int) {
        this.width = width
        this.height = height
        overlay = IntArray(width * height)
        cx1 = 0
        cy1 = 0
        cx2 = width - 1
        cy2 = height - 1
    }

    /**
     * Graphics whose drawing calls increment overlay counts instead of painting; the stored colour
     * is only handed back by getColor and never affects counting.
     */
    protected val g: IGraphics = object : AbstractIGraphics() {
        private var current: Color = Color.black

        override fun isThreadSafe() = true
        override fun getLineWidth(): Double {
            return 0.0
        }

        // Line width, like global alpha below, is ignored: every stroke adds exactly one count per
        // visited pixel.
        override fun setLineWidth(lineWidth: Double) {
        }

        override fun getColor(): Color {
            return current
        }

        override fun setColor(color: Color) {
            current = color
        }

        override fun setGlobalAlpha(alpha: Double) {
        }

        // Walks the shape's path, drawing each line segment from the previous point to the new
        // one; prevX/prevY carry the pen position between segments, and other segment types such
        // as curves throw Error.
        override fun draw(shape: Shape) {
            val pi = shape.getPathIterator()
            val data = FloatArray(6)
            var segType: Int
            var lastX: Int = 0
            var lastY: Int = 0
            var prevX: Int = 0
            var prevY: Int = 0
            var firstPoint = true
            while (!pi.isDone) {
                segType = pi.currentSegment(data)
                when (segType) {
                    // A move only repositions the pen and marks the next segment as the first of
                    // its subpath; nothing is counted.
                    PathIterator.SEG_MOVETO -> {
                        lastX = data[0].toInt()
                        lastY = data[1].toInt()
                        prevX = lastX
                        prevY = lastY
                        firstPoint = true
                    }

                    PathIterator.SEG_LINETO -> {
                        lastX = data[0].toInt()
                        lastY = data[1].toInt()
                        // If either endpoint lies outside the clip, the bounds-checking visitor is
                        // used; only when both are inside can every Bresenham point be indexed
                        // without checks.
                        if (prevX < cx1 || prevX > cx2 || prevY < cy1 || prevY > cy2 || lastX < cx1 || lastX > cx2 || lastY < cy1 || lastY > cy2) {
                            lineDrawer.drawLine(
                                prevX,
                                prevY,
                                lastX,
                                lastY,
                                width,
                                height,
                                safeLineVisitor,
                                firstPoint
                            )
                        } else {
                            lineDrawer.drawLine(
                                prevX,
                                prevY,
                                lastX,
                                lastY,
                                width,
                                height,
                                unsafeLineVisitor,
                                firstPoint
                            )
                        }
                        // Segments after the first in a subpath pass false, so the line drawer can
                        // tell a continuation from a fresh start.
                        firstPoint = false
                        prevX = lastX
                        prevY = lastY
                    }

                    // A close adds no segment back to the subpath's starting point.
                    PathIterator.SEG_CLOSE -> {}
                    else -> throw Error("Segmented type $segType" + "unsupported")
                }
                pi.next()
            }
        }

        // Both endpoints inside the clip means the whole line is inside, because the clip is a
        // rectangle and the line stays between its ends.
        override fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int) {
            if (x1 >= cx1 && x1 <= cx2 && y1 >= cy1 && y1 <= cy2 && x2 >= cx1 && x2 <= cx2 && y2 >= cy1 && y2 <= cy2) {
                lineDrawer.drawLine(x1, y1, x2, y2, width, height, unsafeLineVisitor, true)
            } else {
                lineDrawer.drawLine(x1, y1, x2, y2, width, height, safeLineVisitor, true)
            }
        }

        // Coordinates are truncated toward zero, so (2.9, -0.7) becomes (2, 0).
        override fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double) {
            drawLine(x1.toInt(), y1.toInt(), x2.toInt(), y2.toInt())
        }

        // Increments one count with no bounds check; callers must pass 0 <= x < width and 0 <= y <
        // height.
        private fun plot(x: Int, y: Int) {
            val i = y * width + x
            overlay[i]++
        }

        private fun plotH(x1: Int, y: Int, x2: Int) {
            var x = x1
            while (x < x2) {
                plot(x, y)
                x++
            }
        }

        private fun plotHClipped(x1: Int, y: Int, x2: Int) {
            if (x1 <= cx2 && x2 >= cx1) {
                plotH(if (x1 < cx1) cx1 else x1, y, if (x2 > cx2) cx2 else x2)
            }
        }

        private fun plotVHClipped(x1: Int, y: Int, x2: Int) {
            if (y >= cy1 && y <= cy2 && x1 <= cx2 && x2 >= cx1) {
                plotH(if (x1 < cx1) cx1 else x1, y, if (x2 > cx2) cx2 else x2)
            }
        }

        private fun plotV(y1: Int, x: Int, y2: Int) {
            var y = y1
            while (y <= y2) {
                plot(x, y)
                y++
            }
        }

        // Counts column x from y1 to y2 inclusive after clamping both ends to cy1..cy2; a run
        // entirely above or below the clip counts nothing, and y1 > y2 counts nothing.
        private fun plotVClipped(y1: Int, x: Int, y2: Int) {
            var y1 = y1
            var y2 = y2
            if (y1 <= cy2 && y2 >= cy1) {
                if (y1 < cy1) y1 = cy1
                if (y2 > cy2) y2 = cy2
                var y = y1
                while (y <= y2) {
                    plot(x, y)
                    y++
                }
            }
        }

        // Scan-fills each closed polygon of the flattened outline, adding one count per covered
        // pixel within the clip.
        override fun fill(s: Shape) {

            val b = s.bounds2D
            val x1 = b.x.toInt()
            val y1 = b.y.toInt()
            // x2 and y2 are inclusive, so bounds at x 4 with width 3 cover columns 4..6.
            val x2 = (x1 + b.width - 1).toInt()
            val y2 = (y1 + b.height - 1).toInt()

            // Shapes whose bounds miss the clip are rejected before any path work.
            if (x1 > cx2 || y1 > cy2 || x2 < cx1 || y2 < cy1) {
                return
            }

            // Curves are replaced by line segments using flatness, so only move, line and close
            // segments should arrive.
            val i = s.getFlattenPathIterator(flatness)
            while (!i.isDone) {
                // Vertex lists start with 100 entries and double when full; cx/cy remember the
                // current subpath start.
                var x = IntArray(100)
                var y = IntArray(100)
                var cx = 0
                var cy = 0
                var cnt = 0
                var segment: Int
                val coords = FloatArray(6)
                var didClose = true
                while (!i.isDone) {
                    segment = i.currentSegment(coords)
                    when (segment) {
                        PathIterator.SEG_MOVETO -> {
                            // A new move while the previous subpath is open first appends that
                            // subpath's start, so open subpaths are joined into one polygon
                            // instead of filled separately.
                            if (!didClose) {
                                x[cnt] = cx
                                y[cnt] = cy
                                cnt++
                            }
                            cx = coords[0].toInt()
                            x[cnt] = cx
                            cy = coords[1].toInt()
                            y[cnt] = cy
                            didClose = false
                            cnt++
                        }

                        PathIterator.SEG_LINETO -> {
                            x[cnt] = coords[0].toInt()
                            y[cnt] = coords[1].toInt()
                            didClose = false
                            cnt++
                        }

                        // A close repeats the start point, then the inner loop breaks so this
                        // polygon is filled before the next one is read.
                        PathIterator.SEG_CLOSE -> {
                            x[cnt] = cx
                            y[cnt] = cy
                            cnt++
                            didClose = true
                        }

                        else -> println("Unsupported type $segment")
                    }
                    // Growth happens as soon as cnt reaches the capacity, copying the old entries
                    // into arrays twice as large.
                    if (cnt >= x.size) {
                        var tmp: IntArray = x
                        x = IntArray(tmp.size * 2)
                        arraycopy(tmp, 0, x, 0, tmp.size)
                        tmp = y
                        y = IntArray(tmp.size * 2)
                        arraycopy(tmp, 0, y, 0, tmp.size)
                    }
                    // After a close, the iterator is advanced past it before breaking, so the
                    // outer loop resumes at the next segment.
                    if (didClose) {
                        if (!i.isDone) i.next()
                        break
                    }
                    i.next()
                }

                // A path that ends without a close gets its start point appended, so the polygon
                // is still closed.
                if (!didClose) {
                    x[cnt] = cx
                    y[cnt] = cy
                    cnt++
                }

                // One bucket per column, head nodes only; max(height, width) buckets cover every
                // column index from cx1 to cx2.
                val n = Math.max(height, width)
                val edges = arrayOfNulls<Edge>(n)
                for (j in 0 until n) {
                    edges[j] = Edge()
                }
                // At least three vertices are needed for an area; columns are limited to the
                // overlap of the shape bounds and the clip.
                if (cnt > 2) scanFillVertical(
                    edges.requireNoNulls(),
                    x,
                    y,
                    cnt,
                    Math.max(b.x.toInt(), cx1),
                    Math.min((b.x + b.width - 1).toInt(), cx2)
                )
            }
        }

        protected fun scanFillHorizontal(edges: Array<Edge>, x: IntArray, y: IntArray, cnt: Int, miny: Int, maxy: Int) {
            var yScan: Int
            val active = Edge()

            buildEdgeListHorizontal(edges, x, y, cnt)

            yScan = miny
            while (yScan <= maxy) {
                buildActiveList(edges, yScan, active)
                plotHClipped(yScan, active)
                updateActiveList(yScan, active)
                resortActiveList(active)
                edges[yScan].next = null
                yScan++
            }
        }

        // For each column from minx to maxx: edges starting there join the active list, spans
        // between edge pairs are counted, finished edges drop out and the rest step to the next
        // column.
        fun scanFillVertical(edges: Array<Edge>, x: IntArray, y: IntArray, cnt: Int, minx: Int, maxx: Int) {
            var xScan: Int
            val active = Edge()

            // Must run first: it fills the column buckets that buildActiveList drains column by
            // column.
            buildEdgeListVertical(edges, x, y, cnt)

            xScan = minx
            while (xScan <= maxx) {
                // Edges whose lower end is this column join the active list in order of their y
                // crossing.
                buildActiveList(edges, xScan, active)
                plotVClipped(xScan, active)
                updateActiveList(xScan, active)
                resortActiveList(active)
                // Detaches the bucket head, whose edges are now linked into the active list.
                edges[xScan].next = null
                xScan++
            }
        }

        // Inserts edge into the list headed by the dummy node list, keeping intersect ascending;
        // for an equal intersect the new edge goes after existing ones, so inserting 5 into 2, 5
        // gives 2, 5, 5.
        fun insertEdge(list: Edge, edge: Edge) {
            var p: Edge?
            var q = list
            p = q.next
            while (p != null) {
                // Setting p to null ends the loop with q as the node the edge goes after.
                if (edge.intersect < p.intersect) {
                    p = null
                } else {
                    q = p
                    p = p.next
                }
            }
            edge.next = q.next
            q.next = edge
        }

        fun buildEdgeListHorizontal(edges: Array<Edge>, x: IntArray, y: IntArray, cnt: Int) {
            var i = 0
            var v1 = 0
            var v2: Int
            var yPrev: Int

            yPrev = y[cnt - 2]
            v1 = cnt - 1
            while (v1 >= 1) {
                yPrev = y[v1 - 1]
                if (yPrev != y[v1]) break
                v1--
            }
            i = 0
            while (i < cnt) {
                v2 = i
                val yLower = y[v1]
                val yCurr = y[v2]
                if (yLower != yCurr) {
                    val edge = Edge()
                    if (yLower < yCurr) {
                        makeEdgeRecHorizontal(edges, v1, v2, yNext(i, x, y, cnt), edge, x, y)
                    } else {
                        makeEdgeRecHorizontal(edges, v2, v1, yPrev, edge, x, y)
                    }
                    yPrev = y[v1]
                }
                v1 = v2
                i++
            }
        }

        // Turns polygon vertices into edge records bucketed by their left column; edges with equal
        // x at both ends are skipped, since a vertical scan never crosses them.
        fun buildEdgeListVertical(edges: Array<Edge>, x: IntArray, y: IntArray, cnt: Int) {
            var i = 0
            var v1 = 0
            var v2: Int
            var xPrev: Int

            // The last vertex is the predecessor of vertex 0; walking back over vertices with its
            // x leaves xPrev as the nearest earlier x that differs, used as the far end for a
            // leftward edge.
            xPrev = x[cnt - 2]
            v1 = cnt - 1
            while (v1 >= 1) {
                xPrev = x[v1 - 1]
                if (xPrev != x[v1]) break
                v1--
            }
            i = 0
            // v1 trails one vertex behind v2, so each pass handles edge (v1, v2), wrapping from
            // the last vertex to the first.
            while (i < cnt) {
                v2 = i
                val xLower = x[v1]
                val xCurr = x[v2]
                if (xLower != xCurr) {
                    val edge = Edge()
                    // The endpoint with the smaller x is passed as lower; a rightward edge
                    // compares against the next differing x ahead, and a leftward edge against
                    // xPrev behind it.
                    if (xLower < xCurr) {
                        makeEdgeRecVertical(edges, v1, v2, xNext(i, x, y, cnt), edge, x, y)
                    } else {
                        makeEdgeRecVertical(edges, v2, v1, xPrev, edge, x, y)
                    }
                    xPrev = x[v1]
                }
                v1 = v2
                i++
            }
        }

        fun yNext(k: Int, x: IntArray, y: IntArray, cnt: Int): Int {
            var j: Int
            if (k + 1 >= cnt) j = 0 else j = k + 1
            while (y[k] == y[j]) {
                if (j + 1 >= cnt) j = 0 else j++
            }
            return y[j]
        }

        // Returns the x of the first vertex after k, wrapping to 0, whose x differs from x[k]; it
        // is only called for an edge whose ends differ in x, so such a vertex exists.
        fun xNext(k: Int, x: IntArray, y: IntArray, cnt: Int): Int {
            var j: Int
            if (k + 1 >= cnt) j = 0 else j = k + 1
            while (x[k] == x[j]) {
                if (j + 1 >= cnt) j = 0 else j++
            }
            return x[j]
        }

        fun makeEdgeRecHorizontal(edges: Array<Edge>, lower: Int, upper: Int, yComp: Int, edge: Edge, x: IntArray, y: IntArray) {
            edge.dPerScan = ((x[upper] - x[lower]).toFloat()) / (y[upper] - y[lower])
            edge.intersect = x[lower].toFloat()
            if (y[lower] < cy1) {
                edge.intersect += edge.dPerScan * (cy1 - y[lower])
            }
            if (y[upper] < yComp) {
                edge.upper = (y[upper] - 1)
            } else {
                edge.upper = (y[upper])
            }
            if (y[lower] <= cy2 && edge.upper >= cy1)
                insertEdge(edges[Math.max(cy1, y[lower])], edge)
        }

        // Fills edge with its y slope per column and its y at the first counted column, then files
        // it in that column's bucket if it reaches the clip at all.
        fun makeEdgeRecVertical(edges: Array<Edge>, lower: Int, upper: Int, xComp: Int, edge: Edge, x: IntArray, y: IntArray) {
            edge.dPerScan = ((y[upper] - y[lower]).toFloat()) / (x[upper] - x[lower])
            edge.intersect = y[lower].toFloat()
            // Edges starting left of the clip are advanced to column cx1: from (0, 0) to (10, 5)
            // with cx1 = 4, slope 0.5 gives intersect 2.
            if (x[lower] < cx1) {
                edge.intersect += edge.dPerScan * (cx1 - x[lower])
            }
            // If the polygon keeps heading right past this vertex, the edge stops one column early
            // so the shared column is crossed once: edge x 2..6 with next x 9 ends at 5.
            if (x[upper] < xComp) {
                edge.upper = (x[upper] - 1)
            } else {
                edge.upper = (x[upper])
            }
            // The edge is filed at column max(cx1, x[lower]) only if it spans some clipped column;
            // otherwise it is dropped.
            if (x[lower] <= cx2 && edge.upper >= cx1)
                insertEdge(edges[Math.max(cx1, x[lower])], edge)
        }

        // Moves every edge from the bucket for scan into active, keeping it sorted.
        fun buildActiveList(edges: Array<Edge>, scan: Int, active: Edge?) {
            var p: Edge?
            var q: Edge?

            p = edges[scan].next
            while (p != null) {
                // The next link is saved first because insertEdge rewrites p.next.
                q = p.next
                insertEdge(active!!, p)
                p = q
            }
        }

        fun plotHClipped(scan: Int, active: Edge) {
            var p1: Edge?
            var p2: Edge?
            var x1: Int
            var x2: Int

            p1 = active.next
            while (p1 != null) {
                p2 = p1.next!!
                x1 = (p1.intersect + 0.5f).toInt()
                x2 = (p2.intersect).toInt()
                plotHClipped(x1, scan, x2)
                p1 = p2.next
            }
        }

        // Pairs consecutive active edges as entering and leaving, counting the rows between them
        // in column scan; the list must hold an even number of edges, as p2 is read with !!.
        fun plotVClipped(scan: Int, active: Edge) {
            var p1: Edge?
            var p2: Edge?
            var y1: Int
            var y2: Int

            p1 = active.next
            while (p1 != null) {
                p2 = p1.next!!
                // Adding 0.5 before truncating rounds non-negative crossings to the nearest row:
                // 2.3 starts at row 2, 2.6 at row 3.
                y1 = (p1.intersect + 0.5f).toInt()
                // The leaving edge is exclusive, like plotH, so a shape 2 rows high counts 2 rows.
                y2 = Math.floor(p2.intersect - 0.5).toInt()
                plotVClipped(y1, scan, y2)
                p1 = p2.next
            }
        }

        // Edges whose last column has been reached are unlinked; the others move their crossing by
        // one column's slope.
        fun updateActiveList(scan: Int, active: Edge) {
            var p: Edge?
            var q: Edge

            q = active
            p = active.next
            while (p != null) {
                // p is advanced before deleteAfter unlinks it, and q stays put so the next node is
                // checked against the same predecessor.
                if (scan >= p.upper) {
                    p = p.next
                    deleteAfter(q)
                } else {
                    p.intersect += p.dPerScan
                    q = p
                    p = p.next
                }
            }
        }

        protected fun prepareEdgeList(edges: Array<Edge>, scan: Int) {
            var p: Edge?
            var q: Edge

            q = edges[scan]
            p = q.next
            while (p != null) {
                if (scan >= p.upper) {
                    p = p.next
                    deleteAfter(q)
                } else {
                    q = p
                    p = p.next
                }
            }
        }

        // Unlinks the node after q; q must have a successor.
        fun deleteAfter(q: Edge) {
            val p = q.next!!
            q.next = p.next
        }

        // Re-sorts the active list by insertion after the crossings moved, since edges that cross
        // swap order.
        fun resortActiveList(active: Edge) {
            var p: Edge?
            var q: Edge?

            p = active.next
            active.next = null
            while (p != null) {
                q = p.next
                insertEdge(active, p)
                p = q
            }
        }

        // A null point is ignored; others are truncated and counted only if they fall on the
        // overlay.
        override fun drawPoint(point: Point2D?) {
            point?.also {
                safeLineVisitor.process(it.x.toInt(), it.y.toInt())
            }
        }

        // Fills the ellipse inscribed in r by stepping a midpoint error term from the top and
        // bottom toward the middle, filling mirrored top and bottom bands as horizontal runs.
        override fun fillCircle(r: Rectangle2D) {

            // Ellipses two pixels or less across are filled as their bounding rectangle.
            if (r.width <= 2 || r.height <= 2) {
                fillRectangle2D(r)
                return
            }

            var x: Int
            var y: Int
            var t: Long
            var dxt: Long
            var dyt: Long
            val d2xt: Long
            val d2yt: Long
            // Semi-axes are truncated halves: a width of 7 gives a = 3.
            val a = (r.width / 2).toInt()
            val b = (r.height / 2).toInt()
            x = 0
            y = b
            val a2 = (a * a).toLong()
            val b2 = (b * b).toLong()
            // t tracks the error of the point (x, y); xcrit and ycrit decide whether the next step
            // is along x only, along y only, or diagonal.
            val xcrit = a2 * 3 / 4 + 1
            val ycrit = b2 * 3 / 4 + 1
            t = b2 + a2 - 2 * a2 * b
            dxt = b2 * (3 + x + x)
            dyt = a2 * (3 - y - y)
            d2xt = b2 + b2
            d2yt = a2 + a2

            // r1 is the band growing down from the top edge and r2 the band growing up from the
            // bottom; both start one row tall and centred, 1 wide for an odd width (7 and 1 = 1)
            // and 0 wide for an even width.
            val r1 = Rectangle(
                r.x.toInt() + a, r.y.toInt(), r.width.toInt() and 1, 1
            )
            val r2 =
                Rectangle(r.x.toInt() + a, (r.y + r.height).toInt() - 1, r.width.toInt() and 1, 1)
            while (y > 0) {
                // A step along x widens both bands by one pixel on each side without filling
                // anything.
                if (t + a2 * y < xcrit) {
                    x++
                    t += dxt
                    dxt += d2xt
                    r1.ix--
                    r1.iwidth += 2
                    r2.ix--
                    r2.iwidth += 2
                    continue
                }
                // A step along y only makes both bands one row taller, r2 extending upward.
                if (t - b2 * x >= ycrit) {
                    y--
                    t += dyt
                    dyt += d2yt
                    r1.iheight++
                    r2.iheight++
                    r2.iy--
                    continue
                }
                // On a diagonal step the current bands are complete at their width.
                x++
                y -= 1
                t += dxt + dyt
                dxt += d2xt
                dyt += d2yt

                // Bands are filled only while the top one is still above the bottom one; each then
                // restarts as a one-row band just below or above the filled one.
                if (r1.width > 0 && r1.height > 0) {
                    if ((r1.y + r1.height) < r2.y) {
                        fillRectangle2D(r1)
                        fillRectangle2D(r2)
                    }
                    r1.iy += r1.height.toInt()
                    r1.iheight = 1
                    r2.iy--
                    r2.iheight = 1
                } else {
                    r1.iheight++
                    r2.iheight++
                    r2.iy--
                }
                r1.ix -= 1
                r1.iwidth += 2
                r2.ix--
                r2.iwidth += 2
            }
            // The rows between the two bands are filled across the full width of r.
            if (r1.y < r2.y) {
                r1.ix = r.x.toInt()
                r1.iwidth = r.width.toInt()
                r1.iheight = ((r2.y + r2.height) - r1.y).toInt()
                fillRectangle2D(r1)
            } else if (x <= a) {
                r1.ix = r.x.toInt()
                r1.iwidth = r.width.toInt()
                r1.iheight = ((r1.y + r1.height) - r2.y).toInt()
                r1.iy = r2.y.toInt()
                fillRectangle2D(r1)
            }
        }

        // Transforms and path building are not supported: callers must draw or fill Shape objects
        // instead.
        override fun rotate(theta: Double) {
            throw UnsupportedOperationException()
        }

        override fun beginPath() {
            throw UnsupportedOperationException()
        }

        override fun moveTo(x: Double, y: Double) {
            throw UnsupportedOperationException()
        }

        override fun lineTo(x: Double, y: Double) {
            throw UnsupportedOperationException()
        }

        override fun closePath() {
            throw UnsupportedOperationException()
        }

        override fun stroke() {
            throw UnsupportedOperationException()
        }

        override fun fill() {
            throw UnsupportedOperationException()
        }

        // Counts columns x1 to x2 inclusive on row y, skipping rows outside the clip; x1 > x2
        // counts nothing.
        fun horizontalLine(x1: Int, y: Int, x2: Int) {
            if (y >= cy1 && y <= cy2) {
                // With both ends inside the clip the unchecked visitor is used; otherwise each
                // point is checked against the overlay size.
                if (x1 >= cx1 && x1 <= cx2 && x2 >= cx1 && x2 <= cx2) {
                    var x = x1
                    while (x <= x2) {
                        unsafeLineVisitor.process(x, y)
                        x++
                    }
                } else {
                    var x = x1
                    while (x <= x2) {
                        safeLineVisitor.process(x, y)
                        x++
                    }
                }
            }
        }

        // Coordinates are truncated, and rows run from the truncated y for the truncated height.
        override fun fillRectangle2D(rectangle: Rectangle2D) {
            val x1: Int = rectangle.x.toInt()
            // x2 is inclusive here, as in fillRectangle.
            val x2: Int = (rectangle.x + rectangle.width).toInt() - 1
            for (y in 0 until rectangle.height.toInt()) {
                horizontalLine(x1, (rectangle.y + y).toInt(), x2)
            }
        }

        // x2 is inclusive: width 3 at x 5 covers columns 5..7, and a non-positive height counts
        // nothing.
        override fun fillRectangle(x: Int, y: Int, width: Int, height: Int) {
            val x2: Int = (x + width) - 1
            var h = 0
            while (h < height) {
                horizontalLine(x, y + h, x2)
                h++
            }
        }

        override fun translate(x: Int, y: Int) {
            throw UnsupportedOperationException()
        }

    }

    private val safeLineVisitor: LineDrawer.LineVisitor = SafeLineVisitor()

    private val unsafeLineVisitor: LineDrawer.LineVisitor = UnsafeLineVisitor()

    /**
     * This line visitor checks if the point lies within the actual canvas.
     */
    private inner class SafeLineVisitor : LineDrawer.LineVisitor {
        // Points off the overlay are dropped, so lines may extend past the grid.
        override fun process(x: Int, y: Int) {
            if (x in 0..<this@AbstractDensityLayer.width && y >= 0 && y < this@AbstractDensityLayer.height) {
                val i = y * this@AbstractDensityLayer.width + x
                this@AbstractDensityLayer.overlay[i]++
            }
        }
    }

    /**
     * This line visitor assumes that the point lies within the actual canvas.
     */
    private inner class UnsafeLineVisitor : LineDrawer.LineVisitor {
        /**
         * Precondition: 0 <= x < width and 0 <= y < height; an x outside the row would land in a
         * neighbouring row.
         */
        override fun process(x: Int, y: Int) {
            val i = y * this@AbstractDensityLayer.width + x
            this@AbstractDensityLayer.overlay[i]++
        }
    }

    companion object {

        /**
         * One line drawer is shared by all instances.
         */
        private val lineDrawer: LineDrawer = BresenhamLineDrawer()

        /**
         * Tolerance passed to getFlattenPathIterator when fill turns curves into line segments.
         */
        private const val flatness = 0.33333
    }
}
