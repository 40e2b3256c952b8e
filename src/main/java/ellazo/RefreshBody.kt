/*
 * Sends one GIS_ROUTE request for a GisData and merges the answer into a new GisData. invoke
 * builds an HCI interface from resources and client configuration, then sends the stored context
 * with both flags. It converts the first section of the first connection into location data and
 * takes each field from it, falling back to the original value.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.GisData
import de.talnolor.utils.hciVersion

internal class RefreshBody(
    private val context: Context,
    private val gisData: GisData,
    private val communicator: HciCommunicator
) {
    suspend operator fun invoke(): Result<GisData> {
        val res = context.resources
        val hciInterface = HciInterfaceImpl(
            hciVersion,
            res.getString(R.string.haf_config_language_key3),
            HciClientConfig.createAuthentication(),
            HciClientConfig.createConfiguration(),
            HciClientConfig.createClient(context)
        )
        val gisContext = gisData.gisContext
        val walking = gisData.isGetDescription
        val walkingChange = gisData.isGetPolyline
        // refresh catches this exception and turns it into a CGI_FAIL result.
        if (gisContext == null) {
            throw IllegalArgumentException("parameter may not be null")
        }
        val routeRequest = GisRouteRequest2(walking, walkingChange).apply {
            gisCtx = gisContext
            eco = hciInterface.configuration.isEcoRequestAvailable
        }
        val request = hciInterface.buildSingleRequest(routeRequest, HciServiceMethod.GIS_ROUTE)
        val result = communicator.executeRequest(request)
        // Only the first service result is read. A result of another type leaves refreshed null,
        // so every field keeps its original value.
        val routeResult = result.serviceResults.first().res as? GisRouteResult
        val refreshed = routeResult?.run {
            val commonData = common
            val connection = conL.firstOrNull()
            val sections = connection?.sections
            val section = sections?.firstOrNull()
            // Conversion needs both the common data and a first section; without either, the
            // original values are used.
            if (commonData != null && section != null)
                RouteUtils.toLocation(section, commonData)
            else
                null
        }
        val walkingGisData = refreshed?.isGetDescription ?: gisData.isGetDescription
        val walkingGisDataChange = refreshed?.isGetPolyline ?: gisData.isGetPolyline
        val altitudeInfo = refreshed?.altitudeInfo ?: gisData.altitudeInfo
        // Refreshed segments and navigation elements are only used if the matching flag of the original data is set
        val segments = refreshed?.segments?.takeIf { gisData.isGetPolyline } ?: gisData.segments
        val refreshedNavigationElements = refreshed?.navigationElements?.takeIf { gisData.isGetDescription }
        val navigationElements = refreshedNavigationElements ?: gisData.navigationElements
        val messages = refreshed?.messages ?: gisData.messages

        return Result.success(
            GisData(gisContext, walkingGisData, walkingGisDataChange, altitudeInfo, segments, navigationElements, messages)
        )
    }
}
