/*
 * Runs on the supervisor's Handler and handles two message codes, each carrying a ConnectionKey.
 * Both run under the lock on the shared statuses map, the same lock that unbindService holds. Code
 * 0 arrives after the unbind delay and drops the status if it still has no connections. Code 1
 * reports a ServiceConnection callback that never arrived and forces a disconnect. Any other code
 * returns false, leaving it to other handling.
 */
package ellazo;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ConnectionCallback implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public ConnectionCallback(ClientSupervisor clientSupervisor) {
        this.supervisor = clientSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 0) {
            Object obj = supervisor.statuses;
            synchronized (obj) {
                ConnectionKey connectionKey = (ConnectionKey) message.obj;
                ConnectionStatus connectionStatus = (ConnectionStatus) supervisor.statuses.get(connectionKey);
                // Emptiness is checked again here because a connection may have been added during
                // the unbind delay; in that case the status is kept.
                if (connectionStatus != null && connectionStatus.connections.isEmpty()) {
                    // A scheduled status first has its pending code-1 messages for its token
                    // removed. The listener is then told the status is idle, and its state becomes
                    // 2, before the entry is dropped.
                    if (connectionStatus.scheduled) {
                        connectionStatus.owner.handler.removeMessages(1, connectionStatus.token);
                        ClientSupervisor clientSupervisor = connectionStatus.owner;
                        clientSupervisor.listener.onStatusIdle(clientSupervisor.connectionId, connectionStatus);
                        connectionStatus.scheduled = false;
                        connectionStatus.state = 2;
                    }
                    supervisor.statuses.remove(connectionKey);
                }
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            Object obj2 = supervisor.statuses;
            synchronized (obj2) {
                ConnectionKey connectionKey2 = (ConnectionKey) message.obj;
                ConnectionStatus connectionStatus2 = (ConnectionStatus) supervisor.statuses.get(connectionKey2);
                // Only a status still in state 3 is treated as timed out; any other state is left
                // untouched.
                if (connectionStatus2 != null && connectionStatus2.state == 3) {
                    String connectionKey3 = String.valueOf(connectionKey2);
                    Exception e = new Exception();
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(connectionKey3), e);
                    ComponentName componentName = connectionStatus2.componentName;
                    if (componentName == null) {
                        connectionKey2.getClass();
                        componentName = null;
                    }
                    // Without a known component name, one is built from the key's package name
                    // with the class name "unknown", so onServiceDisconnected always receives a
                    // name.
                    if (componentName == null) {
                        String str = connectionKey2.packageName;
                        StringChecks.checkNotNull(str);
                        componentName = new ComponentName(str, "unknown");
                    }
                    connectionStatus2.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
    }
}
