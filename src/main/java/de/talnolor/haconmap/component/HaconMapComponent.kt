/*
 * Hosts a MapView inside a Fragment and puts markers, shapes, geometries, tile layers and camera
 * moves onto it. Items requested before the view exists wait in the "delayed" maps. setUpMap moves
 * them into the matching "added" maps once MapReadyListener sees the first layout. A camera
 * request made too early is kept in cameraEvent and replayed by setUpMap, whose settle runnable
 * sets mapLoaded and drains the runnables queued by runWhenMapIsLoaded. onPause saves a camera
 * snapshot that onResume restores, onStart and onStop switch location tracking, and onDestroy
 * clears every collection before releasing the view on the main handler.
 */
package de.talnolor.haconmap.component

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.GeoRect
import de.talnolor.data.Location
import de.talnolor.data.MapGeometry
import de.talnolor.data.MatchingJourney
import de.talnolor.haconmap.R
import de.talnolor.haconmap.view.MapView
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapCircle
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.MapType
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.component.BearingUpdateMode
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.listener.MapEventCallback
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.MapMode
import de.talnolor.utils.postOnHandlerAndWait
import de.talnolor.utils.isPointInRect
import de.talnolor.utils.getBitmapOrNull
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import de.talnolor.utils.MemoryLeakFragmentCounter

import de.talnolor.maps.events.CameraEvent
import com.google.android.gms.maps.CameraUpdate
import ellazo.CircleOverlay
import ellazo.CircleWrapper
import ellazo.Completion
import ellazo.CoroutineLauncher
import ellazo.GeometryClickListener
import ellazo.GeometryOverlay
import ellazo.TalnolorJson
import ellazo.JourneyMarker
import ellazo.LaunchedTask
import ellazo.LifecycleScopes
import ellazo.LineOverlay
import ellazo.LineWrapper
import ellazo.LocationMarker
import ellazo.LocationMarkerOverlay
import ellazo.LocationParamsMarker
import ellazo.MapHelper
import ellazo.MapOverlay
import ellazo.MapShapeHandle
import ellazo.MoveCameraTask
import ellazo.MyLocationOverlay
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import ellazo.ResultCallback
import ellazo.StringHelper
import ellazo.TileCacheType
import com.google.android.gms.maps.model.TileOverlay
import ellazo.TileSource
import ellazo.TileSourceBuilder
import ellazo.UpdateCameraEvent
import ellazo.ZIndexTranslator
import ellazo.ZoomCameraEvent

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

import kotlin.math.max
import kotlin.math.min

open class HaconMapComponent : Fragment(), MapComponent {
    /**
     * Set true only by the settle runnable in setUpMap and reset in onDestroy; runWhenMapIsLoaded
     * reads it to choose between posting and queueing.
     */
    private var mapLoaded = false
    /**
     * Task of the latest camera move; moveCamera cancels it before launching the next one.
     */
    private var currentCameraJob: LaunchedTask? = null
    /**
     * Settle runnable waiting for the next camera update that is actually applied; it is taken and
     * cleared there, so it runs at most once.
     */
    private var settleRunnable: Runnable? = null

    private var mapView: MapView? = null
    private var myLocationOverlay: MyLocationOverlay? = null
    private var mapHelper: MapHelper? = null
    private var callback: MapEventCallback? = null
    private var mapMode: MapMode? = null
    /**
     * Preferred target for adjustBounds when the map center lies outside maxBoundingBox;
     * maxBoundingBox itself is the fallback.
     */
    private var initialBoundingBox: GeoRect? = null
    private var maxBoundingBox: GeoRect? = null
    /**
     * Camera request that arrived before the map could move; a later request overwrites it, so
     * only the newest is replayed by setUpMap, and an applied update resets it to null.
     */
    private var cameraEvent: CameraEvent? = null
    /**
     * Camera snapshot taken in onPause and restored in onResume and setUpMap, but only while no
     * cameraEvent is pending.
     */
    private var cameraPosition: Bundle? = null
    /**
     * Paddings are kept so that setUpMap can apply them once the view is laid out and
     * getCameraParameters can save them.
     */
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var paddingBottom = 0
    /**
     * Lines and geometries use separate translators; removeShapeFromDelayedMap releases z-indexes
     * only from this one.
     */
    private val zIndexTranslator = ZIndexTranslator(1000.0f)
    private val geometriesZIndexTranslator = ZIndexTranslator(500.0f)
    private var isTiltGestureEnabled = false
    private var isRotationGestureEnabled = false
    /**
     * Read in setUpMap, onStart and onStop, so a change takes effect at the next of those calls.
     */
    private var isMyLocationEnabled = true
    /**
     * While true, moveCamera discards programmatic moves during a user gesture.
     */
    private var blockingCameraInteraction = true

    /**
     * Location markers keyed by buildLocationID, so equal locations share one marker whose hit
     * count tracks the extra requests.
     */
    private val addedMarkerMapLocations = HashMap<String, LocationMarker>()
    private val delayedMarkerMapLocations = HashMap<String, LocationMarker>()
    /**
     * Journey markers keyed by product name plus the journey's data string.
     */
    private val addedMarkerMapJourneys = HashMap<String, LocationMarker>()
    private val delayedMarkerMapJourneys = HashMap<String, LocationMarker>()
    /**
     * The "added" maps hold items already on the view; each "delayed" partner holds items created
     * while mapView was null, until setUpMap attaches them.
     */
    private val addedMapObjects = HashMap<MapShape, MapShapeHandle>()
    private val delayedMapObjects = HashMap<MapShape, MapShapeHandle>()
    /**
     * Keeps the copied location list of each MapData so that removeMapData can undo exactly the
     * marker requests it made.
     */
    private val addedMapDataLocations = HashMap<MapData, List<LocationParams>>()
    /**
     * Filled only when a MapData has at least one shape.
     */
    private val addedMapDataLines = HashMap<MapData, List<MapShape>>()
    /**
     * Queue of providers added before the view existed; addLayer checks contains first, so a
     * provider is queued once.
     */
    private val delayedTileOverlayMap = LinkedList<TileUrlProvider>()
    private val addedTileOverlayMap = HashMap<TileUrlProvider, TileOverlay>()
    private val addedGeometryOverlays = HashMap<MapGeometry, GeometryOverlay>()

    /**
     * Guarded by synchronizing on the list itself, both when adding in runWhenMapIsLoaded and when
     * draining in setUpMap.
     */
    private val mapLoadedRunnables: MutableList<Runnable> = ArrayList()

