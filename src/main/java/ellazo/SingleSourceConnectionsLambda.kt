/*
 * Runs the given repository action with the flow collector as its receiver.
 */
package ellazo

import kotlinx.coroutines.flow.FlowCollector

suspend fun singleSourceConnections(
    collector: FlowCollector<RouteResult>,
    action: SingleSourceConnectionRepository.Action,
) {
    with(action) { collector.execute() }
}
