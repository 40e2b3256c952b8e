/*
 * Builds OSM tile URLs from the server template in MainConfig and switches to 512-pixel tiles on
 * dense screens. The constructor resolves the template once, and getTileKey fills each tile's x, y
 * and zoom into it.
 */
package ellazo;

import android.content.Context;

import de.talnolor.app.MainConfig;

public final class MapTileLayer extends BitmapTileCache {
    public final int tileSize2;
    public final String serverUrl;

    public MapTileLayer(Context context) {
        super(0, 18, 256, context, "OSM");
        AppConfig2 appConfig2 = MainConfig.instance;
        String str = null;
        String string = appConfig2.getString("MAP_SERVER_OSM", null);
        String string2 = MainConfig.instance.getString("MAP_SERVER_OSM_RETINA", null);
        // High-density mode needs a display density of at least 2 and either a template containing
        // ${scale} or a separate retina template. For example, density 3 with only a plain
        // template stays at 256.
        boolean z = context.getResources().getDisplayMetrics().density >= 2.0f && ((string != null && string.contains("${scale}")) || string2 != null);
        this.tileSize2 = z ? 512 : 256;
        // With no OSM template configured, serverUrl stays null even when a retina template
        // exists.
        this.serverUrl = string != null ? UrlResolver.resolveUrl(this.context, TileUrlUtilsKt.applyScale(z && string2 != null ? string2 : string, z)) : str;
    }

    @Override
    public final int getZoomLevel() {
        return this.tileSize2;
    }

    @Override
    public final String getTileKey(TileCoordinate tileCoordinate) {
        int zoom = tileCoordinate.zoom;
        String str = this.serverUrl;
        return TileUrlUtilsKt.applyTileCoordinates(tileCoordinate.x, tileCoordinate.y, zoom, str);
    }
}