    private var mapReadyCallback: MapReadyListener? = null
    private val mapHandler = Handler(Looper.getMainLooper())
    /**
     * Set at the start of setUpMap and cleared in onDestroy; moveCamera stores requests in
     * cameraEvent while it is false.
     */
    @Volatile
    private var isMapInitialized = false

    init {
        // Every instance registers itself with the leak counter as it is constructed.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    /**
     * Requires myLocationOverlay, which setUpMap creates; called earlier, the !! throws.
     */
    override fun setBearingUpdateMode(mode: BearingUpdateMode) {
        val myLocation = myLocationOverlay!!
        val listener = myLocation.bearingListener
        val provider = myLocation.bearingProvider
        // Ordinal 0 re-registers the bearing listener with period 50 when the config flag allows
        // it, and otherwise leaves it deregistered; ordinal 1 registers it with -1; other ordinals
        // and a non-tracking overlay change nothing.
        when (mode.ordinal) {
            0 -> if (myLocation.isTracking) {
                // Deregisters first so that the listener ends up with one registration at the new
                // period instead of an extra one.
                provider.deregisterListener(listener)
                if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
                    provider.registerListener(listener, null, 50L)
                }
            }
            1 -> if (myLocation.isTracking) {
                provider.registerListener(listener, null, -1L)
            }
        }
    }

    override fun setMapCallback(callback: MapEventCallback?) {
        // Also handed to MapReadyListener when it already exists, so onMapReady reaches the newest
        // callback.
        this.callback = callback
        if (mapReadyCallback != null) {
            mapReadyCallback!!.callback = callback
        }
    }

