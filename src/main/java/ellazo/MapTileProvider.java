/*
 * Serves map tiles by forwarding each (x, y, zoom) request to a tile factory. TileProviderStub
 * calls getTile when a binder transaction asks for a tile.
 */
package ellazo;

import de.talnolor.googlemap.component.GoogleMapComponent.UrlTileProvider;

public final class MapTileProvider extends TileProviderStub {
    public final TileFactory tileFactory;

    public MapTileProvider(UrlTileProvider tileFactory) {
        this.tileFactory = tileFactory;
    }

    public final TileImage getTile(int x, int y, int zoom) {
        return this.tileFactory.createTile(x, y, zoom);
    }
}
