/*
 * Base for binding and unbinding service connections tracked per ConnectionKey. unbindService
 * assumes the instance is a ClientSupervisor and removes one connection from that key's status
 * under the statuses lock. When the last connection leaves, the status is not dropped at once.
 * Instead a code-0 message is posted after unbindDelay, and the Handler callback removes the
 * status only if it is still empty by then.
 */
package ellazo;

import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
    public static HandlerThread handlerThread;
    public static ClientSupervisor clientSupervisor = null;
    public static final Object lock = new Object();

    public abstract boolean bindService(ConnectionKey connectionKey, GmsServiceConnection gmsServiceConnection, String str, Executor executor);

    public final void unbindService(String str, String str2, int i, GmsServiceConnection gmsServiceConnection, boolean z) {
        Message messageObtainMessage;
        ConnectionKey connectionKey = new ConnectionKey(str, i, str2, z);
        ClientSupervisor clientSupervisor = (ClientSupervisor) this;
        synchronized (clientSupervisor.statuses) {
            ConnectionStatus connectionStatus = (ConnectionStatus) clientSupervisor.statuses.get(connectionKey);
            // Unbinding a key with no status, or a connection never bound under it, throws
            // IllegalStateException rather than being ignored.
            if (connectionStatus == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: ".concat(connectionKey.toString()));
            }
            if (!connectionStatus.connections.containsKey(gmsServiceConnection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=".concat(connectionKey.toString()));
            }
            connectionStatus.connections.remove(gmsServiceConnection);
            if (connectionStatus.connections.isEmpty()) {
                messageObtainMessage = clientSupervisor.handler.obtainMessage(0, connectionKey);
                clientSupervisor.handler.sendMessageDelayed(messageObtainMessage, clientSupervisor.unbindDelay);
            }
        }
    }
}
