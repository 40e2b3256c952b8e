/*
 * Wraps a connection search callback so that error, connection-found, connections-changed and
 * cancel events are stored in the recorder's events under key, while range start, range end and
 * search-finished are only forwarded. Calls reach the delegate only while the recorder's
 * forwarding flag is set, so the four stored events are still recorded when it is cleared.
 */
package ellazo

class RecordingListener(
    val state: SearchRecorder,
    val key: RequestParams2,
    delegate: ConnectionSearch.Callback
) : ConnectionSearchListener {

    /**
     * The Callback argument is kept as a ConnectionSearchListener, the type every forwarded call
     * uses.
     */
    val delegate: ConnectionSearchListener = delegate

    override fun onError(error: ConnectionError?) {
        state.events.put(key, SearchRecorder.Event(SearchRecorder.EventType.OnError, arrayOf<Any?>(error)))
        if (state.forwarding)
            delegate.onError(error)
    }

    override fun onConnectionFound(connection: Connection, connections: ConnectionList?) {
        state.events.put(key, SearchRecorder.Event(SearchRecorder.EventType.OnConnectionFound, arrayOf<Any?>(connection, connections)))
        if (state.forwarding)
            delegate.onConnectionFound(connection, connections)
    }

    override fun onRangeStarted(range: ConnectionSearchListener.Range?) {
        if (state.forwarding)
            delegate.onRangeStarted(range)
    }

    override fun onConnectionsChanged(range: ConnectionSearchListener.Range?, connections: ConnectionList?) {
        state.events.put(key, SearchRecorder.Event(SearchRecorder.EventType.OnConnectionsChanged, arrayOf<Any?>(range, connections)))
        if (state.forwarding)
            delegate.onConnectionsChanged(range, connections)
    }

    override fun onSearchFinished() {
        if (state.forwarding)
            delegate.onSearchFinished()
    }

    override fun onRangeFinished(range: ConnectionSearchListener.Range?) {
        if (state.forwarding)
            delegate.onRangeFinished(range)
    }

    override fun onCancel() {
        state.events.put(key, SearchRecorder.Event(SearchRecorder.EventType.OnCancel, arrayOf<Any?>()))
        if (state.forwarding)
            delegate.onCancel()
    }

}
