package de.talnolor.data.history

import android.content.Context
import de.talnolor.data.TalnolorDataTypes.RevitalisationState
import de.talnolor.data.Location
import de.talnolor.utils.ConnectionRequestParamsRevitalizer
import de.talnolor.utils.StationTableRequestParamsRevitalizer
import ellazo.ConnectionRequestStorage as ConnectionRequestParamsStore
import ellazo.RevitalisationInfo
import ellazo.RevitaliseLocationsCoroutine
import ellazo.RequestParams
import ellazo.StationTableSource
import kotlinx.coroutines.runBlocking
import ellazo.RequestParams2

/**
 * Contains a set of helper and utility methods for the [History] class and locations in general
 */
object HistoryUpdate {
    /**
     * Synchronized accessors because the flag is read while revitalization maps are built,
     * possibly off the thread that sets it.
     */
    @JvmStatic
    @get:Synchronized
    @set:Synchronized
    var isForceLocationUpdate = false

    /**
     * Applies the given revitalized locations to the location history, the connection request history,
     * the stored connection request params and the stored station table request.
     * Keys mapped to null mark broken locations.
     *
     * @param revitalizedLocations
     * original location keys mapped to their revitalized locations
     */
    @JvmStatic
    fun applyRevitalizedLocationsToHistories(
        revitalizedLocations: HashMap<String, Location?>,
        removeUnrevitalized: Boolean,
    ) {
        // The location history and the connection request history are updated before the stored
        // single request params, so every store sees the same map.
        val smartLocationRevitalizer = SmartLocationRevitalizer()
        History.getLocationHistoryRepository().applyRevitalizedLocations(smartLocationRevitalizer, revitalizedLocations, removeUnrevitalized)

        History.getConnectionRequestHistory()
            .applyRevitalizedLocations(ConnectionRequestParamsRevitalizer, revitalizedLocations, removeUnrevitalized)

        val connectionRequestParams = ConnectionRequestParamsStore.get()
        val newConnectionRequestParams = ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(
            connectionRequestParams,
            revitalizedLocations,
            removeUnrevitalized
        )
        // A null result means the stored params could not be kept, so they are replaced by empty
        // params rather than left holding broken locations.
        when {
            newConnectionRequestParams == null -> {
                ConnectionRequestParamsStore.set(RequestParams2(null, null, null))
            }
            // Identity comparison: the revitalizer returns the same instance when nothing changed,
            // and writing is skipped in that case.
            connectionRequestParams !== newConnectionRequestParams -> {
                ConnectionRequestParamsStore.set(newConnectionRequestParams)
            }
        }

        val preference = StationTableSource
        val oldStationRequest = preference.value
        val newStationRequest = StationTableRequestParamsRevitalizer.INSTANCE.applyRevitalizedLocations(oldStationRequest, revitalizedLocations, removeUnrevitalized)
        // Same rule as for the connection params: null resets to an empty request, an unchanged
        // instance is not written back.
        when {
            newStationRequest == null -> {
                preference.set(RequestParams())
            }
            oldStationRequest !== newStationRequest -> {
                preference.set(newStationRequest)
            }
        }
    }

    /**
     * Applies the revitalized locations to the histories and to the given [RequestParams2].
     * If that yields no params and a context is given, the locations of the params are revitalized and applied once more.
     *
     * @param revitalizedLocations
     * the revitalization results
     * @param oldConnectionRequestParams
     * the connection request params to apply the revitalizations to
     * @return the new [RequestParams2] instance (same or an updated new instance), or null
     */
    @JvmStatic
    fun applyRevitalizedConnectionRequestParams(
        revitalizedLocations: List<RevitalisationInfo>, oldConnectionRequestParams: RequestParams2?,
        context: Context?
    ): RequestParams2? {
        val locationMap = createRevitalizationMap(revitalizedLocations)

        // Unrevitalized entries are kept here; only the explicit removal path drops them.
        applyRevitalizedLocationsToHistories(locationMap, false)


        var newConnectionRequestParams = oldConnectionRequestParams?.let { ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(it, locationMap, false) }
        // Fallback: the params' own locations are revitalized on the calling thread, which blocks
        // until the coroutine finishes.
        if (newConnectionRequestParams == null && context != null) {
            val unrevitalizedLocations = HashMap<String, Location>()
            oldConnectionRequestParams?.let { ConnectionRequestParamsRevitalizer.extractLocations(it, unrevitalizedLocations) }
            val connectionRequestParamsRevitalizedLocations = runBlocking(
                block = RevitaliseLocationsCoroutine(
                    context = context,
                    locationMap = unrevitalizedLocations,
                    userInteraction = null
                )
            )
            // The recursive call passes a null context, so the fallback runs at most once and
            // cannot loop.
            newConnectionRequestParams = applyRevitalizedConnectionRequestParams(
                connectionRequestParamsRevitalizedLocations,
                oldConnectionRequestParams,
                null
            )

        }
        return newConnectionRequestParams
    }

