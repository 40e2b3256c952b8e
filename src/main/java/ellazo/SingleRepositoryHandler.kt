package ellazo

import kotlin.Unit

/**
 * Shows the overview footer's retry search button while the single repository flags an error for the
 * current request ([ConnectionOverviewViewModel.singleRepositoryEnabled]); the footer
 * counterpart of [ChannelToggleHandler].
 */
class SingleRepositoryHandler(val adapter: ConnectionOverviewAdapter) : (Boolean) -> Unit {

    override fun invoke(expanded: Boolean) {
        val node = adapter.footerNode ?: return
        node.expanded = expanded
        adapter.updateNodeDisplay(node)
    }
}
