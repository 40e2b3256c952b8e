package ellazo;

/**
 * Runnable that reports a failure with code 2 to the connector; posting it defers the report to
 * whichever thread runs it.
 */
public final class DisconnectNotifier implements Runnable {
    public final RemoteServiceConnector connector;

    public DisconnectNotifier(RemoteServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void run() {
        this.connector.reportFailure(2, "Service disconnected");
    }
}