    /**
     * Applies the given revitalization results to all histories.
     *
     * @param revitalizedLocations
     * the revitalized results
     */
    @JvmStatic
    fun applyRevitalizedLocations(revitalizedLocations: List<RevitalisationInfo>, removeUnrevitalized: Boolean) {
        applyRevitalizedLocationsToHistories(createRevitalizationMap(revitalizedLocations), removeUnrevitalized)
    }

    /**
     * Applies the revitalization results to all histories and to the given station table request.
     *
     * @param revitalisationResults
     * the revitalization results
     * @param oldStationTableRequestParams
     * the station table request to apply the revitalizations to
     * @return the revitalized station table request, or null
     */
    @JvmStatic
    fun applyRevitalizedStationTableRequestParams(
        revitalisationResults: List<RevitalisationInfo>, oldStationTableRequestParams: RequestParams?
    ): RequestParams? {
        val locationMap = createRevitalizationMap(revitalisationResults)
        applyRevitalizedLocationsToHistories(locationMap, false)
        return oldStationTableRequestParams?.let { StationTableRequestParamsRevitalizer.INSTANCE.applyRevitalizedLocations(it, locationMap, false) }
    }

    /**
     * Maps each original key to its revitalized location; broken locations map to null,
     * unchanged ones are only included when the location update is forced.
     */
    @JvmStatic
    fun createRevitalizationMap(revitalisationResults: List<RevitalisationInfo>): HashMap<String, Location?> {
        val locationMap = HashMap<String, Location?>()
        for (revitalisationResult in revitalisationResults) {
            val originalKey = revitalisationResult.originalKey
            // BROKEN always wins and maps to null, which downstream revitalizers treat as a broken
            // location.
            if (revitalisationResult.state == RevitalisationState.BROKEN) {
                locationMap[originalKey] = null
            } else if (revitalisationResult.state == RevitalisationState.UPDATE || isForceLocationUpdate) {
                locationMap[originalKey] = revitalisationResult.revitalizedLocation
            }
        }
        return locationMap
    }

    /**
     * Returns a map that contains all locations to be used by location revitalization. It includes the locations from the
     * location history, the connection request history, the stored connection request params and the stored station table request.
     *
     * @return [HashMap] with original key of [Location] as key and the corresponding [Location]
     */
    @JvmStatic
    fun getAllLocationForRevitalization(): Map<String, Location> {
        val map = HashMap<String, Location>()
        // putAll overwrites, so when a key occurs in several sources the later source's location
        // is kept.
        map.putAll(History.getLocationHistoryRepository().extractLocations(SmartLocationRevitalizer()))
        map.putAll(History.getConnectionRequestHistory().extractLocations(ConnectionRequestParamsRevitalizer))

        val storedCrp = ConnectionRequestParamsStore.get()
        ConnectionRequestParamsRevitalizer.extractLocations(storedCrp, map)
        val stationTableRequest = StationTableSource.value
        StationTableRequestParamsRevitalizer.INSTANCE.extractLocations(stationTableRequest, map)
        return map
    }

    /**
     * Returns the revitalized version of the passed Location as found in the location history.
     * This can be the same Location.
     *
     * @param location the location to revitalize
     * @param context the context
     * @param displaySynchron if the original location is used to look up the history entry
     * @return the revitalized Location
     */
    @JvmStatic
    fun revitalizeLocation(location: Location, context: Context, displaySynchron: Boolean): Location? {

        val locationHistory = History.getLocationHistory()
        val smartLocation = locationHistory.getItem(SmartLocation(location))
        // Only locations already in the history are revitalized; any other location is returned
        // unchanged without a request.
        if (smartLocation == null) {
            // location neither found in history nor in favorites, no need to revitalize
            return location
        }

        // revitalize Location
        // A location without a key cannot be asked for (the request leaves it out): it stays as it is.
        val key = location.createKey() ?: return location
        val locationsMapForRevitalization = hashMapOf<String, Location?>()
        locationsMapForRevitalization[key] = location
        // Blocks the calling thread until revitalization completes.
        val result =
            runBlocking(
                block = RevitaliseLocationsCoroutine(
                    context = context,
                    locationMap = locationsMapForRevitalization,
                    userInteraction = null
                )
            )
        // With no results, the original location is returned instead of null.
        if (result.isEmpty()) {
            return location
        }
        // apply locations to the history
        applyRevitalizedLocations(result, false)

        // Location used to look up the revitalized history entry: the initial one when displaying synchronously,
        // the first revitalization result otherwise.
        val locationForSmartLocationRevitalizer = if (displaySynchron) {
            location
        } else {
            // The lookup uses the first result only; the map holds one key, so at most one result
            // is expected. A broken location has none, and no history entry is left for it.
            result[0].revitalizedLocation ?: return null
        }

        // This can be null if the history entry was dropped or re-keyed and the lookup misses.
        return locationHistory.getItem(SmartLocation(locationForSmartLocationRevitalizer))?.data?.location
    }
}
