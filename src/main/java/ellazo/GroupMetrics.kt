/*
 * Summarises a group of connections as the shortest duration, the longest real duration and the
 * fewest changes, and formats the minimums for display. A missing value shows a dash placeholder
 * only when the state is COMPLETE, and otherwise an empty string.
 */
package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.utils.BarGraphUtils
import de.talnolor.utils.StringUtils

data class GroupMetrics(
  val minDuration: Int?,
  val maxRealDuration: Int?,
  val minTransfers: Int?,
  val state: RouteResult.CompletionState,
) {
  /**
   * An empty iterable gives null for all three metrics.
   */
  constructor(connections: Iterable<Connection>, state: RouteResult.CompletionState) : this(
    connections.minOfOrNull { it.duration },
    connections.maxOfOrNull { BarGraphUtils.getRealConnectionDuration(it) },
    connections.minOfOrNull { it.changeCount },
    state,
  )

  fun formatMinDuration(context: Context) = minDuration?.let {
    StringUtils.formatDurationPdb(context, it)
  } ?: if (state == RouteResult.CompletionState.COMPLETE) "-:-" else ""

  fun formatMinTransfers(context: Context) = minTransfers?.let {
    context.resources.getString(R.string.haf_changes_short, it.toString())
  } ?: if (state == RouteResult.CompletionState.COMPLETE) "- -" else ""
}
