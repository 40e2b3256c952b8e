/*
 * Adapts a TileUrlProvider to the Google Maps UrlTileProvider with a fixed tile size; a null URL
 * leaves that tile empty.
 */
package de.talnolor.googlemap.component

import de.talnolor.maps.TileUrlProvider
import com.google.android.gms.maps.model.UrlTileProvider as TileProviderBase
import java.net.URL

class UrlTileProvider(width: Int, height: Int, val provider: TileUrlProvider) : TileProviderBase(width, height) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? = provider.getTileUrl(x, y, zoom)
}
