/*
 * Builds an HCI session client from the configured language and client settings. It then runs a
 * datastore request on the IO dispatcher and returns the handled result wrapped in a Result.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.hciVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TalnolorDatastoreRequest {

    suspend fun loadFromDatastore(context: Context, id: String): Result<String?> {

        val resources = context.resources
        val hciSessionClient =
            HciSessionClient(
                hciVersion,
                resources.getString(R.string.haf_config_language_key3),
                HciClientConfig.createConfiguration(),
                HciClientConfig.createOptions(),
                HciClientConfig.createClient(context)
            )

        // No request is built for the id yet, so nothing is sent
        val request: JavaFetchDatastoreRequest? = null

        return withContext(Dispatchers.IO) {
            // A failure that isHandledException accepts is printed and comes back as a failed
            // Result; any other failure is rethrown out of withContext to the caller.
            runCatching {
                request?.let {
                    val resultHandler = hciSessionClient.resultHandler
                    val result = HciRequestExecutor(context).execute(it)
                    resultHandler.handle(result)
                }
            }.onFailure {
                if (!isHandledException(it)) throw it
                it.printStackTrace()
            }
        }
    }

}
