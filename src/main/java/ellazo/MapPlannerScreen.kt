/*
 * Combines a map screen with a trip planner. The planner configuration comes from setConfiguration
 * or is decoded from the fragment arguments in onCreate. observeViewModel builds
 * ConnectionRequestActions and observes the view model's planningEnabled flag. On each change, the
 * observer sets the location start mode and calls updatePlannerState, which applies the pending
 * configuration requests and may open the planner flyout through showFlyoutThen. The trip search
 * button fades out while the planner flyout opens and fades back in when it becomes visible or
 * when another flyout is selected. headerViewModel is created in onAttach, so it exists before
 * observeViewModel and the flyout provider use it.
 */
package ellazo

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.StationTargetSetter
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.HistoryFlyout
import de.talnolor.maps.flyout.MapPlannerFlyoutProvider
import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.fadeIn
import de.talnolor.utils.fadeOut
import kotlin.Unit
import kotlinx.serialization.json.Json
import kotlin.Lazy

class MapPlannerScreen : MapScreen(), PlannerView {

    /**
     * Holds one-shot requests (nextLocation, showRequestHeader, locationToShow, keepFlyout,
     * autoStartSearch), which are reset to null or false once they have been acted on.
     */
    private lateinit var plannerConfiguration: MapPlannerConfiguration

    private lateinit var headerViewModel: ConnectionRequestViewModel
    internal lateinit var requestActions: ConnectionRequestActions
    private var tripSearchButton: View? = null

    /**
     * Makes sure that the automatic search, run when planning is disabled and no auto-start is
     * configured, happens at most once per screen instance.
     */
    private var planRequested: Boolean = false

    @Suppress("MemberVisibilityCanBePrivate")
    internal val flyoutLazy: Lazy<HistoryFlyout> = lazy {
        HistoryFlyout(
            requireActivity(), navigator,
            PickDestinationAction(
                this
            ), TmtClickAction(this)
        )
    }

