/*
 * Drives a reachability overlay on a map. calculateReachability builds a calculation URL from the
 * map configuration, a location and the current time, then starts the calculation on a new thread.
 * The inner tile provider serves tiles for the resulting layer. The two sides share mutable
 * fields: layerName, ldParam, bbox, hidden and retina. Tiles are produced only while layerName is
 * non-null, the provider is enabled and the overlay is not hidden. hideReachability removes the
 * layer and clears its name.
 */
package ellazo

import android.content.Context
import android.text.TextUtils
import androidx.activity.ComponentActivity
import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.math.abs

class ReachabilityController(activity: ComponentActivity, @JvmField val viewModel: MapViewModel, @JvmField val mapComponent: MapComponent) {
    @JvmField
    val context: Context = activity
    /**
     * Read once at construction from the view model's current value, so later configuration
     * changes are not seen by this controller.
     */
    @JvmField
    val config: MapConfiguration? = viewModel.mapConfiguration.value

    @JvmField
    var reachabilityLayer: ReachabilityTileProvider? = null
    @JvmField
    var layerName: String? = null
    @JvmField
    var ldParam: String? = null
    @JvmField
    var bbox: Array<GeoPoint>? = null
    @JvmField
    var callback: WeakReference<Callback>? = null
    @JvmField
    var hidden: Boolean = false
    @JvmField
    var calculating: Boolean = false
    /**
     * Decided once in init. It selects the tile size and which URL to use.
     */
    @JvmField
    var retina: Boolean = false

    fun hideReachability() {
        hidden = true
        // Without a reachability configuration, hiding only sets the flag: no layer is removed and
        // the crosshair setting is not posted.
        if (hasReachability()) {
            val layer = reachabilityLayer
            if (layer != null) {
                mapComponent.removeLayer(layer)
            }
            reachabilityLayer = null
            layerName = null
            // Restores the crosshair setting from the main configuration, with true when it is
            // unset.
            postValue(viewModel.expandingMapWithCrosshair, MainConfig.instance.getBoolean("EXPANDING_MAP_WITH_CROSSHAIR", true))
        }
    }

    fun hasReachability(): Boolean {
        val config = this.config
        return config != null && config.reachability != null
    }

    /**
     * Whether [bbox] is missing or spans all of the world's extent
     */
    fun isWorldBbox(): Boolean {
        // && binds tighter than ||, so both spans must match together. Example: corners at
        // latitude -90 and 90 and longitude -180 and 180, in E6 units, give differences of
        // 180000000 and 360000000, so the result is true.
        return bbox.let {
            it == null || it.size != 2 || it[0] == null || it[1] == null ||
                    abs(it[0].latitudeE6  - it[1].latitudeE6)  == 180000000 &&
                    abs(it[0].longitudeE6 - it[1].longitudeE6) == 360000000
        }
    }

    fun calculateReachability(location: Location?, listener: Callback?) {
        // Blocks a second run. In this file calculating is reset only on the early failure
        // return.
        calculating.also {
            if (it) return

            calculating = true
        }

        // An early failure clears the flag again and reports false, so a later call can retry.
        if (location == null || !hasReachability() || TextUtils.isEmpty(config!!.reachability.calculationUrl)) {
            calculating = false
            listener?.onResult(false)
            return
        }

        // Kept as a weak reference so the controller does not keep the listener alive.
        callback = listener?.let { WeakReference(it) }
        hidden = false

        // Placeholders are filled in this order: maximum duration, longitude, then latitude as E6
        // integers, then the current time as HH:mm and the date as dd.MM.yy in the default locale.
        val maxDurationUrl = config!!.reachability.calculationUrl
                .replace("\$(maxdur)", "" + config!!.reachability.maxDuration)
        val longitudeUrl = replaceIntPlaceholder(location.requireGeoPoint().longitudeE6, maxDurationUrl, "longitude")
        val latitudeUrl = replaceIntPlaceholder(location.requireGeoPoint().latitudeE6, longitudeUrl, "latitude")
        val timeUrl = replacePlaceholder(latitudeUrl, "time", Timestamp().format("HH:mm", Locale.getDefault()))
        val calculationUrl = replacePlaceholder(timeUrl, "date", Timestamp().format("dd.MM.yy", Locale.getDefault()))

        // The calculation runs on a new plain thread using the finished URL.
        Thread(ReachabilityRunnable(0, this, calculationUrl)).start()
    }

    fun parseBbox(json: JSONObject) {
        // Cleared first, so a missing key, a wrong length or a non-number leaves bbox null.
        bbox = null

        try {
            // Needs exactly four numbers. Each GeoPoint gets its pair swapped: elements 1 and 0,
            // then 3 and 2.
            json.getJSONArray("bbox").takeIf { it.length() == 4 }?.run {
                bbox = arrayOf(
                        GeoPoint(getDouble(1), getDouble(0)),
                        GeoPoint(getDouble(3), getDouble(2))
                )
            }
        } catch (ex: JSONException) {
            // no bbox
        }

    }

    fun interface Callback {
        fun onResult(success: Boolean)
    }

    inner class ReachabilityTileProvider : TileUrlProvider {
        @JvmField
        var enabled: Boolean = false

        override fun getTileBaseUrl(): String? {
            val name = layerName
            if (name != null && hasReachability()) {
                val reachability = config!!.reachability
                // On retina, the separate retina URL is used when the main URL has no scale
                // placeholder. Otherwise the main URL is scaled below.
                val sourceUrl = if (retina && !hasScalePlaceholder(reachability.url)) reachability.retinaUrl!! else reachability.url
                val url = applyScale(
                        replacePlaceholder(UrlResolver.resolveUrl(context, sourceUrl), "layer", name),
                        retina)
                // The ld parameter is appended only when set, before the tile coordinates are
                // filled in.
                return replaceTileCoordinates(if (ldParam != null) url + "&ld=" + ldParam else url)
            }
            return null
        }

        override fun getTileUrl(zoom: Int, x: Int, y: Int): URL? {
            // Hidden or disabled layers produce no tiles at all.
            if (hidden || !enabled) return null

            val tileBaseUrl = getTileBaseUrl() ?: return null
            val tileUrl = applyTileCoordinates(x, y, zoom, tileBaseUrl)
            // A malformed tile URL yields null, so that tile is skipped.
            try {
                return URL(tileUrl)
            } catch (e: MalformedURLException) {
                // ignore, invalid tile URL
            }

            return null
        }

        override fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        override fun isOnlyOnline() = false

        override fun getID() = INTERNALFIELD__ID

        override fun getMinZoomlevel() = Int.MIN_VALUE

        override fun getMaxZoomlevel() = Int.MAX_VALUE

        /**
         * Retina tiles are 512 pixels wide and all others 256, matching the URL choice above.
         */
        override fun getTileWidth() = if (retina) 512 else 256

        override fun getTileHeight() = if (retina) 512 else 256

        override fun getAlpha() = 1.0f

        override fun getZIndex() = 29.0f

        override fun getOfflineUrl() = null
    }

    companion object {
        private const val INTERNALFIELD__ID: String = "REACHABILITY"
    }

    init {
        // The init block comes after the property initializers, so config is already set here.
        // Retina needs a density of at least 2 and either a scalable main URL or a retina URL.
        if (hasReachability()) {
            retina = activity.resources.displayMetrics.density >= 2.0f &&
                    (config!!.reachability.url != null && hasScalePlaceholder(config!!.reachability.url) || config!!.reachability.retinaUrl != null)
        }
    }
}
