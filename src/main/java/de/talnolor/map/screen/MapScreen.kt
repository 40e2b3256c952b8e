/*
 * Hosts an interactive map as a fragment. It inflates a layout, places a map content view and the
 * map component's own fragment in it, and binds both to a MapViewModel whose values and one-shot
 * events drive flyouts, markers, zooming, padding, accessibility and map modes. The map's
 * callbacks arrive through the nested MapScreenMapEvents, which clamps camera moves to the allowed
 * bounds, publishes visible bounds and data loads, and forwards taps as geo events that onGeoEvent
 * and the observers handle. Setup runs in this order: onCreate observes the configuration,
 * onCreateView inflates the view once and reuses it afterwards, initMap adds layer sources and the
 * flyout, and observeViewModel attaches the map fragment and the view-bound observers. The map
 * fragment is removed in onSaveInstanceState and put back in onStart or observeViewModel, which
 * mapFragmentRemoved tracks.
 */
package de.talnolor.map.screen

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.SimpleAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.map.viewmodel.StationTargetSetter
import de.talnolor.map.viewmodel.postEvent
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.maps.flyout.ClusterFlyoutProvider
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutRegisterHostClosure
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.flyout.LiveMapTrainFlyout
import de.talnolor.maps.flyout.LocationFlyoutProvider
import de.talnolor.maps.flyout.MapGeometryFlyoutProvider
import de.talnolor.maps.flyout.MobilityMapLocationFlyout
import de.talnolor.maps.flyout.QuickWalkFlyout
import de.talnolor.maps.flyout.SimpleLocationFlyout
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.maps.view.MapHintConnectivityObserver
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.tracking.Webbug
import de.talnolor.utils.nearestOrNull
import de.talnolor.utils.getResourceTextByName
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.getStatusBarTopInset
import de.talnolor.utils.getSystemSettingsIntent
import de.talnolor.utils.replaceLayout
import de.talnolor.utils.stripFromParent
import de.talnolor.utils.livedata.bindContentDescription
import de.talnolor.utils.livedata.observeContent
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.createSnackbar
import de.talnolor.utils.wrapInCameraPermission
import ellazo.AccessibilityHolder
import ellazo.AnimateTrainsFunction
import ellazo.BaseFragment
import ellazo.ChangeListener2
import ellazo.ChangeListener4
import ellazo.SettingsHelper
import ellazo.ConfigurationGeometrySource
import ellazo.ContentTemplateFactory
import ellazo.DebugInfoObserver
import ellazo.FloorChooserListener
import ellazo.FavoriteLocationsProvider
import ellazo.FlyoutCenterListener
import ellazo.FollowTrainHandler
import ellazo.GeometryAddedCallback
import ellazo.GeometryRemovedCallback
import ellazo.HaitiTileUrlProvider
import ellazo.HomeTitleProvider
import ellazo.IvSection
import ellazo.JourneyMarkersObserver
import ellazo.LayerAddedCallback
import ellazo.LayerManager
import ellazo.LayerRemovedCallback
import ellazo.LiveDataSource
import ellazo.LiveMapSettings
import ellazo.LocationRequestCallback
import ellazo.MapBridge
import ellazo.MapDataSource
import ellazo.MapItemFactory
import ellazo.MapLocationsObserver
import ellazo.MapMarkerController
import ellazo.MapOverlayBinder
import ellazo.LiveJourneyManager
import ellazo.MapComponentFactory
import ellazo.MapScreenAddon
import ellazo.MapLocationPickerListener
import ellazo.MapScreenLoaded
import ellazo.MapScreenObserver2
import ellazo.MapTileLayers
import ellazo.MobilityMapProvider
import ellazo.MarkerAddedCallback
import ellazo.MarkerClickCallback
import ellazo.MarkerDataObserver
import ellazo.MarkerRemovedCallback
import ellazo.MarkerUpdateHandler
import ellazo.NetworkLayerHiddenCallback
import ellazo.NetworkLayerShownCallback
import ellazo.OfflineMapManager
import ellazo.OfflinePathItem
import ellazo.OpenConnectionHandler
import ellazo.OpenDetailsHandler
import ellazo.OpenLocationSearchHandler
import ellazo.OpenScreenHandler
import ellazo.OpenSettingsHandler
import ellazo.OpenStationBoardHandler
import ellazo.FlyoutState
import ellazo.PermissionResultListener
import ellazo.LiveMapProductResourceProvider
import ellazo.PlannerView
import ellazo.PreviewModeClickListener
import ellazo.LiveMapLoader
import ellazo.ProgressResult
import ellazo.QrCodeScanContract
import ellazo.RequestPermissionHandler
import ellazo.RetryDelayFunction
import ellazo.SelectedJourneyObserver
import ellazo.ShareHandler
import ellazo.ShareLocationItem
import ellazo.ShowDialogHandler
import ellazo.ShowMessageHandler
import ellazo.ShowSnackbarHandler
import ellazo.ShowToastHandler
import ellazo.StartNavigationHandler
import ellazo.ActionBarConfig
import ellazo.AppBarState
import ellazo.ViewOffsetApplier
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ellazo.AlternateLocationIconUpdater

/**
 * Most members are lazy and depend on each other: mapViewModel comes from the activity and this
 * fragment, while selection, presenter and the flyout code read mapComponent and configuration, so
 * they must not be touched before those lateinit fields are set, as reading an unset lateinit
 * throws.
 */
open class MapScreen : BaseFragment() {

    @JvmField
    var addon: MapScreenAddon? = null

    /**
     * Job of the last point lookup started by requestMapLocation; each new request cancels it,
     * unless it is a snapping request that arrives while a long-click lookup is still running.
     */
    @JvmField
    var locationJob: Job? = null

    /**
     * Set by a map long click just before requestMapLocation; while it is true and the lookup job
     * is unfinished, snapping requests are ignored so they cannot replace the long-press result.
     */
    @JvmField
    var longClickPending = false

    /**
     * Kept so onDestroyView can take the same listener off the floor chooser that observeViewModel
     * added it to.
     */
    @JvmField
    var floorChooserListener: FloorChooserListener? = null

    /**
     * Lower bound for the map's bottom padding in setMapPadding; with 0 only a negative bottom
     * value is raised.
     */
    @JvmField
    var minimumBottomPadding = 0

    /**
     * Root view of the screen; inflated once in onCreateView and reused for later views of the
     * same instance, which is why it is detached from its old parent there.
     */
    lateinit var viewScreen: ViewGroup

    /**
     * Loading and hint container; its top margin follows the status bar when the app bar is
     * hidden.
     */
    lateinit var notificationView: MapHintContainerView

    /**
     * The flyout view that initMap found in the layout, or null when the layout has none;
     * updateFlyout and handleBackPressed do nothing without it.
     */
    @JvmField
    var flyout: Flyout? = null

    /**
     * Keeps the center listener added in setupFlyout, so that observeViewModel can point it at the
     * flyout provider the view model currently holds.
     */
    @JvmField
    var flyoutListener: FlyoutCenterListener? = null

    /**
     * Read for long-click gating and initial flyout expansion; onCreateView checks whether it is
     * set to decide if observeViewModel can run at once.
     */
    lateinit var configuration: MapConfiguration

    /**
     * Provides the map fragment that is put into frag_map_container; while it is still unset,
     * onCreate treats the call as the first creation of this instance.
     */
    lateinit var mapComponent: MapComponent

    /**
     * When set, the mapAccessible observer applies accessibility to the holder's view instead of
     * the whole screen.
     */
    @JvmField
    var accessibilityHolder: AccessibilityHolder? = null

    /**
     * Set in onCreate; the view model's qrCodeRequest launches it with the camera permission, and
     * the scan result reaches the callback given there.
     */
    @JvmField
    var cameraPermissionRequest: ActivityResultLauncher<Array<String>>? = null

    /**
     * True between onSaveInstanceState removing the map fragment and onStart or observeViewModel
     * adding it back.
     */
    private var mapFragmentRemoved = false

