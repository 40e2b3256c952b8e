/*
 * Brings the map's journey markers in line with a new map of journeys keyed by id, in phases
 * separated by cancellation checks. Markers for vanished journeys and for kept journeys are
 * updated through the manager. Each new journey gets a marker built from its product and icon and
 * added on the main dispatcher. The view may then zoom to the selected points, and follow mode is
 * toggled. The three key sets are computed once at the start.
 */
package ellazo

import de.talnolor.data.GeoPoint
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class LiveJourneysAnimationCoroutine(private val manager: LiveJourneyManager, private val journeys: Map<String, MatchingJourney>) {
    suspend fun run(coroutineScope: CoroutineScope) {
        val mapJourneys = this.manager.mapJourneys
        // Example: marker keys {A, B} and new keys {B, C} give removed {A}, kept {B} and added
        // {C}.
        val removedKeys = mapJourneys.keys - this.journeys.keys
        val keptKeys = mapJourneys.keys intersect this.journeys.keys
        val addedKeys = this.journeys.keys - mapJourneys.keys

        // markers whose journey is gone
        coroutineScope.ensureActive()
        for (key in removedKeys) {
            val marker = mapJourneys[key]
            if (marker != null) {
                this.manager.updateMarker(marker, key)
            }
        }

        // markers whose journey is still there
        coroutineScope.ensureActive()
        for (key in keptKeys) {
            val marker = mapJourneys[key]
            if (marker != null) {
                this.manager.updateMarkerIcon(marker, this.journeys[key])
            }
        }

        // journeys without a marker yet
        coroutineScope.ensureActive()
        for (key in addedKeys) {
            val mapEntry = this.journeys[key]
            // Journeys lacking an entry or handle data get no marker.
            if (mapEntry == null || mapEntry.journey?.handle?.data == null) {
                continue
            }
            val findProduct = this.manager.providerRes.findProduct(mapEntry.journey)
            // No marker is added when no product matches or when the matching product is disabled.
            if (findProduct == null || !findProduct.enabled) {
                continue
            }
            val createIcon = this.manager.providerRes.createIcon(
                findProduct, mapEntry, this.manager.settings?.isFirstEnabled() == true
            )
            val markerConfiguration = NearbyJourneyParams(
                mapEntry,
                createIcon.resId,
                createIcon.bitmap,
                0,
                this.manager.providerAdapter.getMarkerBitmap(
                    mapEntry, this.manager.settings?.isFirstEnabled() == true,
                    this.manager.context
                ),
                createIcon.styleFlags,
                findProduct
            )
            // Only the marker insertion switches to the main dispatcher; product lookup and icon
            // building run on the caller's context.
            withContext(Dispatchers.Main) {
                manager.addJourneyMarker(markerConfiguration, mapEntry)
            }
        }

        coroutineScope.ensureActive()
        val settingsValue = this.manager.settings
        if (settingsValue != null) {
            val mutableList = ArrayList<GeoPoint>()
            if (settingsValue.isFirstEnabled()) {
                val first = settingsValue.first
                if (first != null) {
                    val mapData = first.get()
                    if (mapData != null) {
                        LiveMapSelection.pointsOf(mapData).toCollection(mutableList)
                    }
                }
            }
            if (settingsValue.isSecondEnabled()) {
                val second = settingsValue.second
                if (second != null) {
                    val mapData2 = second.get()
                    if (mapData2 != null) {
                        LiveMapSelection.pointsOf(mapData2).toCollection(mutableList)
                    }
                }
            }
            // Zoom happens only when the enabled selections yielded at least two points and the
            // settings' points list is non-empty; the bounds then hold the selection points
            // followed by those points.
            if (mutableList.size >= 2) {
                val points = settingsValue.points
                if (!points.isEmpty()) {
                    val bounds = points.toCollection(mutableList)
                    this.manager.mapViewModel.zoom(
                        ZoomPositionBuilder()
                            .setBoundsValue(*bounds.toTypedArray())
                    )
                }
            }
        }
        coroutineScope.coroutineContext.ensureActive()
        // Follow mode is toggled after all phases, including when there are no settings or no zoom
        // happened.
        this.manager.toggleFollow()
    }
}