    override fun setupFlyout(configuration: MapConfiguration, flyout: Flyout) {
        // When the option is on, the history flyout is made the default and the map's bottom
        // padding is sized to its content. The base setup runs afterwards in either case.
        if (MainConfig.instance.getBoolean("MAP_PLANNER_USE_SIMPLIFIED_FLYOUT", true)) {
            // always use the simplified flyout
            val simplifiedFlyout = flyoutLazy.value
            // height of the simplified flyout's content plus a margin
            flyout.doOnLayout {
                val contentView = simplifiedFlyout.getContentView()
                // An exact width with an unspecified height makes measuredHeight the content's
                // natural height at the flyout's width.
                contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(flyout.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // For example, a content height of 120 px plus a haf_medium margin of 16 px gives
                // a minimum bottom padding of 136.
                minimumBottomPadding = contentView.measuredHeight + resources.getDimension(R.dimen.haf_medium).toInt()
            }
            // Posts a new Rect with the same edges so that mapPadding observers receive the
            // padding again. Nothing is posted while no padding has been set.
            mapViewModel.mapPadding.value?.let { rect ->
                postValue(mapViewModel.mapPadding, Rect(rect.left, rect.top, rect.right, rect.bottom))
            }
            with(mapViewModel) {
                val selection = FlyoutState(simplifiedFlyout, true, null)
                defaultFlyout = selection
                // An already shown flyout is kept. The history flyout is only posted when none is
                // shown.
                if (mapViewModel.flyout.value == null) {
                    postValue(mapViewModel.flyout, selection)
                }
            }
        }
        super.setupFlyout(configuration, flyout)
    }

    override fun observeViewModel(mapConfiguration: MapConfiguration) {
        super.observeViewModel(mapConfiguration)
        val viewModel = headerViewModel
        // With trip search enabled, the current position is used only on manual request. Otherwise
        // it can be filled in automatically.
        val startMode = if (mapConfiguration.isTripSearchEnabled) 
            MainConfig.LocationStartMode.MANUAL_ONLY 
        else 
            MainConfig.LocationStartMode.AUTOMATIC_START
        val activity = requireActivity()
        val navigator = TalnolorNavigationProvider.getNavigator(this)
        requestActions = ConnectionRequestActions(viewModel, this, startMode, activity, navigator)
        val tripSearchButton = viewScreen.findViewById<View>(de.talnolor.android.R.id.button_map_trip_search)
        this.tripSearchButton = tripSearchButton

        // Hides the button right away if the planner flyout is already open and not closed when
        // the view is set up.
        tripSearchButton?.alpha = if (flyout?.state != Flyout.State.CLOSED && flyout?.activeProvider is MapPlannerFlyoutProvider) 0f else 1f

        with(mapViewModel.planningEnabled) {
            observe(viewLifecycleOwner) {
                // Runs on every change of planningEnabled while the view lifecycle is active. Only
                // true counts as enabled, so null is handled like false.
                if (it == true) {
                    requestActions.locationStartMode = MainConfig.LocationStartMode.MANUAL_ONLY
                } else {
                    requestActions.locationStartMode = MainConfig.LocationStartMode.AUTOMATIC_START

                    // A pending nextLocation adjusts the stored request once: 100 sets the start
                    // to the current position and 200 clears the target. Any other value leaves
                    // the parameters as they are, but they are still stored and update() is still
                    // called.
                    if (plannerConfiguration.autoStartSearch) {
                        plannerConfiguration.nextLocation?.let {
                            val requestStore = requestActions.requestParamsHolder
                            val request = requestStore.get().also { params ->
                                when (it) {
                                    100 -> {
                                        params.start =
                                            LocationUtils.createCurrentPosition(requestActions.context)
                                    }
                                    200 -> {
                                        params.target = null
                                    }
                                }
                            }
                            requestStore.set(request)
                            // Cleared so that updatePlannerState, called right below, does not
                            // apply the same next location again.
                            plannerConfiguration.nextLocation = null
                            requestActions.update()
                        }
                        plannerConfiguration.autoStartSearch = false
                    } else if (!planRequested) {
                        requestActions.doSearch(false)
                        planRequested = true
                    }
                }

                // Called in both branches, so the pending configuration requests are applied on
                // every observed change.
                updatePlannerState()
            }
        }
        mapViewModel.stationTargetSetter = StationTargetSetter(TargetSelectionListener(this))
    }

    override fun updateFlyout(selection: FlyoutState?) {
        super.updateFlyout(selection)
        // Selecting any other flyout brings the trip search button back with a 150 ms delay.
        if (selection != null && selection.flyout !is MapPlannerFlyoutProvider) {
            tripSearchButton?.let { v ->
                v.postDelayed({
                    v.fadeIn()
                }, 150)
            }
        }
    }

    /**
     * The map's planner button (MapScreen opens the planner screen): here the planner flyout opens
     * over the map.
     */
    override fun showConnectionPlanner() {
        Webbug.trackEvent("show-mapplanner-pressed")
        with (mapViewModel) {
            // Clears the current map selection before the planner flyout is requested.
            if (selection.value != null) {
                select(null)
            }
        }
        showFlyoutThen(null)
    }

    /**
     * Does nothing but run next right away if planning is not enabled. Otherwise it fades out the
     * button and, 130 ms later on the main thread, either shows a new planner flyout and defers
     * next until that flyout resumes, or runs next directly if the planner flyout is already open.
     */
    fun showFlyoutThen(next: (()->Unit)?) {
        if (mapViewModel.planningEnabled.value != true) {
            // we don't need to show the flyout, just continue with the next task
            next?.invoke()
            return
        }

        tripSearchButton?.let {
            it.fadeOut()
        }

        Handler(Looper.getMainLooper()).postDelayed({

            // A new provider is needed when the flyout is closed or when a different provider is
            // active.
            if (flyout?.state == Flyout.State.CLOSED || flyout?.activeProvider !is MapPlannerFlyoutProvider) {
                with(MapPlannerFlyoutProvider(requireContext(), headerViewModel)) {
                    // Wires the flyout's presenter and header to the same requestActions, so input
                    // in the flyout goes to this screen's request.
                    plannerPresenter = requestActions
                    connectionHeader?.setActions(requestActions)
                    visibilityCallback = {
                        tripSearchButton?.let { v ->
                            v.postDelayed({
                                v.fadeIn()
                            }, 150)
                        }
                    }
                    // The callback clears itself before calling next, so next runs at most once
                    // even if the flyout resumes again.
                    resumeCallback = {
                        // remove the resume callback to avoid execution more than once
                        resumeCallback = null
                        // execute the next task
                        next?.invoke()
                    }

                    mapViewModel.showFlyout(this)
                }
            } else {
                next?.invoke()
            }
        }, 130)
    }

    private fun updatePlannerState() {
        val actions = requestActions
        // -1 counts as no next location, the same as null.
        plannerConfiguration.nextLocation?.takeIf { it != -1 }?.let {
            actions.nextLocation = it
            actions.applyNextLocationParams()
        }
        // The start mode is widened to ANY_INPUT while the header flyout opens. The callback
        // restores the earlier mode after update(), which can happen only after the 130 ms delay
        // and the flyout's resume.
        if (plannerConfiguration.showRequestHeader) {
            val previousStartMode = requestActions.locationStartMode
            requestActions.locationStartMode = MainConfig.LocationStartMode.ANY_INPUT
            showFlyoutThen {
                requestActions.update()
                // reset the flyout request and the location start mode
                plannerConfiguration.showRequestHeader = false
                requestActions.locationStartMode = previousStartMode
            }
        }
        // The flyout is opened at the end only if there is no header request, no location to show,
        // and keepFlyout is set. For example, showRequestHeader=false, locationToShow=null and
        // keepFlyout=true open it; any other combination does not.
        var showFlyout = !plannerConfiguration.showRequestHeader
        val location = plannerConfiguration.locationToShow
        if (location != null) {
            mapViewModel.run {
                select(location, true, plannerConfiguration.showLocationAnimating)
            }
            plannerConfiguration.locationToShow = null
            showFlyout = false
        } else {
            if (!plannerConfiguration.keepFlyout) {
                showFlyout = false
            }
            // Zooming is only done when no location is being shown, because selecting the location
            // takes care of positioning.
            plannerConfiguration.positionToZoom?.let {
                mapViewModel.zoom(it)
            }
        }
        if (showFlyout) {
            showFlyoutThen(null)
            // keepFlyout is reset only when it actually caused the flyout to be shown.
            plannerConfiguration.keepFlyout = false
        }
    }

    override fun getConnectionSearch(): ConnectionSearch = ConnectionSearch

    override fun setConfiguration(configuration: TripPlannerConfig) {
        // A configuration of another type is wrapped using only its nextLocation, autoStartSearch
        // and offline values.
        plannerConfiguration = (configuration as? MapPlannerConfiguration) ?: MapPlannerConfiguration(
                configuration.nextLocation,
                configuration.autoStartSearch,
                configuration.offline
            )

        // if the view is already started, update right away
        if (view != null && viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            // Before the view is started, the planningEnabled observer applies the new
            // configuration later instead.
            updatePlannerState()
        }
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        super.onPermissionsResult(result)
        // Safe calls make this a no-op when there is no validator or no position resolver.
        requestActions.requestValidator?.currentPositionResolver?.onPermissionStateChange(
            result
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The header view model used by the planner leaves out via stops.
        headerViewModel = ConnectionRequestViewModel(requireContext()).apply {
            excludeVias = true
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A configuration already passed to setConfiguration takes precedence. Otherwise it is
        // decoded from the JSON argument, and a missing argument throws IllegalStateException.
        if (!::plannerConfiguration.isInitialized) {
            plannerConfiguration = Json.decodeFromString(MapPlannerConfiguration.serializer(), arguments?.getString("PlannerScreen.configuration") ?: throw IllegalStateException("Setup must be called first!") )
        }
    }

    override fun handleBackPressed(): Boolean {
        // The back key can be pressed before observeViewModel has created requestActions.
        if (::requestActions.isInitialized) {
            requestActions.cancelValidation()
        }
        return super.handleBackPressed()
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "mapplanner")
    }

    companion object {
        const val STATE_ID = 0
    }
}
