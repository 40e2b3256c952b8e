/*
 * A Consumer that takes a TrackingCallback on each accept and tracks an event under the stored
 * name. The stored key-value pairs are converted to a map by Webbug.toMap.
 */
package ellazo;

import de.talnolor.tracking.Webbug;

import java.util.function.Consumer;

public final class WebbugConsumer implements Consumer {
    public final String trackingName;
    public final Webbug.KeyValue[] params;

    public WebbugConsumer(String trackingName, Webbug.KeyValue[] params) {
        this.trackingName = trackingName;
        this.params = params;
    }

    @Override
    public final void accept(Object obj) {
        ((TrackingCallback) obj).trackEvent(trackingName, Webbug.toMap(params));
    }
}