    /** Favourites drawn on the map; MapConfigurationApplier sets it and adds it to the layers. */
    @JvmField
    var favoriteLocationsProvider: FavoriteLocationsProvider? = null

    /**
     * Created on first use with the fragment's context; requireContext throws if the fragment is
     * not attached at that moment.
     */
    private val mapBridge by lazy {
        val model = mapViewModel
        MapBridge(requireContext(), model)
    }

    /**
     * The configuration key written by create and buildArgs; the !! throws when the fragment was
     * built without it. It selects the layout, the app bar behaviour and the screen tracking.
     */
    private val configName: String by lazy {
        arguments?.getString("de.talnolor.map.ARG_CONFIG_NAME")!!
    }

    /**
     * Looked up once inside mapContent; null when that content has no floor chooser, so each use
     * goes through a safe call.
     */
    private val floorChooser: FloorChooserView? by lazy {
        mapContent.findViewById<FloorChooserView?>(R.id.view_map_floor_chooser)
    }

    /**
     * Collects the layer sources that initMap adds (configuration geometries and the mobility
     * overlay) and is attached to the map in onMapReady; it reads the active layers and location
     * request and works on Dispatchers.IO.
     */
    val layers: LayerManager by lazy {
        LayerManager(
            configuration,
            mapViewModel.activeLayers,
            mapViewModel.locationRequest,
            Dispatchers.IO
        )
    }

    /**
     * Geometry sources fed from the view model's flows; initMap fills the list, and onMapReady
     * attaches each source present at that time to the map component.
     */
    private val geometryLayers = ArrayList<MapDataSource<MapGeometry>>()

    /**
     * Serves both as a layer source for layers and as the overlay that MapOverlayBinder binds.
     */
    internal val overlayController: MobilityMapProvider by lazy {
        MobilityMapProvider(mapViewModel, configuration)
    }

    /**
     * Obtained from the activity for this screen and shared by every helper created here, so they
     * all see the same state.
     */
    val mapViewModel: MapViewModel by lazy {
        MapViewModel.forScreen(requireActivity(), this, null)
    }

    /**
     * Train-follow handler; showLocationFlyout sends a selected location to it while it is enabled
     * and active.
     */
    val selection: FollowTrainHandler by lazy {
        FollowTrainHandler(mapViewModel, mapComponent)
    }

    /**
     * Loader of live journeys, used by applyMapFlags and collected in observeViewModel.
     */
    internal val progress: LiveMapLoader by lazy {
        val context = requireContext()
        val model = mapViewModel
        // Reading selection creates the follow handler before the loader is built.
        selection
        LiveMapLoader(context, model)
    }

    /**
     * Holds the journey markers and highlights on the map; onGeoEvent, applyMapFlags and the
     * journey observers all work through it.
     */
    val presenter: LiveJourneyManager by lazy {
        LiveJourneyManager(
            requireContext(),
            mapComponent,
            mapContent,
            mapViewModel,
            selection
        )
    }

    /**
     * Built on first access from the configuration value present at that moment; it is null when
     * there is no value or no network layer, and applyMapFlags then skips the layer switching.
     */
    private val networkLayer: HaitiTileUrlProvider? by lazy {
        val networkLayer = mapViewModel.mapConfiguration.value?.networkLayer ?: return@lazy null
        HaitiTileUrlProvider(
            requireContext(),
            networkLayer,
            NetworkLayerShownCallback(this),
            NetworkLayerHiddenCallback(this)
        ).apply {
            setLayers(HashSet(listOf("network")))
            zIndex = 500f
        }
    }

    private val defaultMapContent: DefaultMapContent by lazy {
        DefaultMapContent(requireContext())
    }

    /**
     * Supplies the home item that the side drawer request passes to the activity's option
     * handling.
     */
    internal val homeTitleProvider: HomeTitleProvider by lazy {
        HomeTitleProvider(context, context?.getString(R.string.haf_nav_title_home))
    }

    /**
     * Subclasses may override this to use other content; the default is one DefaultMapContent per
     * screen, created on first use.
     */
    open val mapContent: BasicMapContent
        get() = defaultMapContent

    /**
     * Called for each live map settings value. With live map on, the loader's journeys are hidden
     * and, when the view model's current settings are enabled too, a journey reload starts, while
     * the train animation is stopped and its request queue started again. With live map off or a
     * null value, journeys are shown and the animation is stopped. The network layer is added or
     * removed on its own flag.
     */
    internal fun applyMapFlags(state: LiveMapSettings?) {
        if (state != null && state.enabled) {
            val progress = progress
            // Reads the view model's latest settings rather than the state passed in by the
            // observer.
            val current = progress.mapViewModel.liveMapSettings.value
            if (current != null && current.enabled) {
                progress.setJourneysShown(false)
                progress.journeyClearer.start({ progress.loadLiveJourneys() }, ProgressResult(progress))
            }
            val presenter = presenter
            presenter.stopAnimation(false)
            presenter.channelRequestQueue.start(AnimateTrainsFunction(presenter), RetryDelayFunction(presenter))
        } else {
            progress.setJourneysShown(true)
            presenter.stopAnimation(false)
        }
        // Reading the lazy property here builds the layer on the first settings value.
        val networkLayer = networkLayer
        if (networkLayer != null) {
            if (state != null && state.networkLayer) {
                networkLayer.enabled = true
                mapComponent.addLayer(networkLayer)
            } else {
                networkLayer.enabled = false
                mapComponent.removeLayer(networkLayer)
            }
        }
    }

