/*
 * An OkHttp Authenticator that never answers a challenge, since authenticate returns null, paired
 * with a companion helper that fetches journeys for a list through an HCI request.
 */
package ellazo

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Route
import android.content.Context
import java.io.Serializable

class DefaultDnsImpl : Authenticator {
    override fun authenticate(route: Route?, response: okhttp3.Response): Request? = null

    companion object {
        @JvmStatic
        suspend fun fetchJourneys(context: Context, list: ArrayList<*>): Serializable {
            // An empty list returns an empty result without contacting the server.
            if (list.isEmpty()) {
                return emptyList<Any>() as Serializable
            } else {
                return try {
                    val createAltRequest: HciBasicClient? = HciClientConfig.createAltRequest(context)
                    val request = createAltRequest!!.createRequest(list)
                    val hciCommunicator = HciCommunicator(context)
                    val response: ServerResponse = hciCommunicator.executeRequest(request) as ServerResponse
                    StringUtils3.extractItems(response) as Serializable
                } catch (e: Exception) {
                    throw Exception("Could not get journeys from server", e)
                }
            }
        }
    }
}
