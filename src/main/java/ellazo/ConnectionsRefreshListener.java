/*
 * Keeps a list of RefreshCallback listeners and supplies inner forwarder classes that pass each
 * refresh event on to every listener of their enclosing instance. ForwardingListener does the
 * passing on, RefreshTask adds the refresh type it was made for, and SingleRefresh fixes that type
 * to REFRESH_SINGLE. Each forwarded event walks the listener list while holding the enclosing
 * instance's monitor.
 */
package ellazo;

import java.util.Iterator;

@Deprecated
public abstract class ConnectionsRefreshListener extends RefreshListenerBase<RefreshCallback> {
    public ConnectionList request;

    /**
     * Every callback below locks the enclosing instance for the whole loop, so listeners run under
     * that lock, and one slow listener delays the rest and any other code synchronizing on the
     * same instance.
     */
    public class ForwardingListener extends RefreshListenerBase<RefreshCallback>.Forwarder implements RefreshCallback {
        public ForwardingListener() {
            super();
        }

        @Override
        public final void onRefreshFinished(RefreshCallback.Type type, ConnectionList connectionList) {
            synchronized (ConnectionsRefreshListener.this) {
                Iterator it = ConnectionsRefreshListener.this.listeners.iterator();
                while (it.hasNext()) {
                    ((RefreshCallback) it.next()).onRefreshFinished(type, connectionList);
                }
            }
        }

        @Override
        public final void onConnectionRefreshed(Connection connection, ConnectionList connectionList) {
            synchronized (ConnectionsRefreshListener.this) {
                Iterator it = ConnectionsRefreshListener.this.listeners.iterator();
                while (it.hasNext()) {
                    ((RefreshCallback) it.next()).onConnectionRefreshed(connection, connectionList);
                }
            }
        }

        @Override
        public final void onRefreshStarted(RefreshCallback.Type type) {
            synchronized (ConnectionsRefreshListener.this) {
                Iterator it = ConnectionsRefreshListener.this.listeners.iterator();
                while (it.hasNext()) {
                    ((RefreshCallback) it.next()).onRefreshStarted(type);
                }
            }
        }

        @Override
        public final void onRefreshCanceled(RefreshCallback.Type type) {
            synchronized (ConnectionsRefreshListener.this) {
                Iterator it = ConnectionsRefreshListener.this.listeners.iterator();
                while (it.hasNext()) {
                    ((RefreshCallback) it.next()).onRefreshCanceled(type);
                }
            }
        }
    }

    /**
     * Records which kind of refresh this forwarder was made for; the forwarding methods do not
     * read it and take the type from each event instead.
     */
    public class RefreshTask extends ForwardingListener {
        public final RefreshCallback.Type type;

        public RefreshTask(RefreshCallback.Type type2) {
            super();
            this.type = type2;
        }
    }

    public final class SingleRefresh extends RefreshTask {
        /**
         * The given request becomes the enclosing instance of the inherited forwarder part, so its
         * events go to that request's listeners rather than to this object's own outer instance.
         */
        public SingleRefresh(QuickWalkRequest quickWalkRequest) {
            quickWalkRequest.super(RefreshCallback.Type.REFRESH_SINGLE);
        }
    }
}
