/*
 * Shows one Location in a map flyout with a header (location view, reachability legend, progress
 * view) and a footer of action buttons; the buttons set through setFooterButton share one
 * FlyoutButtonListener. Each onLocationChanged call rebuilds the state: it makes a new view model,
 * asks the expanded-content providers in order for custom content, otherwise prepares a station
 * table fragment, and then decides which footer buttons and external link to show. The live map
 * station filter state is read once at construction, and a station filter event may be posted to
 * the map view model both then and on close. A QuickWalkManager holds the current position
 * request; permission results are forwarded to it and onClosed cancels it.
 */
package de.talnolor.maps.flyout

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import de.talnolor.android.map.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postEvent
import de.talnolor.map.viewmodel.triggerEvent
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.ReachabilityLegendView
import de.talnolor.tariff.ExternalLink
import de.talnolor.ui.view.FlyoutFooterButton
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.setOnClickListener
import de.talnolor.utils.setText
import de.talnolor.utils.setVisible

import ellazo.AppServices
import ellazo.DispatchClickListener
import ellazo.FlyoutCallback
import ellazo.FlyoutTouchListener
import ellazo.Navigator
import androidx.lifecycle.LifecycleOwner
import ellazo.QuickWalkLocationCallback
import ellazo.LocationFlyoutPresenter
import ellazo.LocationViewModel
import ellazo.MapItem
import ellazo.MapItemCallback
import ellazo.MapItemFactory
import ellazo.ServiceArea
import ellazo.QuickWalkManager
import ellazo.PermissionResultListener
import ellazo.ReachabilityListener
import ellazo.FragmentStackController
import ellazo.ActionRunnable4
import ellazo.StationTableResultScreen
import ellazo.ExternalLinkUtils
import ellazo.LocationViewInitAction

/**
 * A flyout displaying a [Location] on a mobility map.
 *
 * Content created by one of the [expandedContentProviders] takes precedence over the station table shown for
 * stations.
 */
