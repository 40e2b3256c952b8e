package ellazo

import androidx.recyclerview.widget.RecyclerView

/**
 * A tooltip target made of rows of a list: the given adapter positions (all when none are given)
 * less the excluded ones.
 */
class RecyclerViewAnchor(
    val recyclerView: RecyclerView?,
    val positions: IntArray?,
    val excludedPositions: IntArray?
)
