/*
 * Base for tile caches that name tile files and decode them into TileDrawables. Subclasses supply
 * the tile key, and buildPath lays files out as NAME/zoom/x/y.png. Both decoders first read only
 * the image bounds and pick a sample size from the config's maxPixelSize, or 256 without a config.
 * They then let the config's decode listener adjust the options and decode as ARGB_8888. A failed
 * decode gives null instead of throwing, and decodeFile also deletes a file that decodes to
 * nothing.
 */
package ellazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BitmapTileCache
{
    /**
     * May be null; both decoders then use 256 as the limit and skip the decode listener.
     */
    public CacheConfig config;
    public final Context context;
    public final String cacheName;
    public final int tileSize;
    public final int rows;
    public final int zoomLevel;
    public final String extension;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public abstract String getTileKey(TileKey tile);

    public BitmapTileCache(final int tSize, final int tRows, final int tZoomLevel,
                                final Context tContext, final String pCacheName) {
        // The German locale makes the upper-casing independent of the device locale; for example,
        // "osm" becomes "OSM".
        cacheName = pCacheName.toUpperCase(Locale.GERMAN);
        context = tContext;
        tileSize = tSize;
        rows = tRows;
        zoomLevel = tZoomLevel;
        extension = ".png";
    }

    public String getSubdirectory() {
        return null;
    }

    public String getCacheName() {
        return cacheName;
    }

    public float getScale() {
        return 1;
    }

    public String buildPath(final TileKey tile)
    {
        // Cache "OSM", zoom 12, x 2200 and y 1343 give OSM/12/2200/1343.png on a '/' file system.
        return getCacheName() + File.separator + tile.zoom + File.separator + tile.x
                + File.separator + tile.y + extension;
    }

    public int getZoomLevel()
    {
        return zoomLevel;
    }

    public final TileDrawable decodeStream(ByteArrayInputStream bais)
    {
        try
        {
            final BufferedInputStream bis = new BufferedInputStream(bais, 8192);

            final BitmapFactory.Options localBfo = new BitmapFactory.Options();
            localBfo.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // A limit of 0 or less skips the bounds pass, so inSampleSize stays at its default.
            int maxPixelSize = (config != null) ? config.provider.settings.maxPixelSize : 256;

            if (maxPixelSize > 0)
            {
                final BitmapFactory.Options justDecodeBounds = new BitmapFactory.Options();
                justDecodeBounds.inJustDecodeBounds = true;
                // The mark lets reset rewind to the first byte for the real decode; if the bounds
                // pass reads beyond 8192 bytes the mark can be lost, and reset throws into the
                // catch below.
                bis.mark(8192);
                BitmapFactory.decodeStream(bis, null, justDecodeBounds);
                bis.reset();
                final int wdth = justDecodeBounds.outWidth;
                final int hight = justDecodeBounds.outHeight;
                // For a 1024x512 image with a limit of 256 the factors are 4 and 2, so the sample
                // size is 2. Images under 256 give 0, which is raised to 1.
                final int widthFactor = wdth / maxPixelSize;
                final int heightFactor = hight / maxPixelSize;
                final int factor = Math.min(widthFactor, heightFactor);
                localBfo.inSampleSize = Math.max(1, factor);
            }

            // The listener runs after the sample size is set, so it sees that value and can
            // override it.
            if (config != null)
                config.decodeListener.beforeDecode(localBfo);

            final Bitmap tileBitmap = BitmapFactory.decodeStream(bis, null, localBfo);

            if (tileBitmap != null)
                return new TileDrawable(context.getResources(), tileBitmap);

        } catch (final Exception e) {
            // Any exception, including a failed reset, ends in a null result; an OutOfMemoryError
            // is not an Exception and is not caught here.
            System.gc();
            e.getMessage();
        }
        return null;
    }

    public final TileDrawable decodeFile(final String pPath) {
        try {
            final BitmapFactory.Options localBfo = new BitmapFactory.Options();
            localBfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            int maxPixelSize = (config != null) ? config.provider.settings.maxPixelSize : 256;
            if (maxPixelSize > 0) {
                final BitmapFactory.Options justDecodeBounds = new BitmapFactory.Options();
                justDecodeBounds.inJustDecodeBounds = true;
                // Reading bounds from the file opens it separately, so no mark or reset is needed
                // here.
                BitmapFactory.decodeFile(pPath, justDecodeBounds);
                final int wdth = justDecodeBounds.outWidth;
                final int hight = justDecodeBounds.outHeight;
                final int widthFactor = wdth / maxPixelSize;
                final int heightFactor = hight / maxPixelSize;
                final int factor = Math.min(widthFactor, heightFactor);
                localBfo.inSampleSize = Math.max(1, factor);
            }

            if (config != null)
                config.decodeListener.beforeDecode(localBfo);

            final Bitmap tileBitmap = BitmapFactory.decodeFile(pPath, localBfo);

            if (tileBitmap != null) {
                return new TileDrawable(context.getResources(), tileBitmap);
            } else {
                // A file that decodes to null is removed from disk.
                final File tmpFile = new File(pPath);
                tmpFile.delete();
            }
        }
        catch (final OutOfMemoryError oome) {
            // Unlike decodeStream, an out-of-memory error is caught here, and every other
            // Throwable is dropped silently; both end in null.
            oome.getMessage();
            // At least free some memory
            System.gc();
        }
        catch (final Throwable tb) {
        }
        return null;
    }
}
