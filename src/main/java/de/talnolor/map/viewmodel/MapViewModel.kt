package de.talnolor.map.viewmodel

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.collection.ArraySet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.app.dataflow.DataFlowScopedComponentsViewModel
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.MapEntity
import de.talnolor.data.MatchingJourney
import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.pojo.BaseHaitiLayer
import de.talnolor.maps.pojo.HaitiLayer
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.pojo.QuickSelectionItem
import de.talnolor.maps.utils.getGeoRect
import de.talnolor.proguard.Keep
import de.talnolor.utils.EventResourceProvider
import de.talnolor.utils.ExtendedGestureDetector
import de.talnolor.utils.getPointsForZoomInMap
import de.talnolor.utils.isPointInRect
import de.talnolor.utils.destinationPoint
import de.talnolor.utils.toBitmap
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory
import ellazo.PositionMarker
import ellazo.BaseFragment
import ellazo.AddToMapAction
import ellazo.ConSection
import ellazo.Connection
import ellazo.ConnectionPresentation
import ellazo.FloorChooserViewModel
import ellazo.FlyoutState
import ellazo.MapFollowMode
import ellazo.LiveEventQueue
import ellazo.LiveMapSettings
import ellazo.MapControlsState
import ellazo.MapDataObject
import ellazo.MapDataFlow
import ellazo.MapDataOrigin
import ellazo.MapDataStyling
import ellazo.MapEventBus
import ellazo.GroupedLocationProvider
import ellazo.MapMarkerItem
import ellazo.MapModeChange
import ellazo.MapSelection
import ellazo.MapTileLayers
import ellazo.MobilityMapState
import ellazo.MapParams
import ellazo.RemoveFromMapAction
import ellazo.ViewModelObserver
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import de.talnolor.data.MapGeometry
import de.talnolor.maps.pojo.GeoFeature
import ellazo.loadFeatureLocations
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

