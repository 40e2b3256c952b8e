/*
 * Hosts a Google map inside a support map fragment and implements the app's MapComponent contract
 * on it. That contract covers location and journey markers, lines, circles, tile layers, GeoJSON
 * geometries, camera moves and gesture settings. Anything added before the GoogleMap exists is
 * parked in a "delayed" table and moved to the matching "added" table when setUpMap runs. Camera
 * requests go through moveCamera into a CameraMoveTask on zoomHandler, which waits for a sized
 * view through LayoutListener when needed. Work submitted through runWhenMapIsLoaded runs on the
 * main-looper mapHandler once setUpMap's display callback fires. onDestroy empties every table
 * before dropping the map.
 */
package de.talnolor.googlemap.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import ellazo.AnimatedCameraMove
import com.google.android.gms.maps.SupportMapFragment
import ellazo.GoogleMapMarker
import ellazo.BoundsAdjustment
import ellazo.CameraEventSource
import ellazo.CameraMoveCallback
import ellazo.CameraMoveStrategy
import ellazo.CameraEventImpl
import ellazo.CircleMapObject
import ellazo.CircleObjectComponent
import androidx.core.content.ContextCompat
import ellazo.MapStyle
import com.google.maps.android.data.Layer
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLayer
import ellazo.GeometryClickListener
import ellazo.GeometryStyles
import com.google.android.gms.maps.GoogleMap
import ellazo.InstantCameraMove
import ellazo.NearbyJourneyMarker
import ellazo.TalnolorJson
import com.google.maps.android.data.kml.KmlLayer
import ellazo.LineMapObject
import ellazo.LineObjectComponent
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import ellazo.GoogleMapLocationMarker
import com.google.android.gms.maps.OnMapReadyCallback
import ellazo.MapReadyRunnable
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.MapsInitializer
import com.google.maps.android.collections.MarkerManager
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import ellazo.ShapeMapObject
import ellazo.ShapeStyleMapper
import ellazo.TaskFinishRunnable
import com.google.android.gms.maps.model.TileOverlay
import ellazo.TileOverlayRemoval
import com.google.android.gms.maps.model.TileOverlayOptions
import ellazo.ZIndexTranslator
import ellazo.CameraPositionController
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.data.MatchingJourney
import de.talnolor.data.request.CancelableTask
import de.talnolor.googlemap.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapCircle
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.events.MarkerDragEvent
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.MapMode
import de.talnolor.maps.utils.isLocationInJourneyOrConnection
import de.talnolor.positioning.BearingProvider
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.postOnHandlerAndWait
import de.talnolor.utils.isPointInRect
import de.talnolor.utils.getBitmapOrNull
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import de.talnolor.utils.toBitmap
import de.talnolor.utils.MemoryLeakFragmentCounter
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.abs

open class GoogleMapComponent : SupportMapFragment(), MapComponent {
    /**
     * The live GoogleMap, set through setGoogleMap and reset to null in lambdaOnDestroy. Methods
     * that touch the map either check it for null or fall back to the delayed tables.
     */
    private var map: GoogleMap? = null

    /**
     * Set by lambdaSetUpMapReady and cleared in lambdaOnDestroy. runWhenMapIsLoaded reads it under
     * the mapLoadedRunnables lock to decide between posting a runnable and queueing it.
     */
    private var mapLoaded = false

    /**
     * Created in setUpMap and registered as the map's loaded callback. updateLayer does nothing
     * while this is null, so tile caches can only be cleared after setUpMap has run.
     */
    private var mapLoadedClearCacheListener: ClearCacheListener? = null

    /**
     * Translates the z-index of lines added through addLine. removeShapeFromMap drops the matching
     * entry from its zIndices when a shape is removed.
     */
    private val zIndexTranslator = ZIndexTranslator(1000f)

    /**
     * A separate translator used only when styling GeoJSON geometries, so geometry z-indices do
     * not come from the line translator.
     */
    private val geometriesZIndexTranslator = ZIndexTranslator(500f)

    /**
     * Fallback target for adjustBounds: when the center leaves maxBoundingBox, the camera zooms to
     * this rect, or to maxBoundingBox if this is null.
     */
    private var initialBoundingBox: GeoRect? = null
    /**
     * Limits the camera target through setLatLngBoundsForCameraTarget in adjustBounds, where null
     * removes the limit. It is also passed along with every camera position request.
     */
    internal var maxBoundingBox: GeoRect? = null

    /**
     * The last requested map mode. setUpMap reapplies it, and getCameraParameters stores it as
     * JSON so that setCameraParameters can restore it.
     */
    private var mapMode: MapMode? = null

    /**
     * Padding is kept here so setUpMap can apply it to a map created later and getCameraParameters
     * can save it.
     */
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private var paddingRight: Int = 0
    private var paddingBottom: Int = 0

    /**
     * These flags are stored first and pushed to the map once it exists. onCreate overwrites the
     * tilt and rotation flags from the fragment arguments.
     */
    private var isTiltGestureEnabled = true
    private var isRotationGestureEnabled = true
    /**
     * When true, a gesture that starts a camera move cancels the running CameraMoveTask and drops
     * any pending request (see lambdaSetUpMap).
     */
    private var blockingCameraInteraction = true
    /**
     * Set by lambdaSetUpMap when a gesture starts. While it is set, moveCamera ignores requests;
     * notifyCameraChange reports the change as user interaction and then resets it.
     */
    private var isCurrentlyTouched = false
    private var isMyLocationEnabled = true

    /**
     * Built in setUpMap. addMapGeometry refuses to run while it is null, because each GeoJsonLayer
     * is created on top of it.
     */
    private var markerManager: MarkerManager? = null

    /**
     * Main-looper handler for map work posted from any thread: tile layer changes, map-ready
     * handling, queued map-loaded runnables and teardown.
     */
    internal val mapHandler = Handler(Looper.getMainLooper())
    /**
     * Location markers on the map, keyed by buildLocationID. The delayed table below holds markers
     * created while the map was null, until setUpMap moves them here.
     */
    internal val addedMarkerMapLocations = HashMap<String, GoogleMapMarker>()
    private val delayedMarkerMapLocations = HashMap<String, GoogleMapMarker>()

    /**
     * Journey markers, keyed by product id plus handle data, split into added and delayed in the
     * same way.
     */
    private val addedMarkerMapJourneys = HashMap<String, NearbyJourneyMarker>()
    private val delayedMarkerMapJourneys = HashMap<String, NearbyJourneyMarker>()

    /**
     * Lines and circles keyed by their MapShape. Delayed objects are built onto the map in
     * setUpMap.
     */
    private val addedMapObjects = HashMap<MapShape, ShapeMapObject>()
    private val delayedMapObjects = HashMap<MapShape, ShapeMapObject>()

    /**
     * For each MapData, the location params and shapes it contributed, so removeMapData can undo
     * exactly those and hasMapData can answer. Shapes are only stored when the data has at least
     * one.
     */
    internal val addedMapDataLocations = HashMap<MapData, List<LocationParams>>()
    private val addedMapDataLines = HashMap<MapData, List<MapShape>>()

    /**
     * Tile overlay options waiting for a map, and overlays already on it. The added table's value
     * type allows null; removeLayer posts a removal only for a non-null overlay.
     */
    private val delayedTileOverlayMap = HashMap<TileUrlProvider, TileOverlayOptions>()
    private val addedTileOverlayMap = HashMap<TileUrlProvider, TileOverlay?>()

    /**
     * One GeoJSON layer per geometry. addMapGeometry ignores a geometry that is already present
     * here.
     */
    private val addedGeometries = HashMap<MapGeometry, GeoJsonLayer>()

    /**
     * Receiver for camera, click, drag and geometry events. Every emitter skips its event when
     * this is null.
     */
    internal var callback: MapEventCallback? = null

    /**
     * Both are created in onAttach. setUpMap and onResume dereference the permission checker with
     * !!, so they must run after onAttach.
     */
    internal var locationPermissionChecker: LocationPermissionChecker? = null
    internal var locationService: LocationService? = null

    /**
     * Runs CameraMoveTask instances. removeCallbacksAndMessages on mapHandler in lambdaOnDestroy
     * leaves tasks queued here untouched.
     */
    private val zoomHandler = Handler(Looper.getMainLooper())

    /**
     * Camera state saved by onPause through getCameraParameters and reapplied in onResume and
     * setUpMap. setPadding keeps its padding keys current.
     */
    private var cameraPosition: Bundle? = null

    /**
     * A camera request that could not run yet: the map was null, the fragment was not added, or
     * the view had no size. setUpMap and LayoutListener replay it.
     */
    internal var pendingCameraEvent: CameraEventSource? = null

    /**
     * Drives the my-location marker. It is replaced by setAlternateMyLocationIcon, which stops the
     * old helper and removes it as lifecycle observer first.
     */
    private var myLocationHelper: GoogleMapMyLocationMarkerRotationHelper = GoogleMapMyLocationMarkerRotationHelper()

