/*
 * Opens URL connections from URL strings through java.net.URL.
 */
package ellazo;

import android.content.Context;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class ConnectionFactory {
    private ConnectionFactory() {}

    /**
     * A malformed string throws MalformedURLException, which is an IOException.
     */
    public static URLConnection openConnection(Context context, String url) throws IOException {
        return new URL(url).openConnection();
    }
}
