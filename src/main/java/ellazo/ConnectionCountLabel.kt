/*
 * Builds a group label of the form "label: count" and appends "*" when the state is marked, or a
 * space otherwise, so "Bus" with 3 connections and marked gives "Bus: 3*".
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes

class ConnectionCountLabel(val owner: ConnectionGroupViewModel) : (ConnectionGroupViewModel.Result) -> String {
    override fun invoke(result: ConnectionGroupViewModel.Result): String {
        val connectionData = result.state.data
        // If the data, the groups or the list for this group and sort type is missing, the count
        // falls back to 0.
        val connectionCount = connectionData?.connectionGroups()?.connectionsFor(owner.groupConfiguration.id, owner.sortType.value as TalnolorDataTypes.ConnectionSortType?)?.size ?: 0
        return result.label + ": " + connectionCount + (if (result.state.marked) "*" else " ")
    }
}
