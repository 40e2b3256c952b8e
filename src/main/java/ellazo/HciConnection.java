package ellazo;

/**
 * A TripDataSource that can also supply a text label.
 */
public interface HciConnection extends TripDataSource {
    String getLabel(boolean z);
}
