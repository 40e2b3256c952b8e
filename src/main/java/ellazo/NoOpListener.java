package ellazo;

/**
 * Location filter that accepts every location; its listener side ignores events.
 */
public final class NoOpListener implements LocationTracker.LocationFilter {
    public static final NoOpListener INSTANCE = new NoOpListener();

    public final void onEvent() {
        // no op.
    }

    @Override
    public final boolean accept(de.talnolor.positioning.AndroidGeoPositioning location) {
        return true;
    }
}
