package ellazo

import de.talnolor.app.MainConfig
import android.widget.TextView
import de.talnolor.utils.setTextAndVisibility
import ellazo.ConnectionOverviewAdapter.FooterNode
import ellazo.ConnectionOverviewAdapter.GroupNode
import ellazo.ConnectionOverviewAdapter.HeaderNode
import kotlin.Unit

class SelectedGroupObserver(
    private val adapter: ConnectionOverviewAdapter,
    private val textView: TextView,
    private val fragment: ConnectionOverviewFragment,
) : (TreeNode2?) -> Unit {

    /**
     * A null selection is ignored: no rebuild, no selection flags, no tracking parameter.
     */
    override fun invoke(groupSelection: TreeNode2?) {
        if (groupSelection != null) {
            val nodes = adapter.nodes
            val groups = groupSelection.children
            // The tree is only rebuilt when another main group was selected
            if (adapter.headerNode?.groupId != groupSelection.mainId) {
                val observers = adapter.groupedConnections
                val viewModel = adapter.viewModel

                // Detach the old group observers before clearing the map, or replaced groups keep
                // updating the adapter.
                observers.forEach { (groupId, observer) ->
                    viewModel.getConnections(groupId).removeObserver(observer)
                }

                observers.clear()

                // Read before headerNode is replaced below, so this still names the previously
                // shown main group.
                val previousGroupId = adapter.headerNode?.groupId

                val otherGroupsObserver = adapter.subGroupHeaderNode

                if (previousGroupId != null) {
                    if (otherGroupsObserver != null) {
                        viewModel.getOtherGroupsConnections(previousGroupId).removeObserver(otherGroupsObserver)
                    }
                }
                // Resulting order in nodes: group header, main header, then one node per subgroup.
                // The footer is only a child of the header.
                nodes.clear()
                val header = HeaderNode(groupSelection.mainId)
                header.isSelected = true
                adapter.run {
                    val groupHeader = HeaderNode(groupSelection.mainId)
                    header.addChild(groupHeader)
                    nodes.add(groupHeader)
                    this.groupHeaderNode = groupHeader
                }
                nodes.add(header)
                groups.forEach {
                    val groupNode = GroupNode(it)
                    nodes.add(groupNode)
                    header.addChild(groupNode)
                }
                FooterNode(groupSelection.mainId).also {
                    header.addChild(it)
                    adapter.footerNode = it
                }
                adapter.apply {
                    addNode(header)
                    viewModel.singleRepositoryLoading.observe(
                        lifecycleOwner, ObserverWrapper(
                            ChannelToggleHandler(
                                adapter
                            )
                        )
                    )
                    viewModel.singleRepositoryEnabled.observe(
                        lifecycleOwner, ObserverWrapper(
                            SingleRepositoryHandler(
                                adapter
                            )
                        )
                    )
                    // The main-group check above compares against this, so it must be set on every
                    // rebuild.
                    headerNode = header
                }

                adapter.run {
                    viewModel.getConnections(groupSelection.mainId)
                        .observe(lifecycleOwner, RepositoryObserver(adapter, groupSelection.mainId).also {
                            observers[groupSelection.mainId] = it
                        })

                    groups.forEach {
                        viewModel.getConnections(it.key)
                            .observe(
                                lifecycleOwner,
                                RepositoryObserver(adapter, it.key).also { r ->
                                    observers[it.key] = r
                                })
                    }


                    viewModel.getOtherGroupsConnections(groupSelection.mainId).observe(
                        lifecycleOwner,
                        ChangeListener4(2, adapter).also { r ->
                            adapter.subGroupHeaderNode = r
                        })
                }
            }
            // Runs on every emission, even for the same main group. Subgroups without a matching
            // node are skipped.
            groups.forEach {
                val matching = nodes.firstOrNull { node -> node.groupId == it.key }
                matching?.isSelected = it.enabled
            }
            if (MainConfig.instance.getBoolean("OVERVIEW_SHOW_SELECTED_GROUP_NAME", false)) {
                textView.setTextAndVisibility(groupSelection.label)
            }
            // The service may be absent; the changed flag is set either way.
            TrmHelper.getTrmService()?.setTempParam("haf_con_cluster", groupSelection.mainId)
            TrmHelper.tempParamsChanged = true
            fragment.refreshGroups()
        }
    }
}
