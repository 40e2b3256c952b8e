package de.talnolor.googlemap.component

import de.talnolor.maps.TileUrlProvider
import ellazo.TileProviderBase

/**
 * Keeps the tile size passed to the base class together with the source of tile URLs.
 */
class UrlTileProvider(width: Int, height: Int, val provider: TileUrlProvider) : TileProviderBase(width, height)
