/*
 * Builds share-trip requests on top of AbstractHciInterface: the connection's reconstruction key
 * and an optional text kind derived from the notification channel go into a ShareTripRequest,
 * which createRequest wraps as a SHARE_TRIP call.
 */
package ellazo

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

class HciShareTripClient(version: String, language: String,
                        authentication: HciInterfaceAuthentication, configuration: HciInterfaceConfiguration,
                        client: HciInterfaceClient) : AbstractHciInterface(version, language,
    authentication, configuration, client) {

    internal val requestBuilder = ShareTripResultParser()

    fun createShareTripRequest(connection: Connection, mode: NotificationChannel): HciRequest {
        val smsText = AbstractHciInterface.toTextKind(mode)
        // A null text kind becomes an empty list rather than a list holding null.
        return createRequest(
            ShareTripRequest(
                connection.reconstructionKey,
                smsText?.let { listOf(it) } ?: emptyList()
            ), HciServiceMethod.SHARE_TRIP
        )
    }
}
