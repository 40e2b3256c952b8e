/*
 * Handles incoming app URIs by their host, turning query parameters into navigation to the station
 * board, a journey search, the map, a menu site, a train search or a ticket screen. isSupported
 * both chooses and performs the action, and returns whether it was handled; most branches call
 * helpers inherited from UriRequestHandler. The train search path builds a JourneyGeoRequest from
 * the parameters, serializes it into the fragment arguments and navigates within the TrainSearch
 * stack.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import de.talnolor.android.UriRequestHandler
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.data.Location
import de.talnolor.data.Timestamp

class JourneyProductsUriHandler(activity: ComponentActivity, navigator: FragmentNavigator, uri: Uri) : UriRequestHandler(activity, navigator, uri) {
    /**
     * Any exception is logged and reported as unsupported instead of propagating, including a
     * failed !! check when getQueryParams yields null.
     */
    override fun isSupported(): Boolean {
        val uriLingual = uri.host
        val queryParams = getQueryParams(uri)
        return try {
            when (uriLingual) {
                "stboard" -> {
                    openStationBoard(queryParams!!)
                    true
                }
                "query" -> {
                    val method = queryParams!!["method"]
                    // A missing method or "request" runs a plain journey search, "recon" and
                    // "storageRecon" let the reconstruction helper decide the result, and any
                    // other value falls back to the station board.
                    if (method == null || "request" == method) {
                        startJourneySearch(queryParams, null, null, null)
                        true
                    } else if ("recon" == method || "storageRecon" == method) {
                        handleReconstruction(method, queryParams)
                    } else {
                        openStationBoard(queryParams)
                        true
                    }
                }
                "map" -> {
                    showLocationById(queryParams!!)
                }
                "menu" -> {
                    val action: NavigationAction? = NavigationActionProvider.getAction(
                        queryParams!!["site"]
                    )
                    // The action is skipped and false returned when the site is unknown, or when
                    // the action is, by identity, already the current stack screen.
                    if (action != null && action !== navigator.currentStackScreen()) {
                        action.execute(activity, navigator)
                        return true
                    }
                    false
                }
                "trainsearch" -> {
                    startTrainSearch(queryParams!!)
                    true
                }
                "eos" -> {
                    openTicketScreen(queryParams!!["screen"])
                }
                else -> false
            }
        } catch (ex: java.lang.Exception) {
            Log.e("InterAppParser", "Error while parsing Uri", ex)
            false
        }
    }

    fun startTrainSearch(params: HashMap<String, String?>) {
        // An absent input key gives an empty train name, while an input key mapped to null passes
        // null through.
        val requestParams = if (params.containsKey("input")) params["input"] else ""
        var start: Location? = null
        val station = params["station"]
        if (station != null) {
            // plain station location, copied with the refine flag set
            val stationLocation = Location(station, 1)
            // Besides the true flag, the argument after floorInfo is passed as null instead of
            // being copied.
            start = Location(stationLocation.name, stationLocation.type, stationLocation.geoPoint,
                    stationLocation.altitude, stationLocation.stationNumber, stationLocation.provider,
                    stationLocation.distance, stationLocation.remoteId, true, stationLocation.icon,
                    stationLocation.iconResource, stationLocation.productMask, stationLocation.wasCurrentPosition,
                    stationLocation.accuracyInMeters, stationLocation.infotexts, stationLocation.interAppUrl,
                    stationLocation.websiteURL, stationLocation.dataGrids, stationLocation.messages,
                    stationLocation.mainMast, stationLocation.isMapSelectable, stationLocation.tariff,
                    stationLocation.extCont, stationLocation.description, stationLocation.contentStyle,
                    stationLocation.mapDisplayMode, stationLocation.mapMarkerContentStyleTemplateId,
                    stationLocation.isFavorable, stationLocation.isUpToDate, stationLocation.products,
                    stationLocation.childLocations, stationLocation.floorInfo, null,
                    stationLocation.externalObjectId, stationLocation.externalReferenceId,
                    stationLocation.poiCategory)
        }
        val searchRequest = JourneyGeoRequest()
        searchRequest.trainName = requestParams
        searchRequest.start = start
        val date = parseDateTime(params)
        // When parseDateTime returns null, the request uses a fresh Timestamp, and the ignore
        // flags record whether the date and time keys were present at all.
        searchRequest.date = date ?: Timestamp()
        searchRequest.ignoreDate = !params.containsKey("date")
        searchRequest.ignoreTime = !params.containsKey("time")
        // Only the exact value "1" applies the configured UIC filter, which falls back to empty
        // when it is not configured.
        if ("1" == params["countryFilter"]) {
            searchRequest.uicFilter = MainConfig.instance.getString("TRAINSEARCH_UIC_FILTER", "")
        }
        val trainSearchFragment = TrainSearchFragment()
        val args = Bundle()
        // The request reaches the fragment only as its serialized string under ARG_REQUEST_PARAMS.
        args.putString("ARG_REQUEST_PARAMS", searchRequest.serialize())
        trainSearchFragment.arguments = args
        navigator.selectStack(TrainSearch)
        navigator.navigate(trainSearchFragment, TrainSearch, 12)
    }

    override fun getProductsParamName(): String {
        return "journeyProducts"
    }
}
