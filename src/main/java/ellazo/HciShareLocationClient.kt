/*
 * Builds a share-location request. It turns the location, an optional end time and a notification
 * channel into the service's encoding and wraps them with the share-location service method.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

public class HciShareLocationClient(
    version: String,
    language: String,
    authentication: HciInterfaceAuthentication,
    configuration: HciInterfaceConfiguration,
    client: HciInterfaceClient
) : AbstractHciInterface(version, language, authentication, configuration, client) {

    val requestFactory = ShareLocationParser()

    fun createShareLocationRequest(location: Location, until: Timestamp?, exportMode: NotificationChannel): HciRequest {
        val action = ShareLocationAction.SRV
        // When until is null, both the date and the time of day stay null, so the request carries
        // no end time.
        val versionDate = if (until != null) until.toDateString() else null
        val lastUpdate = if (until != null) until.formatTimeOfDay(true) else null
        val locationEnc = location.toHciLocation()
        val hciExportMode = AbstractHciInterface.toTextKind(exportMode)
        // A channel with no text-kind mapping gives an empty list rather than a list holding null.
        val allowedActions = if (hciExportMode != null) listOf(hciExportMode) else emptyList()

        val request = ShareLocationRequest(
            locationEnc,
            action,
            allowedActions,
            lastUpdate,
            versionDate
        )
        return createRequest(request, HciServiceMethod.SHARE_LOCATION)
    }
}
