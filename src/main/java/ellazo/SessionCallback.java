/*
 * Session callback that cancels the host's current action when the session becomes inactive.
 */
package ellazo;

public final class SessionCallback implements SessionHost.Callback {
    public final SessionHost host;

    public SessionCallback(SessionHost sessionHost) {
        this.host = sessionHost;
    }

    @Override
    public final void onChanged(boolean active) {
        SessionHost sessionHost = this.host;
        if (!active) {
            sessionHost.actionProvider.get().cancel();
        } else {
            // Activation only triggers a NullPointerException if the host is null.
            sessionHost.getClass();
        }
    }
}
