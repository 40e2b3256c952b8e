/*
 * Home screen fragment that shows the module list and keeps it current while resumed. On resume it
 * binds the location service and starts a location request whose results reach the modules through
 * the adapter. It also starts a 20-second timer and posts a refresh chain on the main handler
 * aligned to full minutes; onPause tears all three down again. The view model's change callback,
 * registered in onAttach and removed in onDetach, re-attaches modules and restarts location while
 * the fragment is resumed. Between onStart and onStop the action bar title is swapped for a custom
 * header when the toolbar image setting is on.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.home.view.HomeLocationSearch.LocationState
import de.talnolor.home.view.HomeModuleView
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGoneOnNull
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import java.util.Calendar
import java.util.Date
import java.util.Timer

/**
 *
 * Fragment, welches die Homescreen-Ansicht darstellt und den Adapter für die Module setzt.
 */
class HomeScreenFragment : BaseFragment(), HomeViewModel.OnChangeListener {

    @JvmField var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Action bar display options captured in onStart and restored in onStop.
     */
    private var savedActionBarFlags: Int = 0
    /**
     * Exists only between onResume and onPause; a cancelled Timer cannot schedule again, so
     * onResume creates a new one.
     */
    private var updateTimer: Timer? = null
    /**
     * One runnable reused across scheduleRefresh calls, so removeCallbacks can find the pending
     * post.
     */
    private var refreshTask: HomeRefreshTask? = null
    /**
     * Current location request; cancelled before a new one is made and in onPause.
     */
    private var locationRequest: LocationTracker? = null

    private lateinit var viewModel: HomeViewModel
    /**
     * Bound to the main looper, so HomeRefreshTask runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var moduleAdapter: HomeModuleAdapter
    private var actionBar: ActionBar? = null
    /**
     * Bind handle from the location service; -1 (LOCATION_ID_NONE) means not bound, which lets
     * requestLocation bind only once per resume.
     */
    private var locationBindId: Int = -1

    override fun getScreenTrackingData(): ScreenTrackingData {
        return ScreenTrackingData(9)
    }

    @Suppress("deprecation")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener registered next is removed again in onDetach, so each attach and detach
        // pair leaves the view model's listeners unchanged.
        viewModel = provideGlobalScopedAndroidViewModel(HomeViewModel::class.java, "HOME_SCREEN_SCOPE")
        viewModel.registerOnChangeListener(this)
        homeHasBeenInitialized = true

