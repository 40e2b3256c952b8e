package ellazo

import android.content.Context
import de.talnolor.data.DataView
import de.talnolor.maps.TileUrlProvider
import java.net.URL

/**
 * Tiles of one indoor floor (its DataView.tileUrl) as a map layer: what IndoorLayerController's
 * setActiveFloor and the map screen's floor chooser (FloorChooserListener) put on the map. It has the
 * other tile overlays' defaults (HaitiTileUrlProvider): online only, 512 pixel tiles on high density
 * screens, no zoom limit.
 */
class IndoorFloorLayer(private val floor: DataView, private val context: Context) : TileUrlProvider {
    private val hiDpi = isHighDensity(context)
    private var enabled = true

    override fun getTileBaseUrl(): String? =
        floor.tileUrl?.let { replaceTileCoordinates(applyScale(UrlResolver.resolveUrl(context, it), hiDpi)) }

    override fun getTileUrl(zoom: Int, x: Int, y: Int): URL? {
        if (!enabled) return null
        val baseUrl = tileBaseUrl ?: return null
        return try {
            URL(applyTileCoordinates(x, y, zoom, baseUrl))
        } catch (e: Exception) {
            null
        }
    }

    override fun getID(): String = floor.id

    override fun getTileHeight(): Int = if (hiDpi) 512 else 256

    override fun getTileWidth(): Int = if (hiDpi) 512 else 256

    override fun getAlpha(): Float = 1f

    override fun isOnlyOnline(): Boolean = true

    override fun getOfflineUrl(): String? = null

    override fun getZIndex(): Float = 1000f

    override fun setEnabled(b: Boolean) {
        enabled = b
    }

    override fun getMinZoomlevel(): Int = Int.MIN_VALUE

    override fun getMaxZoomlevel(): Int = Int.MAX_VALUE
}