    /**
     * Handles three kinds of geo event: a location is selected and tracked, a journey tap selects
     * a train or offers a choice, and a short map click clears the journey selection and
     * following. Other events and long clicks change nothing here.
     */
    open fun onGeoEvent(event: GeoEvent) {
        if (event is LocationGeoEvent) {
            mapViewModel.select(event.location, true, clear = true, params = event.locationParams)
            // Location type codes 1 to 4 map to tracking names; any other code is tracked as
            // unknown.
            val type = when (event.location.type) {
                1 -> "station"
                2 -> "address"
                3 -> "poi"
                4 -> "coordinate"
                else -> "unknown"
            }
            val typeParam = Webbug.KeyValue("type", type)
            // POIs and stations are tracked with more detail: the icon name or the product mask is
            // appended, so a station with mask 5 is tracked as station-5.
            if (type == "poi") {
                val iconName = event.location.iconName
                Webbug.trackEvent("map-location-selected", Webbug.KeyValue("type", "poi-$iconName"))
            } else if (type == "station") {
                val productMask = event.location.productMask
                Webbug.trackEvent("map-location-selected", Webbug.KeyValue("type", "station-$productMask"))
            } else {
                Webbug.trackEvent("map-location-selected", typeParam)
            }
        } else if (event is JourneyGeoEvent) {
            val presenter = presenter
            val journey = event.journey
            val mapJourneys = presenter.mapJourneys
            // Finds the presenter's entry by the tapped journey's handle data; null when the
            // journey, its handle or the entry is missing.
            val journeyParams = journey?.journey?.handle?.data?.let { mapJourneys[it] }?.journeyParams
            val liveMap = presenter.liveMap
            val viewModel = presenter.mapViewModel
            // With multiTrainClick on, every journey marker near the tap is considered instead of
            // only the journey that was hit.
            if (liveMap != null && liveMap.multiTrainClick) {
                val markers = mapJourneys.values.toList()
                val mapComponent = presenter.mapComponent
                val context = presenter.context
                // The tap is turned into pixels and a square of touch slop on each side is turned
                // back into geo points; with a slop of 16 and a tap at (200,300) the corners are
                // (184,284) and (216,316). Failed conversions fall back to (0,0).
                val clickedPixels = mapComponent.toPixels(event.geoPoint, null) ?: Point(0, 0)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
                val upperLeft = mapComponent.fromPixels(clickedPixels.x - touchSlop, clickedPixels.y - touchSlop)
                    ?: GeoPoint(0, 0)
                val lowerRight = mapComponent.fromPixels(clickedPixels.x + touchSlop, clickedPixels.y + touchSlop)
                    ?: GeoPoint(0, 0)
                // half the diagonal of the touch slop square, in E6 units
                val radius = hypot(
                    (lowerRight.latitudeE6 - upperLeft.latitudeE6).toDouble(),
                    (lowerRight.longitudeE6 - upperLeft.longitudeE6).toDouble()
                ) / 2
                // A marker counts when its distance from the tap in E6 units is strictly below the
                // radius; latitude and longitude units are weighed alike.
                val nearbyMarkers = markers.filter { marker ->
                    hypot(
                        (event.geoPoint.latitudeE6 - marker.position.latitudeE6).toDouble(),
                        (event.geoPoint.longitudeE6 - marker.position.longitudeE6).toDouble()
                    ) < radius
                }
                // Markers without journey params are dropped.
                val nearbyJourneys = ArrayList(nearbyMarkers.mapNotNull { it.journeyParams })
                // One nearby train is selected directly, several are offered in a dialog, and none
                // closes the flyout and clears the selected journey.
                if (nearbyJourneys.size == 1) {
                    presenter.highlightJourney(nearbyJourneys[0])
                    viewModel.setSelectedJourney(nearbyJourneys[0].journey.journey)
                } else if (nearbyJourneys.size > 1) {
                    val builder = AlertDialog.Builder(context)
                    val items = LinkedList<Map<String, String>>()
                    for (params in nearbyJourneys) {
                        val product = params.journey.journey.product
                        val item = HashMap<String, String>()
                        // SimpleAdapter binds a text that parses as an integer to an image view as
                        // a resource id, so the drawable id is stored as a string.
                        item["img"] = "" + ProductResourceProvider(context, product).drawableResourceId
                        item["txt"] = "" + product.name
                        items.add(item)
                    }
                    // The keys of each item map, in order, to the icon and text views of the list
                    // row.
                    val from = arrayOf("img", "txt")
                    val to = intArrayOf(R.id.livemap_trainchoose_list_icon, R.id.livemap_trainchoose_list_text)
                    builder.setAdapter(
                        SimpleAdapter(presenter.context, items, R.layout.haf_livemap_trainchoose_list_item, from, to)
                    ) { _, which ->
                        // The chosen train is selected as a single nearby one would be.
                        presenter.highlightJourney(nearbyJourneys[which])
                        viewModel.setSelectedJourney(nearbyJourneys[which].journey.journey)
                    }
                    // Cancelling the dialog selects nothing.
                    builder.setCancelable(true)
                    builder.create().show()
                } else {
                    presenter.mapViewModel.showFlyout(null)
                    postValue(viewModel.selectedJourneyId, null)
                }
            } else {
                // Without multi-train clicks the tapped journey is highlighted when its entry is
                // known; otherwise the flyout closes and the selected id becomes null.
                val journeyId: String?
                if (journey != null && journeyParams != null) {
                    presenter.highlightJourney(journeyParams)
                    journeyId = journey.journey.handle?.data
                } else {
                    presenter.mapViewModel.showFlyout(null)
                    journeyId = null
                }
                postValue(viewModel.selectedJourneyId, journeyId)
            }
            // Markers are refreshed after each journey tap so that highlight changes are drawn.
            presenter.updateMarkers()
        } else if (event is MapClickEvent) {
            val presenter = presenter
            // Long clicks reach requestMapLocation through onMapLongClicked instead.
            if (!event.isLong) {
                val viewModel = presenter.mapViewModel
                postValue(viewModel.selectedJourneyId, null)
                postValue(viewModel.isFollowing, false)
                // Only an explicit false unlocks the selection: with a null lock value the
                // selected location and its flyout are kept.
                if (viewModel.isSelectionLocked.value == false) {
                    presenter.mapViewModel.select(null)
                    presenter.mapViewModel.showFlyout(null)
                }
            }
        }
    }

    /**
     * Called by initMap with the flyout found in the layout; subclasses may add their own
     * listeners.
     */
    open fun setupFlyout(configuration: MapConfiguration, flyout: Flyout) {
        // The flyout shows its providers while the screen's view is started and lets go of them when it stops:
        // a location resolved later commits nothing on the gone screen.
        viewLifecycleOwner.lifecycle.addObserver(FlyoutRegisterHostClosure(flyout, this))
        // The listener is also kept in flyoutListener so that observeViewModel can set its
        // provider.
        val listener = FlyoutCenterListener(viewScreen, mapViewModel, mapComponent)
        val listeners = flyout.listeners
        listeners.add(listener)
        flyoutListener = listener
        // A provider put into the flyout is its new content.
        listeners.add(object : Flyout.EmptyFlyoutCallback() {
            override fun onProviderAttached(flyout: Flyout, provider: FlyoutProvider) {
                mapViewModel.onFlyoutContentChanged()
            }
        })
    }

    /**
     * Runs for each configuration value delivered while the first view exists. It adds the
     * configuration geometry source and the mobility overlay to the layer manager, registers the
     * two geometry flows, sets up the flyout if the layout has one and finally calls
     * observeViewModel. The sources are attached to the map only later, in onMapReady.
     */
    open fun initMap(mapConfiguration: MapConfiguration) {
        val layers = layers
        layers.addSource(
            ConfigurationGeometrySource(configuration, mapViewModel.activeLayers, mapViewModel.mapFilter)
        )
        this.layers.addSource(overlayController)
        geometryLayers.add(LiveDataSource(mapViewModel.mapGeometries.asLiveData()))
        geometryLayers.add(LiveDataSource(mapViewModel.additionalGeometries.asLiveData()))
        var flyout: Flyout? = null
        val flyoutView = viewScreen.findViewById<Flyout?>(R.id.view_map_flyout2)
        if (flyoutView != null) {
            setupFlyout(configuration, flyoutView)
            flyout = flyoutView
        }
        // Assigned even when null, so a layout without a flyout clears an earlier one.
        this.flyout = flyout
        observeViewModel(mapConfiguration)
    }