        // Check if the edit home screen feature is enabled before use.
        if (MainConfig.instance.getBoolean("HOME_SCREEN_EDITABLE", true)
            && MainConfig.instance.getBoolean("HOME_SCREEN_EDITOR_OPEN_VIA_ACTION", true)
        ) {
            // Both settings default to true, so the menu action is added unless either is turned
            // off.
            addSimpleMenuAction(
                R.string.haf_action_edit_home_screen, R.drawable.haf_ic_edit_push,
                0, EditHomeScreenListener(this)
            )
        }
    }

    @Suppress("deprecation")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val title = getString(R.string.haf_nav_title_home)
        this.title = title

        val activity = requireActivity()
        if (MainConfig.instance.getBoolean(
                "HOME_TOOLBAR_SHOW_IMAGE",
                false
            ) && activity is AppCompatActivity
        ) {
            // actionBar stays null unless the image setting is on and the host is an
            // AppCompatActivity, which makes onStart and onStop leave the action bar alone.
            actionBar = activity.supportActionBar
        }
        val view = inflater.inflate(
            R.layout.haf_screen_home, container, false
        ) as ViewGroup
        val list = view.findViewById<CustomListView>(R.id.home_list)
        moduleAdapter = HomeModuleAdapter(
            activity, navigator,
            this
        )
        list?.setAdapter(moduleAdapter)

        // setup swipe refresh
        val refreshLayout: SwipeRefreshLayout? = view.findViewById(R.id.swipe_refresh)
        this.refreshLayout = refreshLayout
        refreshLayout?.let {
            refreshLayout.setOnRefreshListener(HomeScreenRefreshListener(this))
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(refreshLayout)
            // disable swipe refresh completely if setting feature is disabled
            refreshLayout.isEnabled = MainConfig.instance.isPullToRefreshEnabled()
        }

        // Bind lifecycle + fragment manager to all modules that need it.
        for (moduleView in moduleAdapter.moduleViews) {
            if (moduleView is HomeModuleAttachable) {
                // Modules get the child fragment manager and the view lifecycle owner, so their
                // observers stop when the view is destroyed.
                moduleView.attachToLifecycle(childFragmentManager, viewLifecycleOwner)
            }
        }

        val editHomeScreenView: View? = view.findViewById(R.id.view_home_module_edit_home_screen)
        editHomeScreenView?.let { editHomeScreenSection ->
            if (MainConfig.instance.getBoolean("HOME_SCREEN_EDITABLE", true)) {
                editHomeScreenSection.setOnClickListener(EditHomeScreenListener(this))
                editHomeScreenSection.visibility = View.VISIBLE
            } else {
                editHomeScreenSection.visibility = View.GONE
            }
        }

        // Each emission replaces the adapter's module list; observing with viewLifecycleOwner ends
        // updates when the view is destroyed.
        viewModel.visibleModules.observe(viewLifecycleOwner) { modules ->
            moduleAdapter.setModules(modules)
        }

        // Bind edit-home-screen description text and visibility.
        val descView: TextView? = view.findViewById(R.id.view_home_module_edit_home_screen_description)
        // The description is null while nothing is hidden; the bindings hide the view then.
        @Suppress("UNCHECKED_CAST")
        val editDescription = viewModel.editDescription as LiveData<String>
        descView?.bindText(viewLifecycleOwner, editDescription)
        descView?.bindVisibleOrGoneOnNull(viewLifecycleOwner, editDescription)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (moduleView in moduleAdapter.moduleViews) {
            (moduleView as HomeModuleView).refresh2()
        }
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.unregisterOnChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        updateTimer?.cancel()
        updateTimer = null
        val locationService = LocationServiceFactory.getLocationService(requireContext())
        locationRequest?.let {
            locationService.cancelRequest(it)
        }
        // Releases the binding made in requestLocation and marks it unbound, so the next resume
        // binds again.
        locationService.release(locationBindId)
        locationBindId = -1
        locationRequest = null
        // Removing the pending post breaks HomeRefreshTask's self-rescheduling chain until
        // onResume calls scheduleRefresh again.
        refreshTask?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "homescreen-main")
        // Runs after onCreateView, so moduleAdapter is initialised when requestLocation calls
        // refreshAll.
        requestLocation()
        updateTimer = Timer()
        // First run 20 seconds from now, then every 20 seconds on the timer's own background
        // thread.
        updateTimer?.schedule(HomeTimerTask(this), Date(System.currentTimeMillis() + 20000), 20000)
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        refreshTask?.let {
            // Removing first keeps at most one post pending when onResume and the task itself both
            // schedule.
            handler.removeCallbacks(it)
        }
        if (refreshTask == null) {
            refreshTask = HomeRefreshTask()
        }
        // run the next refresh at the start of the next full minute
        val timestamp = Timestamp()
        // Example: at 10:15:42 SECOND is 42, so the delay is 18 s; at second 0 it is a full 60 s,
        // never 0.
        val delay = 60 - timestamp.getField(Calendar.SECOND)
        handler.postDelayed(refreshTask!!, delay * 1000L)
    }

    /**
     * Beim Start des Homescreens wird die Actionbar angepasst (Titel durch eigene Kopfzeile ersetzt).
     */
    override fun onStart() {
        super.onStart()
        val activity = actionBar

        activity?.let {
            // Saved before changing, so onStop can restore exactly these options.
            savedActionBarFlags = activity.displayOptions
            // Infix and/or evaluate left to right: the saved flags with the title bit cleared,
            // then the custom-view bit set.
            val flags: Int = savedActionBarFlags and ActionBar.DISPLAY_SHOW_TITLE.inv() or
                    ActionBar.DISPLAY_SHOW_CUSTOM
            activity.setDisplayOptions(flags)
            activity.setCustomView(R.layout.haf_homescreen_header)
        }
    }

    /**
     * Beim Verlassen des Homescreens wird die Actionbar auf ihren vorherigen Zustand zurückgesetzt.
     */
    override fun onStop() {
        super.onStop()
        actionBar?.let {
            it.customView = null
            it.setDisplayOptions(savedActionBarFlags)
        }
    }

    /**
     * Bricht eine laufende Positionsanfrage ab, sendet eine neue Anfrage an den LocationService und aktualisiert
     * anschließend alle Module.
     */
    fun requestLocation() {
        val locationService = LocationServiceFactory.getLocationService(requireContext())
        locationRequest?.let {
            // A previous request is cancelled, so only one LocationUpdateListener delivers results
            // at a time.
            locationService.cancelRequest(it)
        }

        // A fresh listener per request resets the first-fix flag and the throttle clock.
        val listener = LocationUpdateListener()

        locationRequest = LocationTracker(listener).apply {
            this.count = 20000
        }
        if (locationBindId < 0) {
            // Bind only when unbound, since this runs on each resume and on each view model change
            // while resumed.
            locationBindId = locationService.bind()
        }
        locationService.requestLocation(locationRequest)
        moduleAdapter.refreshAll()
    }

    /**
     * Leitet die Ergebnisse der Positionsanfrage an die Module weiter. Gefundene Positionen werden höchstens einmal
     * pro Sekunde weitergegeben.
     */
    inner class LocationUpdateListener : LocationCallback {
        private var hasFirstFix = true
        private var lastFixTime: Long = 0

        override fun onLocationFound(location: GeoPositioning) {
            // lastFixTime starts at 0, so the first fix always passes; after a fix at t, fixes at
            // t+500 and t+1100 lead to only the second being forwarded.
            if (System.currentTimeMillis() - lastFixTime > 1000) {
                moduleAdapter.updateLocation(location, LocationState.FOUND, hasFirstFix)
                // Only the first forwarded fix is flagged as first; errors and timeouts pass the
                // flag but leave it unchanged.
                hasFirstFix = false
                lastFixTime = System.currentTimeMillis()
            }
        }

        override fun onError(errorType: LocationCallback.ErrorType) {
            // Only ERR_NOT_AVAILABLE maps to ERROR_NOTFOUND; every other error type is reported as
            // ERROR_INACTIVE.
            if (errorType == LocationCallback.ErrorType.ERR_NOT_AVAILABLE) {
                moduleAdapter.updateLocation(null, LocationState.ERROR_NOTFOUND, hasFirstFix)
            } else {
                moduleAdapter.updateLocation(null, LocationState.ERROR_INACTIVE, hasFirstFix)
            }
        }

        override fun onTimeout() {
            moduleAdapter.updateLocation(null, LocationState.TIMEOUT, hasFirstFix)
        }
    }

    /**
     * Refreshes modules that implement HomeModuleRefreshable, then posts itself again for the next
     * full minute.
     */
    inner class HomeRefreshTask : Runnable {
        override fun run() {
            for (moduleView in moduleAdapter.moduleViews) {
                if (moduleView is HomeModuleRefreshable) {
                    moduleView.refreshData()
                }
            }

            scheduleRefresh()
        }
    }

    /**
     * Called by the view model; it may arrive while detached or without a view, which the guard
     * ignores.
     */
    override fun onChanged() {
        if (!isAdded || view == null) {
            return
        }
        // Module views may have changed, so they are re-attached; location restarts only while
        // resumed, so onPause's teardown is not undone.
        for (moduleView in moduleAdapter.moduleViews) {
            if (moduleView is HomeModuleAttachable) {
                moduleView.attachToLifecycle(childFragmentManager, viewLifecycleOwner)
            }
        }
        if (isResumed) {
            requestLocation()
        }
    }

    companion object {
        /** Value of locationBindId while no location service is bound. */
        const val LOCATION_ID_NONE = -1

        /** Set once a home screen was attached in this process. */
        @JvmStatic
        var homeHasBeenInitialized = false
    }
}
