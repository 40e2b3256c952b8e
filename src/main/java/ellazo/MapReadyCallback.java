package ellazo;

/**
 * Receives the map proxy once the map is ready to use.
 */
public interface MapReadyCallback {
    void onMapReady(GoogleMapProxy mapProxy);
}
