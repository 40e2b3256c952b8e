package ellazo

import kotlin.Unit

/**
 * Sets the visibility of the current group header node of the [adapter] and updates its display.
 */
class ChannelToggleHandler(val adapter: ConnectionOverviewAdapter) : (Boolean) -> Unit {

    /**
     * Applies [visible] to the current [ConnectionOverviewAdapter.groupHeaderNode], if there is one,
     * and lets the [adapter] update its display.
     */
    override fun invoke(visible: Boolean) {
        // Without a current group header node nothing changes and no display update runs.
        val node = adapter.groupHeaderNode ?: return
        node.visible = visible
        // The adapter must be told explicitly, as setting visible alone does not redraw.
        adapter.updateNodeDisplay(node)
    }
}
