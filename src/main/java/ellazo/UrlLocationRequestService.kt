package ellazo

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get

/**
 * Asks a URL for locations (a mobility map's web layer, WmsTileProvider through
 * LocationsFetchCoroutine): its answer is read as the journey-planner server's answer, which
 * LocationMapper turns into locations. An empty answer gives null.
 */
class UrlLocationRequestService(context: Context) {

    private val communicator = HciCommunicator(context)

    suspend fun requestLocations(url: String): ServerResponse? {
        val client = HttpClient(Android)
        val bytes = try {
            client.get(url).body<ByteArray>()
        } finally {
            client.close()
        }
        return if (bytes.isEmpty()) null else communicator.parseResponse(url, bytes)
    }
}