class MobilityMapLocationFlyout(
    activity: FragmentActivity,
    viewNavigation: FragmentStackController,
    location: Location,
    activityResultLauncher: ActivityResultLauncher<Array<String>>?,
    mapViewModel: MapViewModel,
    val mapConfiguration: MapConfiguration,
    mapComponent: MapComponent,
    val expandedContentProviders: List<MapItemFactory>
) : LocationFlyoutProvider(activity, location, mapViewModel), PermissionResultListener {

    /**
     * Kept as a ComponentActivity because it is passed, with viewNavigation, to AppServices to
     * create the activity host that supplies tariff links.
     */
    val activityField: ComponentActivity = activity
    val viewNavigation: Navigator = viewNavigation

    /**
     * Set only when no provider produced content and the location qualifies for a station table; a
     * provider match clears it, so the two are not kept together after that match.
     */
    var stationTableFragment: StationTableResultScreen? = null
    /**
     * Holds whatever the last provider asked returned, so after a pass in which no provider
     * produced content it ends up null.
     */
    var expandedContent: MapItem? = null
    /**
     * Owns the current position request job; onPermissionsResult forwards to that job, and
     * onClosed cancels and clears it.
     */
    val permissionController: QuickWalkManager = QuickWalkManager(activity, activityResultLauncher!!, mapViewModel)

    val reachabilityButton: View?
    val externalLinkButton: TextView?
    val footerClickHandler: FlyoutButtonListener
    @SuppressLint("ClickableViewAccessibility")
    val headerLayout: View
    val footerLayout: View
    val locationHeader: LocationView?
    val reachabilityLegend: ReachabilityLegendView?
    var locationViewModel: LocationViewModel? = null

    /**
     * Fixed at construction. Example: with stationFilter true, stationFilterAsButton true and
     * stationFilterEnabled false, this is false, so the init block posts a filter event and the
     * filter button stays hidden.
     */
    val liveMapFilterActive: Boolean

    var pendingCallback: ServiceArea? = null

    /**
     * Cleared when the reachability legend is hidden; while it is true, resumeLifecycle runs the
     * reachability calculation again for the current location.
     */
    var hasPendingRequest = false
    /**
     * While true, onLocationChanged skips its expand or collapse request; resumeLifecycle resets
     * it to false.
     */
    var needsRefresh = false

    private val flyoutType = TalnolorDataTypes.FlyoutType.LOCATION

    /**
     * The location the current station table fragment was built for; a later call with an equal
     * location keeps that fragment rather than building a new one.
     */
    var lastExpandedLocation: Location? = null

    init {
        // The handler gets the permission controller and the starting location; onLocationChanged
        // later replaces its location.
        footerClickHandler = FlyoutButtonListener(
            activity,
            viewNavigation,
            mapComponent,
            mapViewModel,
            permissionController,
            location
        )

        val liveMapConfiguration = mapConfiguration.liveMapConfiguration
        val liveMapFilterAvailable = liveMapConfiguration != null && liveMapConfiguration.stationFilter
        // If access to the live map filter is enabled, the corresponding button is only visible if the filter is currently
        // active and supposed to be displayed as button.
        liveMapFilterActive = liveMapFilterAvailable
                && mapConfiguration.liveMapConfiguration?.stationFilterAsButton == true
                && mapViewModel.stationFilterEnabled.value == true

        // Inflate and prepare layout.
        headerLayout = View.inflate(context, R.layout.haf_flyout_mobilitymap_location_header, null)
        locationHeader = headerLayout.findViewById(R.id.view_map_flyout_mobilitymap_header)
        reachabilityLegend = headerLayout.findViewById(R.id.view_map_flyout_mobilitymap_reachability_legend)

        // set progressBar
        progressView = headerLayout.findViewById(R.id.progress_location_loading)

        headerLayout.setOnTouchListener(FlyoutTouchListener(this))

        // Set the maximum duration of the legend if reachability is configured.
        val reachability = mapConfiguration.reachability
        if (reachability != null && reachabilityLegend != null) {
            reachabilityLegend.setMaxDuration(reachability.maxDuration)
        }

        footerLayout = View.inflate(context, R.layout.haf_flyout_mobilitymap_location_footer, null)

        reachabilityButton = footerLayout.findViewById(R.id.button_map_flyout_mobilitymap_reachability)
        externalLinkButton = footerLayout.findViewById(R.id.button_map_flyout_mobilitymap_external_link)

        footerClickHandler.reachabilityListener = ReachabilityListener(this)
        footerClickHandler.reachabilityCallbackHolder = FlyoutCallback(this)

        // Posts the filter event when the filter exists but the button condition fails, that is,
        // when the filter is not shown as a button or is not yet enabled.
        if (liveMapFilterAvailable && !liveMapFilterActive) {
            postEvent(mapViewModel.stationFilterEvent, true)
        }

        this.location = location
    }

    /**
     * With show true, only the legend's loading state ends. With false, the pending request is
     * dropped, the legend is hidden, the provider is paused and the reachability button is
     * deselected.
     */
    fun updateReachabilityLegend(show: Boolean) {
        val reachabilityButton = footerLayout.findViewById<View>(R.id.button_map_flyout_mobilitymap_reachability)
        if (show) {
            reachabilityLegend?.setLoading(false)
        } else {
            hasPendingRequest = false
            reachabilityLegend.setVisible(false)
            pauseProvider()
            reachabilityButton?.isSelected = false
        }
    }

    /**
     * Returns whether the button ends up visible, or false if the footer has no view with this id.
     * The label changes only when updateLabel is set, so a call with a null label and updateLabel
     * false keeps the layout's text.
     */
    fun setFooterButton(buttonId: Int, label: String?, visible: Boolean, updateLabel: Boolean): Boolean {
        val button = footerLayout.findViewById<FlyoutFooterButton>(buttonId) ?: return false
        if (visible) {
            if (updateLabel) {
                button.setText(label)
            }
            button.setOnClickListener(footerClickHandler)
            button.setVisibility(View.VISIBLE)
        } else {
            button.setVisibility(View.GONE)
        }
        return button.visibility == View.VISIBLE
    }

    /**
     * Does nothing when there is no request job or the job has no position resolver.
     */
    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        permissionController.requestJob?.positionResolver?.onPermissionStateChange(permissions)
    }

    /** The location permission's outcome in its single form: the quick walk's position lookup goes on or gives up. */
    override fun onGranted() {
        onPermissionsResult(mapOf(LocationPermissionChecker.MANAGED_PERMISSION to true))
    }

    override fun onDenied() {
        onPermissionsResult(mapOf(LocationPermissionChecker.MANAGED_PERMISSION to false))
    }

    /**
     * Provider content is returned only while no station table fragment is set; otherwise the
     * result is null.
     */
    override fun createView(container: ViewGroup): View? {
        if (stationTableFragment == null && expandedContent != null) {
            return expandedContent!!.view
        }
        return null
    }

    override fun getFragment(): Fragment? {
        return stationTableFragment
    }

    override fun getFlyoutType(): TalnolorDataTypes.FlyoutType {
        return flyoutType
    }

    override fun getHeaderView(): View {
        return footerLayout
    }

    override fun getContentView(): View {
        return headerLayout
    }

    /**
     * A provider's label takes precedence over the location's own type name.
     */
    override fun getTypeName(): String {
        val name = expandedContent?.label
        if (name != null) {
            return name
        }
        return location.getTypeAsNameString()
    }

    override fun hasContent(): Boolean {
        return expandedContent != null || stationTableFragment != null
    }

    /**
     * True only when the expanded content is a LocationFlyoutPresenter.
     */
    override fun isCollapsible(): Boolean {
        return expandedContent != null && expandedContent is LocationFlyoutPresenter
    }

    override fun onCollapsed() {
        super.onCollapsed()
        expandedContent?.onCollapsed()
    }

    override fun onExpanded() {
        super.onExpanded()
        expandedContent?.onExpanded()
    }

    override fun resumeLifecycle(owner: LifecycleOwner) {
        super.resumeLifecycle(owner)

        // Cleared first so that the next onLocationChanged applies its expand or collapse request
        // again.
        needsRefresh = false

        // When MAP_USE_SERVER_LAYERS is set, the server-layer task runs on a background thread
        // here as well as in onLocationChanged.
        val provider = location.provider
        if (MainConfig.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
            ConcurrencyUtils.runOnBackgroundThread(ActionRunnable4(this, provider, 0))
        }

        // A reachability request that is still pending is run again on resume with a new
        // FlyoutCallback.
        if (hasPendingRequest) {
            footerClickHandler.reachabilityController?.calculateReachability(location, FlyoutCallback(this))
        }
    }

    override fun onClosed(closeAll: Boolean, changeSearchMode: Boolean) {
        super.onClosed(closeAll, changeSearchMode)

        // When the filter is configured, the event is posted unless the filter is shown as a
        // button and is currently disabled.
        val liveMapConfiguration = mapConfiguration.liveMapConfiguration
        if (liveMapConfiguration != null && liveMapConfiguration.stationFilter) {
            if (!liveMapConfiguration.stationFilterAsButton || mapViewModel.stationFilterEnabled.value == true) {
                postEvent(mapViewModel.stationFilterEvent, true)
            }
        }

        footerClickHandler.reachabilityController?.hideReachability()

        // The job is flagged cancelled, its task is cancelled and its latch is counted down to
        // release a waiter. The controller then forgets the job, so later permission results reach
        // nothing.
        permissionController.requestJob?.apply {
            cancelled = true
            request?.let { it.task.cancel() }
            latch.countDown()
        }
        permissionController.requestJob = null

        // The service-area layer that ActionRunnable4 added is taken off the map once, then dropped.
        pendingCallback?.let {
            it.remove(mapViewModel)
            pendingCallback = null
        }
    }

    override fun isClosable(): Boolean = false

    /**
     * Runs again for each new location. It is where content and button visibility are decided, and
     * it ends with releaseFlyout.
     */
    override fun onLocationChanged() {
        val location = location
        footerClickHandler.location = location // update the location object if updated from flyout

        // shouldExpand has three values: true requests an expand, false a collapse, and null
        // leaves the flyout as it is. Nothing is requested while needsRefresh is set.
        val shouldExpand = location.shouldExpand()
        if (!needsRefresh && shouldExpand != null) {
            if (shouldExpand) {
                triggerEvent(mapViewModel.expandRequest)
            } else {
                triggerEvent(mapViewModel.collapseRequest)
            }
        }

        val context = context
        // Each location gets a new view model, which the header shares. When a provider matches,
        // the provider's name becomes the view model's label.
        locationViewModel = LocationViewModel(context, location)

        val header: LocationView? = locationHeader
        header?.let { it.setViewModel(locationViewModel!!) }

        // try to load custom expanded content from the providers
        var contentFound = false
        // The first provider that returns non-null content wins and the loop stops; with an empty
        // provider list, expandedContent is left unchanged.
        for (provider in expandedContentProviders) {
            val content = provider.createContentView(location)
            expandedContent = content

            if (content == null) {
                continue
            }

            // Provider has precedence over stationtable result, avoid showing both
            stationTableFragment = null

            // A provider that returns no name gives an empty label.
            locationViewModel?.let { vm ->
                vm.labelValue.value = provider.formatName(location) ?: ""
            }

            if (header != null) {
                runOnUiThread(LocationViewInitAction(1, header))
            }

            // Lets the content report its changes back to this flyout.
            content.onContentChanged = MapItemCallback(this)
            contentFound = true
            break
        }

        if (!contentFound) {
            val mobilityMapConfiguration = mapConfiguration.mobilityMapConfiguration
            // A missing mobility configuration counts as not hiding the table. A table is built
            // for location type 1 when none exists yet or when the location differs from
            // lastExpandedLocation.
            if (mobilityMapConfiguration?.hideFlyoutStationtable != true && location.type == 1
                && (stationTableFragment == null || lastExpandedLocation != location)
            ) {
                // When REQUEST_NOW_SETS_NOW_MODE is false, the request is pinned to the current
                // Timestamp; with the default of true it is null.
                val requestTime = if (!requestNowSetsNowMode) Timestamp() else null
                lastExpandedLocation = location
                val fragment = StationTableResultScreen()
                fragment.arguments = StationTableResultScreen.createArguments(
                    true,
                    location,
                    requestTime,
                    stationFlyoutCountdownDepartures,
                    stationFlyoutGroupedDepartures,
                    false
                )
                stationTableFragment = fragment
            }
        }

        // Most buttons need a map-selectable location. The via button instead needs
        // SHOW_VIA_BUTTON_FLYOUT and type 1, and the station table button needs type 1 or
        // multi-station tables enabled.
        val showStboard = !MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false) && (location.type == 1 || MainConfig.instance.isMultiStationTableEnabled()) && location.isMapSelectable
        val showReachability = location.isMapSelectable && mapConfiguration.reachability != null
        reachabilityButton.setVisible(showReachability)
        val showDestination = !MainConfig.instance.isPreventTripSearchCall && location.isMapSelectable
        val showStart = !MainConfig.instance.isPreventTripSearchCall && location.isMapSelectable
        val showVia = !MainConfig.instance.isPreventTripSearchCall && MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_FLYOUT", false) && location.type == 1
        val tariffExternalLinkInfo = AppServices.instance.createActivityHost(
            activityField,
            viewNavigation
        ).linkForLocation(location)

        // Kotlin's Boolean or does not short-circuit, so every setFooterButton call runs and each
        // button is updated even after one reports that it is visible.
        var showOptions = setFooterButton(R.id.button_map_flyout_mobilitymap_stboard, null, showStboard, false)
        showOptions = showOptions or setFooterButton(R.id.button_map_flyout_mobilitymap_reachability, null, showReachability, false)
        showOptions = showOptions or setFooterButton(R.id.button_map_flyout_mobilitymap_as_destination, null, showDestination, false)
        showOptions = showOptions or setFooterButton(R.id.button_map_flyout_mobilitymap_as_start, null, showStart, false)
        showOptions = showOptions or setFooterButton(R.id.button_map_flyout_mobilitymap_as_via, null, showVia, false)
        showOptions = showOptions or setFooterButton(R.id.button_map_flyout_mobilitymap_livemap_filter, null, liveMapFilterActive, false)
        // The tariff button is shown and relabelled only when the activity host returns a link for
        // the location.
        showOptions = showOptions or setFooterButton(R.id.button_map_flyout_mobilitymap_tariffs, tariffExternalLinkInfo?.getText(), tariffExternalLinkInfo != null, true)

        // The footer is shown while the location offers any option and hidden otherwise.
        footerLayout.setVisibility(if (showOptions) View.VISIBLE else View.GONE)

        // Asks for the last known position and passes it, together with this location, to a
        // QuickWalkLocationCallback.
        SimpleCurrentPositionResolver(context).getLastPosition(QuickWalkLocationCallback(this, location))

        val tariffExternalLinkProvider = AppServices.instance.createActivityHost(activityField, viewNavigation)
        // This separate link comes from the location's tariff content. Without that content, the
        // button is hidden, its text is set to null and it gets a listener holding null.
        val externalLinkInfo = location.tariff?.externalContent?.let { linkData ->
            val link: ExternalLink = ExternalLinkUtils.createLink(linkData, null)
            tariffExternalLinkProvider.ExternalLinkAction(link)
        }
        val canShowExternalLink = externalLinkInfo != null
        externalLinkButton.setVisible(canShowExternalLink)
        externalLinkButton.setText(externalLinkInfo?.getText()
        )
        externalLinkButton.setOnClickListener(DispatchClickListener(
            0,
            externalLinkInfo
        ))

        val provider = this.location.provider
        if (MainConfig.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
            ConcurrencyUtils.runOnBackgroundThread(
                ActionRunnable4(this, provider, 0)
            )
        }

        // Called only after the view model, content and all buttons have been updated.
        releaseFlyout()
    }

    companion object {
        /**
         * Read from MainConfig once, when the companion is initialized; the given defaults apply
         * when a key is absent.
         */
        val requestNowSetsNowMode: Boolean = MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)
        val stationFlyoutCountdownDepartures: Boolean = MainConfig.instance.getBoolean("STATION_FLYOUT_COUNTDOWN_DEPARTURES", false)
        val stationFlyoutGroupedDepartures: Boolean = MainConfig.instance.getBoolean("STATION_FLYOUT_GROUPED_DEPARTURES", true)
    }
}
