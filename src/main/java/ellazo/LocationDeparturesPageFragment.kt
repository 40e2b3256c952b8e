/*
 * Shows a departure board for the location stored in the fragment's arguments, with a header view
 * for that location and a list fed by a filterable adapter. Factory.create writes the location and
 * the optional tracking values into the arguments, and the lazy properties read them back on first
 * use, so a fragment built without it fails as soon as the location is needed. The view is built
 * once, and building it starts a board load for the current time. A tap on a row or on the root
 * view sends tracking and then starts a request on a background thread through the launcher
 * registered in onAttach.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.history.History
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import de.talnolor.tracking.Webbug
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.showToast
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation
import kotlinx.coroutines.launch

class LocationDeparturesPageFragment : Fragment() {

    /**
     * Evaluated on first access only: requireArguments throws when no arguments were set, and a
     * missing location ends in the IllegalArgumentException below.
     */
    private val location by lazy {
        requireArguments().getLocation(ARGUMENTS_BUNDLE_LOCATION)
                ?: throw IllegalArgumentException("missing required argument $ARGUMENTS_BUNDLE_LOCATION, please use builder")
    }

    private val trackingEvent by lazy {
        requireArguments().getString(ARGUMENTS_BUNDLE_TRACKING_EVENT)
    }

    /**
     * The safe cast turns a missing value or a value of another type into null; trackClick then
     * sends the event without a key-value pair.
     */
    private val trackingParam by lazy {
        requireArguments().getSerializable(ARGUMENTS_BUNDLE_TRACKING_PARAM) as? TrackingParam
    }

    /**
     * Created with the fragment, using the countdown flag that the companion reads once from
     * configuration.
     */
    internal val adapter = ProductListAdapter(SHOW_COUNTDOWN)

    private var rootView: ViewGroup? = null
    internal var locationHead: LocationView? = null
    internal var productList: ListView? = null
    internal var loadingView: View? = null
    internal var errorText: TextView? = null
    internal var noListLayout: FrameLayout? = null

    internal var viewModel: LocationViewModel? = null

    private var pendingFilterType: Int? = null

    /**
     * Set in onAttach and cleared in onDestroy; startLocationRequest does nothing while this is
     * null.
     */
    private var resultLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * The filter is set, the adapter rebuilt and its item count read under the adapter's lock, so
     * the count belongs to this update. The outcome is posted to the UI thread: true with an empty
     * message, or false with the no-match hint. For example, a filter that leaves 0 items posts
     * false with that hint.
     */
    fun applyFilter(filterType: Int) {
        val result = synchronized(adapter) {
            adapter.filterType = filterType
            adapter.update()
            adapter.items.size > 0
        }
        val r: Runnable = if (result) {
            FilterResultRunnable(this, true, "")
        } else {
            FilterResultRunnable(this, false, getString(R.string.haf_hint_stationlist_no_result_matching_filter))
        }
        runOnUiThread(r)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        adapter.mode = 3

        // Registered in onAttach, before the fragment is started. The launcher requests several
        // permissions at once and reports the result to PermissionResultCallback.
        resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                PermissionResultCallback())

        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept and returned on every later call, so the views, listeners and
        // first load are set up only once for each fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.haf_fragment_location_departures_page,
                    container, false) as ViewGroup

            rootView?.setOnClickListener(RefreshClickListener())

            // put location into head
            locationHead = rootView?.findViewById(R.id.location_head)
            // Runs only when the layout has a location_head view. The last known position is
            // fetched in the view's lifecycle scope, so that work ends when the view is destroyed.
            locationHead?.let { loc ->
                viewModel = LocationViewModel(requireContext(), location).also { vm ->
                    loc.setViewModel(vm)
                }

                LocationServiceFactory.getLocationService(requireContext()).let { service ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // May be null; a null point is then passed on before the header is
                        // redrawn.
                        val position = service.awaitLastLocation()
                        loc.viewModel?.setGeoPoint(position?.point)
                        loc.updateLocationDisplay()
                    }
                }
            }

            productList = rootView?.findViewById(R.id.list_location_products)
            productList?.adapter = adapter
            productList?.onItemClickListener = ItemClickListener()

            noListLayout = rootView?.findViewById(R.id.layout_no_list)
            // The placeholder and the loading indicator both start visible until the loader
            // changes them.
            noListLayout?.visibility = View.VISIBLE
            loadingView = rootView?.findViewById(R.id.list_empty_loading)
            loadingView?.visibility = View.VISIBLE
            errorText = rootView?.findViewById(R.id.text_stationtable_error)

            // The board from now on, as a tap's request asks.
            val request = RequestParams(location, Timestamp(), true)
            // Uses the fragment's own lifecycle scope, not the view's, and runs only while the
            // fragment is at least started.
            lifecycleScope.launchWhenStarted(StationTableLoader(this, request))
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher = null
    }

    override fun onStart() {
        super.onStart()
        // A filter requested earlier is applied once the fragment has started, then cleared so it
        // runs only once.
        pendingFilterType?.let {
            applyFilter(it)
            pendingFilterType = null
        }
    }

    /**
     * Ignores which row was tapped: every row tracks the click and requests the board for this
     * fragment's location.
     */
    private inner class ItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            trackClick(this@LocationDeparturesPageFragment)
            startLocationRequest(this@LocationDeparturesPageFragment)
        }
    }

    private inner class RefreshClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            trackClick(this@LocationDeparturesPageFragment)
            startLocationRequest(this@LocationDeparturesPageFragment)
        }
    }

    /**
     * Handles the outcome of resolving the request. A failure shows a short toast, and success
     * opens a trip-request screen through the navigator.
     */
    class RequestCallback(private val context: Context, talnolorViewNavigation: Navigator) : LocationResolveTask.Callback {
        private val navigator: Navigator = talnolorViewNavigation

        override fun onResolveFailed(params: TalnolorRequest, reason: ValidationReason, payload: Location?) {
            val errorText = ErrorMessageFormatter.formatErrorForOutput(context, reason, null)
            // A CANCELED reason shows nothing, even when the formatter returns text, and so does
            // an empty message.
            if (!(reason === ValidationReason.CANCELED || TextUtils.isEmpty(errorText))) {
                showToast(context, errorText, Toast.LENGTH_SHORT)
            }
        }

        override fun onLocationsReady(params: TalnolorRequest) {
            // Assumes the resolved request is a RequestParams; any other TalnolorRequest makes
            // this cast throw ClassCastException.
            val result = TripRequests.newInstance(null, params as RequestParams, false, null)
            navigator.navigate(result, 7)
        }
    }

    companion object {

        private const val ARGUMENTS_BUNDLE_LOCATION = "de.talnolor.arguments.LOCATION"
        private const val ARGUMENTS_BUNDLE_TRACKING_EVENT = "de.talnolor.arguments.TRACKING_EVENT"
        private const val ARGUMENTS_BUNDLE_TRACKING_PARAM = "de.talnolor.arguments.TRACKING_PARAM"

        /**
         * Read once when the companion is initialized; it is false when the setting is not given.
         */
        internal val SHOW_COUNTDOWN = MainConfig.instance.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_COUNTDOWN_DEPARTURES", false)

        private fun startLocationRequest(fragment: LocationDeparturesPageFragment) {

            if (fragment.location.type != 102) {
                History.add(fragment.location)
            }

            val request = RequestParams(fragment.location, Timestamp(), true)
            val navigator = fragment.getNavigator()

            // Nothing starts while the launcher is null. requireActivity and requireContext throw
            // if the fragment is not attached. The task runs on a new plain thread, not on the UI
            // thread.
            fragment.resultLauncher?.let {
                val task = StationTableRequestTask(fragment.requireActivity(), fragment,
                        navigator,
                        it, request, RequestCallback(fragment.requireContext(), navigator))

                Thread(task).start()
            }
        }

        private fun trackClick(fragment: LocationDeparturesPageFragment) {
            fragment.trackingEvent?.let {
                // The key-value pair is null when no tracking param was given.
                Webbug.trackEvent(it, fragment.trackingParam?.let { param -> Webbug.KeyValue(param.name, param.value) })
            }
        }
    }

    class Factory {
        companion object {
            /**
             * JvmOverloads gives Java callers versions with one, two or three arguments. Null
             * tracking values are stored as they are and read back as absent.
             */
            @JvmStatic
            @JvmOverloads
            fun create(location: Location, trackingEvent: String? = null, trackingParam: TrackingParam? = null): LocationDeparturesPageFragment {
                val fragment = LocationDeparturesPageFragment()

                fragment.arguments = Bundle().also {
                    it.putLocation(ARGUMENTS_BUNDLE_LOCATION, location)
                    it.putString(ARGUMENTS_BUNDLE_TRACKING_EVENT, trackingEvent)
                    it.putSerializable(ARGUMENTS_BUNDLE_TRACKING_PARAM, trackingParam)
                }

                return fragment
            }

        }
    }
}
