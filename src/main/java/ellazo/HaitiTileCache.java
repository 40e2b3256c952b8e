/*
 * Builds disk cache keys for map tiles from a URL template. The constructor rejects an empty cache
 * directory and decides once whether high-resolution tiles apply. getTileKey shifts each requested
 * tile into a grid three zoom levels deeper, then either fills the template's placeholders or,
 * when the template has none, composes a file path. getCacheName nests cacheDir under the base
 * cache name.
 */
package ellazo;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Tile cache for HAITI map tiles whose keys are built from a URL template.
 */
public final class HaitiTileCache extends BitmapTileCache {
    public final String cacheDir;
    public final String urlTemplate;
    public final boolean useHighRes;

    public HaitiTileCache(Context context, String cache, String urlTemplate) {
        super(0, 4, 256, context, "HAITI");
        if (TextUtils.isEmpty(cache)) {
            throw new IllegalArgumentException("Cache can not be empty!");
        } else {
            this.cacheDir = cache;
            this.urlTemplate = urlTemplate;
            // High-resolution tiles are used only on displays of density 2 or more, and only when
            // the template has a ${scale} slot to carry the choice.
            this.useHighRes = context.getResources().getDisplayMetrics().density >= 2.0F && urlTemplate.contains("${scale}");
        }
    }

    @Override
    public final String getCacheName() {
        return this.cacheName + File.separator + this.cacheDir;
    }

    @Override
    public final int getZoomLevel() {
        return this.useHighRes ? 512 : 256;
    }

    @Override
    public final String getTileKey(TileCoordinate obj) {
        // Offset the tile into the grid three zoom levels deeper
        long tyReal = (long) Math.pow(2.0D, (double) obj.zoom) * 3L + obj.y;
        long txReal = (long) Math.pow(2.0D, (double) obj.zoom) * 4L + obj.x;
        // Example: zoom 2, x 1, y 1 gives tx 4*4+1 = 17, ty 4*3+1 = 13 and tz 5.
        int tz = obj.zoom + 3;
        // Without placeholders the key is a path made of the template, cacheDir, tz, tx, ty and
        // the extension, joined by the file separator.
        if (!this.urlTemplate.contains("${")) {
            StringBuffer buffer = (new StringBuffer()).append(this.urlTemplate);
            int start = this.urlTemplate.indexOf("${");
            if (start >= 0) {
                buffer = (new StringBuffer()).append(this.urlTemplate.substring(0, start));
            }

            return buffer.append(File.separator).append(this.cacheDir).append(File.separator).append(tz).append(File.separator).append(txReal).append(File.separator).append(tyReal).append(this.extension).toString();
        } else {
            // Each placeholder is replaced everywhere it occurs; placeholders not listed here stay
            // as they are.
            return this.urlTemplate.replace("${x}", "" + txReal).replace("${y}", "" + tyReal).replace("${z}", "" + tz).replace("${cache}", this.cacheDir).replace("${scale}", this.useHighRes ? "2" : "1");
        }
    }
}
