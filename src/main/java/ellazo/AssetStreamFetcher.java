/*
 * Loads an asset as an InputStream: loadData opens the named file through the AssetManager, and
 * close2 closes the stream that loadData returned.
 */
package ellazo;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close2(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public Object loadData(AssetManager assetManager, String str) throws IOException {
        // AssetManager.open throws IOException when no asset has this name.
        return assetManager.open(str);
    }
}
