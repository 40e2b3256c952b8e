package ellazo;

/**
 * Listener that ignores events.
 */
public final class NoOpListener implements SimpleListener {

    @Override
    public final void onEvent() {
        // no op.
    }
}
