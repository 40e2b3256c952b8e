/*
 * Streams states for one connection in the view model's current result. It sends the stored
 * connection first, and each call to a sent state's loadingRequests then triggers one detail
 * reload and another send. The loop runs in the view model's scope until the consumer closes the
 * channel.
 */
package ellazo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class GetConnectionCoroutine(
    private val viewModel: ConnectionViewModel,
    private val connectionIndex: Int
) {

    suspend fun invoke(scope: ProducerScope<ConnectionState>) {
        val connectionList = viewModel.requestState.value.connectionResult
        // A missing result or index yields null, which closes the channel without sending
        // anything.
        val connection = connectionList?.getConnection(connectionIndex)
        var job: Job? = null
        if (connection != null) {
            // each emitted state releases one permit for the next reload
            val loading = Semaphore(1, 1)
            job = viewModel.viewModelScope.launch {
                var currentConnectionState = connection
                scope.send(
                    ConnectionState(
                        currentConnectionState,
                        null,
                        loadingRequests = {
                            loading.release()
                        })
                )
                while (this.isActive) {
                    loading.acquire()

                    val result = viewModel.connectionRepository.loadConnectionDetails(connection)
                    // A failed load keeps the previous state and passes only the error message
                    // along.
                    currentConnectionState = result.getOrNull() ?: currentConnectionState
                    val t: Throwable? = result.exceptionOrNull()
                    scope.send(
                        ConnectionState(
                            currentConnectionState,
                            t?.message,
                            loadingRequests = {
                                loading.release()
                            })
                    )
                }
            }

        } else {
            scope.close()
        }
        // Suspends until the channel closes, then cancels the reload loop so it stops waiting at
        // acquire.
        scope.awaitClose { job?.cancel() }
    }
}
