/*
 * Supplies traffic tile URLs built from a layer template taken from the view model's traffic item.
 * The constructor sets the template, alpha, tile resolution and host list once. getTileUrl turns
 * each tile's zoom, x and y into a Web Mercator bounding box in meters. It then fills the bbox,
 * time, scale and host placeholders and resolves the result through UrlResolver. The enabled flag
 * gates all output, and hostIndex advances with every URL built.
 */
package ellazo

import android.content.Context
import android.text.TextUtils
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.TileUrlProvider
import java.net.URL
import java.util.Locale
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.tan

class TrafficTileProvider(@JvmField val context: Context, @JvmField val viewModel: MapViewModel) : TileUrlProvider {

    @JvmField var enabled = false
    @JvmField var hostIndex = 0
    @JvmField var highRes = false
    @JvmField var urlTemplate: String? = null
    @JvmField var alpha = 0f
    @JvmField var hosts: Array<String>? = null

    /**
     * Without a traffic item or its layer, urlTemplate stays null and getTileUrl returns null.
     */
    init {
        val trafficItem = viewModel.liveState.value?.findTrafficItem()
        trafficItem?.let {
            val haitiLayer = it.haitiRef
            if (haitiLayer != null) {
                highRes = isHighDensity(context)
                val layerUrl = getLayerUrl(haitiLayer, highRes)
                urlTemplate = layerUrl
                alpha = haitiLayer.alphaValue
                // On a high-density screen with no high-res URL, the standard URL is used instead.
                // High-res tiles are kept only when that URL has a scale placeholder.
                if (highRes && layerUrl.isEmpty()) {
                    urlTemplate = getLayerUrl(haitiLayer, false)
                    if (!hasScalePlaceholder(urlTemplate)) {
                        highRes = false
                    }
                }
                val hostStr = haitiLayer.hosts
                if (hostStr != null && !TextUtils.isEmpty(hostStr)) {
                    // Hosts are comma-separated and trailing empty entries are dropped, so "a,b,"
                    // gives a and b.
                    hosts = hostStr.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                }
            }
        }
    }

    override fun getZIndex(): Float = 500f

    override fun getID(): String = "TRAFFIC"

    override fun getMinZoomlevel(): Int = Int.MIN_VALUE

    override fun getMaxZoomlevel(): Int = Int.MAX_VALUE

    override fun isOnlyOnline(): Boolean = false

    override fun getTileBaseUrl(): String? = null

    /**
     * High-res tiles are 512 pixels on each side instead of 256.
     */
    override fun getTileWidth(): Int = if (highRes) 512 else 256

    override fun getTileHeight(): Int = if (highRes) 512 else 256

    override fun getAlpha(): Float = alpha

    override fun getOfflineUrl(): String? = null

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun getTileUrl(zoom: Int, x: Int, y: Int): URL? {
        val timeOffset = viewModel.timeOffset.value
        // An offset of exactly -1 produces no tile.
        if (timeOffset == null || timeOffset != -1) {
            if (enabled) {
                val latitudeNW = tileToLatitude(y, zoom)
                // tileWidth cancels out, leaving (x / 2^zoom - 0.5) * 360. For example, zoom 1 and
                // x 0 span -180 to 0 degrees.
                val longitudeNW = (tileWidth * 1.0 * x / (tileWidth shl zoom) - 0.5) * 360.0

                val latitudeSE = tileToLatitude(y + 1, zoom)
                val longitudeSE = (tileWidth * 1.0 * (x + 1) / (tileWidth shl zoom) - 0.5) * 360.0

                // Degrees scale linearly to meters, so -180 becomes -20037508.34.
                val minlon = (Math.min(longitudeNW, longitudeSE) * 20037508.34 / 180).toString() // min x

                val axisNW = latitudeNW.toMercatorY()
                val axisSE = latitudeSE.toMercatorY()

                val axisy_min = Math.min(axisNW, axisSE).toString() // min y
                val axisy_max = Math.max(axisNW, axisSE).toString() // max y

                val maxlon = (Math.max(longitudeNW, longitudeSE) * 20037508.34 / 180).toString() // max x

                val timestamp = Timestamp()
                timestamp.applyOffset(timeOffset)
                // Colons and plus signs are percent-encoded so the timestamp and its zone offset
                // survive inside the URL.
                val timeString = timestamp.format("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    .replace(":", "%3a")
                    .replace("+", "%2b")

                var url = (urlTemplate ?: return null)
                    .replace("\$(bbox_minx)", minlon)
                    .replace("\$(bbox_miny)", axisy_min)
                    .replace("\$(bbox_maxx)", maxlon)
                    .replace("\$(bbox_maxy)", axisy_max)

                url = replacePlaceholder(url, "time", timeString)
                url = applyScale(url, highRes)

                // Hosts are used in turn: with three hosts, successive tiles use indices 0, 1, 2,
                // 0.
                hosts?.let {
                    url = replacePlaceholder(url, "host", it[hostIndex])
                    hostIndex = (hostIndex + 1) % it.size
                }

                try {
                    // Any exception while resolving the URL or building the URL object gives null.
                    return URL(UrlResolver.resolveUrl(context, url))
                } catch (e: Exception) {
                    return null
                }
            }
        }
        return null
    }

    companion object {
        // Latitude in degrees to Web Mercator y
        @JvmStatic
        fun Double.toMercatorY(): Double {
            // For example, latitude 0 gives ln(tan(pi/4)) = 0 meters.
            return ((ln(tan(Math.PI * (this + 90) / 360)) / (Math.PI / 180)) * 20037508.34 / 180)
        }
    }

    // Latitude in degrees of the top edge of the given tile row
    fun tileToLatitude(tile: Int, zoom: Int): Double {
        // Inverse Mercator: zoom 0 row 0 gives 90 - 2*atan(e^-pi) in degrees, about 85.05, and row
        // 1 gives about -85.05.
        val c = 0.5 - ((tileWidth * 1.0 * tile) / (tileWidth shl zoom))
        var d = c * (2 * Math.PI)
        val e = exp(-d)
        val f = atan(e)
        d = f * 360.0 / Math.PI
        return 90 - d
    }
}
