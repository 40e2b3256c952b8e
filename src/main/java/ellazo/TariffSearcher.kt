/*
 * Runs one tariff search and returns the converted tariff data wrapped in a Result. Each call
 * builds a new client from string resources and the HciClientConfig factories. It sends the
 * request through a new communicator and reads the tariff from the first service result. A
 * response without tariff data becomes a ConnectionException with RESPONSE_EMPTY.
 */
package ellazo

import android.app.Activity
import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.TariffData
import de.talnolor.utils.hciVersion

class TariffSearcher(activity: Activity) {

    val context: Context = activity

    suspend fun searchTariffs(params: TariffSearchParams): Result<TariffData> {
        return runCatching {
                val resources = context.resources
                val client: TariffSearchClient = TariffSearchClient(
                    hciVersion,
                    resources.getString(R.string.haf_config_language_key3),
                    HciClientConfig.createAuthentication(),
                    HciClientConfig.createConfiguration(),
                    HciClientConfig.createClient(context)
                )
                val request = client.createTariffSearch(params)
                val provider = client.tariffProvider
                val communicator = HciCommunicator(context)
                val response = communicator.executeRequest(request) as HciResponse?
                val frame = response?.serviceResults?.firstOrNull()
                // The cast throws if the first result has another type, and that exception goes to
                // onFailure like any other.
                val tariff: TariffResult? = (frame?.res as HCIServiceResult_TariffSearch?)?.trfRes
                val tariffData: TariffData? = if (tariff != null) {
                    TicketResultConverter.toTicketResult(
                        tariff, null, tariff.trfCtxRecon, null
                    )
                } else null
                tariffData ?: throw ConnectionException(
                    ConnectionError(
                        ConnectionError.ErrorCode.RESPONSE_EMPTY, null, null
                    )
                )
            }.onFailure { e ->
                if (e.isNetworkError) {
                    // Network errors are only printed and stay in the returned failed Result; any
                    // other failure is rethrown from searchTariffs.
                    e.printStackTrace()
                } else {
                    throw e
                }
        }
    }

}
