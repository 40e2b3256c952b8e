package ellazo

import android.content.Context
import androidx.lifecycle.asFlow
import de.talnolor.android.map.R
import de.talnolor.data.MatchingJourney
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.utils.getProductSetAsString
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class LiveMapLoader(
    val context: Context,
    val mapViewModel: MapViewModel
) {
    val journeyClearer = PhaseController()

    val liveMap: LiveMap?
        get() = mapViewModel.mapConfiguration.value?.getLiveMapConfiguration()

    companion object {
        @JvmStatic
        suspend fun loadLiveProducts(loader: LiveMapLoader): List<Any?> {
            val request = JourneyGeoRequest()
            val viewModel = loader.mapViewModel
            // Without a visible map area there is nothing to query, so an empty list is returned
            // and no request is built.
            request.geoRect = viewModel.visibleBounds.value ?: return emptyList()
            request.maxTrains = 256
            request.setDate(null, true)
            request.interval = 30000
            request.intervalStep = 5000
            // The live map's filter is what the map shows (mapData): products are restricted only
            // when it is known and filters by neither the connection nor the journey; a null one
            // leaves the products unset.
            if (viewModel.mapData.value?.let { !it.isFirstEnabled() && !it.isSecondEnabled() } == true) {
                val prodsFilterEnableProducts: Int =
                        (viewModel.liveMapSettings.value?.products?.filter { it.enabled }?.map { it.prodBitsDecimal }?.fold(0) { bits, prodBits -> bits or prodBits }
                                ?: 0)
                // A null zoom level counts as Float.MAX_VALUE, so every product passes the zoom
                // test.
                val prodsFilterZoomLevel: Int =
                        (viewModel.liveMapSettings.value?.products?.filter { it.minZoomlevel <= (viewModel.zoomLevel.value ?: Float.MAX_VALUE) }?.map { it.prodBitsDecimal }?.fold(0) { bits, prodBits -> bits or prodBits }
                                ?: 0)
                // A product is requested only when it is enabled and its minimum zoom is reached,
                // e.g. enabled 0b0101 and zoom 0b0110 give 0b0100.
                val prodFilter = prodsFilterEnableProducts and prodsFilterZoomLevel
                // The request is still sent after the message, with the empty product set.
                if (prodFilter == 0) {
                    viewModel.postMessage(R.string.haf_error_livemap_check_filter)
                }
                request.products = getProductSetAsString(prodFilter)
            }
            request.zugPosMode = viewModel.liveMapSettings.value?.zugPosMode
            request.connectionFilter = viewModel.mapData.value?.takeIf { it.isFirstEnabled() }?.connection

            var useStationFilter = false
            // The station filter needs the configuration flag and either no filter button or the
            // button switched on; only a selected location of type 1 qualifies.
            if (loader.liveMap?.stationFilter == true && (loader.liveMap?.stationFilterAsButton == false || viewModel.stationFilterEnabled.value == true)) {
                val selectedStation = viewModel.selection.value?.location
                useStationFilter = selectedStation?.type == 1
            }
            val selectedStation = if (useStationFilter) viewModel.selection.value?.location else null
            request.stationFilter = selectedStation?.stationNumber?.toString()

            loader.liveMap?.uicFilter?.let { request.uicFilter = it }

            // Checked after building the request so a cancelled load skips the service call.
            if (!coroutineContext.isActive) {
                return emptyList()
            }
            return JourneyServiceFactory.create(loader.context)
                .search(request)
                .getOrDefault(emptyList())
        }
    }


    /**
     * Loads the live journeys of the visible area and hands them to the view model by journey id;
     * journeys without an id are left out.
     */
    suspend fun loadLiveJourneys() {
        val journeys = loadLiveProducts(this).filterIsInstance<MatchingJourney>()
        if (!coroutineContext.isActive) {
            return
        }
        postValue(mapViewModel.journeyMarkers, journeys.mapNotNull { journey ->
            journey.journey.handle?.data?.let { it to journey }
        }.toMap())
    }

    /**
     * Follows the visible area while the screen's view lives: each change cuts a running load
     * loop's pause short, so the next load asks for the journeys of the new area at once.
     */
    suspend fun collectUpdates() {
        mapViewModel.visibleBounds.asFlow().collect { journeyClearer.pauseJob?.cancel() }
    }

    fun setJourneysShown(shown: Boolean) {
        // Any pending clear is cancelled first so it cannot run after the empty journeys are
        // posted.
        journeyClearer.cancel()

        if (shown) {
            postValue(mapViewModel.journeyMarkers, emptyMap())
        }
    }

}