@Keep
class MapViewModel(application: Application, arguments: Bundle) :
    BundledAndroidViewModel(application, arguments) {

    var viewportHeight: Int = 0
    var pendingInitialZoom: Boolean = false
    var currentMapStyle: MapParams? = null
    var mapReady: Boolean = false
    var defaultFlyout: FlyoutState? = null
    var locationListener: LocationListener? = null
    var secondaryLocationListener: LocationListener? = null

    val selectionObserver = SavedMobilitySettingsObserver(this)
    val mobilitySettingsChanges = selectionObserver.map(MobilitySettingsMapper).distinctUntilChanged()
    val mobilitySettingsObserver = ViewModelObserver(0, this)

    /**
     * Runs before the argument-based properties below are initialised, so the observer must not
     * read them synchronously.
     */
    init {
        mobilitySettingsChanges.observeForever(mobilitySettingsObserver)
    }

    val configName: String = arguments.getString(ARG_CONFIG_NAME, "default")
    val zoomInitiallyOnCurrentPosition: Boolean = arguments.getBoolean(ARG_HAS_INIT_ZOOM, true)
    val detailedFlyout: Boolean = arguments.getBoolean(ARG_DETAILED_FLYOUT, true)
    val simpleFlyoutButtonMask: Int = arguments.getInt(ARG_SIMPLE_FLYOUT_BUTTON_MASK, 0)
    private val _controlsState = MutableLiveData<MapControlsState>()
    private val _selection = NullResetValueObserver(this)
    private val _selectedIndex = MutableLiveData(-1)
    val extraHaitiLayers = ArraySet<HaitiLayer>()
    val eventBus = MapEventBus()
    val busEvents = eventBus.events
    internal val _serviceAreas = MutableStateFlow(emptyList<MapShape>())
    val serviceAreas = _serviceAreas
    internal val _haitiLayers = MutableStateFlow<Map<String, Pair<HashSet<String>, BaseHaitiLayer>>>(emptyMap())
    private val _highlightedEntity = MutableLiveData<MapEntity>()
    private val _controlsEnabled = MutableLiveData(true)
    private val _mapPadding = MutableLiveData(Rect())
    internal val _mapDataObjects = MutableStateFlow<Set<MapDataObject>>(emptySet())
    val mapDataObjects = _mapDataObjects
    private val _zoomEvents = MutableLiveData<Event<ZoomPositionBuilder>>()
    val lastZoomTime = AtomicLong()
    private val _cameraEvents = MutableLiveData<Event<CameraEvent>>()
    val lastCameraEventTime = AtomicLong()
    private val _geoEvents = MutableLiveData<Event<GeoEvent>>()
    private val _mapInitialized = MutableLiveData<Boolean>()
    private val _closeRequest = MutableLiveData<Event<Unit>>()
    private val _searchText = MutableLiveData<String>()
    private val _refreshRequest = MutableLiveData<Event<Unit>>()
    private val _resetRequest = MutableLiveData<Event<Unit>>()
    private val _layerSwitchRequest = MutableLiveData<Event<Unit>>()
    private val _settingsRequest = MutableLiveData<Event<Unit>>()
    private val _journeyDetailsRequest = MutableLiveData<Event<Journey>>()
    private val _filterRequest = MutableLiveData<Event<Unit>>()
    private val _locationRequest = MutableLiveData<LocationRequest?>()
    private val _popupRequest = MutableLiveData<Event<View>>()
    private val _legendRequest = MutableLiveData<Event<Unit>>()
    private val _expandingMapWithCrosshair =
        MutableLiveData(MainConfig.instance.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true))
    private val _mapGesturesEnabled = MutableLiveData(true)
    private val _bearingUpdateMode = MutableLiveData<BearingUpdateMode>()
    private val _markerItems = MutableLiveData<List<MapMarkerItem>>(ArrayList())
    private val _nearbyJourneysEnabled = MutableLiveData<Boolean>()
    val nearbyJourneyRequests = MutableLiveData<Event<NearbyJourneyParams>>()
    private val _mapModeChange = MutableLiveData<MapModeChange>()
    private val _mapModeRequest = MutableLiveData<Event<Unit>>()
    private val _maxBounds = MutableLiveData<GeoRect>()
    private val _defaultBounds = MutableLiveData<GeoRect>()
    private val _visibleBounds = MutableLiveData<GeoRect>()
    val zoomedToMapData = MutableLiveData<Boolean>()
    private val _journeyOverlayActive = MutableLiveData(false)
    private val _matchingJourneys = MutableLiveData<Map<String, MatchingJourney>>(emptyMap())
    private val _selectedJourneyId = MutableLiveData<String>()
    private val _journeyTracking = MutableLiveData(false)
    private val _zoomLevel = MutableLiveData<Float>()
    private val _loadingState = MutableLiveData(false)
    internal val _hintFlowNotification = MutableSharedFlow<CharSequence>(replay = 1)

    // Each delivered hint is delivered only once: the replay cache is reset after emission
    val hintFlowNotification = _hintFlowNotification.onEach { _hintFlowNotification.resetReplayCache() }
    private val _liveMapSettings = SavedLiveMapSettingsObserver(this)
    val mapConfiguration: LiveData<MapConfiguration> = liveData {
        emit(withContext(Dispatchers.IO, MapConfigurationLoader(this@MapViewModel)))
    }
    val mapActions = LiveEventQueue()
    val zoomControlsVisible = mapConfiguration.map(ZoomControlsMapper)
    val compassVisible = mapConfiguration.map(CompassMapper)
    val locationButtonVisible = mapConfiguration.map(LocationButtonMapper)
    val mapSwitcherVisible = mapConfiguration.map { configuration ->
        configuration.isMaterialSwitcherEnabled && getMapModes().size > 1 || configuration.networkLayer != null
    }
    val legendVisible = mapConfiguration.map(LegendMapper)
    val scaleBarVisible = mapConfiguration.map(ScaleBarMapper)
    val layerButtonVisible = mapConfiguration.map(LayerButtonMapper)
    val liveMapAvailable = mapConfiguration.map(LiveMapAvailabilityMapper)
    val bookTaxiButtonVisible = mapConfiguration.map(BookTaxiEnabledSelector)
    val qrCodeButtonVisible = mapConfiguration.map(QrCodeEnabledSelector)
    val boundingBoxButtonVisible = mapConfiguration.map(ShowBoundingBoxEnabledSelector)
    val listFlyoutButtonVisible = mapConfiguration.map(ShowListFlyoutEnabledSelector)
    val tripSearchButtonVisible = mapConfiguration.map(TripSearchEnabledSelector)
    /** Whether trips are planned on this map (the map planner starts its locations by hand): the configuration's trip search switch. */
    val planningEnabled: LiveData<Boolean> = mapConfiguration.map(TripSearchEnabledSelector)
    val sideDrawerButtonVisible = mapConfiguration.map(NavigationDrawerEnabledSelector)
    val controlsState: LiveData<MapControlsState> =
        multiMapLiveData(_controlsState, _controlsEnabled, ControlsStateMapper)
    val selectedIndex = _selectedIndex
    /** Map layers the mobility settings and extra overlays switch on (updateLayers): id -> (keys, layer). */
    val activeLayers = _haitiLayers
    val selection = _selection
    val highlightedEntity = _highlightedEntity
    val mapPadding = _mapPadding
    val controlsEnabled = _controlsEnabled
    val zoomEvents = _zoomEvents
    val cameraEvents = _cameraEvents
    val geoEvents = _geoEvents
    val mapInitialized = _mapInitialized
    val closeRequest = _closeRequest
    val searchText = _searchText
    val refreshRequest = _refreshRequest
    val resetRequest = _resetRequest
    val layerSwitchRequest = _layerSwitchRequest
    val settingsRequest = _settingsRequest

    /** The own position marker's icon and colour; following the position resets it to PositionMarker(0, 0). */
    val positionMarker = MutableLiveData<PositionMarker?>()

    private val _currentPosition = MutableLiveData<GeoPoint?>()

    /** The walker's position that the quick walk flyout marks: a picked instruction's start point. */
    val currentPosition: LiveData<GeoPoint?> = _currentPosition

    fun setCurrentPosition(point: GeoPoint?) {
        _currentPosition.value = point
    }
    val journeyDetailsRequest = _journeyDetailsRequest
    val filterRequest = _filterRequest
    val popupRequest = _popupRequest
    val legendRequest = _legendRequest
    val expandingMapWithCrosshair = _expandingMapWithCrosshair
    val mapGesturesEnabled = _mapGesturesEnabled
    val bearingUpdateMode = _bearingUpdateMode
    val hasMarkerItems = _markerItems.map(MarkerItemsMapper)
    val nearbyJourneysEnabled = _nearbyJourneysEnabled
    val mapModeRequest = _mapModeRequest
    val mapModeChange = _mapModeChange
    val maxBounds = _maxBounds
    val defaultBounds = _defaultBounds
    val visibleBounds = _visibleBounds
    val mobilitySettings = selectionObserver
    /** Quick-selection groups configured as shortcuts, for the map's shortcut row. */
    val mobilityShortcuts: LiveData<List<QuickSelectionGroup>> = selectionObserver.map { state -> state?.featureGroups.orEmpty().filter { it.shortcut } }
    val quickSelectionActive: LiveData<Boolean> =
        multiMapLiveData(selectedIndex, mobilitySettings, QuickSelectionActiveMapper)
    val liveMapSettings = _liveMapSettings
    val journeyOverlayActive = _journeyOverlayActive
    /** Live journeys drawn as moving markers, by journey id (the live map's loader posts them). */
    val journeyMarkers = _matchingJourneys
    val selectedJourney: LiveData<MatchingJourney?> =
        multiMapLiveData(_matchingJourneys, _selectedJourneyId) { journeys, id -> id?.let { journeys?.get(it) } }
    val selectedJourneyId = _selectedJourneyId
    val journeyTracking = _journeyTracking
    val zoomLevel = _zoomLevel
    /** Whether the map is loading (live journeys, a quick walk, ...): the map content shows its indicator. */
    val loadingState: LiveData<Boolean> = _loadingState
    /** What the map shows selected (a connection, a journey) and the live map filter it sets. */
    val mapData = SelectionFlowMapper(mapDataObjects, this).asLiveData()
    val liveMapButtonEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(mapConfiguration, ObserverFunctionAdapter(LiveMapButtonEnabledUpdater(mediator)))
        mediator.addSource(mapData, ObserverFunctionAdapter(LiveMapButtonVisibilityUpdater(mediator, this)))
    }
    /** Whether the camera follows the selected journey: free once the user moves the map or it was zoomed to its data. */
    val followMode: LiveData<MapFollowMode> =
        multiMapLiveData(cameraEvents, selectedJourneyId, zoomedToMapData, CameraFollowModeResolver)

    // Falls back to the default flyout and ignores updates that keep the shown flyout
    private val _flyout = object : MutableLiveData<FlyoutState>() {
        override fun setValue(value: FlyoutState?) {
            // A null value means "no explicit flyout", so the default flyout is shown instead;
            // setting null with no default clears the flyout.
            val state = value ?: defaultFlyout
            val flyout = state?.flyout
            // Only the wrapped flyout is compared, so a new state with the same flyout but
            // different animate or expanded flags is dropped and observers are not notified again.
            if (flyout != getValue()?.flyout) {
                super.setValue(state)
            }
        }
    }
    val flyout = _flyout
    private val _switchToImageSelectionPresentation = MutableLiveData<ConnectionPresentation?>()
    val switchToImageSelectionPresentation = _switchToImageSelectionPresentation
    private val _expandRequest = MutableLiveData<Event<Unit>>()
    val expandRequest = _expandRequest
    private val _collapseRequest = MutableLiveData<Event<Unit>>()
    val collapseRequest = _collapseRequest

    // A request screen's map picker: whether it may expand (its screen uses the expanding map layout),
    // and whether it is expanded now; each change asks the map to expand or collapse.
    val expandable = MutableLiveData(false)
    private val _expanded = MutableLiveData(false)
    val expanded: LiveData<Boolean> = _expanded

    fun setExpanded(expanded: Boolean) {
        postValue(_expanded, expanded)
        postEvent(if (expanded) _expandRequest else _collapseRequest, Unit)
    }

    /** Shows the expanding map's crosshair again as the configuration has it (a press on the map clears the selection). */
    fun refreshCrosshair() {
        postValue(_expandingMapWithCrosshair, MainConfig.instance.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true))
    }
    private val _deselectRequest = MutableLiveData<Event<Unit>>()
    val deselectRequest = _deselectRequest
    private val _markedPoint = MutableLiveData<GeoPoint>()
    val markedPoint = _markedPoint
    val locationSearchCleared = MutableLiveData(false)
    private val _searchActive = MutableLiveData(false)
    val searchActive = _searchActive
    private val _mapInForeground = MutableLiveData(true)
    val mapInForeground = _mapInForeground
    private val _fullscreenRequest = MutableLiveData<Event<Boolean>>()
    val fullscreenRequest = _fullscreenRequest
    val stateLiveData = MutableLiveData<Event<Boolean>>()
    private val _gestureDetector = MutableLiveData<ExtendedGestureDetector>()
    val gestureDetector = _gestureDetector
    val locationSearchEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        val updater = LocationSearchUpdater(mediator, this)
        val configSource = mapConfiguration.map(LocationSearchConfigMapper)
        mediator.addSource(configSource, ObserverFunctionAdapter(MapUpdateCallbackInvoker(updater)))
        mediator.addSource(mapInForeground, ObserverFunctionAdapter(MapRefreshCallbackInvoker(updater)))
        mediator.addSource(searchActive, ObserverFunctionAdapter(MapReloadCallbackInvoker(updater)))
    }
    val settingsButtonVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also { mediator ->
        val updater = SettingsScreenFlagUpdater(mediator, this)
        val configSource = mapConfiguration.map(SettingsConfigMapper)
        mediator.addSource(configSource, ObserverFunctionAdapter(SettingsScreenChangeForwarderA(updater)))
        mediator.addSource(mapInForeground, ObserverFunctionAdapter(SettingsScreenChangeForwarderB(updater)))
    }
    /** The preview map (a connection's small map): shown without controls; a tap posts [clickEvent]. */
    val previewMode = MutableLiveData(false)
    val previewModeDescription = MutableLiveData<String>()
    val clickEvent = MutableLiveData<Event<Unit>>()
    val showToastEvent = MutableLiveData<Event<Int>>()
    /** Snackbar notices (a string id), messages shown as a dialog, dialogs, permission requests, share and navigation intents, screens to open. */
    val showSnackbarEvent = MutableLiveData<Event<Int>>()
    val showMessageEvent = MutableLiveData<Event<CharSequence>>()
    val showDialogEvent = MutableLiveData<Event<DialogFragment>>()
    val requestPermissionEvent = MutableLiveData<Event<Array<String>>>()
    val shareEvent = MutableLiveData<Event<Intent>>()
    val startNavigationEvent = MutableLiveData<Event<Intent>>()
    val openScreenEvent = MutableLiveData<Event<BaseFragment>>()
    /** A booking map's position updates: the map data of the origin or destination it last put on the map; null when it has none. */
    val eventSource = MutableLiveData<MapData?>()
    private val _mapInteracting = MutableLiveData(false)
    /**
     * Short bursts of interaction changes within 50 ms collapse into one value.
     */
    val mapInteracting = _mapInteracting.asFlow().debounce(50L).asLiveData()

    /** Location the map is asked to show (showLocation): the screen opens its flyout or shows what is near it. */
    val locationRequest: LiveData<LocationRequest?> = _locationRequest
    /** Whether a flyout is open: a location looked up for the long click's flyout replaces it only then. */
    val flyoutEnabled: LiveData<Boolean> = _flyout.map { state: FlyoutState? -> state?.flyout != null }
    /** Text shown while a live journey's route loads; the train flyout clears it. */
    val journeyLoadingText = MutableLiveData<CharSequence?>()
    val myLocationEnabled = mapConfiguration.map(CurrentPositionEnabledSelector)
    /** Whether the map's centre picker is active; a long click or a snapped pick ends it. */
    val pickerActive = MutableLiveData(false)
    /** Whether the map is open to accessibility services (false hides it and its markers). */
    val mapAccessible = MutableLiveData(true)
    /** Tile layers of the map mode shown now, when the mode has its own tiles. */
    var tileLayers: MapTileLayers? = null
    val isFollowing = MutableLiveData(false)
    /** While true a tap on the map keeps the selection and its flyout. */
    val isSelectionLocked = MutableLiveData(false)
    /** Indoor floors at the map's centre and the one chosen (the floor chooser). */
    val floors = FloorChooserViewModel()
    /** Whether this map shows the mobility map (its configuration enables it): locations open the mobility flyout. */
    val isMobilityMap: Boolean
        get() = mapConfiguration.value?.mobilityMapConfiguration?.enabled == true
    val markerData: LiveData<List<MapData>> = MapDataFlow(_mapDataObjects).asLiveData()
    /** Marker of the selected location: its own params (a clicked marker's) or a plain one. */
    val mapLocations: LiveData<List<LocationParams>> = _selection.map { selected ->
        selected?.let { listOf(it.params ?: LocationParams(location = it.location, type = LocationParamsType.NORMAL)) }.orEmpty()
    }
    val markerUpdates = MutableLiveData<Event<Location>>()
    /** Geo feature whose items the map loads for its visible area (loadMapData); none while null. */
    val mapFilter = MutableLiveData<GeoFeature?>()
    /** Geometries loaded for the visible area, and geometries that other parts put on the map. */
    val mapGeometries = MutableStateFlow<List<MapGeometry>>(emptyList())
    val additionalGeometries = MutableStateFlow<List<MapGeometry>>(emptyList())
    private var mapDataLoad: Job? = null

    /** Stops a load for an earlier viewport, so its result cannot replace a newer one. */
    fun cancelPendingRequests() {
        mapDataLoad?.cancel()
        mapDataLoad = null
    }

    /** Loads the items of [filter] within [bounds], the corners of [event]'s view, into [mapGeometries]. */
    suspend fun loadMapData(filter: GeoFeature, event: CameraEvent, bounds: List<GeoPoint>) {
        mapDataLoad = currentCoroutineContext()[Job]
        val geometries = withContext(Dispatchers.IO) { loadFeatureLocations(filter, getApplication(), bounds) }
        if (geometries != null && currentCoroutineContext().isActive) {
            mapGeometries.value = geometries
        }
    }

    /** Whether the live map shows only the trains of the selected station (the flyout's station filter button). */
    val stationFilterEnabled = MutableLiveData(false)
    /** Whether the live map shows only the followed train (JourneyMarkerUpdate). */
    val liveFilterEnabled = MutableLiveData(false)
    /** Asks the live map to apply the station filter again (a location flyout opened or closed). */
    val stationFilterEvent = MutableLiveData<Event<Boolean>>()
    private val _sectionFlyoutRequest = MutableLiveData<SectionFlyoutRequest?>()
    val sectionFlyoutRequest: LiveData<SectionFlyoutRequest?> = _sectionFlyoutRequest
    val openConnectionEvent = MutableLiveData<Event<Connection>>()
    val openStationBoardEvent = MutableLiveData<Event<Location>>()
    val openLocationSearchEvent = MutableLiveData<Event<Unit>>()
    /** The map content's QR code, trip search and list flyout buttons. */
    val qrCodeRequest = MutableLiveData<Event<Unit>>()
    val tripSearchRequest = MutableLiveData<Event<Unit>>()
    val listFlyoutRequest = MutableLiveData<Event<Unit>>()
    /** The map content's side drawer and taxi buttons. */
    val sideDrawerRequest = MutableLiveData<Event<Unit>>()
    val bookTaxiRequest = MutableLiveData<Event<Unit>>()
    /**
     * Point that the map content's arrow points to: the selected location's, none while nothing is selected (select).
     */
    val mapContentEvent = MutableLiveData<Event<GeoPoint?>>()
    /** The map's camera and click events as text, for the debug overlay (debugTag names this map). */
    val debugEvents: LiveData<Event<String>> = MediatorLiveData<Event<String>>().also { mediator ->
        mediator.addSource(_cameraEvents) { event -> mediator.value = Event(event.peek().toString()) }
        mediator.addSource(_geoEvents) { event -> mediator.value = Event(event.peek().toString()) }
    }
    val debugTag: String
        get() = configName

    /** Draws [journey]'s route highlighted (the live map's train flyout); [hideJourney] takes it off again. */
    fun showJourney(journey: Journey) {
        addToMapAsync(journey, MapDataStyling(highlighted = true))
    }

    fun hideJourney(journey: Journey?, styling: MapDataStyling = MapDataStyling(highlighted = true)) {
        if (journey != null) {
            removeFromMap(journey, styling)
        }
    }

    /** Puts the map's viewport back to its start (the screen resets the map component). */
    fun resetView() {
        triggerEvent(_resetRequest)
    }

    fun refreshMap() {
        triggerEvent(_refreshRequest)
    }

    fun setLoading(loading: Boolean) {
        postValue(_loadingState, loading)
    }

    fun dismissLoading() {
        setLoading(false)
    }

    fun showLocation(location: Location?, showFlyout: Boolean) {
        if (location != null) {
            postValue(_locationRequest, LocationRequest(location, showFlyout))
        }
    }

    /**
     * Selects [location] without a flyout and zooms so that the ring between [rangeStart] and [rangeEnd]
     * metres around it is in view.
     */
    fun showNearby(location: Location, rangeStart: Int, rangeEnd: Int) {
        val center = location.geoPoint ?: return
        select(location, clear = true)
        val radius = maxOf(rangeStart, rangeEnd).toDouble()
        if (radius > 0) {
            zoom(
                ZoomPositionBuilder()
                    .setZoomValue(null)
                    .setIsAnimated(true)
                    .setBoundsValue(destinationPoint(center, radius, 315f), destinationPoint(center, radius, 135f))
            )
        } else {
            zoom(location, animate = true)
        }
    }

    /** Shows the flyout of [section] of [connection] (the quick walk to the nearest stop). */
    fun selectConnectionSection(connection: Connection, section: ConSection, showButtons: Boolean, detailed: Boolean, expanded: Boolean) {
        postValue(_sectionFlyoutRequest, SectionFlyoutRequest(connection, section, showButtons, detailed, expanded))
    }

    /** Sets or (null: its flyout closed) clears the section whose flyout the map shows. */
    fun setSelectedSection(request: SectionFlyoutRequest?) {
        postValue(_sectionFlyoutRequest, request)
    }

    /** The shown flyout's content changed size: the map padding follows the flyout again. */
    fun onFlyoutContentChanged() {
        // The screen re-applies the padding, whose bottom never drops below the flyout's new height.
        postValue(_mapPadding, Rect(_mapPadding.value ?: Rect()))
    }

    /** A location to show on the map: with its flyout, or (once, while pending) what lies near it. */
    class LocationRequest(
        @JvmField val location: Location,
        @JvmField val showFlyout: Boolean,
        @JvmField val params: LocationParams? = null,
        @JvmField val rangeStart: Int = 0,
        @JvmField val rangeEnd: Int = 0,
    ) {
        @JvmField
        var isPending = true
    }

    class SectionFlyoutRequest(
        @JvmField val request: Connection,
        @JvmField val section: ConSection,
        @JvmField val showButtons: Boolean,
        @JvmField val detailed: Boolean,
        @JvmField val expanded: Boolean,
    )

    interface LocationListener {
        fun onLocationSelected(location: Location)
        fun onLocationAction(action: Int, location: Location)
        fun onLocationReselected(location: Location)
    }

    /** Where a station picked on the map goes as the request's first, second or an offset target. */
    interface TargetSetter {
        fun setFirstTarget(location: Location)
        fun setSecondTarget(location: Location)
        fun setOffsetTarget(id: Int, location: Location)
    }

    var stationTargetSetter: TargetSetter? = null

    internal suspend fun createMapData(origin: MapDataOrigin): MapData? {
        val data = origin.value
        return when (data) {
            is SmartLocation -> MapData.from(getApplication<Application>(), data, LocationParamsType.NORMAL)
            is GroupedLocationProvider -> {
                val application = getApplication<Application>()
                val locationParams = data.locations.map { location ->
                    val event = data.entries.firstOrNull { it.location == location }
                    // An event's own icon is preferred over the location's default map bitmap.
                    val bitmap = event?.let { EventResourceProvider(application).getIcon(it) }
                        ?.let { it.toBitmap() }
                        ?: LocationResourceProvider(application, location).mapBitmap
                    LocationParams(location = location, type = LocationParamsType.NORMAL, bitmap = bitmap, zIndex = 4000f)
                }
                // Locations without coordinates are dropped because they cannot be placed on the
                // map.
                MapData(locations = locationParams.filter { it.location.geoPoint != null })
            }
            is MapData -> data
            is Connection -> MapData.buildConnectionData(getApplication<Application>(), data, true, true)
            is Journey -> MapData.buildJourneyData(getApplication<Application>(), data, origin.styling.highlighted)
            is Location -> {
                val application = getApplication<Application>()
                val type = origin.styling.locationParamsType
                // A location without coordinates yields empty map data rather than null, so it
                // still counts as handled.
                if (data.geoPoint == null) {
                    MapData()
                } else {
                    val provider = when (type) {
                        LocationParamsType.START -> LocationResourceProvider(application, "location_start")
                        LocationParamsType.DESTINATION -> LocationResourceProvider(application, "location_target")
                        else -> LocationResourceProvider(application, data)
                    }
                    MapData(locations = listOf(LocationParams(location = data, type = type, bitmap = provider.mapBitmap)))
                }
            }
            else -> null
        }
    }

    /** Puts ready [mapData] on the map; with [zoom] the map zooms to it. */
    fun showMapData(mapData: MapData, zoom: Boolean) {
        addToMapAsync(mapData)
        if (zoom) zoom(mapData)
    }

    fun addToMapAsync(mapDataOrigin: Any, styling: MapDataStyling = MapDataStyling()): Deferred<MapData?> {
        return viewModelScope.async(
            viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]),
            block = AddToMapAction(mapDataOrigin, styling, this)
        )
    }

    fun removeFromMap(mapDataOrigin: Any?, styling: MapDataStyling = MapDataStyling()): Deferred<*> {
        return viewModelScope.async(block = RemoveFromMapAction(mapDataOrigin, styling, this))
    }

    fun updateMap(
        oldData: Any?,
        newData: Any,
        styling: MapDataStyling = MapDataStyling(),
        onNewMapData: (MapData) -> MapData = { it }
    ) {
        viewModelScope.launch(block = MapDataUpdateCoroutine(oldData, this, newData, styling, onNewMapData))
    }

    override fun onCleared() {
        super.onCleared()
        // The observer was added with observeForever in init and must be removed here, otherwise
        // it keeps this view model alive.
        mobilitySettingsChanges.removeObserver(mobilitySettingsObserver)
    }

    fun setMarkedPoint(point: GeoPoint?) {
        postValue(_markedPoint, point)
    }

    fun setSelectedIndex(index: Int) {
        // Selecting any index (0 or more) enables the currently selected quick selection item; a
        // negative index disables it. This runs before the index is published so observers see
        // consistent settings.
        setQuickSelectionItemEnabled(selectionObserver.value?.findTrafficItem(), index >= 0)
        postValue(_selectedIndex, index)
    }

    fun setLiveMapEnabled(enabled: Boolean) {
        val settings = _liveMapSettings.value
        postValue(_liveMapSettings, settings?.copy(enabled = enabled))
    }

    fun setMapMode(mode: MapMode) {
        val settings = selectionObserver.value
        postValue(selectionObserver, settings?.copy(currentMode = mode))
        // Custom modes are compared by id against the style currently applied, while system modes
        // are compared against the last requested change, so repeated requests for the same mode
        // emit nothing.
        if (!mode.systemModeMap && !mode.systemModeSatellite) {
            if (mode.id != currentMapStyle?.mode?.id) {
                postValue(_mapModeChange, MapModeChange(mode, true))
            }
        } else {
            if (mode != _mapModeChange.value?.mode) {
                postValue(_mapModeChange, MapModeChange(mode, false))
            }
        }
        // A mode's own bounding boxes take precedence; otherwise the configuration's boxes apply,
        // and these are only available once mapConfiguration has loaded.
        val boundingBox = mode.boundingBox ?: mapConfiguration.value?.boundingBox
        postValue(_defaultBounds, getGeoRect(boundingBox))
        val boundingBoxMax = mode.boundingBoxMax ?: mapConfiguration.value?.boundingBoxMax
        postValue(_maxBounds, getGeoRect(boundingBoxMax))
    }

    fun showConnection(
        connection: Connection,
        focusedSection: ConSection,
        text: Boolean,
        scrolling: Boolean,
        interactive: Boolean
    ) {
        postValue(
            _switchToImageSelectionPresentation,
            ConnectionPresentation(connection, focusedSection, text, scrolling, interactive)
        )
    }

    fun setMapInteracting(active: Boolean) {
        postValue(_mapInteracting, active)
    }

    fun setSearchActive(active: Boolean) {
        postValue(_searchActive, active)
    }

    @Keep
    fun setMapPaddingTop(top: Int) {
        val padding = _mapPadding
        postValue(
            padding,
            Rect(padding.value?.left ?: 0, top, padding.value?.right ?: 0, padding.value?.bottom ?: 0)
        )
    }

    fun getMapModes(): List<MapMode> {
        return mapConfiguration.value?.mapModes ?: emptyList()
    }

    fun getMapDataLiveData(): LiveData<*> {
        return markerData
    }

    fun getLastZoomPosition(): ZoomPositionBuilder? {
        // The more recent of the last camera move and the last requested zoom wins
        return if (lastCameraEventTime.get() > lastZoomTime.get()) {
            // Marked as a bounding box recreation so the rebuilt position is treated as a restore
            // of the camera rather than a new zoom request.
            _cameraEvents.value?.peek()?.toZoomPositionBuilder()?.setIsBoundingBoxRecreation(true)
        } else {
            _zoomEvents.value?.peek()
        }
    }

    fun updateLayers() {
        val settings = mobilitySettings.value
        val mobilityMapConfiguration = mapConfiguration.value?.mobilityMapConfiguration
        val currentZoom = zoomLevel.value
        // Nothing is emitted until settings, configuration and zoom level are all known, so
        // earlier calls leave the previous layers in place.
        if (settings != null && mobilityMapConfiguration != null && currentZoom != null) {
            val layers = HashMap<String, Pair<HashSet<String>, BaseHaitiLayer>>()
            if (mobilityMapConfiguration.enabled) {
                // Groups whose button modifies settings are considered even when disabled, since
                // their items carry their own enabled state.
                settings.featureGroups
                    .filter { group -> group.buttonModifiesSettings || group.enabled }
                    .flatMap { group -> group.quickSelectionItem.map { item -> Pair(item, group) } }
                    .filter { (item, group) ->
                        item.layerRef != null && item.haitiRef != null &&
                            (item.haitiRef?.maxZoomlevel ?: Int.MAX_VALUE).toFloat() > currentZoom &&
                            group.isItemEnabled(item)
                    }
                    .forEach { (item, _) ->
                        val haitiRef = item.haitiRef
                        if (haitiRef != null) {
                            // Items sharing a layer id are merged into one entry, collecting all
                            // their keys in a single set.
                            val entry = layers[item.haitiRef?.id] ?: Pair(HashSet(), haitiRef)
                            item.layerRef?.haitiKey?.let { entry.first.add(it) }
                            layers[haitiRef.id] = entry
                        }
                    }
            }
            // Extra layers are always added, even when the mobility map is disabled, and use their
            // own id as key.
            for (layer in extraHaitiLayers) {
                val id = layer.id
                val entry = layers.getOrPut(id) { Pair(HashSet(), layer) }
                entry.first.add(layer.id)
            }
            // The result is emitted from a coroutine, so observers of haitiLayers receive it
            // asynchronously, after this call returns.
            viewModelScope.launch {
                _haitiLayers.emit(layers)
            }
        }
    }

    fun zoom(location: Location, zoomLevel: Float = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL, animate: Boolean = false) {
        zoom(ZoomPositionBuilder().setBoundsValue(location.geoPoint).setZoomValue(zoomLevel).setIsAnimated(animate))
    }

    fun zoom(builder: ZoomPositionBuilder) {
        val bounds = builder.bounds
        if (bounds.isNotEmpty()) {
            // A single point outside the maximum bounds is not zoomed to, a hint is shown instead
            if (bounds.size <= 1 && !isPointInRect(bounds[0], maxBounds.value)) {
                postMessage(R.string.haf_map_notification_position_outside)
            } else {
                postEvent(_zoomEvents, builder)
                // The timestamp is written only when a zoom event is actually sent, so a rejected
                // point outside the bounds does not override the last camera position in
                // getLastZoomPosition.
                lastZoomTime.set(System.currentTimeMillis())
            }
        } else if (builder.zoomCurrentPosition()) {
            applyDefaultBounds(builder)
            postEvent(_zoomEvents, builder)
            lastZoomTime.set(System.currentTimeMillis())
        }
    }

    @JvmOverloads
    fun zoom(mapData: MapData, animate: Boolean = true, padding: Int? = null) {
        val positions = ArrayList<GeoPoint>()
        if (animate) {
            // Only animated zooms mark the map as zoomed to its data; this flag feeds followMode
            // and is reset when a journey is selected.
            postValue(zoomedToMapData, true)
        }
        mapData.mapShapes.filterIsInstance<MapLine>().forEach { shape ->
            positions.addAll(shape.lineAsList)
        }
        for (params in mapData.locations) {
            val geoPoint = params.location.geoPoint
            if (geoPoint != null) {
                positions.add(geoPoint)
            }
        }
        zoom(
            ZoomPositionBuilder()
                .setZoomValue(if (positions.size > 1) null else ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL)
                .setIsAnimated(animate)
                .setBoundsValue(*positions.toTypedArray())
                .setPadding(padding)
        )
    }

    fun zoom(conSection: ConSection, animate: Boolean = true, padding: Int? = null) {
        zoom(
            ZoomPositionBuilder()
                .setIsAnimated(animate)
                .setBoundsValue(*conSection.getPointsForZoomInMap())
                .setPadding(padding)
        )
    }

    /** Zooms to the events shown on the map; the animated zoom marks the map as zoomed to its data. */
    fun zoomAndSave() {
        _mapDataObjects.value.firstOrNull { it.key.value is GroupedLocationProvider }?.let { zoom(it.mapData) }
    }

    fun zoomToDefaultBounds() {
        val builder = ZoomPositionBuilder()
        applyDefaultBounds(builder)
        // Default bounds may not be known yet because the configuration loads asynchronously; the
        // zoom is then remembered as pending instead of being dropped.
        val zoomBuilder = builder.takeIf { it.bounds.isNotEmpty() }
        if (zoomBuilder != null) {
            zoom(zoomBuilder)
        } else {
            pendingInitialZoom = true
        }
    }

    fun applyDefaultBounds(builder: ZoomPositionBuilder) {
        val bounds = defaultBounds.value
        if (bounds != null) {
            // Padding is forced to zero so the default bounds fill the visible map exactly.
            builder.setBoundsValue(*bounds.toArray()).setPadding(0)
        }
    }

    fun setQuickSelectionItemEnabled(item: QuickSelectionItem?, enabled: Boolean) {
        val settings = selectionObserver.value
        val newSettings = if (settings != null) {
            // Only groups containing the item change. For groups whose button modifies settings,
            // the group's enabled flag follows whether all its items are enabled.
            val groups = selectionObserver.value?.featureGroups?.map { group ->
                if (group.quickSelectionItem.indexOf(item) >= 0) {
                    val updatedGroup = group.copy(
                        quickSelectionItem = group.quickSelectionItem.map { quickSelectionItem ->
                            if (quickSelectionItem == item) {
                                quickSelectionItem.copy(isEnabled = enabled)
                            } else {
                                quickSelectionItem
                            }
                        },
                    )
                    updatedGroup.copy(
                        enabled = if (group.buttonModifiesSettings) updatedGroup.allItemsEnabled else updatedGroup.enabled
                    )
                } else {
                    group
                }
            } ?: emptyList()
            settings.copy(featureGroups = groups)
        } else {
            null
        }
        postValue(selectionObserver, newSettings)
    }

    fun setZugposMode(mode: ZugPosMode) {
        postValue(_liveMapSettings, _liveMapSettings.value?.copy(zugPosMode = mode))
    }

    fun setLiveMapProductEnabled(product: LiveMapProduct?, enabled: Boolean) {
        val settings = _liveMapSettings.value
        val newSettings = if (settings != null) {
            val products = _liveMapSettings.value?.products?.map { item ->
                if (item == product) {
                    item.copy(enabled = enabled)
                } else {
                    item
                }
            } ?: emptyList()
            settings.copy(products = products)
        } else {
            null
        }
        postValue(_liveMapSettings, newSettings)
    }

    fun clearSelection() {
        select(null)
        // Null makes the flyout fall back to the default flyout rather than hiding it.
        postValue(_flyout, null)
    }

    fun setSelectedJourney(journey: Journey?) {
        postValue(zoomedToMapData, false)
        postValue(_selectedJourneyId, journey?.handle?.data)
    }

    fun deselectAll() {
        // Observers are asked to deselect before the selection itself is cleared.
        triggerEvent(_deselectRequest)
        clearSelection()
    }

    fun findMapEvents(): GroupedLocationProvider? {
        val data = _mapDataObjects.value.firstOrNull { it.key.value is GroupedLocationProvider }?.key?.value
        return data as? GroupedLocationProvider
    }

    @JvmOverloads
    fun select(
        location: Location?,
        center: Boolean = false,
        zoom: Boolean = false,
        clear: Boolean = true,
        params: LocationParams? = null,
        locationZoom: Float = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL,
    ) {
        postValue(
            _selection,
            location?.let { MapSelection(locationZoom, it, params, center, clear, zoom) },
        )
        postEvent(mapContentEvent, location?.geoPoint)
    }

    fun showFlyout(flyout: FlyoutProvider?, animate: Boolean = true, expanded: Boolean? = null) {
        postValue(_flyout, flyout?.let { FlyoutState(it, animate, expanded) })
    }

    /** The first settings a configuration gives (MapConfigurationApplier); settings already held stay. */
    fun setLiveMapSettingsIfNotSet(settings: LiveMapSettings) {
        if (_liveMapSettings.value == null) {
            _liveMapSettings.value = settings
        }
    }

    fun setMobilityMapStateIfNotSet(state: MobilityMapState) {
        if (selectionObserver.value == null) {
            selectionObserver.value = state
        }
    }

    private var initialZoom: ZoomPositionBuilder? = null

    /** The zoom the configuration asks for on the first show; the screen takes it once. */
    fun setInitialZoom(builder: ZoomPositionBuilder) {
        initialZoom = builder
    }

    fun consumeInitialZoom(): ZoomPositionBuilder? = initialZoom.also { initialZoom = null }

    fun showToast(textId: Int) {
        postEvent(showToastEvent, textId)
    }

    fun postMessage(textId: Int) {
        viewModelScope.launch {
            _hintFlowNotification.emit(getApplication<Application>().getString(textId))
        }
    }

    companion object {
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_DETAILED_FLYOUT = "de.talnolor.map.ARG_DETAILED_FLYOUT"
        const val ARG_HAS_INIT_ZOOM = "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION"
        const val ARG_SIMPLE_FLYOUT_BUTTON_MASK = "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK"
        const val ARG_VIEWMODEL_SCOPE = "de.talnolor.map.ARG_VIEWMODEL_SCOPE"

        @JvmStatic
        fun forBundle(activity: ComponentActivity, lifecycleOwner: LifecycleOwner, bundle: Bundle): MapViewModel {
            // A bundle without an explicit scope and not for mobilitymap or livemap cannot be
            // resolved and throws.
            return getScope(bundle)?.let { scope -> createViewModel(scope, lifecycleOwner, activity, bundle) }
                ?: throw IllegalArgumentException("ViewModel scope not defined for this arguments")
        }

        @JvmStatic
        @JvmOverloads
        fun forScreen(activity: ComponentActivity, mapScreen: Fragment, lifecycleOwner: LifecycleOwner? = null): MapViewModel {
            // Falls back to a scope named after the screen when the arguments define none.
            val scope = getScope(mapScreen.requireArguments()) ?: DataFlowScopedComponentsViewModel.getScopeName(mapScreen)
            val owner = lifecycleOwner ?: mapScreen
            return createViewModel(scope, owner, activity, mapScreen.requireArguments())
        }

        fun getScope(bundle: Bundle): String? {
            return bundle.getString(ARG_VIEWMODEL_SCOPE)
                ?: bundle.getString(ARG_CONFIG_NAME).takeIf { it == "mobilitymap" || it == "livemap" }
        }

        fun createViewModel(scope: String, lifecycleOwner: LifecycleOwner, activity: ComponentActivity, bundle: Bundle): MapViewModel {
            // The scope is written into the arguments so that later lookups through forBundle find
            // the same view model store.
            bundle.putString(ARG_VIEWMODEL_SCOPE, scope)
            val store = DataFlowScopedComponentsViewModel.getViewModelStore(activity, lifecycleOwner, scope)
            val factory = BundledAndroidViewModelFactory(activity.application, bundle)
            return ViewModelProvider(store, factory).get(MapViewModel::class.java)
        }
    }
}
