package ellazo

import de.talnolor.data.history.HistoryItem

/**
 * The map planner's history flyout's row listener: a tapped connection request is searched again
 * ([openHistoryConnection]).
 */
class HistoryNavigationListener(private val navigator: Navigator) : HistoryAdapter.HistoryItemListener<TalnolorRequest> {
    override fun onHistoryItemSelected(item: HistoryItem<TalnolorRequest>) {
        openHistoryConnection(navigator, item)
    }
}
