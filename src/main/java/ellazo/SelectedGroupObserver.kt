/*
 * Reacts to a selected overview group by rebuilding the adapter's node tree and live-data
 * observers when the main group changed, then updating child expansion, the optional name label
 * and tracking. On a rebuild it first detaches the connection observers kept in the adapter's map
 * and the previous group's metrics observer, then builds a header holding a group header, one node
 * per child group and a footer. After that it registers observers for the group and each child.
 * The group id stored in the adapter's headerNode decides whether a rebuild happens.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.widget.TextView
import de.talnolor.map.viewmodel.ObserverFunctionAdapter
import de.talnolor.utils.setTextAndVisibility
import ellazo.ConnectionOverviewAdapter.FooterNode
import ellazo.ConnectionOverviewAdapter.GroupNode
import ellazo.ConnectionOverviewAdapter.HeaderNode
import kotlin.Unit

class SelectedGroupObserver(
    private val adapter: ConnectionOverviewAdapter,
    private val textView: TextView,
    private val fragment: ConnectionOverviewFragment,
) : (ConnectionOverviewGroup?) -> Unit {

    override fun invoke(groupSelection: ConnectionOverviewGroup?) {
        // A null selection leaves the adapter, label and tracking unchanged.
        if (groupSelection != null) {
            val nodes = adapter.nodes
            val groups = groupSelection.children
            // The tree is only rebuilt when another main group was selected
            if (adapter.headerNode?.groupId != groupSelection.id) {
                val observers = adapter.groupedConnections
                val viewModel = adapter.viewModel

                // Observers must be detached before the map is cleared, or they would stay
                // registered on the old groups' live data with nothing left to remove them.
                observers.forEach { (groupId, observer) ->
                    viewModel.getConnections(groupId).removeObserver(observer)
                }

                observers.clear()

                // Read before headerNode is replaced below; null means this is the first build,
                // which decides how the loading handlers are hooked up.
                val previousGroupId = adapter.headerNode?.groupId

                // Holds the ChangeListener4 that the previous build registered on its group's
                // metrics.
                val otherGroupsObserver = adapter.subGroupHeaderNode

                if (previousGroupId != null) {
                    if (otherGroupsObserver != null) {
                        viewModel.getGroupMetrics(previousGroupId).removeObserver(otherGroupsObserver)
                    }
                }
                // The flat list gets the group header, then the expanded header, then one
                // GroupNode per child, while the tree under header holds the group header, the
                // children and the footer. With two children both therefore hold four entries, and
                // the footer appears only in the tree.
                nodes.clear()
                val header = HeaderNode(groupSelection.id)
                header.isExpanded = true
                adapter.run {
                    val groupHeader = HeaderNode(groupSelection.id)
                    header.add(groupHeader)
                    nodes.add(groupHeader)
                    this.groupHeaderNode = groupHeader
                }
                nodes.add(header)
                groups.forEach {
                    val groupNode = GroupNode(it)
                    nodes.add(groupNode)
                    header.add(groupNode)
                }
                FooterNode(groupSelection.id).also {
                    header.add(it)
                    adapter.footerNode = it
                }
                adapter.apply {
                    setRootNode(header)
                    // The handlers read the adapter's current nodes, so they are observed once, on the
                    // first build; later builds hand the current values to the new nodes.
                    if (previousGroupId == null) {
                        viewModel.singleRepositoryLoading.observe(
                            lifecycleOwner, ObserverFunctionAdapter(
                                ChannelToggleHandler(
                                    adapter
                                )
                            )
                        )
                        viewModel.singleRepositoryEnabled.observe(
                            lifecycleOwner, ObserverFunctionAdapter(
                                SingleRepositoryHandler(
                                    adapter
                                )
                            )
                        )
                    } else {
                        // A null current value skips that handler.
                        viewModel.singleRepositoryLoading.value?.let(ChannelToggleHandler(adapter))
                        viewModel.singleRepositoryEnabled.value?.let(SingleRepositoryHandler(adapter))
                    }
                    // Storing the header records the group id that the next selection is compared
                    // against.
                    headerNode = header
                }

                adapter.run {
                    // Each observer is stored by group id so the next rebuild can remove it; with
                    // a repeated id, only the last observer stays in the map.
                    viewModel.getConnections(groupSelection.id)
                        .observe(lifecycleOwner, RepositoryObserver(adapter, groupSelection.id).also {
                            observers[groupSelection.id] = it
                        })

                    groups.forEach {
                        viewModel.getConnections(it.id)
                            .observe(
                                lifecycleOwner,
                                RepositoryObserver(adapter, it.id).also { r ->
                                    observers[it.id] = r
                                })
                    }


                    // This metrics observer is kept in subGroupHeaderNode, which the next rebuild
                    // removes from this group's metrics.
                    viewModel.getGroupMetrics(groupSelection.id).observe(
                        lifecycleOwner,
                        ChangeListener4(2, adapter).also { r ->
                            adapter.subGroupHeaderNode = r
                        })
                }
            }
            // Runs on every non-null selection, rebuilt or not: the first node whose group id
            // matches a child is expanded exactly when that child's autoSend is set, and children
            // with no matching node are skipped.
            groups.forEach {
                val matching = nodes.firstOrNull { node -> node.groupId == it.id }
                matching?.isExpanded = it.autoSend
            }
            // The label is only updated when the config flag is on, which defaults to off;
            // otherwise the text view keeps its previous content.
            if (MainConfig.instance.getBoolean("OVERVIEW_SHOW_SELECTED_GROUP_NAME", false)) {
                textView.setTextAndVisibility(groupSelection.name)
            }
            // When getService returns null, only the active flag is set.
            TrmHelper.getService()?.setTempParam("haf_con_cluster", groupSelection.id)
            TrmHelper.active = true
            fragment.refreshGroups()
        }
    }
}
