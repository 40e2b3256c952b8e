package ellazo;

/**
 * A TripDataSource that can also supply a text label.
 */
public interface HciConnection extends TripDataSource {
    String getLabel(boolean z);

    /**
     * The context a partial search starts from: before the reference position the arrival's
     * earlier context, else the departure's later one; null when the server gave none.
     */
    String getPartialReconstruction(boolean beforeReferencePosition);
}