    /**
     * Connects the current view to the map and the view model: the map fragment goes into its
     * container, then the view model's values and events get observers bound to
     * viewLifecycleOwner, which end with this view. It runs from initMap on first creation and
     * from onCreateView for reused views.
     */
    open fun observeViewModel(mapConfiguration: MapConfiguration) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frag_map_container, mapComponent.mapFragment)
        transaction.commit()
        // The fragment is attached here, so onStart does not add it a second time.
        mapFragmentRemoved = false

        flyoutListener?.let {
            // Held weakly, so the listener does not keep the provider reachable.
            it.providerRef = WeakReference(mapViewModel.flyout.value?.flyout)
        }

        viewScreen.findViewById<MobilityMapShortcutView?>(R.id.view_map_fastselector)
            ?.setUp(mapViewModel, viewLifecycleOwner)

        val presenter = presenter
        val presenterOwner = viewLifecycleOwner
        presenter.mapViewModel.journeyMarkers.observe(
            presenterOwner,
            Observer(JourneyMarkersObserver(presenterOwner, presenter))
        )
        presenter.mapViewModel.selectedJourney.observe(presenterOwner, Observer(SelectedJourneyObserver(presenter)))

        val progress = progress
        val progressOwner = viewLifecycleOwner
        WeakReference(progressOwner)
        // Collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed.
        progressOwner.lifecycleScope.launch { progress.collectUpdates() }

        mapViewModel.liveMapButtonEnabled.observe(viewLifecycleOwner) { mapContent.setHasLiveMapButtons(it) }

        // Binds the overlay to the map for the lifetime of this view.
        MapOverlayBinder(requireContext(), mapViewModel, overlayController.overlay, mapComponent, viewLifecycleOwner)
        mapContent.attachContent(viewLifecycleOwner, childFragmentManager, mapViewModel, navigator)

        mapViewModel.myLocationEnabled.observe(viewLifecycleOwner) { mapComponent.setMyLocationEnabled(it) }
        // The own position's marker (the quick walk's follow mode resets it) and the marker of the quick walk
        // instruction picked last (FootwalkDummyLocationUpdater keeps one at a time).
        val positionIconUpdater = AlternateLocationIconUpdater(this)
        mapViewModel.positionMarker.observe(viewLifecycleOwner) { positionIconUpdater(it) }
        val footwalkLocation = Ref.ObjectRef<Location?>()
        mapViewModel.currentPosition.observe(viewLifecycleOwner) { FootwalkDummyLocationUpdater(this, footwalkLocation, it).update() }

        // A request with showFlyout opens the location flyout, whose callback receives the
        // request; other requests load nearby results.
        mapViewModel.locationRequest.observe(viewLifecycleOwner) { request ->
            if (request != null) {
                val location = request.location
                if (request.showFlyout) {
                    showLocationFlyout(location, request.params, true, LocationRequestCallback(this, request))
                } else {
                    if (request.isPending) {
                        mapViewModel.showNearby(location, request.rangeStart, request.rangeEnd)
                    }
                    // Cleared after the first handling, so the same request delivered again
                    // (LiveData hands its last value to each new observer) does not load nearby
                    // results twice.
                    request.isPending = false
                }
            }
        }

        // Holds the job of the latest marked-point zoom so that a newer point cancels it.
        val lastPointRequest = AtomicReference<Job?>()
        mapViewModel.markedPoint.observe(viewLifecycleOwner) { point ->
            lifecycleScope.launch { zoomToRequestedPoint(lastPointRequest, point) }
        }

        mapViewModel.previewMode.observe(viewLifecycleOwner) { value ->
            val previewMode = value == true
            val clickReceiver = viewScreen.findViewById<View>(R.id.view_map_preview_mode_click_receiver)
            clickReceiver.bindContentDescription(viewLifecycleOwner, mapViewModel.previewModeDescription)
            clickReceiver.setOnClickListener(PreviewModeClickListener(this, previewMode))
            // The click receiver lies over the map only in preview mode; else the map's own controls take the taps.
            clickReceiver.visibility = if (previewMode) View.VISIBLE else View.GONE
            val visible = !previewMode
            mapContent.visibility = if (visible) View.VISIBLE else View.GONE
            // The shortcut view is hidden together with the map content.
            viewScreen.findViewById<View?>(R.id.view_map_fastselector)?.visibility =
                if (!visible) View.GONE else View.VISIBLE
            viewScreen.findViewById<View?>(R.id.frag_map_container)?.let {
                // In preview mode the map container and its children are hidden from accessibility
                // services, leaving the click receiver's description.
                ViewCompat.setImportantForAccessibility(
                    it,
                    if (previewMode) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                )
            }
        }

        // A null rect leaves the padding as it is.
        mapViewModel.mapPadding.observe(viewLifecycleOwner) { rect ->
            if (rect != null) {
                setMapPadding(rect.left, rect.top, rect.right, rect.bottom)
            }
        }

        // One-shot events are handed to handler objects that receive this screen.
        mapViewModel.openScreenEvent.observeEvent(viewLifecycleOwner, observer = OpenScreenHandler(this))
        mapViewModel.showMessageEvent.observeEvent(viewLifecycleOwner, observer = ShowMessageHandler(this))

        mapViewModel.flyout.observe(viewLifecycleOwner) { updateFlyout(it) }

        mapViewModel.sectionFlyoutRequest.observe(viewLifecycleOwner) { request ->
            if (request != null) {
                val section = request.section
                if (section is IvSection) {
                    mapViewModel.showFlyout(
                        QuickWalkFlyout(
                            requireContext(),
                            request.request,
                            section,
                            mapViewModel,
                            mapComponent,
                            request.showButtons,
                            request.detailed,
                            request.expanded,
                            mapContent
                        )
                    )
                }
            }
        }

        mapViewModel.showDialogEvent.observeEvent(viewLifecycleOwner, observer = ShowDialogHandler(this))
        mapViewModel.requestPermissionEvent.observeEvent(viewLifecycleOwner, observer = RequestPermissionHandler(this))
        mapViewModel.showSnackbarEvent.observeEvent(viewLifecycleOwner, observer = ShowSnackbarHandler(this))
        mapViewModel.showToastEvent.observeEvent(viewLifecycleOwner, observer = ShowToastHandler(this))
        mapViewModel.settingsRequest.observeEvent(viewLifecycleOwner, observer = OpenSettingsHandler(this))
        mapViewModel.startNavigationEvent.observeEvent(viewLifecycleOwner, observer = StartNavigationHandler(this))
        mapViewModel.shareEvent.observeEvent(viewLifecycleOwner, observer = ShareHandler(this))
        // A tapped location marker becomes the selected location, whose flyout MapMarkerController opens.
        mapViewModel.geoEvents.observeEvent(viewLifecycleOwner) { event ->
            if (event is LocationGeoEvent) mapViewModel.select(event.location, params = event.locationParams)
        }
        mapViewModel.journeyDetailsRequest.observeEvent(viewLifecycleOwner, observer = OpenDetailsHandler(this))
        mapViewModel.openConnectionEvent.observeEvent(viewLifecycleOwner, observer = OpenConnectionHandler(this))
        mapViewModel.openStationBoardEvent.observeEvent(viewLifecycleOwner, observer = OpenStationBoardHandler(this))
        mapViewModel.openLocationSearchEvent.observeEvent(
            viewLifecycleOwner,
            observer = OpenLocationSearchHandler(this)
        )

        mapViewModel.qrCodeRequest.observeEvent(viewLifecycleOwner) {
            // Each QR request asks for the camera permission; the result reaches the callback set
            // in onCreate.
            cameraPermissionRequest?.launch(arrayOf("android.permission.CAMERA"))
        }
        mapViewModel.tripSearchRequest.observeEvent(viewLifecycleOwner) { showConnectionPlanner() }
        // The map content's list flyout button shows the locations of the shown area in a list flyout.
        mapViewModel.listFlyoutRequest.observeEvent(viewLifecycleOwner, observer = MapScreenObserver2(this, 0))
        // The map content's map mode button (shown with the live map's buttons) opens the live map's settings screen.
        mapViewModel.mapModeRequest.observeEvent(viewLifecycleOwner, observer = ChangeListener2(0, this))
        // The map content's side drawer button opens the drawer as the app bar's home item does, its taxi button the taxi booking.
        mapViewModel.sideDrawerRequest.observeEvent(viewLifecycleOwner) { requireActivity().onOptionsItemSelected(homeTitleProvider.value) }
        mapViewModel.bookTaxiRequest.observeEvent(viewLifecycleOwner, observer = ChangeListener4(0, this))

        mapViewModel.stationTargetSetter = StationTargetSetter(MapLocationPickerListener(this))

        // With an accessibility holder, its view is hidden with descendants when the map is not
        // accessible, otherwise it is important unless the holder asks to hide it; without a
        // holder the whole screen switches between auto and hidden with descendants. A null value
        // changes nothing.
        mapViewModel.mapAccessible.observe(viewLifecycleOwner) { accessible ->
            if (accessible != null) {
                val holder = accessibilityHolder
                if (holder != null) {
                    holder.view.get()?.importantForAccessibility = when {
                        !accessible -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        !holder.hideFromAccessibility -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                } else {
                    viewScreen.importantForAccessibility = if (accessible) {
                        View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    } else {
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    }
                }
            }
        }

        // Removing this owner's observers first keeps a single observer when observeViewModel runs
        // again for the same view, as on a new configuration value.
        mapViewModel.nearbyJourneyRequests.removeObservers(viewLifecycleOwner)
        mapViewModel.nearbyJourneyRequests.observe(viewLifecycleOwner) { event ->
            val params = event.consume()
            // The location selection is cleared before the train flyout is shown.
            if (params != null) {
                mapViewModel.select(null)
                mapViewModel.showFlyout(
                    LiveMapTrainFlyout(
                        requireContext(),
                        mapViewModel,
                        mapComponent,
                        mapViewModel.mapConfiguration.value?.liveMapConfiguration,
                        params,
                        LiveMapProductResourceProvider(requireContext(), mapViewModel.liveMapSettings.value?.products),
                        selection,
                        mapContent
                    )
                )
            }
        }

        mapViewModel.liveMapSettings.observe(viewLifecycleOwner) { applyMapFlags(it) }

        mapViewModel.resetRequest.observe(viewLifecycleOwner) { event ->
            if (event.consume() != null) {
                mapComponent.resetViewport()
            }
        }

        mapComponent.runWhenMapIsLoaded(MapScreenLoaded(1, this))

        // The initial zoom is taken from the view model once; a null result leaves the map as it
        // is.
        val initialZoom = mapViewModel.consumeInitialZoom()
        if (initialZoom != null) {
            mapComponent.zoom(initialZoom)
        }

        // On each map mode change, tracking, license text, tile layers and zoom limits are updated
        // in this order.
        mapViewModel.mapModeChange.observe(viewLifecycleOwner) { change ->
            val mode = change.mode
            val tileLayers = mapViewModel.tileLayers
            if (mode.systemModeMap) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.KeyValue("type", "native-map"))
            } else if (mode.systemModeSatellite) {
                Webbug.trackEvent("mobilitymap-displayed", Webbug.KeyValue("type", "native-satellite"))
            } else if (tileLayers?.mapMode?.id != mode.id) {
                Webbug.trackEvent(
                    "mobilitymap-displayed",
                    Webbug.KeyValue("type", mode.id.lowercase(Locale.getDefault()))
                )
            }
            val content = mapContent
            val context = requireContext()
            val currentMode = change.mode
            val noticeText = context.getResourceTextByName(currentMode.noticeKey, null)
            // Google's own map modes bring their own license notice
            val isGoogleSystemMode = MapComponentFactory.getInstance().mapStyle == MapComponentFactory.MapStyle.GOOGLE &&
                (currentMode.systemModeSatellite || currentMode.systemModeMap)
            content.setLicenseText(if (isGoogleSystemMode) null else noticeText)
            // The previous mode's tile providers are removed from the component they were added
            // to, before the new mode is set.
            mapViewModel.tileLayers?.let { layers ->
                for (layer in layers.tileProviders) {
                    layers.mapComponent.removeLayer(layer)
                }
            }
            mapViewModel.tileLayers = null
            mapComponent.setMapMode(currentMode)
            // Without reloadTiles, tileLayers stays null and no tile providers are added for the
            // new mode.
            if (change.reloadTiles) {
                mapViewModel.tileLayers = MapTileLayers(requireContext(), currentMode, mapComponent)
                mapViewModel.tileLayers?.let { layers ->
                    for (layer in layers.tileProviders) {
                        layers.mapComponent.addLayer(layer)
                    }
                }
            }
            // A mode without a zoom limit passes -1 for that limit.
            mapComponent.setMinZoomLevel(currentMode.minZoomlevel?.toFloat() ?: -1.0f)
            mapComponent.setMaxZoomLevel(currentMode.maxZoomlevel?.toFloat() ?: -1.0f)
        }

        mapViewModel.maxBounds.observe(viewLifecycleOwner) { mapComponent.setMaxBoundingBox(it) }

        mapViewModel.defaultBounds.observe(viewLifecycleOwner) { mapComponent.setInitialBoundingBox(it) }

        // Layouts without a floor chooser skip this.
        floorChooser?.setup(mapViewModel.floors, viewLifecycleOwner)
        val listener = FloorChooserListener(this)
        floorChooser?.listeners?.add(listener)
        floorChooserListener = listener

        // The debug view is inflated from its stub only when its text view is not in the tree yet:
        // a ViewStub can be inflated only once, and a reused view already holds the inflated
        // layout.
        if (SettingsHelper.isPrefEnabled("debug_map_info")) {
            var debugInfoView = viewScreen.findViewById<View?>(R.id.haf_debug_map_event_text)
            if (debugInfoView == null) {
                debugInfoView = viewScreen.findViewById<ViewStub>(R.id.haf_debug_map_info).inflate()
            }
            val model = mapViewModel
            val eventText = debugInfoView!!.findViewById<TextView>(R.id.haf_debug_map_event_text)
            model.debugEvents.observeContent(viewLifecycleOwner, DebugInfoObserver(1, eventText, model.debugTag))
        }

        mapViewModel.closeRequest.observeEvent(viewLifecycleOwner) { navigator.trimRoute() }
    }

    /**
     * Applies the view model's zoom requests to the map while the map fragment is started; a request
     * is taken once, so a new view of the screen does not repeat it.
     */
    suspend fun onMapFragmentReady(lifecycle: Lifecycle) {
        // repeatOnLifecycle starts the collection each time the map fragment reaches STARTED and
        // cancels it when it drops below that, until the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            mapViewModel.zoomEvents.asFlow().collect { event ->
                event.consume("map")?.let { mapComponent.zoom(it) }
            }
        }
    }

    /**
     * Zooms to a point the view model marked; the lookup of an earlier point that still waits for the
     * map is dropped.
     */
    private suspend fun zoomToRequestedPoint(lastRequest: AtomicReference<Job?>, point: GeoPoint?) {
        // Registers this coroutine as the latest request and cancels the previous one in the same
        // step, so an earlier request that is still polling never zooms afterwards.
        lastRequest.getAndSet(currentCoroutineContext()[Job])?.cancel()
        // A null point only cancels the earlier request.
        if (point == null) return
        // Polls every 100 ms until the map is loaded; cancelling the job ends the wait.
        while (!mapComponent.isMapLoaded) {
            delay(100L)
        }
        mapViewModel.zoom(ZoomPositionBuilder().setBoundsValue(point).setIsAnimated(true))
    }

    /**
     * With minimumBottomPadding 120, a bottom of 80 becomes 120 and a bottom of 200 stays 200. The
     * status bar inset is added to the map's top padding only when the app bar is hidden, while
     * the view offsets get the plain top value.
     */
    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        var bottomPadding = bottom
        if (minimumBottomPadding >= bottomPadding) {
            bottomPadding = minimumBottomPadding
        }
        val topInset = if (hidesAppBarOnShow()) getStatusBarTopInset(activity) else 0
        mapComponent.setPadding(left, topInset + top, right, bottomPadding)
        val group = viewScreen
        val applier = ViewOffsetApplier(group)
        applier.leftOffset = left
        applier.topOffset = top
        applier.rightOffset = right
        applier.bottomOffset = bottomPadding
        // The offsets are applied to the screen and a layout pass is requested so that they take
        // effect.
        applier.applyOffsets(group, 0)
        group.requestLayout()
    }

    /**
     * Shows the flyout state the view model holds, or hides the flyout when that state is null;
     * without a flyout view nothing happens.
     */
    open fun updateFlyout(pendingFlyout: FlyoutState?) {
        val flyout = flyout ?: return
        if (pendingFlyout != null) {
            val current = flyout.activeProvider
            val provider = pendingFlyout.flyout
            // The same provider in an open flyout is left alone, so it is neither shown again nor
            // tracked twice.
            if (provider == current && flyout.state != Flyout.State.CLOSED) {
                return
            }
            if (provider.getFlyoutType() == TalnolorDataTypes.FlyoutType.MAP_PLANNER) {
                Webbug.trackEvent("mapplanner-flyout-displayed")
            } else {
                // Underscores become hyphens in the tracked type, so a_b is tracked as a-b.
                val type = provider.getTypeName().replace(Regex("_"), "-")
                Webbug.trackEvent("mapflyout-displayed", Webbug.KeyValue("type", type))
            }
            // An unset expanded flag falls back to the configuration's initial-expansion setting.
            val expanded = pendingFlyout.expanded ?: configuration.isFlyoutsInitiallyExpandedEnabledPreHci150
            flyout.show(
                provider,
                if (expanded) Flyout.State.EXPANDED else Flyout.State.COLLAPSED,
                pendingFlyout.animate
            )
        } else {
            flyout.hide(false)
        }
    }

    /**
     * Builds a flyout provider for a location and posts it to the view model's flyout value, which
     * updateFlyout then shows; a null location does nothing.
     */
    fun showLocationFlyout(location: Location?, params: LocationParams?, animate: Boolean, callback: () -> Unit) {
        if (location == null) {
            return
        }
        val current = mapViewModel.flyout.value?.flyout
        val locationProvider = current as? LocationFlyoutProvider
        // only replace the flyout when the location has changed
        if (locationProvider != null && locationProvider.location == location &&
            locationProvider.location.geoPoint == location.geoPoint
        ) {
            return
        }
        // Cluster params take precedence over the mobility map; otherwise the simple flyout uses
        // the view model's button mask.
        val provider: FlyoutProvider = if (params?.type == LocationParamsType.CLUSTER) {
            ClusterFlyoutProvider(requireContext(), mapViewModel, params.clusteredLocations)
        } else if (mapViewModel.isMobilityMap) {
            MobilityMapLocationFlyout(
                requireActivity(),
                navigator,
                location,
                permissionsRequest,
                mapViewModel,
                configuration,
                mapComponent,
                createMapItemFactories()
            )
        } else {
            SimpleLocationFlyout(
                requireActivity(),
                navigator,
                location,
                mapViewModel,
                mapComponent,
                mapViewModel.simpleFlyoutButtonMask
            )
        }
        provider.lifecycle.addObserver(FlyoutLifecycleObserver(callback, provider))
        // For mobility map flyouts, an active follow handler is told about the selected location;
        // its state is read while holding the handler's lock.
        if (provider is MobilityMapLocationFlyout && selection.isEnabled) {
            val handler = selection
            val active = synchronized(handler) { handler.state.isActive }
            if (active) {
                selection.dispatch(FollowTrainHandler.SelectLocation(location))
            }
        }
        val model = mapViewModel
        // Posted rather than shown directly: the flyout observer in observeViewModel passes it to
        // updateFlyout.
        postValue(model.flyout, FlyoutState(provider, animate, location.shouldExpand()))
    }

    open fun showConnectionPlanner() {
        PlannerView.PlannerLauncher().showPlanner(navigator)
    }

    /**
     * Final, so every subclass uses the configuration's app bar setting, which setMapPadding and
     * onViewCreated also read.
     */
    final override fun hidesAppBarOnShow(): Boolean = MainConfig.instance.isMapScreenHideActionBar(configName)

    /**
     * Only the mobility map configuration, while it is the navigator's current stack screen, gets
     * its own app bar state; all others return null.
     */
    override fun getAppBarState(): AppBarState? =
        if ("mobilitymap" == configName && MobilityMap == navigator.currentStackScreen()) {
            ActionBarConfig(6)
        } else {
            null
        }

    /**
     * Permission results are forwarded only when the current flyout provider listens for them.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        (mapViewModel.flyout.value?.flyout as? PermissionResultListener)?.onPermissionsResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraPermissionRequest = wrapInCameraPermission(this, QrCodeScanContract()) { location: Location?, permissionMissing: Boolean ->
            if (permissionMissing) {
                val snackbar = viewScreen.createSnackbar(R.string.haf_permission_location_snackbar,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(R.string.haf_settings_missing_permission_camera) { view ->
                    view.context.startActivity(view.context.getSystemSettingsIntent())
                }
                snackbar.show()
            } else {
                mapViewModel.select(location, true)
            }
        }
        // One-time setup while mapComponent is still unset: the instance is retained, offline
        // paths are loaded and the configuration applier observes for the fragment's whole
        // lifetime.
        if (!::mapComponent.isInitialized) {
            retainInstance = true
            OfflineMapManager.getInstance().loadOfflinePaths()
            mapViewModel.mapConfiguration.observe(this, Observer(MapConfigurationApplier(this)))
        }
        // Back presses go to handleBackPressed, which uses them only to close or collapse a
        // flyout.
        setBackPressHandler { handleBackPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::viewScreen.isInitialized) {
            // The preview configuration has its own layout.
            val layout = if ("preview" == configName) R.layout.haf_screen_map_preview else R.layout.haf_screen_map
            viewScreen = inflater.inflate(layout, container, false) as ViewGroup
            notificationView = viewScreen.findViewById(R.id.view_map_loading_indicator)
            val content: View = mapContent
            viewScreen.findViewById<ViewStub>(R.id.stub_map_content).replaceLayout(content,
                getString(R.string.haf_layouttag_map_content)
            )
            content.id = R.id.map_content
            // initMap runs for each non-null configuration value delivered while this view lives.
            mapViewModel.mapConfiguration.observe(viewLifecycleOwner) { config -> if (config != null) initMap(config) }
        } else {
            // A retained instance reuses its view: it is taken off the old parent and the map
            // container is emptied, so the map fragment can be added again.
            viewScreen.stripFromParent()
            viewScreen.findViewById<ViewGroup>(R.id.frag_map_container).removeAllViews()
            // With a configuration already set, the observers are attached at once; otherwise the
            // next configuration value does it.
            if (::configuration.isInitialized) {
                observeViewModel(configuration)
            } else {
                mapViewModel.mapConfiguration.observe(viewLifecycleOwner) { config -> if (config != null) observeViewModel(config) }
            }
        }
        val hintView = notificationView
        val owner = viewLifecycleOwner
        val model = mapViewModel
        // Hints are shown in the view's scope, and connectivity is followed for the view's
        // lifecycle.
        owner.lifecycleScope.launch { hintView.showHints(owner, model) }
        owner.lifecycle.addObserver(MapHintConnectivityObserver(hintView))
        return viewScreen
    }

    final override fun onDestroy() {
        super.onDestroy()
        removeMenuAction(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes only the listener that observeViewModel added; the cached floor chooser itself
        // stays.
        val listener = floorChooserListener
        if (listener != null) {
            floorChooser?.listeners?.remove(listener)
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Only the three listed configurations report a screen view; all others track nothing.
        when (configName) {
            "livemap" -> Webbug.trackScreen(activity, "livemap-main")
            "mobilitymap" -> Webbug.trackScreen(activity, "mobilitymap-main")
            "trafficnews" -> Webbug.trackScreen(activity, "trafficnews-main")
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map fragment is removed before state is saved, so it is not restored as a stale
        // child; it is added again in observeViewModel or onStart.
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(mapComponent.mapFragment)
        // commitAllowingStateLoss is needed because the state has just been saved, and a plain
        // commit would throw at this point.
        transaction.commitAllowingStateLoss()
        mapFragmentRemoved = true
    }

    override fun onStart() {
        super.onStart()
        if (mapFragmentRemoved) {
            mapFragmentRemoved = false
            childFragmentManager.beginTransaction()
                .replace(R.id.frag_map_container, mapComponent.mapFragment)
                .commit()
        }
        // The content is told it is shown on each start and hidden on each stop.
        mapContent.onShow()
    }

    override fun onStop() {
        super.onStop()
        mapContent.onHide()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the app bar hidden, the content and hint views start below the status bar; both
        // need margin layout params.
        if (hidesAppBarOnShow()) {
            val statusBarTopInset = getStatusBarTopInset(requireActivity())
            val content: View = mapContent
            val params = content.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarTopInset
            content.layoutParams = params
            val hintView: View = notificationView
            val hintParams = hintView.layoutParams as ViewGroup.MarginLayoutParams
            hintParams.topMargin = statusBarTopInset
            hintView.layoutParams = hintParams
        }
    }

    /**
     * Resolves a map point to a location. With snapToLocation it first looks for the nearest
     * location already on the map inside a square of snap distance around the point and selects
     * it, returning; without a hit it shows a coordinate flyout. Then, and always without
     * snapping, FetchPointCoroutine runs for the point once the fragment is started.
     */
    fun requestMapLocation(point: GeoPoint, snapToLocation: Boolean) {
        val runningJob = locationJob
        // A snapping request does not interrupt an unfinished lookup started by a long click.
        if (runningJob != null && !runningJob.isCompleted && longClickPending && snapToLocation) {
            return
        }
        // Any earlier lookup is cancelled before a new one starts.
        locationJob?.cancel()
        if (snapToLocation) {
            val snapDistance = resources.getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance)
            val center = Point()
            // The corners lie snapDistance pixels away on both axes, so a center of (400,600) and
            // a distance of 24 give (376,576) and (424,624).
            mapComponent.toPixels(point, center)
            val corners = arrayOf(
                Point(center.x - snapDistance, center.y - snapDistance),
                Point(center.x + snapDistance, center.y + snapDistance)
            )
            val cornerPoints = ArrayList<GeoPoint?>(2)
            for (corner in corners) {
                cornerPoints.add(mapComponent.fromPixels(corner.x.toFloat(), corner.y.toFloat()))
            }
            // Corners that fail to convert are dropped; fewer than two leave no candidates.
            val boundingBox = cornerPoints.filterNotNull()
            val component = mapComponent
            val candidates: List<Location> = if (boundingBox.size < 2) {
                emptyList()
            } else {
                // Minimum and maximum are taken per axis because the upper left pixel has the
                // higher latitude, so the corners' values are not in rectangle order.
                val first = boundingBox.first()
                var minLongitude = first.longitudeE6
                var maxLatitude = first.latitudeE6
                var maxLongitude = first.longitudeE6
                var minLatitude = first.latitudeE6
                for (corner in boundingBox) {
                    minLongitude = minOf(minLongitude, corner.longitudeE6)
                    maxLatitude = maxOf(maxLatitude, corner.latitudeE6)
                    maxLongitude = maxOf(maxLongitude, corner.longitudeE6)
                    minLatitude = minOf(minLatitude, corner.latitudeE6)
                }
                val rect = GeoRect(minLatitude, minLongitude, maxLatitude, maxLongitude)
                // Only locations already added to the map component can be snapped to.
                component.addedLocations.filter { rect.contains(it.geoPoint) }
            }
            // Picks the candidate closest to the point, or null for an empty list.
            val location = candidates.nearestOrNull(point)
            if (location != null) {
                // A snap hit sets pickerActive to false and selects the location without a point
                // lookup.
                postValue(mapViewModel.pickerActive, false)
                mapViewModel.select(location, true, clear = true)
                return
            }
            val name = StringUtils.formatCoordinates(context, point)
            // The resource entry name without its first four characters names the icon, so
            // haf_ic_target_picker_normal gives ic_target_picker_normal.
            val iconName = resources.getResourceEntryName(R.drawable.haf_ic_target_picker_normal).substring(4)
            // The empty callback means nothing runs when this flyout ends.
            showLocationFlyout(Location(name, geoPoint = point, iconResource = iconName), null, true) {}
        }
        val scope = lifecycleScope
        // The job is kept so that the next request can cancel it.
        locationJob = scope.launchWhenStarted { FetchPointCoroutine(this@MapScreen, point, snapToLocation).run() }
    }

    /**
     * Menu items for mobility map location flyouts; subclasses can change the list.
     */
    open fun createMapItemFactories(): List<MapItemFactory> = listOf(
        OfflinePathItem(requireContext()),
        ShareLocationItem(requireContext()),
        ContentTemplateFactory(requireActivity(), navigator)
    )

    /**
     * Returns true only when an open flyout shows a provider other than the default one. State
     * ordinal 1 hides the flyout, ordinal 3 collapses it, and any other open state uses the press
     * without a change.
     */
    open fun handleBackPressed(): Boolean {
        val flyout = flyout
        if (flyout != null && flyout.activeProvider != null) {
            val provider = flyout.activeProvider
            if (provider != mapViewModel.defaultFlyout?.flyout && flyout.state != Flyout.State.CLOSED) {
                when (flyout.state.ordinal) {
                    1 -> flyout.hide(false)
                    3 -> flyout.collapse()
                }
                return true
            }
        }
        return false
    }

    /**
     * Builds screens and argument bundles; the config name key written here is read back by
     * configName.
     */
    companion object ScreenArgs {
        const val ZERO_FLAG = 0

        /**
         * Uses the same default flags as create.
         */
        @JvmStatic
        fun newInstance(configurationKey: String): MapScreen = create(configurationKey, 30)

        /**
         * Flag bits: 1 replaces the key with default, 4 asks to zoom first on the current
         * position, 8 asks for a detailed flyout; other bits are not read here. The default 30
         * (2+4+8+16) keeps the key and sets both booleans.
         */
        @JvmStatic
        fun create(configName: String, flags: Int = 30): MapScreen {
            var key = configName
            if ((flags and 1) != 0) {
                key = "default"
            }
            val zoomInitiallyOnCurrentPosition = (flags and 4) != 0
            val detailedFlyout = (flags and 8) != 0
            val screen = MapScreen()
            // Always built with button mask 0 and no view model scope.
            screen.arguments = buildArgs(0, key, null, zoomInitiallyOnCurrentPosition, detailedFlyout)
            return screen
        }

        @JvmStatic
        fun buildArgs(
            buttonMask: Int,
            configName: String,
            viewModelScope: String?,
            zoomInitiallyOnCurrentPosition: Boolean,
            detailedFlyout: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putString("de.talnolor.map.ARG_CONFIG_NAME", configName)
            bundle.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", viewModelScope)
            bundle.putInt("de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK", buttonMask)
            bundle.putBoolean("de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION", zoomInitiallyOnCurrentPosition)
            bundle.putBoolean("de.talnolor.map.ARG_DETAILED_FLYOUT", detailedFlyout)
            return bundle
        }

        /**
         * Reads bits 4 and 8 as create does, ignores bit 1, and drops the view model scope when
         * bit 0x10 is set; with 30 the scope becomes null and both booleans are true.
         */
        @JvmStatic
        fun buildArgs(configName: String, viewModelScope: String?, flags: Int): Bundle =
            buildArgs(
                0,
                configName,
                if ((flags and 0x10) != 0) null else viewModelScope,
                (flags and 4) != 0,
                (flags and 8) != 0
            )

        /** [buildArgs] with the flags that [create] uses when it is given none. */
        @JvmStatic
        @JvmOverloads
        fun buildArgsDefault(configName: String, viewModelScope: String?, flags: Int = 30): Bundle =
            buildArgs(configName, viewModelScope, flags)
    }

    /**
     * Receives the map component's callbacks and turns them into view model values and events;
     * taps become geo events that the screen observes.
     */
    class MapScreenMapEvents(
        @JvmField val mapScreen: MapScreen,
        @JvmField val viewModel: MapViewModel
    ) : MapEventCallback {

        /**
         * Keeps the camera inside the view model's max bounds and, when no reset was needed,
         * publishes the camera event, the visible bounds and the zoom level and reloads map data.
         */
        override fun onCameraChange(event: CameraEvent) {
            val model = viewModel
            val bounds = event.bounds ?: return
            // Null corners are dropped before they are counted.
            val boundsList = bounds.filterNotNull()
            val points = boundsList.toTypedArray()
            val zoom = event.zoom
            var resetToArea = false
            // Clamping needs two visible corners and a max bounds value.
            val area = if (points.size > 1) model.maxBounds.value else null
            if (area != null) {
                val minLatitude = area.lowerLeft.latitudeE6
                val maxLatitude = area.upperRight.latitudeE6
                val minLongitude = area.lowerLeft.longitudeE6
                val maxLongitude = area.upperRight.longitudeE6
                val areaHeight = maxLatitude - minLatitude
                val areaWidth = maxLongitude - minLongitude
                val viewMinLatitude = minOf(points[0].latitudeE6, points[1].latitudeE6)
                val viewMaxLatitude = maxOf(points[0].latitudeE6, points[1].latitudeE6)
                val viewMinLongitude = minOf(points[0].longitudeE6, points[1].longitudeE6)
                val viewMaxLongitude = maxOf(points[0].longitudeE6, points[1].longitudeE6)
                val viewHeight = viewMaxLatitude - viewMinLatitude
                val viewWidth = viewMaxLongitude - viewMinLongitude
                val halfHeight = viewHeight / 2
                // The view counts as close enough when half its height fits the area's height or
                // half its width fits the area's width. With an area 1,000,000 by 1,000,000 and a
                // view 3,000,000 high and 2,400,000 wide, both halves are too large, so the whole
                // area is shown.
                if (halfHeight <= areaHeight || viewWidth / 2 <= areaWidth) {
                    // the visible area lies completely outside the allowed area: move it back to the border
                    if (viewMaxLatitude < minLatitude || viewMinLatitude > maxLatitude ||
                        viewMaxLongitude < minLongitude || viewMinLongitude > maxLongitude
                    ) {
                        val centerLatitude = viewMinLatitude + halfHeight
                        val centerLongitude = viewWidth / 2 + viewMinLongitude
                        // With area latitudes 0 to 1,000,000 and a view from 1,200,000 to
                        // 1,400,000, the height is 200,000 and the center 1,300,000 lies above the
                        // maximum, so the target is 1,000,000 - 20,000 = 980,000, a tenth of the
                        // view height inside the border.
                        var targetLatitude =
                            if (centerLatitude < minLatitude) viewHeight / 10 + minLatitude else centerLatitude
                        if (centerLatitude > maxLatitude) {
                            targetLatitude = maxLatitude - viewHeight / 10
                        }
                        var targetLongitude =
                            if (centerLongitude < minLongitude) viewWidth / 10 + minLongitude else centerLongitude
                        if (centerLongitude > maxLongitude) {
                            targetLongitude = maxLongitude - viewWidth / 10
                        }
                        // The camera moves only when a target differs from the center; the current
                        // zoom is kept and no padding or animation is used.
                        if (centerLatitude != targetLatitude || centerLongitude != targetLongitude) {
                            model.zoom(
                                ZoomPositionBuilder()
                                    .setBoundsValue(GeoPoint(targetLatitude, targetLongitude))
                                    .setZoomValue(zoom)
                                    .setIsAnimated(false)
                                    .setPadding(0)
                            )
                            resetToArea = true
                        }
                    }
                } else {
                    // zoomed out too far: show the whole allowed area
                    model.zoom(
                        ZoomPositionBuilder()
                            .setBoundsValue(
                                GeoPoint(minLatitude, minLongitude),
                                GeoPoint(maxLatitude, maxLongitude)
                            )
                            .setPadding(0)
                    )
                    resetToArea = true
                }
                // The user is told whenever the camera was put back.
                if (resetToArea) {
                    model.postMessage(R.string.haf_map_reset_to_area)
                }
            }
            // A camera change that caused a reset is not published.
            if (!resetToArea) {
                postEvent(model.cameraEvents, event)
                val visiblePoints = boundsList.toTypedArray()
                if (visiblePoints.size >= 2) {
                    val minLatitude = minOf(visiblePoints[0].latitudeE6, visiblePoints[1].latitudeE6)
                    val maxLatitude = maxOf(visiblePoints[0].latitudeE6, visiblePoints[1].latitudeE6)
                    val minLongitude = minOf(visiblePoints[0].longitudeE6, visiblePoints[1].longitudeE6)
                    val maxLongitude = maxOf(visiblePoints[0].longitudeE6, visiblePoints[1].longitudeE6)
                    postValue(
                        model.visibleBounds,
                        GeoRect(minLatitude, minLongitude, maxLatitude, maxLongitude)
                    )
                }
                val currentZoom = event.zoom
                // Rounds to two decimals, so 14.567 becomes 14.57; a missing zoom counts as 14.5.
                val zoomLevel = ((currentZoom ?: 14.5f) * 100.0).roundToInt() / 100.0f
                postValue(model.zoomLevel, zoomLevel)
                // Time of the last camera change, in milliseconds.
                model.lastCameraEventTime.set(System.currentTimeMillis())
                val filter = model.mapFilter.value
                // Without a map filter no data is loaded; with one, pending loads are cancelled
                // before a load for the new bounds starts in the view model's scope.
                if (filter != null) {
                    model.cancelPendingRequests()
                    model.viewModelScope.launch { model.loadMapData(filter, event, boundsList) }
                }
            }
        }

        /**
         * Journey and location taps go to geoEvents, which the screen observes.
         */
        override fun onJourneyClicked(event: JourneyGeoEvent) {
            postEvent(viewModel.geoEvents, event)
        }

        override fun onLocationClicked(event: LocationGeoEvent) {
            postEvent(viewModel.geoEvents, event)
        }

        /**
         * While the flyout is open and its provider does not allow map clicks, the click is
         * dropped. A missing flyout also compares unequal to CLOSED, but then there is no provider
         * and the click goes through.
         */
        override fun onMapClicked(event: GeoEvent) {
            val screen = mapScreen
            if (screen.flyout?.state != Flyout.State.CLOSED) {
                val provider = screen.flyout?.activeProvider
                if (provider != null && !provider.allowsMapClicks()) {
                    return
                }
            }
            postEvent(viewModel.geoEvents, event)
        }

        /**
         * A geometry opens a flyout only when it has a non-blank url or an icon name.
         */
        override fun onMapGeometryClicked(mapGeometry: MapGeometry) {
            val url = mapGeometry.url
            if (!(url == null || url.isBlank()) || mapGeometry.iconResName != null) {
                val context = mapScreen.requireContext()
                viewModel.showFlyout(MapGeometryFlyoutProvider(context, mapGeometry))
            }
        }

        /**
         * Ignored unless the configuration enables long clicks. The pending flag is set before the
         * lookup, so snapping requests do not cancel it while it runs.
         */
        override fun onMapLongClicked(event: GeoEvent) {
            val screen = mapScreen
            if (!screen.configuration.isLongClickEnabled) {
                return
            }
            Webbug.trackEvent("map-location-selected", Webbug.KeyValue("type", "coordinate"))
            postValue(viewModel.pickerActive, false)
            screen.longClickPending = true
            screen.requestMapLocation(event.geoPoint, false)
        }

        /**
         * Runs when the map is ready: zoom requests are collected in the map fragment's lifecycle,
         * marker and location data are observed, a marker controller is created, and the layer
         * manager and each geometry source present now are attached with add and remove callbacks.
         */
        override fun onMapReady() {
            val screen = mapScreen
            // The map fragment's own lifecycle is used, so zoom collection follows that fragment
            // rather than the screen's view.
            val lifecycle = screen.mapComponent.mapFragment.lifecycle
            lifecycle.coroutineScope.launch { screen.onMapFragmentReady(lifecycle) }
            lifecycle.addObserver(MapReadyObserver(screen))
            screen.mapViewModel.markerData.observe(screen.viewLifecycleOwner, Observer(MarkerDataObserver(screen)))
            screen.mapViewModel.mapLocations.observe(screen.viewLifecycleOwner, Observer(MapLocationsObserver(screen)))
            val context = screen.requireContext()
            val markerController = MapMarkerController(
                context,
                screen.mapViewModel,
                MarkerClickCallback(screen),
                MarkerAddedCallback(screen),
                MarkerRemovedCallback(screen)
            )
            val owner = screen.viewLifecycleOwner
            markerController.viewModel.markerUpdates.observe(owner, Observer(MarkerUpdateHandler(markerController)))
            // Markers are collected in the view's scope and stop with the view.
            owner.lifecycleScope.launch { markerController.collectMarkers(owner) }
            screen.layers.attach(
                screen.requireContext(),
                screen.viewLifecycleOwner,
                LayerAddedCallback(screen),
                LayerRemovedCallback(screen)
            )
            for (source in screen.geometryLayers) {
                source.attach(
                    screen.requireContext(),
                    screen.viewLifecycleOwner,
                    GeometryAddedCallback(screen.mapComponent),
                    GeometryRemovedCallback(screen.mapComponent)
                )
            }
        }

        /**
         * A dragged marker's new position is looked up without snapping; this cancels any running
         * lookup, since longClickPending blocks only snapping requests.
         */
        override fun onMarkerDragged(marker: MapMarker?, position: GeoEvent) {
            mapScreen.requestMapLocation(position.geoPoint, false)
        }
    }
}
