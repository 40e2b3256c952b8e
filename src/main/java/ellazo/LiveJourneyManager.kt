package ellazo

import android.content.Context
import de.talnolor.data.MatchingJourney
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.flyout.LiveMapTrainFlyout
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.utils.getScaledBitmapOrNull
import de.talnolor.utils.scale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Manager class for rendering livemap trains
 */
class LiveJourneyManager(
    val context: Context,
    val mapComponent: MapComponent,
    val basicMapContent: BasicMapContent,
    val mapViewModel: MapViewModel,
    val followTrainHandler: FollowTrainHandler
) {
    /**
     * Holds the run and pause jobs of the train animation; stopAnimation cancels it and
     * toggleFollow restarts it.
     */
    val channelRequestQueue = PhaseController()

    /**
     * A list of currently animating journeys
     */
    val pendingJourneys = ArrayList<MatchingJourney>()

    /**
     * References to all of currently active markers to be able to access or update them at any time
     */
    val mapJourneys = ConcurrentHashMap<String, MapMarker>()

    /**
     * Per marker slot (a live marker's zIndex above 2503, in steps of 1/256): whether the marker is
     * still animating; removing a marker clears its slot.
     */
    @JvmField
    val animationFlags = ArrayList<Boolean>()

    /**
     * Whether the journey with this key is still animating ([pendingJourneys]): its marker is then
     * kept when it would be removed.
     */
    fun hasData(key: String?): Boolean =
        key != null && pendingJourneys.any { it.journey.handle?.data == key }

    /**
     * Read from the view model on every access, so it is null until map data is present.
     */
    val settings: LiveMapSelection?
        get() = mapViewModel.mapData.value

    val liveMap: LiveMap?
        get() = mapViewModel.mapConfiguration.value?.liveMapConfiguration

    val followTrainState: LiveMapSettings?
        get() = mapViewModel.liveMapSettings.value

    /**
     * A null key is never followed, even when no journey is followed at all.
     */
    fun isFollowed(key: String?): Boolean {
        return key != null && mapViewModel.selectedJourneyId.value == key
    }

    /**
     * Resource provider used to create livemap product icons
     */
    val providerRes by lazy { LiveMapProductResourceProvider(context, followTrainState?.products) }

    /**
     * Marker factory for livemap vehicles
     */
    val providerAdapter by lazy { LivemapMarkerFactory(context) }

    /**
     * Generates new journey positions for each marker and update them accordingly.
     */
    suspend fun animateTrains() {
        // Without a visible area no marker is moved or removed.
        val geoRect = mapViewModel.visibleBounds.value ?: return
        // One time value is used for every marker of this pass.
        val now = Timestamp().toEpochMillis()

        // Index in the journey
        val index = intArrayOf(0)

        // ConcurrentHashMap iteration does not throw when entries are removed during the loop.
        for ((key, marker) in mapJourneys) {
            // Markers without a journey are skipped, neither moved nor removed.
            val journey = marker.journeyParams?.journey ?: continue
            val product = marker.journeyParams?.product

            // index[0] is read after this call and passed to JourneyMarkerUpdate; the array is not
            // reset between markers.
            var pos = journey.getCurrentPos(now, index, true)

            // && binds tighter than ||, so a followed journey is kept even when filtered out, off
            // screen or of a disabled product. A null product counts as enabled.
            if (MapHeadingKt.shouldShowLiveMap(liveMap, followTrainState, settings) &&
                geoRect.contains(pos) && (product == null || product.enabled)
                || isFollowed(key)
            ) {
                // A kept marker that is not on the map component gets no update.
                if (mapComponent.hasJourneyMarker(marker)) {
                    withContext(Dispatchers.Main) {
                        JourneyMarkerUpdate(
                            index[0],
                            journey,
                            pos,
                            marker,
                            this@LiveJourneyManager
                        ).invokeSuspend()
                    }
                    // Runs only after the position update of the same marker in this pass.
                    if (isFollowed(key)) {
                        if (followTrainHandler.state.isActive) {
                            withContext(Dispatchers.Main) {
                                followTrainHandler.update(true, FollowTrainHandler.FollowTarget(journey))
                            }
                        }
                    }
                }
            } else {
                // Every other marker is removed.
                updateMarker(marker, key)
            }
        }
    }

    /**
     * Update the underlying image of a journey marker, as well as its status
     */
    suspend fun updateMarkerIcon(marker: MapMarker, journey: MatchingJourney?) {
        if (journey == null) {
            return
        }
        // Update the journey of the marker
        withContext(Dispatchers.Main) {
            UpdateMarkerJourneyTask(marker, journey, null).invoke(this, null)
        }

        // Old icon style flags
        val oldStyleFlags: Int? = marker.journeyParams?.iconHash

        // The product of the vehicle
        val product = marker.journeyParams?.product ?: return

        // the product icon important data
        val styleFlags: Int = providerRes.computeStyleFlags(journey, product)

        // If the icon has not changed there is nothing to do
        if (oldStyleFlags != null && oldStyleFlags == styleFlags) return

        // Generate a new icon since it has changed
        val productIcon =
            providerRes.createIcon(product, journey, settings?.isFirstEnabled() ?: false)


        // The actual pixel width of the icon
        val iconWidthPx = context.resources
            .getDimensionPixelSize(de.talnolor.android.map.R.dimen.haf_map_marker_livemap_product_icon_size)

        // load the icon into a bitmap of the required size
        val bitmap = if (productIcon.resId != 0) {
            // A resource id of 0 means there is no resource; the icon bitmap is scaled instead, or
            // the result is null without one.
            context.getScaledBitmapOrNull(productIcon.resId, iconWidthPx)
        } else {
            // Scale the current icon bitmap to the required size
            productIcon.bitmap.scale(iconWidthPx)
        }

        // iconHash is stored even when the bitmap is not replaced, so a later call with the same
        // flags does not redraw.
        if (MapHeadingKt.shouldShowLiveMap(
                liveMap, followTrainState,
                settings
            )
        ) withContext(
            Dispatchers.Main
        ) {
            // Replace the bitmap of the marker
            MarkerUpdateCoroutine(
                marker,
                this@LiveJourneyManager,
                journey, bitmap, null
            ).invoke(this, null)
        }
        // Remember the icon hash to detect later changes of the icon
        marker.journeyParams?.iconHash = styleFlags
    }

    /**
     * Update the given marker on the main thread
     */
    suspend fun updateMarker(
        marker: MapMarker,
        key: String
    ) {
        val journey = marker.journeyParams?.journey
        withContext(Dispatchers.Main) {
            RemoveMarkerCoroutine(
                this@LiveJourneyManager,
                journey,
                marker,
                key,
                null
            ).invoke(this, null)
        }
    }

    /**
     * Prepare and show a new flyout for the select journey
     */
    fun highlightJourney(params: NearbyJourneyParams) {
        // Clears the current selection before the train flyout is shown.
        mapViewModel.select(null)
        mapViewModel.showFlyout(
            LiveMapTrainFlyout(
                context,
                mapViewModel,
                mapComponent,
                liveMap,
                params,
                providerRes,
                followTrainHandler,
                basicMapContent
            )
        )
    }

    /**
     * Stop all currently running coroutinees and remove journeys
     * @param removeJourneys Whether the markers should be removed from the current marker set
     */
    fun stopAnimation(removeJourneys: Boolean) {
        // Cancel all channel based operations
        channelRequestQueue.cancel()
        // Cleared at once, while markers are removed later on GlobalScope, so mapJourneys can
        // still hold them after return.
        pendingJourneys.clear()
        if (removeJourneys) {
            GlobalScope.launch {
                for ((key, value) in mapJourneys) {
                    updateMarker(value, key)
                }
                mapJourneys.clear()
            }
        }
    }

    /** Adds the marker of a journey that has none, under the journey's key. */
    fun addJourneyMarker(params: NearbyJourneyParams, journey: MatchingJourney) {
        val key = journey.journey.handle?.data ?: return
        mapJourneys[key] = mapComponent.addMarker(params)
    }

    /**
     * Runs one pass over the markers now, so a changed selection shows before the next animation
     * step.
     */
    fun updateMarkers() {
        GlobalScope.launch { animateTrains() }
    }

    /**
     * Pausing stops the animation and keeps the markers; resuming starts it again.
     */
    fun setPaused(paused: Boolean) {
        stopAnimation(false)
        if (!paused) {
            channelRequestQueue.start(AnimateTrainsFunction(this), RetryDelayFunction(this))
        }
    }

    fun toggleFollow() {
        // With both a pause and a run job present, only the pause job is cancelled; otherwise the
        // animation restarts with its markers kept.
        val existing = channelRequestQueue.pauseJob
        if (existing != null && channelRequestQueue.runJob != null) {
            existing.cancel()
        } else {
            // Restart the animation
            stopAnimation(false)
            channelRequestQueue.start(AnimateTrainsFunction(this),
                RetryDelayFunction(this))
        }
    }
}
