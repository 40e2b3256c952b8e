/*
 * Buckets LocationSummary points into square cells of side 2 * radius so overlap searches touch
 * only nearby cells. startIndex acts as x and endIndex as y. query scans the point's own cell and
 * then only the neighbours close enough to matter. Points marked selected are removed as the scans
 * reach them.
 */
package ellazo

import android.graphics.Rect
import java.util.LinkedList
import kotlin.Unit

private val Int.squared: Int get() = this * this

class PointGrid(val radius: Int, boundingBox: Rect) {

    private val cellSize = radius * 2
    private val left = boundingBox.left
    private val top = boundingBox.top
    /**
     * The +1 leaves room for a partial last cell: a width of 95 with radius 10 gives 95 / 20 + 1 =
     * 5 columns.
     */
    private val columns = (boundingBox.right - left) / cellSize + 1
    private val rows = (boundingBox.bottom - top) / cellSize + 1

    init {
        boundingBox.toString()
    }

    private val cells = Array(rows) { arrayOfNulls<MutableList<LocationSummary>>(columns) }

    fun add(point: LocationSummary) {
        // Points outside the box are clamped into the edge cells, so none are lost.
        val i = ((point.endIndex - top) / cellSize).coerceIn(0, rows - 1)
        val j = ((point.startIndex - left) / cellSize).coerceIn(0, columns - 1)
        val cell = cells[i][j] ?: LinkedList<LocationSummary>().also { cells[i][j] = it }
        cell.add(point)
    }

    private fun scanCell(point: LocationSummary, i: Int, j: Int, block: (LocationSummary, Int) -> Unit) {
        cells[i][j]?.let { cell ->
            with(cell.iterator()) {
                while (hasNext()) {
                    val q = next()
                    val dx = point.startIndex - q.startIndex
                    val dy = point.endIndex - q.endIndex
                    val dd = dx * dx + dy * dy
                    // Selected points are dropped lazily during scans, so later queries skip them.
                    if (q.selected) { remove() }
                    else if (dd < (point.mr + q.mr).squared) { block(q, dd) }
                }
            }
        }
    }

    fun query(point: LocationSummary, block: (LocationSummary, Int) -> Unit) {
        val i = ((point.endIndex - top) / cellSize).coerceIn(0, rows - 1)
        val j = ((point.startIndex - left) / cellSize).coerceIn(0, columns - 1)
        scanCell(point, i, j, block)

        // A neighbour cell is scanned only when the point lies within radius + mr of the shared
        // edge; with radius 10 and mr 5, rr is 225.
        val rr = (radius + point.mr).squared

        val rect = Rect(
            left + j * cellSize, top + i * cellSize,
            left + j * cellSize + cellSize, top + i * cellSize + cellSize
        )
        // With the point 3 from the cell's left edge, dl = 9 < 225, so the left cell is scanned.
        val dl = (point.startIndex - rect.left).squared
        val dt = (point.endIndex - rect.top).squared
        val dr = (point.startIndex - rect.right).squared
        val db = (point.endIndex - rect.bottom).squared

        if (i > 0 && dt < rr) {
            // Diagonal cells need both edge distances under rr, which is the squared distance to
            // that corner.
            if (j > 0 && dt + dl < rr) scanCell(point, i - 1, j - 1, block)
            scanCell(point, i - 1, j, block)
            if (j < columns - 1 && dt + dr < rr) scanCell(point, i - 1, j + 1, block)
        }
        if (j > 0 && dl < rr) scanCell(point, i, j - 1, block)
        if (j < columns - 1 && dr < rr) scanCell(point, i, j + 1, block)
        if (i < rows - 1 && db < rr) {
            if (j > 0 && dl + db < rr) scanCell(point, i + 1, j - 1, block)
            scanCell(point, i + 1, j, block)
            if (j < columns - 1 && dr + db < rr) scanCell(point, i + 1, j + 1, block)
        }
    }
}
