package ellazo

import de.talnolor.utils.toRequestError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One connection search of [params] on [dataSource] (the quick walk's): [execute] sends it, its
 * listener gets the connections, the error or the cancellation; [task] cancels it.
 */
class QuickWalkRequest(private val dataSource: ConnectionDataSource, private val params: RequestParams2) {

    private var listener: RequestTask? = null

    /** Running search; cancelling it cancels the request. */
    val task: Job = Job()

    fun setListener(listener: RequestTask?) {
        this.listener = listener
    }

    fun execute() {
        CoroutineScope(Dispatchers.IO + task).launch {
            try {
                dataSource.search(params).fold(
                    onSuccess = { listener?.onConnectionsChanged(ConnectionChange.Type.SEARCH, it) },
                    onFailure = { listener?.onError(it.toRequestError()) }
                )
            } catch (e: CancellationException) {
                listener?.onCancel()
                throw e
            }
        }
    }
}