    /**
     * Appends params to the marker's lazily created extraParams list under the marker's lock, and
     * redraws it only while its hit count is positive; null params do nothing.
     */
    private fun addMoreLocationParams(params: LocationParams?, marker: LocationMarker) {
        if (params != null) {
            try {
                val paramsMarker: LocationParamsMarker = marker as LocationParamsMarker
                val context = requireContext()
                synchronized(paramsMarker) {
                    if (paramsMarker.extraParams == null) {
                        paramsMarker.extraParams = LinkedList()
                    }
                    paramsMarker.extraParams!!.add(params)
                    // A marker whose hit count has dropped to zero or below is not refreshed.
                    if (paramsMarker.hitCount > 0) {
                        paramsMarker.refresh(context)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Mirror of addMoreLocationParams: asks the marker to drop params and swallows any exception,
     * such as a failed cast or a missing context.
     */
    private fun removeMoreLocationParams(params: LocationParams?, marker: LocationMarker) {
        if (params != null) {
            try {
                (marker as LocationParamsMarker).removeParams(requireContext(), params)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Linear scan of the attached journey markers; returns the journey of the first one whose map
     * item equals the overlay and that has journey params, or null.
     */
    private fun findJourneyToOverlay(overlay: MapOverlay): MatchingJourney? {
        for (marker in addedMarkerMapJourneys.values) {
            val mapItem = marker.mapItem
            if (mapItem != null && mapItem.equals(overlay) && marker.journeyParams != null) {
                return marker.journeyParams.journey
            }
        }
        return null
    }

    /**
     * Same scan over attached location markers, returning the params of the first marker whose map
     * item matches.
     */
    private fun findLocationParamsToOverlay(overlay: MapOverlay): LocationParams? {
        for (marker in addedMarkerMapLocations.values) {
            val mapItem = marker.mapItem
            if (mapItem != null && mapItem.equals(overlay)) {
                return marker.locationParams
            }
        }
        return null
    }

    /**
     * Null until onCreateView has built the view and again after onDestroy.
     */
    override fun getCenter(): GeoPoint? {
        return if (mapView != null) {
            mapView!!.center()
        } else null
    }

    override fun getMapFragment(): Fragment {
        return this
    }

    override fun getMapMode(): MapMode? {
        return mapMode
    }

    override fun getMaxBoundingBox(): GeoRect? {
        return maxBoundingBox
    }

    /**
     * 0 while no view exists.
     */
    override fun getZoomLevel(): Float {
        return if (mapView != null) mapView!!.zoomLevel(true).toFloat() else 0f
    }

    override fun isTiltEnabled(): Boolean {
        return isTiltGestureEnabled
    }

    override fun isRotationEnabled(): Boolean {
        return isRotationGestureEnabled
    }

    override fun isBlockingCameraInteraction(): Boolean {
        return blockingCameraInteraction
    }

    override fun setBlockingCameraInteraction(blockingCameraInteraction: Boolean) {
        this.blockingCameraInteraction = blockingCameraInteraction
    }

    /**
     * Walks the stored MapData keys but reads each MapData's own current locations and skips
     * LABELED ones; the order follows HashMap iteration, and a location held by two MapData
     * appears twice.
     */
    override fun getAddedLocations(): List<Location> {
        val searchLocations: MutableList<Location> = ArrayList()
        for (mapData in addedMapDataLocations.keys) {
            for (locationParams in mapData.locations) {
                if (locationParams.type == LocationParamsType.LABELED) continue
                searchLocations.add(locationParams.location)
            }
        }
        return searchLocations
    }

    override fun setAlternateMyLocationIcon(defaultResId: Int, alternativeResId: Int) {
        /* Not implemented. */
    }

    override fun setInitialBoundingBox(initialBoundingBox: GeoRect?) {
        this.initialBoundingBox = initialBoundingBox
    }

    override fun setMaxBoundingBox(maxBoundingBox: GeoRect?) {
        // The new box is checked against the camera only once the map has loaded.
        this.maxBoundingBox = maxBoundingBox
        runWhenMapIsLoaded { adjustBounds() }
    }

    /**
     * Does nothing while the center is inside maxBoundingBox; otherwise it animates with no
     * padding to initialBoundingBox when one is set, or to maxBoundingBox.
     */
    private fun adjustBounds() {
        if (mapView != null) {
            if (!isPointInRect(mapView!!.center(), maxBoundingBox)) {
                val initialBox = initialBoundingBox
                val rect = initialBox ?: maxBoundingBox
                zoom(
                    ZoomPositionBuilder()
                        .setBoundsValue(rect!!.toArray()).setIsAnimated(true).setPadding(0)
                )
            }
        }
    }

    override fun setTiltEnabled(tiltEnabled: Boolean) {
        isTiltGestureEnabled = false
    }

    /**
     * Stored for setUpMap and also passed straight to the view when it already exists.
     */
    override fun setRotationEnabled(rotationEnabled: Boolean) {
        isRotationGestureEnabled = rotationEnabled
        if (mapView != null) {
            mapView!!.setRotationEnabled(rotationEnabled)
        }
    }

    /**
     * Projects the four view corners and takes the minimum and maximum of each coordinate, so a
     * rotated map still yields one axis-aligned box that covers every corner: corner latitudes
     * 48.1, 48.2, 48.0 and 48.05 give 48.0 to 48.2. Returns null without a view, when any corner
     * projects to null or when the projection throws.
     */
    private fun getBounds(): Array<GeoPoint?>? {
        var result: Array<GeoPoint?>?
        if (mapView == null) {
            return null
        }
        try {
            val projection = mapView!!.projection
            val tl = projection.fromPixels(0F, 0F)
            val tr = projection.fromPixels(mapView!!.width.toFloat(), 0F)
            val br = projection.fromPixels(mapView!!.width.toFloat(), mapView!!.height.toFloat())
            val bl = projection.fromPixels(0F, mapView!!.height.toFloat())
            if (tl == null || tr == null || br == null || bl == null) {
                return null
            }
            val minLat = min(min(min(tl.latitude, tr.latitude), br.latitude), bl.latitude)
            val maxLat = max(max(max(tl.latitude, tr.latitude), br.latitude), bl.latitude)
            val minLon = min(min(min(tl.longitude, tr.longitude), br.longitude), bl.longitude)
            val maxLon = max(max(max(tl.longitude, tr.longitude), br.longitude), bl.longitude)
            // Element 0 holds the minimum latitude and longitude, element 1 the maximum.
            result = arrayOfNulls(2)
            result[0] = GeoPoint(minLat, minLon)
            result[1] = GeoPoint(maxLat, maxLon)
        } catch (e: Exception) {
            result = null
        }
        return result
    }

    /**
     * Returns an empty bundle when the view, its center, mapHelper or mapMode is missing; onPause
     * relies on that emptiness to keep an older snapshot.
     */
    private fun getCameraParameters(): Bundle {
        val bundle = Bundle()
        if (mapView == null) return bundle
        val center = mapView!!.center()
        if (center != null && mapHelper != null && mapMode != null) {
            bundle.putDouble("campos.latitude", center.latitude)
            bundle.putDouble("campos.longitude", center.longitude)
            bundle.putFloat("campos.zoom", mapView!!.zoomLevel(true).toFloat())
            bundle.putFloat("campos.bearing", mapHelper!!.bearing)
            // Tilt is always saved as 0.
            bundle.putFloat("campos.tilt", 0f)
            // The map mode is stored as a Gson JSON string and parsed back in setCameraParameters.
            bundle.putString("campos.type",
                TalnolorJson.getGson().toJson(mapMode!!)
            )
            bundle.putInt("padding.left", paddingLeft)
            bundle.putInt("padding.top", paddingTop)
            bundle.putInt("padding.right", paddingRight)
            bundle.putInt("padding.bottom", paddingBottom)
        }
        return bundle
    }

    /**
     * Each missing key falls back to the current value: the view center (0.0 when there is none),
     * the current zoom and the helper bearing. mapHelper must therefore exist.
     */
    private fun setCameraParameters(bundle: Bundle?, onSettle: Runnable?) {
        if (bundle == null || mapView == null) return
        val center = mapView!!.center()
        val latitude = bundle.getDouble("campos.latitude", center?.latitude ?: 0.0)
        val longitude = bundle.getDouble("campos.longitude", center?.longitude ?: 0.0)
        val zoom = bundle.getFloat("campos.zoom", mapView!!.zoomLevel(true).toFloat())
        // The bundle holds the helper's bearing, whose sign is opposite to the camera's.
        val bearing = -bundle.getFloat("campos.bearing", mapHelper!!.bearing)
        val type = bundle.getString("campos.type")
        // Padding is applied before the move so that the new margins are in place when the camera
        // update runs.
        setPadding(
            bundle.getInt("padding.left", 0), bundle.getInt("padding.top", 0),
            bundle.getInt("padding.right", 0), bundle.getInt("padding.bottom", 0)
        )
        // Not animated, and onSettle is handed on so that setUpMap can mark the map loaded after
        // this restore.
        moveCamera(
            UpdateCameraEvent(
                CameraUpdate(
                    ZoomPositionBuilder().setBoundsValue(GeoPoint(latitude, longitude))
                        .setZoomValue(zoom).setBearingValue(bearing)
                        .setTiltValue(0f).setIsAnimated(false)
                )
            ), onSettle
        )
        // The mode is restored only when the snapshot contains one.
        if (type != null) {
            setMapMode(TalnolorJson.getGson().fromJson(MapMode::class.java, type) as MapMode)
        }
    }

    override fun setMapMode(mapMode: MapMode) {
        this.mapMode = mapMode
        if (mapView != null) {
            // An EMPTY map type turns off tile drawing in the view's renderer; other types turn it
            // on.
            mapView!!.overlays.renderer.showTiles = this.mapMode!!.mapType !== MapType.EMPTY
            mapView!!.postInvalidate()
        }
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        // Only stored; tracking changes at the next setUpMap, onStart or onStop.
        isMyLocationEnabled = enabled
    }

    override fun setIndoorEnabled(enabled: Boolean) {
    }

    /**
     * Values are stored even without a view and applied as margins of the view's
     * FrameLayout.LayoutParams, so the view must carry that parameter type when this runs.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        if (mapView == null) return
        val params = mapView!!.layoutParams as FrameLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        mapView!!.layoutParams = params
    }

    /**
     * Replaces the fragment arguments with a bundle holding only the two gesture flags, which
     * onCreate reads; the fragment must therefore be configured before it is created.
     */
    override fun configure(configuration: MapConfiguration) {
        val args = Bundle()
        args.putBoolean(ARG_ROTATION_ENABLED, configuration.isRotationEnabled)
        args.putBoolean(ARG_TILT_ENABLED, configuration.isTiltEnabled)
        arguments = args
    }

    /**
     * Both projections need the view and throw before onCreateView or after onDestroy.
     */
    override fun toPixels(point: GeoPoint, result: Point?): Point {
        return mapView!!.projection.toPixels(point, result)
    }

    override fun fromPixels(px: Float, py: Float): GeoPoint {
        return mapView!!.projection.fromPixels(px, py)
    }

    override fun runWhenMapIsLoaded(mapLoadedRunnable: Runnable) {
        // The lock keeps a runnable from entering the list while setUpMap drains and clears it,
        // where it would be lost.
        synchronized(mapLoadedRunnables) {
            if (mapLoaded) {
                // map is loaded and rendered -> just run runnable asynchronously
                mapHandler.post(mapLoadedRunnable)
            } else {
                // postpone until the map is loaded
                mapLoadedRunnables.add(mapLoadedRunnable)
            }
        }
    }

    override fun isMapLoaded(): Boolean {
        return mapLoaded
    }

    /**
     * Uses createKey or, when it returns null, the location name, combined through StringHelper
     * with Location's canonical class name; two locations with the same key therefore map to one
     * marker.
     */
    private fun buildLocationID(location: Location): String {
        var key = location.createKey()
        if (key == null) {
            key = location.name
        }
        return StringHelper.of(key).append(Location::class.java.canonicalName).toString()
    }

    override fun zoom(zoomPositionBuilder: ZoomPositionBuilder) {
        // Every zoom is wrapped together with the current maxBoundingBox.
        moveCamera(ZoomCameraEvent(zoomPositionBuilder, maxBoundingBox), null)
    }

    /**
     * Turns the bearing back to north while keeping the current center and zoom, animated; without
     * a center only the helper bearing is reset. It needs mapHelper and mapView to exist.
     */
    override fun resetViewport() {
        mapHelper!!.bearing = 0f
        mapHelper!!.isBearingChanged = true
        val destination = mapView!!.center() ?: return
        moveCamera(
            CameraUpdate(
                ZoomPositionBuilder().setBoundsValue(destination)
                    .setZoomValue(mapView!!.zoomLevel(true).toFloat())
                    .setBearingValue(0f)
                    .setTiltValue(0f)
                    .setIsAnimated(true)
            )
        )
    }

    /**
     * A repeated request for the same location returns the existing marker, whether attached or
     * still delayed, after raising its hit count and adding the new params as extra params.
     */
    override fun addMarker(params: LocationParams): MapMarker {
        val id = buildLocationID(params.location)

        // check if the marker has already been added
        var result = addedMarkerMapLocations[id]
        if (result != null) {
            // raise the 'hit' count on an existing marker
            result.addHitCount()
            addMoreLocationParams(params, result)
            return result
        } else {
            result = delayedMarkerMapLocations[id]
            if (result != null) {
                result.addHitCount()
                addMoreLocationParams(params, result)
                return result
            }
        }
        // Bitmap choice: the params bitmap first, then the resource when it is non-zero, otherwise
        // no bitmap.
        val marker: Bitmap? = if (params.bitmap != null) {
            params.bitmap
        } else if (params.resource != 0) {
            requireContext().getBitmapOrNull(params.resource)
        } else {
            null
        }
        result = LocationParamsMarker(params, marker, this)
        result.setAnchor(params.anchor.x, params.anchor.y)
        // Without a view the marker waits in the delayed map until setUpMap attaches it.
        if (mapView == null) {
            delayedMarkerMapLocations[id] = result
            return result
        }
        result.attach(requireContext(), mapView!!)
        addedMarkerMapLocations[id] = result
        invalidate()
        return result
    }

    /**
     * Duplicates by product name plus data return the existing marker unchanged, without a hit
     * count.
     */
    override fun addMarker(journey: NearbyJourneyParams): MapMarker {
        val matchingJourney = journey.journey
        val uniqueKey = matchingJourney.journey.product.name + matchingJourney.journey.dataHolder.data
        if (addedMarkerMapJourneys.containsKey(uniqueKey)) {
            return addedMarkerMapJourneys[uniqueKey]!!
        }
        if (delayedMarkerMapJourneys.containsKey(uniqueKey)) {
            return delayedMarkerMapJourneys[uniqueKey]!!
        }
        // Both a supplied bitmap and a resource are scaled to the livemap product icon size.
        val size = requireContext().resources.getDimensionPixelSize(R.dimen.haf_map_marker_livemap_product_icon_size)
        val icon = if (journey.bitmap != null) {
            scale(journey.bitmap, size)
        } else if (journey.resource != 0) {
            requireContext().getScaledBitmapOrNull(journey.resource, size)
        } else {
            null
        }
        // Throws IllegalArgumentException when neither a bitmap nor a usable resource provides an
        // icon; the arrow stays optional.
        requireNotNull(icon) { "NearbyJourneyParams must define an icon" }
        var arrow: Bitmap? = null
        if (journey.bitmapArrow != null) {
            arrow = journey.bitmapArrow
        } else if (journey.resourceArrow != 0) {
            arrow = requireContext().getBitmapOrNull(journey.resourceArrow)
        }
        val result = JourneyMarker(journey, icon, arrow, this)
        result.setAnchor(0.5f, 0.5f) // default anchor at the center of the bitmap
        if (mapView == null) {
            delayedMarkerMapJourneys[uniqueKey] = result
            return result
        }
        result.attach(requireContext(), mapView!!)
        addedMarkerMapJourneys[uniqueKey] = result
        invalidate()
        return result
    }

    /**
     * Builds the same key as addMarker and drops the marker from both maps, but redraws only when
     * an attached marker was removed.
     */
    override fun removeMarker(journey: MatchingJourney) {
        val uniqueKey = journey.journey.product.name + journey.journey.dataHolder.data
        removeMarkerFromMarkerMap(uniqueKey, delayedMarkerMapJourneys)
        if (removeMarkerFromMarkerMap(uniqueKey, addedMarkerMapJourneys)) {
            invalidate()
        }
    }

    /**
     * Removes the entry no matter what its hit count is, taking its overlay off the view when it
     * has one; returns whether the key was present.
     */
    private fun removeMarkerFromMarkerMap(key: String, targetMap: MutableMap<String, LocationMarker>): Boolean {
        val delayedMarker = targetMap[key]
        if (delayedMarker != null) {
            val marker = delayedMarker.mapItem
            if (marker != null) {
                mapView?.overlays?.remove(marker)
            }
            targetMap.remove(key)
            return true
        }
        return false
    }

    override fun hasJourneyMarker(marker: MapMarker): Boolean {
        // containsValue scans all values, so the cost grows with the number of journey markers.
        return addedMarkerMapJourneys.containsValue(marker) || delayedMarkerMapJourneys.containsValue(marker)
    }

    override fun removeMarker(location: Location) {
        removeMarker(location, false, null)
    }

    /**
     * A delayed marker is always dropped, while an attached one stays until it is neither pinned
     * nor part of map data and its hit count is 0 or less. For example, a marker with hit count 2
     * that is not pinned and not in map data still stays after one call, because its count only
     * falls to 1.
     */
    private fun removeMarker(location: Location, wasInAddMapData: Boolean, params: LocationParams?) {
        val id = buildLocationID(location)
        var marker = delayedMarkerMapLocations[id]
        if (marker != null) {
            // Only removeMapData clears the map-data flag; the public removeMarker leaves it as it
            // is.
            if (wasInAddMapData) {
                marker.isInMapData = false
            }
            marker.removeHitCount()
            val markerObject = marker.mapItem
            if (markerObject != null) {
                mapView!!.overlays.remove(markerObject)
            }
            removeMoreLocationParams(params, marker)
            delayedMarkerMapLocations.remove(id)
        }
        marker = addedMarkerMapLocations[id]
        if (marker != null) {
            if (wasInAddMapData) {
                marker.isInMapData = false
            }
            marker.removeHitCount()
            removeMoreLocationParams(params, marker)
            if (!marker.isPinned && !marker.isInMapData && marker.hitCount <= 0) {
                val markerObject = marker.mapItem
                if (markerObject != null) {
                    mapView!!.overlays.remove(markerObject)
                }
                addedMarkerMapLocations.remove(id)
            }
            // Redraws even when the marker stays, because its hit count and extra params may have
            // changed.
            invalidate()
        }
    }

    /**
     * Ignores a shape that is already known; only MapLine and MapCircle produce a handle, and any
     * other shape type is dropped without notice.
     */
    override fun addShape(mapShape: MapShape) {
        if (addedMapObjects.containsKey(mapShape) || delayedMapObjects.containsKey(mapShape)) {
            return
        }
        var handler: MapShapeHandle? = null
        if (mapShape is MapLine) {
            handler = makeMapLine(mapShape)
        }
        if (mapShape is MapCircle) {
            handler = makeMapCircle(mapShape)
        }
        if (handler != null) {
            if (mapView == null) {
                delayedMapObjects[mapShape] = handler
            } else {
                handler.build(requireContext(), mapView!!)
                addedMapObjects[mapShape] = handler
                invalidate()
            }
        }
    }

    private fun makeMapCircle(mapCircle: MapCircle): MapShapeHandle {
        return CircleWrapper(CircleOverlay(mapCircle))
    }

    private fun makeMapLine(mapLine: MapLine): MapShapeHandle {
        // Only lines get a translated z-index; circles keep whatever CircleOverlay sets.
        val zIndex = zIndexTranslator.translate(mapLine.zIndex)
        // Highlighted lines use the highlight width dimension, others the normal route width; the
        // outline is always drawn with the background width.
        val width = requireContext().resources
            .getDimension(if (mapLine.highlight) R.dimen.haf_map_route_highlight_width else R.dimen.haf_map_route_width)
        val outlineWidth = requireContext().resources.getDimension(R.dimen.haf_map_route_background_width)
        val lineOverlay = LineOverlay(mapLine)
        lineOverlay.setWidth(width)
        lineOverlay.setOutlineWidth(outlineWidth)
        lineOverlay.setZIndex(zIndex)
        lineOverlay.setVisible(true)
        lineOverlay.drawOutline = true
        lineOverlay.setStyle(mapLine.style)
        return LineWrapper(lineOverlay)
    }

    override fun removeShape(mapShape: MapShape) {
        // The delayed map is cleaned as well, but only removal of an attached shape needs a
        // redraw.
        removeShapeFromDelayedMap(mapShape, delayedMapObjects)
        if (removeShapeFromDelayedMap(mapShape, addedMapObjects)) {
            invalidate()
        }
    }

    /**
     * Removes a `MapShape` from the given map
     *
     * @param mapShape target `MapShape` object to remove
     * @param fromMap  target map to remove the shape from
     */
    private fun removeShapeFromDelayedMap(
        mapShape: MapShape,
        fromMap: MutableMap<MapShape, MapShapeHandle>
    ): Boolean {
        // Takes the overlay off the view when both exist and drops the handle's z-index from the
        // line translator's used set, even for circles.
        val handle = fromMap[mapShape]
        if (handle != null) {
            if (handle.overlay() != null) {
                if (mapView != null) {
                    mapView!!.overlays.remove(handle.overlay())
                }
            }
            zIndexTranslator.usedZIndexes.remove(handle.mapObjectComponent.zIndex)
            fromMap.remove(mapShape)
            return true
        }
        return false
    }

    override fun hasMapData(mapData: MapData): Boolean {
        // True for any MapData added through addMapData, because its location list is stored even
        // when empty.
        return addedMapDataLines.containsKey(mapData) || addedMapDataLocations.containsKey(mapData)
    }

    override fun addMapGeometry(mapGeometry: MapGeometry) {
        // Throws IllegalStateException before the view exists; a null z-index counts as 0 before
        // translation.
        mapView?.apply {
            val overlay = GeometryOverlay(mapGeometry)
            val zIndex = mapGeometry.zIndex ?: 0
            overlay.zIndex = geometriesZIndexTranslator.translate(zIndex)
            addedGeometryOverlays[mapGeometry] = overlay
            overlays.add(overlay)
        } ?: throw IllegalStateException("Map is not ready")
    }

    override fun removeMapGeometry(mapGeometry: MapGeometry) {
        // Needs the view whenever an overlay was stored, since mapView!! is used then.
        val overlay = addedGeometryOverlays.remove(mapGeometry)
        if (overlay != null) {
            mapView!!.overlays.remove(overlay)
        }
    }

    /**
     * Each location goes through addMarker, so a marker shared with other requests only gains a
     * hit count and is then flagged as map data. Shapes go through addShape, which skips
     * duplicates.
     */
    override fun addMapData(mapData: MapData) {
        val l: MutableList<LocationParams> = LinkedList(mapData.locations)
        for (params in l) {
            val marker = addMarker(params)
            marker.setInMapData(true)
        }
        addedMapDataLocations[mapData] = l
        val lines: MutableList<MapShape> = LinkedList(mapData.mapShapes)
        for (mapShape in lines) {
            addShape(mapShape)
        }
        if (lines.size > 0) {
            addedMapDataLines[mapData] = lines
        }
    }

    /**
     * Passes each params object along so that the marker both loses it as an extra param and has
     * its map-data flag cleared before the hit-count rule decides.
     */
    override fun removeMapData(mapData: MapData) {
        val locations = addedMapDataLocations[mapData]
        if (locations != null) {
            for (params in locations) {
                removeMarker(params.location, true, params)
            }
            addedMapDataLocations.remove(mapData)
        }
        val lines = addedMapDataLines[mapData]
        if (lines != null) {
            for (mapShape in lines) {
                removeShape(mapShape)
            }
            addedMapDataLines.remove(mapData)
        }
    }

    /**
     * Before the view exists the provider is queued once; afterwards it gets a tile overlay, is
     * enabled and triggers a redraw. Re-adding an attached provider does nothing.
     */
    override fun addLayer(tileUrlProvider: TileUrlProvider) {
        if (mapView == null && !delayedTileOverlayMap.contains(tileUrlProvider)) {
            delayedTileOverlayMap.add(tileUrlProvider)
        } else if (mapView != null && !addedTileOverlayMap.containsKey(tileUrlProvider)) {
            val tilesOverlay = createTilesOverlay(tileUrlProvider)
            mapView!!.overlays.add(tilesOverlay)
            addedTileOverlayMap[tileUrlProvider] = tilesOverlay
            tileUrlProvider.setEnabled(true)
            invalidate()
        }
    }

    /**
     * Removes a queued provider and, when attached, takes its overlay off the view, disables it
     * and redraws; the overlay's release then runs on a new thread.
     */
    override fun removeLayer(tileUrlProvider: TileUrlProvider?) {
        delayedTileOverlayMap.remove(tileUrlProvider)
        if (addedTileOverlayMap.containsKey(tileUrlProvider)) {
            val overlay = addedTileOverlayMap[tileUrlProvider]
            if (mapView != null) {
                mapView!!.overlays.remove(overlay)
            }
            addedTileOverlayMap.remove(tileUrlProvider)
            tileUrlProvider!!.setEnabled(false)
            invalidate()
            Thread { overlay?.release() }.start()
        }
    }

    /**
     * Only attached layers reload: release followed by load. Queued providers are unaffected.
     */
    override fun updateLayer(tileUrlProvider: TileUrlProvider) {
        if (addedTileOverlayMap.containsKey(tileUrlProvider)) {
            val tileOverlay = addedTileOverlayMap[tileUrlProvider]
            if (tileOverlay != null) {
                tileOverlay.release()
                tileOverlay.load()
            }
            invalidate()
        }
    }

    /**
     * The zoom range is the overlap of the view's and the provider's ranges: a view range of 2 to
     * 20 with a provider range of 5 to 18 gives 5 to 18, and a provider range of 0 to 22 gives 2
     * to 20.
     */
    private fun createTilesOverlay(tileUrlProvider: TileUrlProvider): TileOverlay {
        val source = TileSource(
            requireContext(), tileUrlProvider, max(mapView!!.minZoomLevel(), tileUrlProvider.minZoomlevel),
            min(mapView!!.maxZoomLevel(), tileUrlProvider.maxZoomlevel)
        )
        val builder = TileSourceBuilder(requireContext(), source, mapView)
        // Filesystem and zip sources are added only when the provider is not online-only; download
        // is always added, after them.
        if (!tileUrlProvider.isOnlyOnline) {
            builder.addSourceType(TileCacheType.Source.FILESYSTEM)
            builder.addSourceType(TileCacheType.Source.ZIPFILE)
        }
        builder.addSourceType(TileCacheType.Source.DOWNLOAD)
        val tilesOverlay = TileOverlay(builder, mapHelper)
        // Loading starts right away, before the caller adds the overlay to the view.
        tilesOverlay.load()
        return tilesOverlay
    }

    /**
     * Only raises the current zoom when it is lower, truncated to an int: minZoomLevel 12.7 at
     * zoom 10 sets 12. No lasting limit is stored.
     */
    override fun setMinZoomLevel(minZoomLevel: Float) {
        runWhenMapIsLoaded {
            if (mapView != null && minZoomLevel > mapView!!.zoomLevel(true)) {
                mapView!!.setZoomLevel(minZoomLevel.toInt(), true)
            }
        }
    }

    /**
     * Values of 0 or less are ignored; maxZoomLevel 14.9 at zoom 16 sets 14.
     */
    override fun setMaxZoomLevel(maxZoomLevel: Float) {
        runWhenMapIsLoaded {
            if (mapView != null && maxZoomLevel > 0.0f && maxZoomLevel < mapView!!.zoomLevel(true)) {
                mapView!!.setZoomLevel(maxZoomLevel.toInt(), true)
            }
        }
    }

    /**
     * Stops location tracking and removes its overlay. It then marks every marker and shape handle
     * invalid and takes their overlays off the view before calling the removal methods.
     */
    override fun clear() {
        if (myLocationOverlay != null) {
            myLocationOverlay!!.stopTracking()
            if (mapView != null) {
                mapView!!.overlays.remove(myLocationOverlay)
            }
        }
        // Removal goes through copies, because removeMarker and removeShape change the maps being
        // iterated.
        val delayemLocations: MutableMap<String?, LocationMarker> = HashMap(delayedMarkerMapLocations)
        for (locationMarker in delayedMarkerMapLocations.values) {
            locationMarker.markInvalid()
        }
        for ((key, locationMarker) in addedMarkerMapLocations) {
            locationMarker.markInvalid()
            if (mapView != null) {
                mapView!!.overlays.remove(locationMarker.mapItem)
            }
            delayemLocations[key] = locationMarker
        }
        for ((_, locationMarker) in delayemLocations) {
            // removeMarker still honours pins, map-data flags and hit counts, so some entries can
            // survive this loop; the clear calls at the end drop them.
            removeMarker(locationMarker.locationParams.location)
        }
        // Reused for journeys; from here it holds only attached journey markers, while delayed
        // ones are just marked invalid and dropped by the final clears.
        delayemLocations.clear()
        for (locationMarker in delayedMarkerMapJourneys.values) {
            locationMarker.markInvalid()
        }
        for ((key, locationMarker) in addedMarkerMapJourneys) {
            locationMarker.markInvalid()
            if (mapView != null) {
                mapView!!.overlays.remove(locationMarker.mapItem)
            }
            delayemLocations[key] = locationMarker
        }
        for ((_, locationMarker) in delayemLocations) {
            removeMarker(locationMarker.journeyParams!!.journey)
        }
        for (mapObjectHandle in delayedMapObjects.values) {
            mapObjectHandle.markInvalid()
        }
        val mapObjectsToRemove = ArrayList(addedMapObjects.keys)
        for ((_, value) in addedMapObjects) {
            if (mapView != null) {
                mapView!!.overlays.remove(value.overlay())
            }
            value.markInvalid()
        }
        for (mapShape in mapObjectsToRemove) {
            removeShape(mapShape)
        }
        // A copy holding both queued and attached providers, since removeLayer changes both
        // collections.
        val tileUrlProviders: MutableList<TileUrlProvider> = ArrayList(delayedTileOverlayMap)
        tileUrlProviders.addAll(addedTileOverlayMap.keys)
        for (tileUrlProvider in tileUrlProviders) {
            removeLayer(tileUrlProvider)
        }
        addedMarkerMapLocations.clear()
        delayedMarkerMapLocations.clear()
        addedMarkerMapJourneys.clear()
        delayedMarkerMapJourneys.clear()
        delayedMapObjects.clear()
        addedMapObjects.clear()
        delayedTileOverlayMap.clear()
        addedTileOverlayMap.clear()
        addedGeometryOverlays.clear()
    }

    /**
     * requireArguments throws when no arguments were set, for example when configure was never
     * called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTiltGestureEnabled = requireArguments().getBoolean(ARG_TILT_ENABLED)
        isRotationGestureEnabled = requireArguments().getBoolean(ARG_ROTATION_ENABLED)
    }

    /**
     * The view is built only once and lives until onDestroy, so a recreated fragment view returns
     * the same MapView with the same listeners. The global-layout listener that starts setUpMap is
     * added only here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (mapView == null) {
            mapView = MapView(requireContext())
            mapReadyCallback = MapReadyListener(mapView!!, callback, this)
            mapView!!.viewTreeObserver.addOnGlobalLayoutListener(mapReadyCallback)
            mapHelper = (mapView!!.mapHelper)
            mapView!!.setOnCameraChangeListener(CameraChangeListener())
            val clickListener = MapClickListener()
            mapView!!.setOnMapClickListener(clickListener)
            mapView!!.setOnMapLongClickListener(clickListener)
            mapView!!.setOnMarkerClickListener(MarkerClickListener())
            mapView!!.setOnGeometryClickListener(GeometryClickListener(this))
        }
        return mapView
    }

    private fun setUpMap() {
        if (mapView == null)
            return
        // Set first so that moveCamera, called below, applies the saved camera instead of storing
        // it in cameraEvent.
        isMapInitialized = true

        if (myLocationOverlay == null) {
            // The location overlay is created once and reused; it is added to the view on each
            // setup.
            myLocationOverlay = LocationMarkerOverlay(requireContext(), mapView!!)
        }
        if (isMyLocationEnabled) {
            val myLocation = myLocationOverlay!!
            // Tracking starts under the overlay's lock, the same way onStart does it, so the check
            // and set of isTracking cannot interleave.
            synchronized(myLocation) {
                if (!myLocation.isTracking) {
                    myLocation.isTracking = true
                    myLocation.locationService.requestLocation(myLocation.locationCallback)
                    if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
                        myLocation.bearingProvider.registerListener(myLocation.bearingListener, null, 50L)
                    }
                }
            }
        } else {
            myLocationOverlay!!.stopTracking()
        }
        mapView!!.overlays.add(myLocationOverlay!!)

        /* handle pending markers */
        val markersRemoved: MutableList<String> = LinkedList()
        for ((key, value) in delayedMarkerMapLocations) {
            value.attach(requireContext(), mapView!!)
            addedMarkerMapLocations[key] = value
            markersRemoved.add(key)
        }
        for (rem in markersRemoved) {
            delayedMarkerMapLocations.remove(rem)
        }
        val journeyMarkersRemoved: MutableList<String> = LinkedList()
        for ((key, value) in delayedMarkerMapJourneys) {
            value.attach(requireContext(), mapView!!)
            addedMarkerMapJourneys[key] = value
            journeyMarkersRemoved.add(key)
        }
        for (rem in journeyMarkersRemoved) {
            delayedMarkerMapJourneys.remove(rem)
        }
        val lineHandles = LinkedList<MapShape>()
        for ((key, value) in delayedMapObjects) {
            val handle = value as MapShapeHandle
            handle.build(requireContext(), mapView!!)
            addedMapObjects[key] = handle
            lineHandles.add(key)
        }
        for (mo in lineHandles) {
            delayedMapObjects.remove(mo)
        }
        val overlaysRemoved = LinkedList<TileUrlProvider>()
        // A provider that is already attached is only dequeued, not given a second overlay.
        for (tileUrlProvider in delayedTileOverlayMap) {
            if (!addedTileOverlayMap.containsKey(tileUrlProvider)) {
                val tilesOverlay = createTilesOverlay(tileUrlProvider)
                mapView!!.overlays.add(tilesOverlay)
                addedTileOverlayMap[tileUrlProvider] = tilesOverlay
                tileUrlProvider.setEnabled(true)
            }
            overlaysRemoved.add(tileUrlProvider)
        }
        for (urlProvider in overlaysRemoved) {
            delayedTileOverlayMap.remove(urlProvider)
        }
        // once the camera has settled in its position, mark the map as loaded and run the queued runnables
        val onSettle = Runnable {
            mapLoaded = true
            synchronized(mapLoadedRunnables) {
                for (run in mapLoadedRunnables) {
                    // Each queued runnable is handed to postOnHandlerAndWait with mapHandler while
                    // the list stays locked.
                    postOnHandlerAndWait(mapHandler, run)
                }
                mapLoadedRunnables.clear()
            }
        }
        // A pending camera request wins over the saved snapshot; with neither, the map counts as
        // loaded at once. For example, a fragment coming back with a snapshot and no new request
        // restores the snapshot.
        if (cameraPosition != null && cameraEvent == null) {
            setCameraParameters(cameraPosition, onSettle)
        } else if (cameraEvent != null) {
            moveCamera(cameraEvent!!, onSettle)
        } else {
            onSettle.run()
        }
        // mapMode must have been set before the first layout, or the !! throws.
        setMapMode(mapMode!!)
        setTiltEnabled(isTiltGestureEnabled)
        setRotationEnabled(isRotationGestureEnabled)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * clear runs first. The rest runs through mapHandler and drops queued runnables and pending
     * messages, resets the loaded state, detaches the camera listener and releases the view, with
     * super.onDestroy inside that block.
     */
    override fun onDestroy() {
        clear()
        postOnHandlerAndWait(mapHandler) {
            mapLoadedRunnables.clear()
            mapHandler.removeCallbacksAndMessages(null)
            mapLoaded = false
            if (mapView != null) {
                mapView!!.setOnCameraChangeListener(null)
            }
            mapView = null
            super.onDestroy()
            isMapInitialized = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the layout listener in case no layout happened, and detaches the view from its
        // parent so that the next onCreateView can return it again.
        mapView!!.viewTreeObserver.removeOnGlobalLayoutListener(mapReadyCallback)
        if (mapView!!.parent != null) {
            (mapView!!.parent as ViewGroup).removeView(mapView)
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending camera request takes priority, so the snapshot is only restored when there is
        // none.
        if (cameraPosition != null && cameraEvent == null) {
            setCameraParameters(cameraPosition, null)
        }
    }

    override fun onPause() {
        super.onPause()
        val cameraParameters = getCameraParameters()
        // An empty bundle means the state could not be read, and the older snapshot is kept.
        if (!cameraParameters.isEmpty) {
            cameraPosition = cameraParameters
        }
    }

    override fun onStart() {
        super.onStart()
        val myLocation = myLocationOverlay
        // Resumes tracking only when the overlay exists, that is after setUpMap, and the feature
        // is enabled.
        if (myLocation != null && isMyLocationEnabled) {
            synchronized(myLocation) {
                if (!myLocation.isTracking) {
                    myLocation.isTracking = true
                    myLocation.locationService.requestLocation(myLocation.locationCallback)
                    if (MainConfig.instance.getBoolean("MAP_MYLOCATION_CUSTOM_ROTATION", true)) {
                        myLocation.bearingProvider.registerListener(myLocation.bearingListener, null, 50L)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val myLocation = myLocationOverlay
        // Tracking is stopped only while the feature is enabled; when it is disabled, setUpMap
        // already stopped it.
        if (myLocation != null && isMyLocationEnabled) {
            myLocation.stopTracking()
        }
    }

    /**
     * Skips the call without a view, while it is detached, or when a redraw is already flagged, so
     * many calls in a row post one invalidate.
     */
    fun invalidate() {
        if (mapView == null) return
        if (!mapView!!.isAttachedToWindow || mapView!!.needsRedraw) return
        mapView!!.needsRedraw = true
        mapView!!.postInvalidate()
    }

    /**
     * Used for moves that carry no settle runnable.
     */
    private fun moveCamera(cameraUpdate: CameraUpdate) {
        moveCamera(UpdateCameraEvent(cameraUpdate), null)
    }

    private fun moveCamera(cameraEvent: CameraEvent, runnable: Runnable?) {
        val map = mapView
        // Until the view exists, setUpMap has run, the fragment is added and the view is alive,
        // the request is only stored as cameraEvent.
        if (map == null || !isMapInitialized || !isAdded || map.isDestroyed.get()) {
            this.cameraEvent = cameraEvent
            return
        }
        // While the user is touching the map and blocking is on, programmatic moves are discarded,
        // not queued, so the user's gesture wins; a settle runnable runs at once, as the camera
        // stays where the user holds it.
        if (map.isUserInteracting && blockingCameraInteraction) {
            runnable?.run()
            return
        }

        // Cancels the previous camera task so two moves never race; only the latest request
        // applies its update. A settle runnable is kept until a move completes, so it still runs
        // when the move that brought it is cancelled.
        currentCameraJob?.cancel(null)
        if (runnable != null) settleRunnable = runnable

        // Context and view lifecycle owner are read up front; viewLifecycleOwner throws when the
        // fragment has no view.
        val context = requireContext()
        val lifecycleOwner = viewLifecycleOwner
        val onCameraUpdate = ResultCallback<CameraUpdate, Completion> f@{
            it.applyTo(mapView)
            val mapView = mapView ?: return@f Completion.INSTANCE
            // A missing or negative zoom falls back to the current zoom, and others are truncated:
            // 13.6 becomes 13, and -1 keeps the current level.
            val zoom = if (it.zoom != null && it.zoom!! >= 0.0f)
                it.zoom!!.toInt()
            else mapView.zoomLevel(true)
            if (it.bearing != null) {
                // The bearing is stored negated in the helper, the same convention
                // setCameraParameters reverses.
                mapHelper!!.bearing = -it.bearing!!
                mapHelper!!.isBearingChanged = true
            }
            if (it.isAnimated) {
                // Animated updates must carry a zoom, since it.zoom!! is read here.
                mapView.setZoomLevel(it.zoom!!.toInt(), true)
                mapView.animateTo(it.center, zoom, it.builder.callback)
            } else {
                mapView.moveTo(it.center, zoom)
            }
            // Runs after the view has been moved, so the settle runnable from setUpMap marks the
            // map loaded only once the camera has been moved into position.
            val settle = settleRunnable
            settleRunnable = null
            settle?.run()
            // Clearing the request stops onResume and setUpMap from replaying a move that has
            // already been applied.
            this@HaconMapComponent.cameraEvent = null
            Completion.INSTANCE
        }

        currentCameraJob = CoroutineLauncher.launch(
            LifecycleScopes.getLifecycleScope(lifecycleOwner), null, 0,
            MoveCameraTask(cameraEvent, context, onCameraUpdate, null), 3
        )
    }

    /**
     * One-shot listener: it removes itself on the first global layout and runs setUpMap, then
     * onMapReady, only while the fragment is still alive and added. The weak reference lets the
     * view tree observer hold the listener without keeping the fragment alive.
     */
    class MapReadyListener(
        val mapView: MapView,
        var callback: MapEventCallback?,
        component: HaconMapComponent
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        val componentRef: WeakReference<HaconMapComponent>
        override fun onGlobalLayout() {
            mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val component = componentRef.get()
            if (component != null && component.isAdded) {
                component.setUpMap()
                callback?.onMapReady()
            }
        }

        init {
            componentRef = WeakReference(component)
        }
    }

    fun onGeometryClick(geometryOverlay: GeometryOverlay) {
        // Forwards the clicked geometry; a callback must have been set, or the !! throws.
        callback!!.onMapGeometryClicked(geometryOverlay.geometry)
    }

    inner class MapClickListener : OnMapClickListener, OnMapLongClickListener
    inner class MarkerClickListener : OnMarkerClickListener

    inner class CameraChangeListener : OnCameraChangeListener

    /**
     * Argument keys written by configure and read by onCreate.
     */
    companion object {
        private const val ARG_TILT_ENABLED = "de.talnolor.android.arguments.TILT_ENABLED"
        private const val ARG_ROTATION_ENABLED = "de.talnolor.android.arguments.ROTATION_ENABLED"
    }
}
