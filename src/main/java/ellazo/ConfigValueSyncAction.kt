package ellazo

import kotlin.Unit

class ConfigValueSyncAction(
        val adapter: ConnectionOverviewAdapter
) : (ConnectionOverviewAdapter.ConnectionNode) -> Unit {
    /**
     * Syncs the node's change count to the adapter's last selected index, refreshing only when
     * they differ.
     */
    override fun invoke(node: ConnectionOverviewAdapter.ConnectionNode) {

        // bring the node in line with the adapter's current value
        if (node.selectedIndex != adapter.lastSelectedIndex) {
            node.selectedIndex = adapter.lastSelectedIndex
            adapter.updateNodeDisplay(node)
        }
    }
}
