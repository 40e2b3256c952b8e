package ellazo

/**
 * Listener of a connection request ([QuickWalkRequest.setListener]): the request's connections
 * once the search answered, its error, or its cancellation.
 */
abstract class RequestTask {
    abstract fun onConnectionsChanged(type: ConnectionChange.Type?, connections: ConnectionList?)

    abstract fun onError(error: ConnectionError?)

    abstract fun onCancel()
}
