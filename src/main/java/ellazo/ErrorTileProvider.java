/*
 * Supplies a placeholder tile when no tile provider is active: every loadTile call ignores its
 * coordinate and returns a white square with "no provider activated" drawn on two lines. The
 * provider reports zoom 0 as both minimum and maximum, and each createTask call returns a new
 * loader. That loader takes its bitmap size from the shared memory cache when one is present.
 */
package ellazo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class ErrorTileProvider extends TileProvider {
    public ErrorTileProvider(
            Context context, BitmapTileCache memoryCache, TileSource tileSource) {
        super(context, 1, tileSource, memoryCache);
    }
    @Override
    public final int getMinZoom() {
        return 0;
    }
    @Override
    public final int getMaxZoom() {
        return 0;
    }
    @Override
    public final Runnable createTask() {
        return new NoProviderTileFactory(context);
    }
    public final class NoProviderTileFactory extends TileLoader {
        public NoProviderTileFactory(Context context) {
            super(context);
        }
        @Override
        public final BitmapDrawable loadTile(TileCoordinate coord) {
            // Draw text onto the bitmap
            BitmapTileCache memoryCache = ErrorTileProvider.this.memoryCache;
            // Without a cache the tile falls back to 256 pixels; the text positions are fixed
            // pixel offsets that do not scale with tileSize.
            int tileSize = memoryCache != null ? memoryCache.getZoomLevel() : 256;
            Bitmap bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setTextSize(40);
            canvas.drawText("no provider", 25, 83, paint);
            canvas.drawText("activated", 50, 133, paint);
            Resources resources = context.getResources();
            return new BitmapDrawable(resources, bitmap);
        }
    }
}
