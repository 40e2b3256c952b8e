package ellazo

import android.content.Context
import android.util.Pair

/**
 * Loads the connection's tariff from the server for the tariff groups screen (refresh mode
 * TARIFF_SCREEN); the screen's connection is set again when done. A failed refresh keeps the old
 * tariff.
 */
class TariffRefreshJob(
    private val viewModel: TariffInfoboxViewModel,
    context: Context,
    private val connection: Connection,
    private val requestParams: RequestParams2?
) {
    private val context: Context = context.applicationContext

    suspend fun run() {
        viewModel.loading.value = true
        HciConnectionDataSource(context).refreshConnection(connection, null, null).getOrNull()?.let {
            connection.tariff = it.tariff
        }
        viewModel.connectionData.value = Pair(connection, requestParams)
        viewModel.loading.value = false
    }
}
