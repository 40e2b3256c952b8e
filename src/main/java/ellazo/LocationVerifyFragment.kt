/*
 * Screen that runs a location search around a base location and either hands a single match
 * straight back or lists all matches for the user. showLocationVerify packs the base location,
 * result target, locating type and flags into arguments. onAttach unpacks them and builds the
 * adapter, and onResume starts the search while searchState is 1. searchState is 1 before any
 * search, 2 while one runs, and 3 once one finished, failed or was cancelled. Reads and writes of
 * that state in onResume, startSearch and showResults hold the fragment's own lock. Chosen results
 * go back to the caller through FragmentResultManager under the target's request key.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.tracking.Webbug
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.setVisible
import de.talnolor.utils.getLocation
import de.talnolor.utils.getLocationList
import de.talnolor.utils.putLocation
import java.io.Serializable

open class LocationVerifyFragment : BaseFragment() {
    internal var adapter: LocationListAdapter? = null
    internal var emptyView: ViewGroup? = null
    /**
     * Passed to the search as its type; 0 is the only value that lets a single match be returned
     * without showing the list, and 4 adds a radius.
     */
    private var locatingType: Int = 0
    /**
     * Last list shown; kept so onCreateView can set the empty view for results that arrived before
     * the view existed.
     */
    private var resultLocations: List<Location>? = null
    private var searchResult: LocationResultTarget? = null
    public var searchState: Int = 1
    private var searchTask: LocationSearchService? = null
    private var showFavoriteButtons: Boolean = false
    /**
     * Base of the search, rebuilt in onAttach with the accuracy read from its own argument.
     */
    private var verifyLocation: Location? = null

    /**
     * Every outcome except onComplete sets searchState to 3, so a later startSearch call may run a
     * new search.
     */
    private inner class LocationSearchListener : ellazo.LocationSearchListener {
        override fun onComplete() {}

        override fun onCancel() {
            searchState = 3
        }

        override fun onError(error: ConnectionError) {
            searchState = 3
            // Posts the formatted error to the UI thread, since the callback may arrive on another
            // thread.
            runOnUiThread(
                UiMessageRunnable(
                    ErrorMessageFormatter.formatErrorForOutput(this@LocationVerifyFragment.context, error),
                    this@LocationVerifyFragment
                )
            )
        }

        override fun onLocationsFound(locations: List<Location>) {
            searchState = 3
            // Example: exactly one match with locatingType 0 skips the list and is sent at once;
            // the same single match with locatingType 4 falls through and is listed.
            if (locations != null && locations.size == 1 && locatingType == 0) {
                var location = locations[0]
                val baseAddress = verifyLocation
                // For a base of type 101, the result keeps the base's name and type 101 but takes
                // every other field from the match, except the one passed as null.
                if (baseAddress != null && baseAddress.type == 101) {
                    location = Location(
                        baseAddress.name, 101, location.geoPoint,
                        location.altitude, location.stationNumber, location.provider, location.distance,
                        location.remoteId, location.isToRefine, location.icon,
                        location.iconResource, location.productMask, location.wasCurrentPosition,
                        location.accuracyInMeters, location.infotexts, location.interAppUrl,
                        location.websiteURL, location.dataGrids, location.messages,
                        location.mainMast, location.isMapSelectable, location.tariff,
                        location.extCont, location.description, location.contentStyle,
                        location.mapDisplayMode, location.mapMarkerContentStyleTemplateId, location.isFavorable,
                        location.isUpToDate, location.products, location.childLocations, location.floorInfo, null,
                        location.externalObjectId, location.externalReferenceId,
                        location.poiCategory
                    )
                }
                this@LocationVerifyFragment.getNavigator().trimRoute()
                sendResult(location, false)
                return
            }
            // An empty list falls through to the "no locations nearby" message instead of showing
            // an empty list.
            if (locations != null) {
                if (locations.size > 0) {
                    showResults(locations)
                    return
                }
            }
            runOnUiThread(
                UiMessageRunnable(
                    getString(R.string.haf_no_locations_nearby),
                    this@LocationVerifyFragment
                )
            )
        }
    }

    /**
     * Does nothing when no result target was passed in; the location key is only written for a
     * non-null location, so a cancel can send none.
     */
    fun sendResult(location: Location?, cancelled: Boolean) {
        if (this.searchResult != null) {
            val bundle = Bundle()
            bundle.putSerializable("LocationSearch.ResultId", this.searchResult?.payload)
            bundle.putBoolean("LocationSearch.Canceled", cancelled)
            if (location != null) {
                bundle.putLocation("LocationSearch.ResultLocation", location)
            }
            FragmentResultManager.dispatchResult(bundle, this.searchResult!!.requestKey)
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null) {
            // The target is taken only when the argument really is a LocationResultTarget;
            // otherwise searchResult stays null and sendResult sends nothing.
            val serializable = arguments.getSerializable("LocationSearch.LocationResult")
            if (serializable is LocationResultTarget) {
                searchResult = serializable as LocationResultTarget?
            }
            locatingType = arguments.getInt("LocationVerify.LocatingType", 0)
            showFavoriteButtons = arguments.getBoolean("LocationVerify.ShowFavoriteButtons")
            verifyLocation = arguments.getLocation("LocationVerify.Location")
            val baseAddress = verifyLocation
            if (baseAddress != null) {
                // The key is only written when the base had an accuracy, so -1 marks its absence
                // and becomes null, preserving a null accuracy across the round trip.
                val accuracy = arguments.getInt("LocationVerify.Location.Accuracy", -1)
                verifyLocation = Location(
                    baseAddress.name, baseAddress.type, baseAddress.geoPoint,
                    baseAddress.altitude, baseAddress.stationNumber, baseAddress.provider, baseAddress.distance,
                    baseAddress.remoteId, baseAddress.isToRefine, baseAddress.icon,
                    baseAddress.iconResource, baseAddress.productMask, baseAddress.wasCurrentPosition,
                    if (accuracy >= 0) accuracy else null, baseAddress.infotexts,
                    baseAddress.interAppUrl, baseAddress.websiteURL, baseAddress.dataGrids,
                    baseAddress.messages, baseAddress.mainMast, baseAddress.isMapSelectable,
                    baseAddress.tariff, baseAddress.extCont, baseAddress.description,
                    baseAddress.contentStyle, baseAddress.mapDisplayMode, baseAddress.mapMarkerContentStyleTemplateId, baseAddress.isFavorable,
                    baseAddress.isUpToDate, baseAddress.products, baseAddress.childLocations, baseAddress.floorInfo,
                    null, baseAddress.externalObjectId, baseAddress.externalReferenceId,
                    baseAddress.poiCategory
                )
            }
            // A preloaded list marks the search as done, so onResume never starts one; the adapter
            // does not exist yet, so only resultLocations is set here.
            val locationList = arguments.getLocationList("LocationVerify.resultList")
            if (locationList != null) {
                showResults(locationList)
                searchState = 3
            }
        }
        // Created after the argument handling, so the next line shows the preloaded list again,
        // this time through the adapter.
        this.adapter = LocationListAdapter(requireContext(), @Suppress("UNCHECKED_CAST") (SelectionCallback(this, 1) as (Location) -> kotlin.Unit))
        showResults(this.resultLocations)
        setBackPressHandler(LocationVerifyObserver(this))
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate: View = inflater.inflate(R.layout.haf_screen_verifylist, container, false)
        // The empty view shows only for a known, empty result list; before any results it keeps
        // its layout visibility.
        this.emptyView = inflate.findViewById<View>(android.R.id.empty) as ViewGroup?
        val locations = resultLocations
        if (locations != null) {
            this.emptyView.setVisible(locations.size == 0)
        }
        (inflate.findViewById<View>(R.id.list_locations) as RecyclerView).adapter = this.adapter
        SimpleCurrentPositionResolver(requireContext()).getLastPosition(
            LastLocationListener(
                this
            )
        )
        return inflate
    }

    final override fun onResume() {
        super.onResume()
        // The check and the start share one lock with startSearch, so repeated resumes start at
        // most one search, and none after a search has ended.
        synchronized(this) {
            if (this.searchState == 1) {
                startSearch()
            }
        }
        Webbug.trackScreen(requireActivity(), "locationsearch-stationsnearby")
    }

    fun startSearch() {
        synchronized(this) {
            // Only a running search blocks a new start; states 1 and 3 both begin a fresh search.
            if (this.searchState == 2) {
                return
            }
            searchState = 2
            val params = LocationRequestParams()
            params.location = verifyLocation
            params.type = locatingType
            if (params.type == 4) {
                params.radius = 1000
            }
            // A new service is built for every search, and the listener is set before
            // searchDeprecated so no result is missed.
            searchTask = LocationSearchService(ServiceFactory.create(requireContext()), params)
            searchTask?.setListener(LocationSearchListener())
            searchTask?.searchDeprecated()
        }
    }

    /**
     * Holds the same monitor as the synchronized blocks in onResume and startSearch.
     */
    @Synchronized
    fun showResults(locations: List<Location>?) {
        // A null list leaves the previous results and the empty view untouched.
        if (locations != null) {
            resultLocations = locations
            val items = ArrayList<BoardItem>()
            for (location in locations) {
                items.add(LocationSearchItem(location, requireContext(), showFavoriteButtons))
            }
            adapter?.submitList(items)
            (emptyView as View?).setVisible(locations.size == 0)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Writes exactly the argument keys that onAttach reads; the accuracy key is written only
         * when the base location has one.
         */
        @JvmStatic
        fun showLocationVerify(
            navigator: Navigator,
            baseAddress: Location,
            locationResult: LocationResultTarget,
            locatingType: Int,
            showFavoriteButtons: Boolean
        ) {
            val verifyFragment = LocationVerifyFragment()
            val arguments = Bundle()
            arguments.putSerializable("LocationSearch.LocationResult", locationResult as Serializable?)
            arguments.putLocation("LocationVerify.Location", baseAddress)
            arguments.putInt("LocationVerify.LocatingType", locatingType)
            val accuracyInMeters = baseAddress.accuracyInMeters
            if (accuracyInMeters != null) {
                arguments.putInt("LocationVerify.Location.Accuracy", accuracyInMeters)
            }
            arguments.putBoolean("LocationVerify.ShowFavoriteButtons", showFavoriteButtons)
            verifyFragment.setArguments(arguments)
            navigator.navigateTo(verifyFragment, null, 7)
        }
    }
}
