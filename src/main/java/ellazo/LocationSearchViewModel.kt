/*
 * Provides the base view model for location searches whose jobs build a request from the typed
 * text and the current position. Each concrete job supplies the search service through
 * createRequest. LocationSearchCallback filters the returned locations and posts the results, an
 * optional empty message and an online event, skipping each post once the job is cancelled. The
 * loading flag is set when a search starts and cleared on error, completion or cancel.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.livedata.postEvent

abstract class LocationSearchViewModel(
    context: Context,
    delayMillis: Int,
    hasContextMenu: Boolean,
    allowSwitchToCurrent: Boolean,
    protected val requestProfile: String?,
    protected val requestFilter: String?
) : LocationSearchBase(context, delayMillis, 1, hasContextMenu, allowSwitchToCurrent) {
    /**
     * The source tags every suggestion the job produces, limit becomes the request's maxResults,
     * and showEmptyMessage decides whether an empty result shows text.
     */
    abstract inner class LocationSearchJob(
        private val source: SearchSuggestion.SuggestionType,
        private val limit: Int,
        private val showEmptyMessage: Boolean
    ) : SearchJob() {

        /**
         * Kept so that cancel can stop the request in flight, and replaced by each new search.
         */
        private var currentRequest: LocationSearchService? = null

        override fun searchLocation(input: String, positioning: GeoPositioning?) {
            setLoading(true)
            // Posting null clears a message left over from the previous search.
            if (!cancelled) {
                message.postValue(null)
            }
            val inputLoc = Location(input, 0)
            // Copies every field of inputLoc except two: the type becomes 1 when stationsOnly is
            // set, and one argument is passed as null.
            val resultLoc = Location(
                inputLoc.name,
                if (stationsOnly) 1 else inputLoc.type,
                inputLoc.geoPoint,
                inputLoc.altitude,
                inputLoc.stationNumber,
                inputLoc.provider,
                inputLoc.distance,
                inputLoc.remoteId,
                inputLoc.isToRefine,
                inputLoc.icon,
                inputLoc.iconResource,
                inputLoc.productMask,
                inputLoc.wasCurrentPosition,
                inputLoc.accuracyInMeters,
                inputLoc.infotexts,
                inputLoc.interAppUrl,
                inputLoc.websiteURL,
                inputLoc.dataGrids,
                inputLoc.messages,
                inputLoc.mainMast,
                inputLoc.isMapSelectable,
                inputLoc.tariff,
                inputLoc.extCont,
                inputLoc.description,
                inputLoc.contentStyle,
                inputLoc.mapDisplayMode,
                inputLoc.mapMarkerContentStyleTemplateId,
                inputLoc.isFavorable,
                inputLoc.isUpToDate,
                inputLoc.products,
                inputLoc.childLocations,
                inputLoc.floorInfo,
                null,
                inputLoc.externalObjectId,
                inputLoc.externalReferenceId,
                inputLoc.poiCategory,
            )
            val nearbySearchOptions = LocationRequestParams()
            nearbySearchOptions.location = resultLoc
            // Without a position the perimeter coordinate is null.
            nearbySearchOptions.perimeterFilterCoordinate = positioning?.point
            nearbySearchOptions.perimeterAccuracy = LocationUtils.getAccuracyInMeters(positioning)
            nearbySearchOptions.maxResults = limit
            nearbySearchOptions.searchText = requestFilter
            nearbySearchOptions.categoryCode = requestProfile
            currentRequest = createRequest(nearbySearchOptions)
            // The listener is attached before the search starts so that no result is missed.
            currentRequest!!.setListener(LocationSearchCallback())
            currentRequest!!.searchDeprecated()
        }

        override fun cancel(): Boolean {
            // Returns the base class's answer and also cancels the running request, if there is
            // one.
            val cancelled = super.cancel()
            currentRequest?.cancel()
            return cancelled
        }

        abstract fun createRequest(options: LocationRequestParams): LocationSearchService

        inner class LocationSearchCallback : LocationSearchListener {
            override fun onError(error: ConnectionError) {
                val errorMessage = ErrorMessageFormatter.formatErrorForOutput(context, error)
                // The error text is dropped after a cancel, but the loading flag is cleared either
                // way.
                if (!cancelled) {
                    message.postValue(errorMessage)
                }
                setLoading(false)
            }

            override fun onLocationsFound(result: List<Location>) {
                val locations: MutableList<SearchSuggestion> = LocationEntryList()
                var cnt = 0
                // With stationsOnly set, only type-1 locations are kept, and cnt rises only for
                // kept ones. For example, results of types 1, 2 and 1 become two suggestions
                // numbered 0 and 1.
                for (location in result) {
                    if (!stationsOnly || location.type == 1) {
                        locations.add(SearchSuggestion(location, source, cnt++))
                    }
                }

                if (!cancelled) {
                    results.postValue(locations)
                }

                // When the list is not empty this stays null, which clears any earlier message.
                var messageText: String? = null
                // Checks the filtered list: if every location was filtered out the empty
                // message is shown.
                if (showEmptyMessage && locations.isEmpty()) {
                    messageText = context.getString(R.string.haf_locationadapter_empty)
                }
                if (!cancelled) {
                    message.postValue(messageText)
                }
                // The event is raised only for online searches.
                if (source == SearchSuggestion.SuggestionType.ONLINE && !cancelled) {
                    events.postEvent()
                }
            }

            override fun onComplete() {
                setLoading(false)
            }

            override fun onCancel() {
                setLoading(false)
            }
        }
    }
}
