/*
 * Snapshot of a route query: a loading flag, optional connections, an optional error event and a
 * completion state.
 */
package ellazo

import de.talnolor.utils.livedata.Event

class RouteResult(
    val loading: Boolean = false,
    val data: ConnectionList? = null,
    val error: Event<Throwable>? = null,
    val state: CompletionState = CompletionState.INCOMPLETE,
) {
    enum class CompletionState {
        INCOMPLETE, COMPLETE, PASSIVE
    }
}
