/*
 * Fetches map tiles from a URL. getTile asks the concrete map component subclass for the tile URL,
 * reads the whole response into memory, and wraps the bytes with the tile size given at
 * construction.
 */
package ellazo;

import de.talnolor.googlemap.component.GoogleMapComponent$a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class UrlTileSource implements TileFactory {
    public final int tileHeight;
    public final int tileWidth;

    public UrlTileSource(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    public final TileImage getTile(int x, int y, int zoom) {
        // The tile URL is supplied by the map component's subclass.
        URL tileUrl = ((GoogleMapComponent$a) this).val$d.getTileUrl(zoom, x, y);
        // No URL yields the shared empty tile, while a read failure below yields null, so callers
        // can tell the two apart.
        if (tileUrl == null) {
            return TileFactory.EMPTY;
        }
        try (InputStream inputStream = tileUrl.openConnection().getInputStream()) {
            int width = this.tileWidth;
            int height = this.tileHeight;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Checks.checkNotNull(inputStream, "from must not be null.");
            // Reads in 4096-byte chunks until end of stream. Try-with-resources closes the stream
            // on both return paths.
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return new TileImage(byteArrayOutputStream.toByteArray(), width, height);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException unused) {
            return null;
        }
    }
}
