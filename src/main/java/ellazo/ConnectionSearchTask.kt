package ellazo

import kotlin.coroutines.cancellation.CancellationException

/**
 * A connection request on [dataSource] (for [requestParams], where one is given) whose outcome goes to
 * the listener: the connection with the list it came in, the request's error, or its cancel.
 */
class ConnectionSearchTask(private val dataSource: ConnectionDataSource, private val requestParams: RequestParams2?) {

    private var listener: DefaultConnectionCallback? = null

    fun setListener(listener: DefaultConnectionCallback?) {
        this.listener = listener
    }

    /** Asks the data source for [connection] as it stands now. */
    suspend fun refresh(connection: Connection) {
        val result = try {
            RefreshConnectionCoroutine(connection).refresh(dataSource)
        } catch (e: CancellationException) {
            listener?.onCancel()
            throw e
        }
        result.onSuccess {
            val refreshed = it as Connection
            val params = requestParams ?: RequestParams2.getRequestParamsFromReconstruction(refreshed.reconstructionKey)
            listener?.onSuccess(refreshed, ConnectionListResponse(params).apply { connections.add(refreshed) })
        }.onFailure {
            when (it) {
                is CancellationException -> listener?.onCancel()
                is ConnectionException -> listener?.onError(it.connectionError)
                else -> listener?.onError(ConnectionError(ConnectionError.ErrorCode.UNKNOWN, it.message))
            }
        }
    }
}
