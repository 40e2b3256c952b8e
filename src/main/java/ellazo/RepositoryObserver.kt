/*
 * Each new result rebuilds the group's rows from scratch. The old rows are cleared, then either
 * one loading or error row, or the scroll buttons and the day-grouped connections, are added, and
 * the adapter's root is set again.
 */
package ellazo

import androidx.lifecycle.Observer
import de.talnolor.utils.ErrorMessageFormatter

/**
 * Hands one group's search result (its repository's [RouteResult]) to the overview [adapter]: the
 * group's node ([ConnectionOverviewAdapter.nodes], the main group's header or a sub group's row) gets
 * the result's rows (loading, error message, earlier/later buttons, a header per day and the
 * connections), the main group's header and footer its messages, and the list is shown anew.
 */
class RepositoryObserver(
    private val adapter: ConnectionOverviewAdapter,
    private val groupId: String,
) : Observer<RouteResult> {

    override fun onChanged(value: RouteResult) {
        // A group id that no node carries leaves the list untouched.
        val groupNode = adapter.nodes.firstOrNull { it.groupId == groupId } ?: return
        val data = value.data
        val rows = groupNode.children
        rows.clear()
        val error = value.error?.peek()
        // With no connections, loading wins over an error. If neither applies, or the formatter
        // returns null, the group stays empty.
        if (data == null || data.connectionCount == 0) {
            when {
                value.loading -> rows.add(NodeAdapter.Node(ConnectionOverviewAdapter.VIEW_TYPE_LOADING))
                error != null -> ErrorMessageFormatter.formatErrorForOutput(adapter.context, error)?.let {
                    rows.add(ConnectionOverviewAdapter.MessageNode(it, groupId))
                }
            }
        } else {
            // Both scroll buttons are disabled while a load still runs.
            val enabled = !value.loading
            if (data.hasEarlierConnections()) {
                rows.add(ConnectionOverviewAdapter.ScrollButtonsNode(ConnectionOverviewAdapter.VIEW_TYPE_EARLY_SCROLL_BUTTONS, groupId, enabled))
            }
            val params = data.query ?: adapter.viewModel.requestParams.value
            // Null params count as a departure, so headers show departure dates.
            val isArrival = params?.isDepart == false
            val selected = adapter.viewModel.selectedConnection.value?.connection
            var dayHeader: ConnectionOverviewAdapter.DateHeaderNode? = null
            for (i in 0 until data.connectionCount) {
                val connection = data.getConnection(i)
                val header = dayHeader
                // A header starts when the date differs from the current header's first
                // connection. For example, Mon, Mon, Tue with dividers gives header, connection,
                // divider, connection, header, connection.
                if (header == null || header.dateOf(connection) != header.dateOf(header.firstConnection)) {
                    dayHeader = ConnectionOverviewAdapter.DateHeaderNode(groupId, connection, isArrival).also { rows.add(it) }
                } else if (adapter.dividersEnabled) {
                    rows.add(ConnectionOverviewAdapter.DividerNode())
                }
                // The header counts every connection under it, even one that gets no row because
                // params are null.
                dayHeader!!.count++
                if (params != null) {
                    rows.add(
                        ConnectionOverviewAdapter.ConnectionNode(
                            groupId, connection, params, selected?.getId() == connection.getId(),
                            false, null, adapter.lastSelectedIndex
                        )
                    )
                }
            }
            if (data.hasLaterConnections()) {
                rows.add(ConnectionOverviewAdapter.ScrollButtonsNode(ConnectionOverviewAdapter.VIEW_TYPE_LATE_SCROLL_BUTTONS, groupId, enabled))
            }
        }
        // Only the main group passes its data to the header and footer. Data with no connections
        // or null data still replaces their messages.
        if (groupNode === adapter.groupHeaderNode) {
            adapter.groupHeaderNode?.messages = data
            adapter.footerNode?.messages = data
        }
        // Setting the root again redraws the tree. Without a header node nothing is redrawn.
        adapter.headerNode?.let { adapter.setRootNode(it) }
    }
}