    /**
     * The camera move posted last. moveCamera cancels it and merges its finish callback before
     * posting a new move, and notifyZoomLevelChange stays silent while it is unfinished.
     */
    private var currentMoveTask: CameraMoveTask? = null

    /**
     * Runnables submitted before the map loaded. runWhenMapIsLoaded and lambdaSetUpMapReady guard
     * the list with its own lock; lambdaOnDestroy drops them.
     */
    private val mapLoadedRunnables = arrayListOf<Runnable>()

    /**
     * A single shared instance, so the same object that zoomIfVisible registers can later
     * unregister itself.
     */
    private val layoutListener = LayoutListener()

    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    /**
     * Linear scan over added location markers only, matched by their underlying Google marker;
     * delayed markers are not searched. Returns null when nothing matches.
     */
    internal fun findLocationParamsToMarker(marker: Marker): LocationParams? {
        for (params in addedMarkerMapLocations.values) {
            if (params.baseMarker != null && params.baseMarker == marker) {
                return params.getLocationParams()
            }
        }
        return null
    }

    /**
     * Same scan as findLocationParamsToMarker, but also skips markers whose params are null, and
     * returns only the location.
     */
    internal fun findLocationToMarker(marker: Marker): Location? {
        for (params in addedMarkerMapLocations.values) {
            if (params.baseMarker != null && params.baseMarker == marker && params.getLocationParams() != null) {
                return params.getLocationParams().location
            }
        }
        return null
    }

    /**
     * Scans added journey markers for the one owning this Google marker and returns its journey.
     * Returns null when none matches or its params are missing.
     */
    internal fun findJourneyToMarker(marker: Marker): MatchingJourney? {
        for (params in addedMarkerMapJourneys.values) {
            if (params.baseMarker != null && params.baseMarker == marker && params.journeyParams != null) {
                return params.journeyParams!!.journey
            }
        }
        return null
    }

    /**
     * Entry point without a finish callback.
     */
    internal fun moveCamera(pendingCameraEvent: CameraEventSource) {
        moveCamera(pendingCameraEvent, null)
    }

    /**
     * Order matters. A touch in progress drops the request outright. Otherwise the running task is
     * cancelled, its target is recorded as pending, and its finish callback is chained in front of
     * the caller's. Without a map only the request is stored; with a map, a new CameraMoveTask
     * carrying the combined callback is posted to zoomHandler.
     */
    private fun moveCamera(pendingCameraEvent: CameraEventSource, finishCallback: Runnable?) {
        var finishCallback = finishCallback
        if (isCurrentlyTouched) {
            return
        }
        currentMoveTask?.let {
            it.cancel()
            this.pendingCameraEvent = it.targetPosition
            val previousCallback = finishCallback
            // runBoth runs the cancelled task's callback first and then the caller's. For example,
            // a camera-restore callback runs before a later zoom's callback.
            finishCallback = Runnable { runBoth(it.finishCallback, previousCallback) }
            currentMoveTask = null
        }
        // Without a map, the new event overwrites the cancelled task's target that was stored just
        // above.
        val map = getGoogleMap() ?: run {
            this.pendingCameraEvent = pendingCameraEvent
            return
        }
        currentMoveTask = CameraMoveTask(map, pendingCameraEvent, finishCallback)
        zoomHandler.post(currentMoveTask!!)
    }

    /**
     * Reports the settled camera with zoom -1, which notifyZoomLevelChange replaces with the
     * camera's own zoom. The event is flagged as user interaction when a gesture started the move.
     * The touch flag is then cleared, so moveCamera accepts requests again.
     */
    internal fun notifyCameraChange() {
        notifyZoomLevelChange(-1f, isCurrentlyTouched)
        isCurrentlyTouched = false
    }

