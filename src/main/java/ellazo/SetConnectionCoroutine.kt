/*
 * Refreshes the connection while loading is true, then publishes it paired with requestParams.
 */
package ellazo

import android.content.Context
import android.util.Pair

suspend fun TariffInfoBoxListViewModel.setConnectionAndRequestParams(context: Context, connection: Connection, requestParams: RequestParams2) {
    loading.value = true
    val refreshedConnection = connectionRunner.cancelPreviousThenRun {
        HciConnectionDataSource(context).refreshConnection(connection, null, null).getOrNull()
    }
    loading.value = false
    // getOrNull turns a failed refresh into null, so result keeps its previous value.
    if (refreshedConnection != null) result.value = Pair(refreshedConnection, requestParams)
}
