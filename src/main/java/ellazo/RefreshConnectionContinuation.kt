/*
 * Refreshes one connection through the data source, cancelling any earlier run on the same runner,
 * and reports start, result, failure or cancellation to listeners through notify with a
 * SingleRefresh task. On success, the stored request is replaced by one carrying the new
 * connection, when the request yields one, before listeners receive onConnectionUpdated, onSuccess
 * and onFinish.
 */
package ellazo

import de.talnolor.data.DataView
import de.talnolor.data.Timestamp
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

internal suspend fun WrappingConnectionRequestService.runConnectionRefresh(
    connection: Connection,
    lastRefresh: Timestamp,
    filter: DataView,
) {
    val task = ConnectionsRefreshListener.SingleRefresh(this)
    try {
        // onStart is sent before the refresh runs, so listeners see a start even for a run that is
        // later cancelled.
        notify(task) { onStart(request) }
        val res = runner.cancelPreviousThenRun {
            dataSource.updateSection(connection, lastRefresh, filter)
        }
        res.fold(
            onSuccess = { value ->
                notify(task) {
                    val c = value as Connection
                    // The stored request is only replaced when it accepts the refreshed connection
                    val updatedRequest = this@runConnectionRefresh.request?.withConnection(c)
                    if (updatedRequest != null) {
                        this@runConnectionRefresh.request = updatedRequest
                    }
                    onConnectionUpdated(c, updatedRequest)
                    onSuccess(request)
                    onFinish()
                }
            },
            onFailure = { error -> notify(task) { onError(error.toRequestError()) } }
        )
    } catch (e: CancellationException) {
        // Cancellation is reported to listeners but not rethrown, so this function returns
        // normally after a cancelled refresh.
        notify(task) { onCancel() }
    }
}
