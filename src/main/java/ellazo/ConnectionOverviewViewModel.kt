package ellazo

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.utils.connections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

class ConnectionOverviewViewModel {

    /**
     * Emits true while at least one group is still updating; the answer is recomputed from the
     * latest value of every source flow each time any of them emits.
     */
    class AnyTrueFlow(
        private val flows: Array<Flow<GroupConnections>>
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            // One slot per source flow, so the array index matches the position in flows.
            runScoped(
                { arrayOfNulls<GroupConnections>(flows.size) },
                { flow_collector: FlowCollector<Boolean>, incomingGroupConnections: Array<GroupConnections> ->

                    var outflow = false
                    for (connection in incomingGroupConnections) {
                        // The first updating group settles the answer, so the loop stops there.
                        if (connection.isUpdating) {
                            outflow = true
                            break
                        }
                    }
                    flow_collector.emit(outflow)

                },
                collector,
                flows
            )
        }
    }

    /**
     * Flags an error only for the parameters currently requested, so results from an older request
     * never raise it.
     */
    class ErrorFlagFlow(
        private val flow: Flow<GroupConnections>,
        private val viewModel: ConnectionOverviewViewModel
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            flow.collect {
                // Only flags an error while the current request parameters match and nothing was loaded
                val outflow =
                    viewModel.overviewState.requestParamsHolder?.takeUnless { it.isEmpty() }
                        ?.takeIf { it.matches(viewModel.requestParams.value) }
                        ?.let { params ->
                            it.isUpdating && it.connections == null
                        } ?: false

                collector.emit(outflow)
            }
        }
    }

    /**
     * Emits true only when the group has a non-null, non-empty connection list.
     */
    class ConnectionPresentFlow(
        private val flow: Flow<GroupConnections>,
    ) : Flow<Boolean> {

        override suspend fun collect(
            collector: FlowCollector<Boolean>
        ) {
            flow.collect {
                val outflow = it.connections != null && it.connections.isNotEmpty()
                collector.emit(outflow)
            }
        }
    }

    /**
     * Looks the group up by id in the online configuration; yields null when no entry matches, and
     * the first entry wins if ids repeat.
     */
    object GroupConfigFinder : Function1<ConnectionGroup, ConnectionGroupConfiguration?> {

        override fun invoke(
            group: ConnectionGroup
        ) = ClientInfoChecker.getOnlineConfiguration().groups.firstOrNull {
            group.id == it.id
        }
    }

    class GroupSelectionApplier(
        private val requestParams: RequestParams2
    ) : Function1<GroupSelectionScope, Unit> {

        override fun invoke(scope: GroupSelectionScope) {
            scope.applyRequestParams(requestParams)
        }
    }

    /**
     * Re-emits the stored selection, attaching the group's connections as owner only when they
     * contain the selected connection.
     */
    class SelectedConnectionEmitter(
        private val collector: FlowCollector<SelectedConnectionInfo>,
        private val selected: SelectedConnectionInfo
    ) : suspend (GroupConnections) -> Unit {

        override suspend fun invoke(
            groupConnections: GroupConnections
        ) {
            collector.emit(
                SelectedConnectionInfo(
                    connection = selected.connection,
                    label = selected.label,
                    owner = groupConnections.connections?.takeIf {
                        it.connections()
                            .contains(selected.connection)
                    }
                )
            )
        }
    }

    object GroupPairing : Function2<ConnectionGroup, Boolean, Pair2<ConnectionGroup, Boolean>> {

        override fun invoke(
            group: ConnectionGroup,
            state: Boolean
        ) = Pair2(group, state)
    }

    /**
     * Combines the latest parameters from every source flow into one merged value per emission.
     */
    class MergedFilterFlow(
        private val flows: Array<Flow<RequestParams2>>
    ) : Flow<RequestParams2> {

        override suspend fun collect(
            collector: FlowCollector<RequestParams2>
        ) {
            runScoped(
                { arrayOfNulls<RequestParams2>(flows.size) },
                { flow_collector: FlowCollector<RequestParams2>, params: Array<RequestParams2> ->
                    flow_collector.emit(params.merge())
                },
                collector,
                flows
            )
        }
    }

    /**
     * Flattens the connections of all groups and reduces their load states to one.
     */
    class CombinedGroupMetricsFlow(
        private val flows: Array<Flow<GroupConnections>>
    ) : Flow<GroupMetrics> {

        override suspend fun collect(
            collector: FlowCollector<GroupMetrics>
        ) {
            runScoped(
                { arrayOfNulls<GroupConnections>(flows.size) },
                { flow_collector: FlowCollector<GroupMetrics>, groups: Array<GroupConnections> ->
                    val outflow = GroupMetrics(
                        connections = CollectionUtils.flatten(
                            groups.mapNotNull { group -> group.connections?.let { it.connections() } }
                        ),
                        state = when {
                            // INCOMPLETE outranks COMPLETE, and PASSIVE results only when no group
                            // is either; e.g. states COMPLETE, INCOMPLETE, PASSIVE give
                            // INCOMPLETE.
                            groups.any { it.state == GroupConnections.LoadState.INCOMPLETE } -> GroupConnections.LoadState.INCOMPLETE
                            groups.any { it.state == GroupConnections.LoadState.COMPLETE } -> GroupConnections.LoadState.COMPLETE
                            else -> GroupConnections.LoadState.PASSIVE
                        }
                    )
                    flow_collector.emit(outflow)
                },
                collector,
                flows
            )
        }
    }

    object CompleteConnectionCheck : Function1<GroupConnections?, Boolean> {

        /**
         * A null group or a null connection list counts as not complete.
         */
        override fun invoke(connections: GroupConnections?) = connections?.connections?.isComplete() ?: false
    }

}