    /**
     * Works in two steps and requires map to be set. First, if no move is running and the center
     * lies outside maxBoundingBox, an animated zoom without padding pulls the camera to
     * initialBoundingBox, or to maxBoundingBox if that is null. Second, the camera target is
     * limited to maxBoundingBox, or left unlimited when it is null.
     */
    internal fun adjustBounds() {
        val currentMoveTask = currentMoveTask
        if ((currentMoveTask == null || currentMoveTask.finished) && !isPointInRect(getCenter(), maxBoundingBox)) {
            val rect = initialBoundingBox ?: maxBoundingBox
            zoom(ZoomPositionBuilder().setBoundsValue(*rect!!.toArray()).setIsAnimated(true).setPadding(0))
        }
        val maxBoundingBox = maxBoundingBox
        // GeoRect corners map to LatLngBounds as south-west (lower latitude, left longitude) and
        // north-east (upper latitude, right longitude).
        val bounds = if (maxBoundingBox == null) null else LatLngBounds(
                LatLng(maxBoundingBox.lowerLatitude, maxBoundingBox.leftLongitude),
                LatLng(maxBoundingBox.upperLatitude, maxBoundingBox.rightLongitude))
        val map = this.map!!
        try {
            map.setLatLngBoundsForCameraTarget(bounds)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Builds a CameraEventImpl from the current camera and sends it to callback.onCameraChange. A
     * negative zoom means the camera's own zoom is used; any other value overrides it, as the
     * zoom-limit setters do with the new limit.
     */
    private fun notifyZoomLevelChange(zoom: Float, isInteraction: Boolean) {
        val map = this.map ?: return
        val callback = callback ?: return

        // No events are sent while a move task is unfinished, so intermediate positions of a
        // programmatic move are not reported.
        val currentMoveTask = currentMoveTask
        if (currentMoveTask != null && !currentMoveTask.finished) {
            return
        }

        val cameraPosition = map.cameraPosition
        // Targets within 5 degrees of latitude 0 and longitude 0 are never reported. For example,
        // (3.0, -2.0) is dropped while (52.5, 13.4) passes; this also drops the map's starting
        // camera at (0, 0).
        if (abs(cameraPosition.target.latitude) < 5.0 && abs(cameraPosition.target.longitude) < 5.0) {
            return
        }
        // getBounds returns null without a map, in which case an empty bounds array is spread into
        // the builder.
        val event = CameraEventImpl(
            GeoPoint(cameraPosition.target.latitude, cameraPosition.target.longitude),
            ZoomPositionBuilder()
                .setZoomValue(if (zoom < 0f) cameraPosition.zoom else zoom)
                .setBearingValue(cameraPosition.bearing)
                .setTiltValue(cameraPosition.tilt)
                .setBoundsValue(*getBounds() ?: emptyArray())
                .setUserInteractionValue(isInteraction))
        callback.onCameraChange(event)
    }

    /**
     * Must run after onAttach and with a map set. It applies the stored settings to the new map,
     * registers listeners, moves everything parked in the delayed tables onto the map, and finally
     * restores the camera, whose callback marks the map loaded. Each map call wraps
     * RemoteException in RuntimeRemoteException.
     */
    @SuppressLint("MissingPermission")
    internal fun setUpMap() {
        val map = getGoogleMap() ?: return
        val nativeMap = map
        val settings = map.uiSettings
        val uiDelegate = settings
        try {
            // The built-in my-location button, zoom controls, compass, toolbar and indoor picker
            // are all switched off. Rotation and tilt gestures follow the stored flags.
            uiDelegate.isMyLocationButtonEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiDelegate.isZoomControlsEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiDelegate.isCompassEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiDelegate.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiDelegate.setRotateGesturesEnabled(isRotationGestureEnabled)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiDelegate.setTiltGesturesEnabled(isTiltGestureEnabled)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            uiDelegate.isIndoorLevelPickerEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val mapMode = this.mapMode
        if (mapMode != null) {
            setMapMode(mapMode)
        }

        // The my-location layer is switched on only when every location permission is granted;
        // otherwise it is left untouched.
        if (locationPermissionChecker!!.areAllPermissionsGranted()) {
            map.setMyLocationEnabled(isMyLocationEnabled)
        }

        // The helper gets the map and the context. It lazily receives a rotation tracker with the
        // default bearing interval, registered with BearingProvider only if bearingRegistered is
        // set. The helper is then started and follows the fragment lifecycle.
        // setAlternateMyLocationIcon repeats these steps for a replacement helper.
        val helper = myLocationHelper
        val helperContext = requireContext()
        helper.map = map
        helper.context = helperContext
        if (helper.locationListener == null) {
            val listener = helper.MyLocationRotationTracker(helperContext)
            helper.locationListener = listener
            listener.bearingInterval = GoogleMapMyLocationMarkerRotationHelper.bearingIntervalMillis
            val interval = listener.bearingInterval
            if (helper.bearingRegistered) {
                BearingProvider.getInstance(listener.appContext).registerListener(listener, null, interval)
            }
        }
        helper.start()
        lifecycle.addObserver(helper)

        // The style JSON is read from a raw resource in 1024-byte chunks, decoded as UTF-8 and
        // applied. A read failure becomes Resources.NotFoundException naming the resource id. Both
        // streams are closed in finally, and runCatching swallows close failures.
        val resourceId = R.raw.google_maps_style
        val resourceInput = requireContext().resources.openRawResource(resourceId)
        val mapStyle: MapStyleOptions
        try {
            val baos = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            try {
                while (true) {
                    val n = resourceInput.read(buf, 0, 1024)
                    if (n == -1) {
                        break
                    }
                    baos.write(buf, 0, n)
                }
            } finally {
                runCatching { resourceInput.close() }
                runCatching { baos.close() }
            }
            val jsonString = String(baos.toByteArray(), charset("UTF-8"))
            mapStyle = MapStyleOptions(jsonString)
        } catch (e: IOException) {
            throw Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e)
        }
        try {
            nativeMap.setMapStyle(mapStyle)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Camera-idle events go to OnCameraChangeListener; map taps and long presses share one
        // MapClickListener.
        val onCameraChangeListener = OnCameraChangeListener(this)
        try {
            nativeMap.setOnCameraIdleListener(onCameraChangeListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val mapClickListener = MapClickListener()
        try {
            nativeMap.setOnMapClickListener(mapClickListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            nativeMap.setOnMapLongClickListener(mapClickListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        markerManager = MapMarkerManager(map)

        // Polygon and polyline clicks are both routed to handleGeoFeatureClick with the clicked
        // map object.
        val overlayClickListener = GoogleMap.OnPolygonClickListener { featureId -> handleGeoFeatureClick(featureId) }
        try {
            nativeMap.setOnPolygonClickListener(overlayClickListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        val featureClickListener = GoogleMap.OnPolylineClickListener { featureId -> handleGeoFeatureClick(featureId) }
        try {
            nativeMap.setOnPolylineClickListener(featureClickListener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Kept so updateLayer and lambdaUpdateLayer can defer tile cache clearing until the map
        // has loaded.
        mapLoadedClearCacheListener = ClearCacheListener()
        try {
            nativeMap.setOnMapLoadedCallback(mapLoadedClearCacheListener!!)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        try {
            // Move-start reasons go to lambdaSetUpMap, which acts on gesture starts.
            nativeMap.setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener { reason: Int -> lambdaSetUpMap(reason) })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Each delayed marker, journey marker, shape and overlay is put on the map and recorded in
        // its added table. Keys are collected and removed only after each loop, because removing
        // from a HashMap while iterating it throws ConcurrentModificationException.
        val markersKeysToRemove1 = LinkedList<String>()
        for ((key, value) in delayedMarkerMapLocations) {
            value.addToMap(map)
            addedMarkerMapLocations[key] = value
            markersKeysToRemove1.add(key)
        }

        for (key in markersKeysToRemove1) {
            delayedMarkerMapLocations.remove(key)
        }

        val markersKeysToRemove2 = LinkedList<String>()
        for ((key, value) in delayedMarkerMapJourneys) {
            value.addToMap(map)
            addedMarkerMapJourneys[key] = value
            markersKeysToRemove2.add(key)
        }

        for (key in markersKeysToRemove2) {
            delayedMarkerMapJourneys.remove(key)
        }

        val mapObjectToRemove = LinkedList<MapShape>()
        for ((key, value) in delayedMapObjects) {
            value.build(requireContext(), map)
            addedMapObjects[key] = value
            mapObjectToRemove.add(key)
        }

        for (shape in mapObjectToRemove) {
            delayedMapObjects.remove(shape)
        }

        val overlayKeysToRemove = LinkedList<TileUrlProvider>()
        for ((key, value) in delayedTileOverlayMap) {
            val overlay = try {
                if (value == null) {
                    throw NullPointerException("TileOverlayOptions must not be null.")
                }
                val overlayDelegate = nativeMap.addTileOverlay(value)
                overlayDelegate
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            addedTileOverlayMap[key] = overlay
            overlayKeysToRemove.add(key)
        }

        for (provider in overlayKeysToRemove) {
            delayedTileOverlayMap.remove(provider)
        }

        // Camera restore comes next. A saved position wins only when no request is pending;
        // otherwise the pending request runs; with neither, the ready callback runs at once. That
        // callback marks the map loaded and drains the runWhenMapIsLoaded queue, so queued work
        // runs when the camera step invokes it.
        val displayCallback = Runnable { lambdaSetUpMapReady() }
        if (cameraPosition != null && pendingCameraEvent == null) {
            setCameraParameters(cameraPosition!!, displayCallback)
        } else if (pendingCameraEvent != null) {
            moveCamera(pendingCameraEvent!!, displayCallback)
        } else {
            displayCallback.run()
        }
        try {
            // Padding is applied last, after the camera step has been started.
            nativeMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Both accessors lock on the fragment instance; other members read the map field directly.
     */
    @Synchronized
    fun getGoogleMap(): GoogleMap? {
        return map
    }

    @Synchronized
    internal fun setGoogleMap(map: GoogleMap?) {
        this.map = map
    }

    /**
     * True only when there is a view whose width and height are both positive. Camera moves and
     * onPause depend on it.
     */
    internal fun mapHasSize(): Boolean {
        return view != null && requireView().width > 0 && requireView().height > 0
    }

    /**
     * Builds tile overlay options from the provider, with transparency equal to 1 minus alpha;
     * alpha 0.25 gives 0.75. A result outside [0, 1], such as alpha 1.5 giving -0.5, fails require
     * and falls back to 0, a fully opaque layer. The actual add is posted to mapHandler, so it
     * runs after earlier posted map work.
     */
    override fun addLayer(provider: TileUrlProvider) {
        val tileProvider = UrlTileProvider(
            provider.tileWidth,
            provider.tileHeight,
            provider
        )
        val mapOptions = TileOverlayOptions()
        mapOptions.tileProvider(tileProvider)
        mapOptions.zIndex(provider.zIndex)
        try {
            val transparency = 1 - provider.alpha
            require(transparency >= 0f && transparency <= 1f) { "Transparency must be in the range [0..1]" }
            mapOptions.transparency(transparency)
        } catch (e: IllegalArgumentException) {
            mapOptions.transparency(0f)
        }
        mapHandler.post { lambdaAddLayer(provider, mapOptions) }
    }

    /**
     * Each location goes through addMarker, so a location already on the map gets its hit count
     * and stacked params raised instead of a second marker. All of them are flagged as map data
     * with keepOnMap set. Shapes go through addShape, which skips duplicates.
     */
    override fun addMapData(mapData: MapData) {
        val locationList = LinkedList(mapData.locations)
        for (locationParams in locationList) {
            val marker = addMarker(locationParams)
            (marker as GoogleMapMarker).setInMapData(true)
            marker.keepOnMap = true
        }
        addedMapDataLocations[mapData] = locationList

        val shapeMutableList = LinkedList(mapData.mapShapes)
        for (shape in shapeMutableList) {
            addShape(shape)
        }

        if (shapeMutableList.size > 0) {
            addedMapDataLines[mapData] = shapeMutableList
        }
    }

    /**
     * Requires setUpMap to have run. The layer's default styles are set from the geometry. Each
     * feature then gets its own MapStyle built from its GeoJSON properties, with missing polygon,
     * line and point styles created first so that every feature has all three.
     */
    override fun addMapGeometry(mapGeometry: MapGeometry) {
        check(!(map == null || markerManager == null)) { "Map is not ready yet!" }
        if (addedGeometries.containsKey(mapGeometry)) return
        val renderer = GeoJsonLayer(map, mapGeometry.geoJson, markerManager, null, null, null)
        addedGeometries[mapGeometry] = renderer
        val defaultStyles = renderer
        GeometryStyles.apply(mapGeometry, geometriesZIndexTranslator, requireContext(),
                defaultStyles.defaultPolygonStyle, defaultStyles.defaultLineStringStyle, defaultStyles.defaultPointStyle)

        for (key in renderer.features) {
            // Only GeoJsonFeature keys are expected; any other type fails the cast.
            val feature = key as GeoJsonFeature
            // The properties are turned into a map so they can be wrapped in a JSONObject for
            // MapStyle.
            val properties = feature.properties
                    .mapNotNull { it as? Map.Entry<*, *> }
                    .associate { it.key to it.value }
            val featureStyle = MapStyle(JSONObject(properties), mapGeometry.iconResName)

            var polygonStyle = feature.polygonStyle
            if (polygonStyle == null) {
                polygonStyle = GeoJsonPolygonStyle()
                // The setter moves the feature's observation to the new style and redraws the feature.
                feature.polygonStyle = polygonStyle
            }
            var lineStringStyle = feature.lineStringStyle
            if (lineStringStyle == null) {
                lineStringStyle = GeoJsonLineStringStyle()
                // The setter moves the feature's observation to the new style and redraws the feature.
                feature.lineStringStyle = lineStringStyle
            }
            var pointStyle = feature.pointStyle
            if (pointStyle == null) {
                pointStyle = GeoJsonPointStyle()
                // The setter moves the feature's observation to the new style and redraws the feature.
                feature.pointStyle = pointStyle
            }

            GeometryStyles.apply(
                    featureStyle,
                    geometriesZIndexTranslator,
                    requireContext(),
                    polygonStyle,
                    lineStringStyle,
                    pointStyle
            )

            // The point title is the geometry's title, and the point icon is centred on its
            // position.
            val titleStyle = feature.pointStyle
            titleStyle.title = mapGeometry.title

            val anchorStyle = feature.pointStyle
            anchorStyle.setAnchor(0.5f, 0.5f)
        }
        // The layer being on the map guards against adding the features twice; addLayerToMap adds
        // each feature.
        if (!renderer.isLayerOnMap) {
            renderer.addLayerToMap()
        }

        // Set the click listeners of all map object collections
        val geometryClickListener = GeometryClickListener(this)
        // Feature clicks on this layer go to a GeometryClickListener bound to this component.
        renderer.setOnFeatureClickListener(geometryClickListener)
    }

    /**
     * Tears everything down, and is also called from onDestroy. Markers are marked invalid, passed
     * through removeMarker and taken off the map. Shapes and tile layers are removed, geometries
     * are removed from the map, and all bookkeeping tables are emptied.
     */
    override fun clear() {
        for (locationParams in delayedMarkerMapLocations.values) {
            locationParams.markInvalid()
        }
        // One scratch map is reused. It first holds delayed plus added location markers; after
        // being cleared, it holds only the added journey markers. Delayed journey markers are only
        // marked invalid and are dropped by the table clears, without going through removeMarker.
        val markerLocationMapCopy = HashMap(delayedMarkerMapLocations)
        for ((key, value) in addedMarkerMapLocations) {
            value.markInvalid()
            markerLocationMapCopy[key] = value
        }
        for (entry in markerLocationMapCopy) {
            // removeMarker keeps persistent, map-data or still-referenced markers; those are
            // taken off the map here, and the clears below drop them from bookkeeping.
            removeMarker(entry.value.getLocationParams().location)
            entry.value.baseMarker?.remove()
        }
        markerLocationMapCopy.clear()
        for (journeyParams in delayedMarkerMapJourneys.values) {
            journeyParams.markInvalid()
        }

        for ((key, value) in addedMarkerMapJourneys) {
            value.markInvalid()
            markerLocationMapCopy[key] = value
        }
        for (entry in markerLocationMapCopy) {
            removeMarker(entry.value.journeyParams!!.journey)
        }

        for (shape in delayedMapObjects.values) {
            shape.markInvalid()
        }
        // Keys are copied before removing, since removeShape edits addedMapObjects.
        val shapeList: MutableList<MapShape> = ArrayList(addedMapObjects.keys)
        for (entry in addedMapObjects) {
            entry.value.markInvalid()
        }
        for (shape in shapeList) {
            removeShape(shape)
        }

        // Providers from both overlay tables are gathered first, because removeLayer removes
        // entries from those tables.
        val tileProvider: MutableList<TileUrlProvider> = ArrayList(delayedTileOverlayMap.keys)
        tileProvider.addAll(addedTileOverlayMap.keys)
        for (provider in tileProvider) {
            removeLayer(provider)
        }

        // All tables are cleared regardless of what the remove calls kept. Geometries are removed
        // from the map before their tracking is dropped.
        addedMarkerMapLocations.clear()
        delayedMarkerMapLocations.clear()
        addedMarkerMapJourneys.clear()
        delayedMarkerMapJourneys.clear()
        delayedMapObjects.clear()
        addedMapObjects.clear()
        delayedTileOverlayMap.clear()
        addedTileOverlayMap.clear()
        for (geometry in ArrayList(addedGeometries.keys)) {
            removeMapGeometry(geometry)
        }
        addedGeometries.clear()
        addedMapDataLocations.clear()
        addedMapDataLines.clear()
    }

    /**
     * Must be called before onCreate, which reads both flags back through requireArguments and
     * throws when no arguments were set.
     */
    override fun configure(configuration: MapConfiguration) {
        val args = Bundle()
        args.putBoolean(ARGUMENT_ROTATION_ENABLED, configuration.isRotationEnabled)
        args.putBoolean(ARGUMENT_TILT_ENABLED, configuration.isTiltEnabled)
        arguments = args
    }

    /**
     * Converts a screen pixel, with its coordinates truncated to int, to a geographic point.
     * Returns null without a map.
     */
    override fun fromPixels(x: Float, y: Float): GeoPoint? {
        val projection = getGoogleMap()?.projection ?: return null
        val p = try {
            projection.fromScreenLocation(Point(x.toInt(), y.toInt()))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        return GeoPoint(p.latitude, p.longitude)
    }

    /**
     * This and the other camera accessors return null or 0 while there is no map.
     */
    override fun getCenter(): GeoPoint? {
        val map = getGoogleMap() ?: return null
        val target = map.cameraPosition.target
        return GeoPoint(target.latitude, target.longitude)
    }

    fun getBearing(): Float {
        val map = getGoogleMap() ?: return 0f
        return map.cameraPosition.bearing
    }

    fun getTilt(): Float {
        val map = getGoogleMap() ?: return 0f
        return map.cameraPosition.tilt
    }

    override fun getZoomLevel(): Float {
        val map = getGoogleMap() ?: return 0f
        return map.cameraPosition.zoom
    }

    /**
     * Lists only locations that came from MapData, not those from direct addMarker calls, and
     * skips LABELED params. A location present in two MapData objects appears twice.
     */
    override fun getAddedLocations(): List<Location> {
        val locations: MutableList<Location> = ArrayList()
        val locationDataList = addedMapDataLocations.keys
        for (locationData in locationDataList) {
            for (param in locationData.locations) {
                if (param.type == LocationParamsType.LABELED) continue
                val location = param.location
                locations.add(location)
            }
        }
        return locations
    }

    /**
     * Returns the visible region's corners in the order north-east, south-west, or null without a
     * map.
     */
    private fun getBounds(): Array<GeoPoint>? {
        val map = getGoogleMap() ?: return null
        val projection = map.projection
        val visibleArea = try {
            projection.visibleRegion
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val bounds = visibleArea.latLngBounds
        return arrayOf(
                GeoPoint(bounds.northeast.latitude, bounds.northeast.longitude),
                GeoPoint(bounds.southwest.latitude, bounds.southwest.longitude)
        )
    }

    override fun getMapFragment(): Fragment {
        return this
    }

    override fun getMaxBoundingBox(): GeoRect? {
        return maxBoundingBox
    }

    override fun getMapMode(): MapMode? {
        return mapMode
    }

    /**
     * containsValue is a linear scan over both journey tables.
     */
    override fun hasJourneyMarker(marker: MapMarker): Boolean {
        return addedMarkerMapJourneys.containsValue(marker) || delayedMarkerMapJourneys.containsValue(marker)
    }

    /**
     * A MapData counts as present if it contributed locations or shapes.
     */
    override fun hasMapData(mapData: MapData): Boolean {
        return addedMapDataLines.containsKey(mapData) || addedMapDataLocations.containsKey(mapData)
    }

    override fun isBlockingCameraInteraction(): Boolean {
        return blockingCameraInteraction
    }

    override fun isMapLoaded(): Boolean {
        return mapLoaded
    }

    override fun isRotationEnabled(): Boolean {
        return isRotationGestureEnabled
    }

    override fun isTiltEnabled(): Boolean {
        return isTiltGestureEnabled
    }

    /**
     * Requests the map once the activity exists; the ready callback posts the setup work to
     * mapHandler.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getMapAsync(MapReadyListener())
    }

    /**
     * Creates the permission checker and the location service that setUpMap and onResume rely on.
     * MapsInitializer runs under a class-wide lock, so fragments attaching at the same time do not
     * initialize concurrently.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationPermissionChecker = LocationPermissionChecker(context)
        locationService = LocationServiceFactory.getLocationService(context)
        synchronized(MapsInitializer::class.java) {
            MapsInitializer.initialize(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTiltGestureEnabled = requireArguments().getBoolean(ARGUMENT_TILT_ENABLED)
        isRotationGestureEnabled = requireArguments().getBoolean(ARGUMENT_ROTATION_ENABLED)
    }

    /**
     * clear runs first while the map still exists. The teardown posted to mapHandler then drops
     * queued work and the map reference.
     */
    override fun onDestroy() {
        clear()
        super.onDestroy()
        postOnHandlerAndWait(mapHandler) { lambdaOnDestroy() }
    }

    /**
     * Detaches the view from its parent after the base class has destroyed the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val view = view
        if (view != null && view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
    }

    /**
     * The camera is saved only when the view has size and the map produced a non-empty bundle;
     * otherwise the previous save stays.
     */
    override fun onPause() {
        super.onPause()
        if (mapHasSize()) {
            val cameraParameters = getCameraParameters()
            if (!cameraParameters.isEmpty) {
                cameraPosition = cameraParameters
            }
        }
    }

    /**
     * Reapplies the saved camera without a callback and syncs the my-location layer with the
     * current permissions and flag.
     */
    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        if (cameraPosition != null) {
            setCameraParameters(cameraPosition!!, null)
        }

        val map = this.map
        if (map != null) {
            map.setMyLocationEnabled(locationPermissionChecker!!.areAllPermissionsGranted() && isMyLocationEnabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view takes its container's whole height.
        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * The provider is disabled even when it was in neither table. Removing a live overlay is
     * posted to mapHandler, while the table entries are dropped at once.
     */
    override fun removeLayer(provider: TileUrlProvider) {
        delayedTileOverlayMap.remove(provider)
        if (addedTileOverlayMap.containsKey(provider)) {
            val overlay = addedTileOverlayMap[provider]
            if (overlay != null) {
                mapHandler.post(TileOverlayRemoval(0, overlay))
            }
            addedTileOverlayMap.remove(provider)
        }
        provider.setEnabled(false)
    }

    /**
     * Removes this MapData's markers with ignoreFromMapData set, which clears keepOnMap so a
     * marker can leave the map when nothing else keeps it. It then removes the data's shapes.
     */
    override fun removeMapData(mapData: MapData) {
        addedMapDataLocations[mapData]?.let {
            for (param in it) {
                val location = param.location
                removeMarker(location, true, param)
            }
            addedMapDataLocations.remove(mapData)
        }

        addedMapDataLines[mapData]?.let {
            for (polyline in it) {
                removeShape(polyline)
            }
            addedMapDataLines.remove(mapData)
        }
    }

    /**
     * An unknown geometry is a no-op. A GeoJSON layer is taken off the map only if it is currently
     * on it.
     */
    override fun removeMapGeometry(mapGeometry: MapGeometry) {
        addedGeometries.remove(mapGeometry)?.let { layer ->
            when (val layerRenderer: Layer = layer) {
                is GeoJsonLayer -> if (layerRenderer.isLayerOnMap) {
                    // Remove all features from the map and stop observing them
                    layerRenderer.removeLayerFromMap()
                }
                is KmlLayer -> {
                    layerRenderer.removeLayerFromMap()
                    throw NullPointerException()
                }
            }
        }
    }

    override fun removeMarker(location: Location) {
        removeMarker(location, false, null)
    }

    /**
     * A delayed marker is always discarded. An added marker loses one hit and the given params,
     * and leaves the map only when it is not persistent, not kept for map data and its attachCount
     * is at most 0. For example, removeMarker(location) on a map-data marker leaves it in place,
     * while removeMapData clears keepOnMap first.
     */
    private fun removeMarker(location: Location, ignoreFromMapData: Boolean, params: LocationParams?) {
        val id = buildLocationID(location)
        val delayed = delayedMarkerMapLocations[id]
        delayed?.let {
            if (ignoreFromMapData) {
                it.keepOnMap = false
            }
            it.removeHitCount()
            removeMoreLocationParams(params, it)
            it.baseMarker?.remove()
            delayedMarkerMapLocations.remove(id)
        }
        val marker = addedMarkerMapLocations[id]
        marker?.let {
            if (ignoreFromMapData) {
                it.keepOnMap = false
            }
            it.removeHitCount()
            removeMoreLocationParams(params, it)
            if (!it.persistent && !it.keepOnMap && it.attachCount <= 0) {
                it.baseMarker?.remove()
                addedMarkerMapLocations.remove(id)
            }
        }
    }

    override fun removeShape(shape: MapShape) {
        removeShapeFromMap(shape, delayedMapObjects)
        removeShapeFromMap(shape, addedMapObjects)
    }

    /**
     * The shape's z-index is dropped from zIndexTranslator before the object leaves the map.
     */
    private fun removeShapeFromMap(
            shape: MapShape,
            map: MutableMap<MapShape, ShapeMapObject>) {
        val `object` = map[shape]
        if (`object` != null) {
            zIndexTranslator.zIndices.remove(`object`.getMapObjectComponent().zIndex)
            `object`.remove()
            map.remove(shape)
        }
    }

    /**
     * For each table holding the key, busy is set and the moving marker is removed and nulled. The
     * base and info markers are then removed and the entry is dropped.
     */
    override fun removeMarker(journey: MatchingJourney) {
        // Journey markers are keyed by product id plus handle data;
        // addMarker(NearbyJourneyParams) must build the same key.
        val id: String = journey.journey.product.id + journey.journey.handle?.data
        if (delayedMarkerMapJourneys.containsKey(id)) {
            val journeyParams = delayedMarkerMapJourneys[id]
            // clean up resources
            journeyParams?.let {
                synchronized(journeyParams.busy) {
                    journeyParams.busy = true
                    journeyParams.marker?.remove()
                    journeyParams.marker = null
                }
                journeyParams.baseMarker?.remove()
                journeyParams.infoMarker?.remove()
            }
            delayedMarkerMapJourneys.remove(id)
        }
        if (addedMarkerMapJourneys.containsKey(id)) {
            val journeyParams = addedMarkerMapJourneys[id]
            // clean up resources
            journeyParams?.let {
                synchronized(journeyParams.busy) {
                    journeyParams.busy = true
                    journeyParams.marker?.remove()
                    journeyParams.marker = null
                }
                journeyParams.baseMarker?.remove()
                journeyParams.infoMarker?.remove()
            }
            addedMarkerMapJourneys.remove(id)
        }
    }

    /**
     * Keeps the center and zoom, resets bearing and tilt to 0, and animates the change.
     */
    override fun resetViewport() {
        val map = getGoogleMap() ?: return
        val cameraPosition = map.cameraPosition
        moveCamera(CameraPositionController(ZoomPositionBuilder()
                .setBoundsValue(GeoPoint(cameraPosition.target.latitude, cameraPosition.target.longitude))
                .setZoomValue(cameraPosition.zoom)
                .setBearingValue(0f)
                .setTiltValue(0f)
                .setIsAnimated(true)))
    }

    /**
     * The choice between posting and queueing is made under the list lock, so a runnable cannot
     * slip between the loaded check and the drain in lambdaSetUpMapReady.
     */
    override fun runWhenMapIsLoaded(runnable: Runnable) {
        synchronized(mapLoadedRunnables) {
            if (mapLoaded) {
                mapHandler.post(runnable)
            } else {
                mapLoadedRunnables.add(runnable)
            }
        }
    }

    /**
     * A resource id of 0, or a drawable that cannot be loaded, falls back to the default rotation
     * helper; otherwise the drawable's bitmap is used at the given pixel size. The old helper is
     * unobserved and stopped, then the new one is wired up as in setUpMap, possibly with a
     * still-null map.
     */
    override fun setAlternateMyLocationIcon(myLocationResId: Int, pixels: Int) {

        var myLocationDrawable: Drawable? = null
        if (myLocationResId != 0) {
            myLocationDrawable = ContextCompat.getDrawable(requireContext(), myLocationResId)
        }

        lifecycle.removeObserver(myLocationHelper)
        myLocationHelper.stop()

        if (myLocationDrawable != null) {
            val marker = myLocationDrawable.toBitmap()
            myLocationHelper = GoogleMapCustomLocationMarkerHelper(marker, pixels)
        } else {
            myLocationHelper = GoogleMapMyLocationMarkerRotationHelper()
        }

        val helper = myLocationHelper
        val helperContext = requireContext()
        helper.map = map
        helper.context = helperContext
        if (helper.locationListener == null) {
            val listener = helper.MyLocationRotationTracker(helperContext)
            helper.locationListener = listener
            listener.bearingInterval = GoogleMapMyLocationMarkerRotationHelper.bearingIntervalMillis
            val interval = listener.bearingInterval
            if (helper.bearingRegistered) {
                BearingProvider.getInstance(listener.appContext).registerListener(listener, null, interval)
            }
        }
        helper.start()
        lifecycle.addObserver(helper)
    }

    override fun setBearingUpdateMode(mode: BearingUpdateMode) {
        myLocationHelper.setBearingMode(mode)
    }

    /**
     * Read by lambdaSetUpMap on each gesture start. With false, gestures leave a running
     * programmatic move alone.
     */
    override fun setBlockingCameraInteraction(blockingCameraInteraction: Boolean) {
        this.blockingCameraInteraction = blockingCameraInteraction
    }

    /**
     * Does nothing without a map, and the setting is not stored for a map created later.
     */
    override fun setIndoorEnabled(enabled: Boolean) {
        val map = getGoogleMap() ?: return
        try {
            map.isIndoorEnabled = enabled
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Only stored; adjustBounds reads it.
     */
    override fun setInitialBoundingBox(boundingBox: GeoRect?) {
        initialBoundingBox = boundingBox
    }

    override fun setMapCallback(callback: MapEventCallback?) {
        this.callback = callback
    }

    /**
     * The mode is always stored, but applied only when a map exists; setUpMap applies it later
     * otherwise.
     */
    override fun setMapMode(mapMode: MapMode?) {
        this.mapMode = mapMode
        val map = getGoogleMap()
        if (map != null) {
            val mapType: Int
            // The mode enum's ordinal picks the GoogleMap map type: 1 gives 4 (MAP_TYPE_HYBRID), 2
            // gives 0 (MAP_TYPE_NONE), and anything else gives 1 (MAP_TYPE_NORMAL).
            mapType = when (this.mapMode!!.getMapType().ordinal) {
                1 -> 4
                2 -> 0
                else -> 1
            }
            try {
                map.mapType = mapType
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * The bounds adjustment is deferred until the map has loaded.
     */
    override fun setMaxBoundingBox(maxBoundingBox: GeoRect?) {
        this.maxBoundingBox = maxBoundingBox
        runWhenMapIsLoaded(BoundsAdjustment(this, 0))
    }

    /**
     * Both zoom limits are applied only after the map has loaded; a value of 0 or less restores
     * the map's own limit.
     */
    override fun setMaxZoomLevel(maxZoom: Float) {
        runWhenMapIsLoaded { lambdaSetMaxZoomLevel(maxZoom) }
    }

    override fun setMinZoomLevel(minZoom: Float) {
        runWhenMapIsLoaded { lambdaSetMinZoomLevel(minZoom) }
    }

    /**
     * Only stores the flag. It reaches the map in setUpMap and onResume, each time only when all
     * location permissions are granted.
     */
    override fun setMyLocationEnabled(enabled: Boolean) {
        isMyLocationEnabled = enabled
    }

    /**
     * When camera state is saved, its padding keys are updated too, so a later setCameraParameters
     * restores the new padding rather than the stale one.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom

        if (cameraPosition != null) {
            cameraPosition!!.putInt("padding.left", paddingLeft)
            cameraPosition!!.putInt("padding.top", paddingTop)
            cameraPosition!!.putInt("padding.right", paddingRight)
            cameraPosition!!.putInt("padding.bottom", paddingBottom)
        }

        val map = getGoogleMap()
        if (map != null) {
            try {
                map.setPadding(left, top, right, bottom)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * The flag is stored even without a map; setUpMap applies it to a map created later.
     */
    override fun setRotationEnabled(enabled: Boolean) {
        isRotationGestureEnabled = enabled
        val map = getGoogleMap()
        if (map != null) {
            val settings = map.uiSettings
            try {
                settings.setRotateGesturesEnabled(isRotationGestureEnabled)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun setTiltEnabled(enabled: Boolean) {
        isTiltGestureEnabled = enabled
        val map = getGoogleMap()
        if (map != null) {
            val settings = map.uiSettings
            try {
                settings.setTiltGesturesEnabled(isTiltGestureEnabled)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * When a recycle point is given, the indexed assignment calls Point.set(x, y) on it and that
     * same object is returned; otherwise the projection's new point is returned.
     */
    override fun toPixels(point: GeoPoint, recycle: Point?): Point? {
        val projection = getGoogleMap()?.projection ?: return null
        val latLng = LatLng(point.latitude, point.longitude)
        val pixels: Point = try {
            projection.toScreenLocation(latLng)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        if (recycle != null) {
            recycle[pixels.x] = pixels.y
            return recycle
        } else {
            return pixels
        }
    }

    /**
     * Only overlays already on the map are refreshed, and only after setUpMap has created the
     * loaded listener.
     */
    override fun updateLayer(provider: TileUrlProvider) {
        val tileOverlay = addedTileOverlayMap[provider]
        if (tileOverlay != null && mapLoadedClearCacheListener != null) {
            mapHandler.post { lambdaUpdateLayer(tileOverlay) }
        }
    }

    /**
     * Every zoom request becomes a CameraPositionController and follows moveCamera's rules, so it
     * is dropped while the user is touching the map.
     */
    override fun zoom(builder: ZoomPositionBuilder) {
        moveCamera(CameraPositionController(builder))
    }

    /**
     * Deduplicates by buildLocationID: an existing added or delayed marker gets another hit,
     * stacks the params and is returned as is. A new marker uses the bitmap if set, else the
     * resource if it is not 0, else no icon. It waits in the delayed table until a map exists.
     */
    override fun addMarker(params: LocationParams): MapMarker {
        val id = buildLocationID(params.location)
        val added = addedMarkerMapLocations[id]
        if (added != null) {
            added.addHitCount()
            addMoreLocationParams(params, added)
            return added
        }

        val delayed = delayedMarkerMapLocations[id]
        if (delayed != null) {
            delayed.addHitCount()
            addMoreLocationParams(params, delayed)
            return delayed
        }

        val marker: GoogleMapMarker = GoogleMapLocationMarker(params, this)
        if (params.bitmap != null) {
            marker.setIcon(params.bitmap!!)
        } else if (params.resource != 0) {
            marker.setIcon(params.resource)
        }
        marker.setAnchor(params.anchor.x, params.anchor.y)
        marker.setFlat(false)

        val map = getGoogleMap()
        if (map == null) {
            delayedMarkerMapLocations[id] = marker
        } else {
            marker.addToMap(map)
            // Directly added markers start without keepOnMap; addMapData sets it for markers
            // owned by map data.
            marker.keepOnMap = false
            addedMarkerMapLocations[id] = marker
        }
        return marker
    }

    /**
     * A duplicate journey key returns the existing marker unchanged, without hit counting. The
     * icon is mandatory: it comes from the bitmap or a non-zero resource, is scaled to the
     * product-icon dimension, and an unresolvable resource also ends in IllegalArgumentException.
     * The arrow is optional and not scaled. Markers are flat and centred.
     */
    override fun addMarker(params: NearbyJourneyParams): MapMarker {
        val body = params.journey
        val id: String = body.journey.product.id + body.journey.handle?.data
        if (addedMarkerMapJourneys.containsKey(id)) {
            return addedMarkerMapJourneys[id]!!
        } else if (delayedMarkerMapJourneys.containsKey(id)) {
            return delayedMarkerMapJourneys[id]!!
        }

        val scaledIconSize = requireContext().resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)

        var icon: Bitmap? = null
        if (params.bitmap != null) {
            icon = params.bitmap.scale(scaledIconSize)
        } else if (params.resource != 0) {
            icon = requireContext().getScaledBitmapOrNull(params.resource, scaledIconSize)
        }

        if (icon == null) {
            throw IllegalArgumentException("NearbyJourneyParams must define an icon")
        }

        val arrow: Bitmap?
        if (params.bitmapArrow != null) {
            arrow = params.bitmapArrow
        } else if (params.resourceArrow != 0) {
            arrow = requireContext().getBitmapOrNull(params.resourceArrow)
        } else {
            arrow = null
        }

        val marker = NearbyJourneyMarker(params, icon, arrow, this)
        marker.setAnchor(.5f, .5f)
        marker.setFlat(true)

        val map = getGoogleMap()
        if (map == null) {
            delayedMarkerMapJourneys[id] = marker
        } else {
            marker.addToMap(map)
            addedMarkerMapJourneys[id] = marker
        }
        return marker
    }

    /**
     * A shape that is already added or waiting is ignored. Only MapLine and MapCircle are drawn;
     * other MapShape types are skipped.
     */
    override fun addShape(shape: MapShape) {
        if (addedMapObjects[shape] != null) return
        if (delayedMapObjects[shape] != null) return
        if (shape is MapLine) addLine(shape)
        if (shape is MapCircle) {
            addCircle(shape)
        }
    }

    /**
     * Add a circle to the map.
     */
    private fun addCircle(circle: MapCircle) {
        // Without a map, the circle waits in delayedMapObjects and is built in setUpMap.
        val circleObject = CircleMapObject(CircleObjectComponent(circle))
        val map = this.map
        if (map == null) {
            delayedMapObjects[circle] = circleObject
        } else {
            circleObject.build(requireContext(), map)
            addedMapObjects[circle] = circleObject
        }
    }

    /**
     * Add a line to the map.
     */
    private fun addLine(line: MapLine) {
        // The outline sits 0.001 below the line, e.g. 12.0 and 11.999, so the coloured line draws
        // above its background outline.
        val zIndex = zIndexTranslator.translate(line.zIndex)
        val outerZIndex = zIndex - .001f

        // A positive width is used as is; otherwise the width comes from a dimension chosen by the
        // highlight flag.
        val lineWidth: Float
        lineWidth = if (line.width > 0) {
            line.width
        } else {
            val value = requireContext().resources.getDimension(if (line.highlight) R.dimen.haf_map_route_highlight_width else R.dimen.haf_map_route_width)
            value
        }

        val outlineWidth = requireContext().resources.getDimension(R.dimen.haf_map_route_background_width)

        // Without a map, a component without polylines records widths, z-indices, style and the
        // geodesic flag for building later. With a map, the foreground and background polylines
        // are created now and both receive the line's points.
        val map = getGoogleMap()
        if (map == null) {
            val lineObject = LineObjectComponent(line, null, null)
            lineObject.setWidth(lineWidth)
            lineObject.setOutlineWidth(outlineWidth)
            lineObject.setZIndex(zIndex)
            lineObject.setOutlineZIndex(outerZIndex)
            lineObject.setVisible(true)
            lineObject.geodesic = true
            lineObject.setStyle(line.style)
            delayedMapObjects[line] = LineMapObject(lineObject)
        } else {
            val polylineOptions = PolylineOptions()
            polylineOptions.width(lineWidth)
            polylineOptions.geodesic(true)
            polylineOptions.color(line.colorFg)
            polylineOptions.zIndex(zIndex)
            val style = line.style
            polylineOptions.pattern(if (style != null) ShapeStyleMapper.dashPatternFor(style) else null)
            val polylineOutlineOptions = PolylineOptions()
            polylineOutlineOptions.width(outlineWidth)
            polylineOutlineOptions.geodesic(true)
            polylineOutlineOptions.color(line.colorBg)
            polylineOutlineOptions.zIndex(outerZIndex)
            val fg = map.addPolyline(polylineOptions)
            val bg = map.addPolyline(polylineOutlineOptions)
            val lineObject = LineObjectComponent(line, fg, bg)
            lineObject.setStyle(line.style)
            lineObject.points = line.lineAsList
            val foreground = lineObject.foregroundLine
            if (foreground != null) {
                val points = lineObject.toLatLngList()
                try {
                    foreground.points = points
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            val background = lineObject.backgroundLine
            if (background != null) {
                val points = lineObject.toLatLngList()
                try {
                    background.points = points
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            addedMapObjects[line] = LineMapObject(lineObject)
        }
    }

    /**
     * Stacks the extra params on location markers. Any exception, such as the cast failing for
     * other marker types, is swallowed.
     */
    private fun addMoreLocationParams(params: LocationParams?, loc: GoogleMapMarker) {
        try {
            if (params != null) {
                val loc1 = loc as GoogleMapLocationMarker
                val context = requireContext()
                // stackedParams is created lazily under the marker's lock; the marker is
                // refreshed only once it has been hit.
                synchronized(loc1) {
                    if (loc1.stackedParams == null) {
                        loc1.stackedParams = LinkedList<LocationParams>()
                    }
                    loc1.stackedParams.add(params)
                    if (loc1.attachCount > 0) {
                        loc1.updateIcon(context)
                    }
                }
            }
        } catch (e: Exception) {
            // marker does not support additional location params
        }
    }

    /**
     * Follows the same contract as addMoreLocationParams: other marker types and failures are
     * ignored.
     */
    private fun removeMoreLocationParams(params: LocationParams?, loc: GoogleMapMarker) {
        try {
            if (params != null) {
                val loc1 = loc as GoogleMapLocationMarker
                loc1.removeParams(requireContext(), params)
            }
        } catch (e: Exception) {
            // marker does not support additional location params
        }
    }

    /**
     * Stores camera target, zoom, bearing, tilt, map mode as JSON, visible bounds and padding in a
     * Bundle. Returns an empty bundle without a map, which onPause treats as nothing to save.
     * Bounds are four ints from the E6 accessors: north-east latitude, north-east longitude,
     * south-west latitude, south-west longitude.
     */
    private fun getCameraParameters(): Bundle {
        val bundle = Bundle()
        val map = getGoogleMap() ?: return bundle
        val position = map.cameraPosition
        bundle.putDouble("campos.latitude", position.target.latitude)
        bundle.putDouble("campos.longitude", position.target.longitude)
        bundle.putFloat("campos.zoom", position.zoom)
        bundle.putFloat("campos.bearing", position.bearing)
        bundle.putFloat("campos.tilt", position.tilt)
        bundle.putString("campos.type",
                TalnolorJson.getGson().toJson(mapMode))
        val bounds = getBounds()
        if (bounds != null && bounds.size >= 2) {
            bundle.putIntArray("campos.bounds", intArrayOf(
                    bounds[0].latitudeE6,
                    bounds[0].longitudeE6,
                    bounds[1].latitudeE6,
                    bounds[1].longitudeE6
            ))
        }
        bundle.putInt("padding.left", paddingLeft)
        bundle.putInt("padding.top", paddingTop)
        bundle.putInt("padding.right", paddingRight)
        bundle.putInt("padding.bottom", paddingBottom)
        return bundle
    }

    /**
     * Missing keys fall back to the current camera, so a bundle holding only padding keeps the
     * position. The map mode is restored first, and padding is reapplied before the camera. On the
     * main thread with a sized view the position is requested at once; otherwise the event goes
     * through moveCamera and may wait as pending.
     */
    private fun setCameraParameters(bundle: Bundle, displayCallback: Runnable?) {
        val map = getGoogleMap() ?: return
        val modeName = bundle.getString("campos.type")

        // Gson returns null for a null string, so a bundle without "campos.type" clears mapMode
        // and skips setMapMode.
        mapMode = TalnolorJson.getGson().fromJson(modeName, MapMode::class.java)
        mapMode?.let { setMapMode(it) }

        val position = map.cameraPosition
        val latitude = bundle.getDouble("campos.latitude", position.target.latitude)
        val longitude = bundle.getDouble("campos.longitude", position.target.longitude)
        val zoom = bundle.getFloat("campos.zoom", position.zoom)
        val bearing = bundle.getFloat("campos.bearing", position.bearing)
        val tilt = bundle.getFloat("campos.tilt", position.tilt)

        val boundsInt = bundle.getIntArray("campos.bounds")
        var bounds: Array<GeoPoint?>? = null
        if (boundsInt != null && boundsInt.size >= 4) {
            bounds = arrayOf(
                    GeoPoint(boundsInt[0], boundsInt[1]),
                    GeoPoint(boundsInt[2], boundsInt[3])
            )
        }

        setPadding(
                bundle.getInt("padding.left", 0),
                bundle.getInt("padding.top", 0),
                bundle.getInt("padding.right", 0),
                bundle.getInt("padding.bottom", 0)
        )

        val cameraUpdate = CameraEventImpl(
                GeoPoint(latitude, longitude),
                ZoomPositionBuilder()
                        .setZoomValue(zoom)
                        .setBearingValue(bearing)
                        .setTiltValue(tilt)
                        .setBoundsValue(*(bounds ?: emptyArray()))
                        .setIsAnimated(false))

        val currentView = view
        if (Looper.myLooper() == Looper.getMainLooper() && mapHasSize() && currentView != null) {
            cameraUpdate.requestCameraPosition(requireContext(),
                    maxBoundingBox, currentView.width, currentView.height,
                    CameraUpdateCallback(map, displayCallback))
        } else {
            moveCamera(cameraUpdate, displayCallback)
        }
    }

    /**
     * Picks the first geometry whose layer has a feature equal to featureId; the labelled break
     * leaves both loops at that match. Nothing is emitted when there is no match or no callback.
     */
    internal fun handleGeoFeatureClick(featureId: Any) {
        // Find map geometry for given clicked feature
        var foundMapGeometry: MapGeometry? = null
        l1@ for (geometry in addedGeometries) {
            val features = geometry.value.features
            for (feature in features) {
                if (featureId == feature) {
                    foundMapGeometry = geometry.key
                    break@l1
                }
            }
        }

        // Emit click event on this map geometry
        if (foundMapGeometry != null) {
            if (callback != null) {
                callback!!.onMapGeometryClicked(foundMapGeometry)
            }
        }
    }

    /**
     * Reason 1 is GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE. With blocking enabled, a
     * gesture cancels the running move, forgets any pending request and marks the map touched.
     * That keeps moveCamera idle until the camera settles.
     */
    private fun lambdaSetUpMap(reason: Int) {
        if (reason == 1 && blockingCameraInteraction) {
            if (currentMoveTask != null) {
                currentMoveTask!!.cancel()
            }
            pendingCameraEvent = null
            isCurrentlyTouched = true
        }
    }

    /**
     * mapLoaded is set before taking the lock, so runnables submitted from then on are posted
     * directly instead of queued. Queued runnables are handed to postOnHandlerAndWait in
     * submission order.
     */
    private fun lambdaSetUpMapReady() {
        mapLoaded = true
        synchronized(mapLoadedRunnables) {
            for (runnable in mapLoadedRunnables) {
                postOnHandlerAndWait(mapHandler, runnable)
            }
            mapLoadedRunnables.clear()
        }
    }

    /**
     * Runs on mapHandler from onDestroy. Removing all callbacks also discards map work that was
     * posted earlier but has not run yet.
     */
    private fun lambdaOnDestroy() {
        mapLoadedRunnables.clear()
        mapHandler.removeCallbacksAndMessages(null)
        mapLoaded = false
        setGoogleMap(null)
    }

    /**
     * Runs on mapHandler. Without a map, the options are parked once; with a map, they are added
     * unless the provider already has an overlay. The provider is enabled in every case.
     */
    private fun lambdaAddLayer(provider: TileUrlProvider, mapOptions: TileOverlayOptions) {
        val map = getGoogleMap()
        if (map == null && !delayedTileOverlayMap.containsKey(provider)) {
            delayedTileOverlayMap[provider] = mapOptions
        } else if (map != null && !addedTileOverlayMap.containsKey(provider)) {
            val overlay = try {
                if (mapOptions == null) {
                    throw NullPointerException("TileOverlayOptions must not be null.")
                }
                val overlayDelegate = map.addTileOverlay(mapOptions)
                overlayDelegate
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            addedTileOverlayMap[provider] = overlay
        }
        provider.setEnabled(true)
    }

    /**
     * Before the map has loaded, the overlay is remembered weakly and its cache is cleared in
     * onMapLoaded; afterwards the cache is cleared at once. Both branches hold the listener's
     * lock.
     */
    private fun lambdaUpdateLayer(tileOverlay: TileOverlay) {
        val listener = mapLoadedClearCacheListener!!
        synchronized(listener) {
            if (listener.ready) {
                try {
                    tileOverlay.clearTileCache()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                listener.overlays.add(WeakReference(tileOverlay))
            }
        }
    }

    /**
     * NaN, or a value of 0 or less, is replaced by the map's own maximum. If the camera is above
     * the new maximum, that maximum is reported as the zoom; a camera at 18 with a limit of 15
     * reports 15.
     */
    private fun lambdaSetMaxZoomLevel(maxZoom: Float) {
        var maxZoom = maxZoom
        val map = this.map!!
        if (!(maxZoom > 0)) {
            maxZoom = try {
                map.maxZoomLevel
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        try {
            map.setMaxZoomPreference(maxZoom)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Update zoom level if the new maximum is less than the current zoom
        if (this.map!!.cameraPosition.zoom > maxZoom) {
            notifyZoomLevelChange(maxZoom, false)
        }
    }

    /**
     * A value of 0 or less is replaced by the map's own minimum. The comparison below uses the
     * requested value, so a camera at 3 with a minimum of 5 reports zoom 5.
     */
    private fun lambdaSetMinZoomLevel(minZoom: Float) {
        val map = this.map!!
        val appliedZoom = if (minZoom > 0) minZoom else try {
            map.minZoomLevel
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            map.setMinZoomPreference(appliedZoom)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Update zoom level if the new minimum is greater than the current zoom
        if (this.map!!.cameraPosition.zoom < minZoom) {
            notifyZoomLevelChange(minZoom, false)
        }
    }

    /**
     * Defers tile cache clears until the map's loaded callback. ready only ever becomes true, and
     * queued overlays are cleared once at that point.
     */
    class ClearCacheListener : GoogleMap.OnMapLoadedCallback {
        var ready = false
        /**
         * Held weakly; an overlay that has been collected by then is skipped.
         */
        val overlays = LinkedList<WeakReference<TileOverlay?>>()

        override fun onMapLoaded() {
            synchronized(this) { ready = true }
            for (ref in overlays) {
                ref.get()?.clearTileCache()
            }
            overlays.clear()
        }
    }

    /**
     * Represents one camera move. run performs it when the fragment is added and the view has
     * size; otherwise it records the move as pending. If only the size is missing, zoomIfVisible
     * waits for the next layout. The finish callback is wrapped in a TaskFinishRunnable, which
     * moveCamera chains when this task is replaced.
     */
    inner class CameraMoveTask(val googleMap: GoogleMap,
                               val targetPosition: CameraEventSource,
                               initialFinishCallback: Runnable?) : CancelableTask() {
        /**
         * notifyZoomLevelChange and adjustBounds read this flag to tell a running move from a
         * completed one.
         */
        var finished = false
        var animating = false
        val finishCallback = TaskFinishRunnable(1, this, initialFinishCallback)
        override fun run() {
            if (isCanceled) {
                return
            }
            if (!isAdded) {
                pendingCameraEvent = targetPosition
                return
            }
            val currentView = view
            if (mapHasSize() && currentView != null) {
                pendingCameraEvent = null
                // Animated targets use AnimatedCameraMove and others use InstantCameraMove. The
                // request carries the view size and maxBoundingBox.
                val callback: CameraMoveStrategy = if (targetPosition.isAnimated()) AnimatedCameraMove(this)
                else InstantCameraMove(this)
                targetPosition.requestCameraPosition(requireContext(), maxBoundingBox,
                        currentView.width, currentView.height,
                        CameraMoveCallback(this, callback))
                return
            }
            pendingCameraEvent = targetPosition
            zoomIfVisible()
        }

        override fun cancel() {
            super.cancel()
            if (!animating) {
                try {
                    googleMap.stopAnimation()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    /**
     * Turns marker clicks and drags from the map into MapEventCallback events.
     */
    inner class MapMarkerManager(googleMap: GoogleMap) : MarkerManager(googleMap) {

        /**
         * Returns true (consumed) when the info window is shown or the location marker is not
         * clickable. Returns false, leaving the default behaviour, for a clickable location that
         * isLocationInJourneyOrConnection finds in the map data, when a callback exists. Otherwise
         * location and journey events are emitted, the base manager handles the click, and true is
         * returned.
         */
        override fun onMarkerClick(marker: Marker): Boolean {
            val useExistingBehavior = try {
                marker.isInfoWindowShown
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }

            if (useExistingBehavior) {
                return true
            }

            // Emit proper onLocationClicked() call if we clicked on a location marker
            val params = findLocationParamsToMarker(marker)
            if (params != null) {
                // Only clickable markers emit a click event
                if (params.clickable) {
                    val location = params.location
                    if (callback != null) {
                        // If this location is part of a journey or connection, do not consume the click
                        if (isLocationInJourneyOrConnection(addedMapDataLocations, location) { location: Location -> buildLocationID(location) }) {
                            return false
                        }

                        callback!!.onLocationClicked(LocationGeoEvent(location, params))
                    }
                } else {
                    return true
                }
            }

            val matchingJourney = findJourneyToMarker(marker)
            if (callback != null && matchingJourney != null) {
                callback!!.onJourneyClicked(JourneyGeoEvent(matchingJourney))
            }

            super.onMarkerClick(marker)

            return true
        }

        /**
         * Sends the marker's current position. The map marker is null when the Google marker is
         * not one of the added location markers.
         */
        override fun onMarkerDrag(marker: Marker) {
            val location = findLocationToMarker(marker)
            val mapMarker = if (location != null) addedMarkerMapLocations[buildLocationID(location)] else null
            if (callback != null) {
                callback!!.onMarkerDragged(
                        mapMarker,
                        MarkerDragEvent(GeoPoint(marker.position.latitude, marker.position.longitude)))
            }
        }
    }

    inner class MapClickListener : GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {
        override fun onMapClick(latLng: LatLng) {
            if (callback != null) {
                callback!!.onMapClicked(MapClickEvent(GeoPoint(latLng.latitude, latLng.longitude)))
            }
        }

        /**
         * A long press builds the click event with the extra flag set to true; a tap builds it
         * without the flag.
         */
        override fun onMapLongClick(latLng: LatLng) {
            callback?.onMapLongClicked(MapClickEvent(GeoPoint(latLng.latitude, latLng.longitude), true))
        }
    }

    inner class MapReadyListener : OnMapReadyCallback {
        /**
         * Setup is posted to mapHandler rather than done inside the callback.
         */
        override fun onMapReady(map: GoogleMap) {
            mapHandler.post(MapReadyRunnable(0, this@GoogleMapComponent, map))
        }
    }

    /**
     * Acts once: after the first layout with a view, it unregisters itself and, if the view has
     * size and is visible, replays the pending camera request. Detaching from the window removes
     * both registrations.
     */
    inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener,
            View.OnAttachStateChangeListener {

        override fun onGlobalLayout() {
            // Try to retrieve view
            val currentView = view
            if (currentView != null) {
                // Remove this listener
                currentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (mapHasSize() && currentView.visibility == View.VISIBLE) {
                    if (pendingCameraEvent != null) {
                        moveCamera(pendingCameraEvent!!)
                    }
                }
            }
        }

        override fun onViewAttachedToWindow(view: View) {}

        override fun onViewDetachedFromWindow(view: View) {
            view.removeOnAttachStateChangeListener(this)
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Called by CameraMoveTask when the view has no size yet. Without a view nothing is
     * registered, and the pending event waits for setUpMap or a later call.
     */
    internal fun zoomIfVisible() {
        // Try to retrieve view
        if (view != null) {
            // Add a listener for the global layout process
            requireView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            requireView().addOnAttachStateChangeListener(layoutListener)
        }
    }

    companion object {
        private const val ARGUMENT_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED"
        private const val ARGUMENT_ROTATION_ENABLED = "de.talnolor.android.arguments.ROTATION_ENABLED"

        /**
         * Builds the location's key, or its name when the key is null, followed by the Location
         * class's canonical name; key "A1" gives "A1de.talnolor.data.Location".
         */
        internal fun buildLocationID(location: Location): String {
            val key = location.createKey()
            return StringBuilder(key ?: location.name)
                    .append(Location::class.java.canonicalName)
                    .toString()
        }

        @JvmStatic
        fun runBoth(runnable: Runnable, next: Runnable?) {
            runnable.run()
            if (next != null) {
                next.run()
            }
        }
    }
}
