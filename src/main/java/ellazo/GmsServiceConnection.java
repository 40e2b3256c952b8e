/*
 * Service connection that reports binding results for one connection of its owner client through
 * the owner's message handler. A null binder posts a failure message. A live binder is stored as
 * the owner's service and is followed by a message carrying a post-init task. On disconnection the
 * service is cleared before a message is posted. The owner's state is read under its state lock,
 * and its service field is written under its service lock.
 */
package ellazo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

public final class GmsServiceConnection implements ServiceConnection {
    public final GmsClientBase owner;
    public final int connectionId;

    public GmsServiceConnection(GmsClientBase owner, int connectionId) {
        super();
        this.owner = owner;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            int state;
            // The state is copied out under the lock, so the choice between messages 5 and 4 rests
            // on one consistent value.
            synchronized (owner.stateLock) {
                state = owner.state;
            }
            int message;
            if (state == 3) {
                owner.bindingFailed = true;
                message = 5;
            } else {
                message = 4;
            }
            Handler handler = owner.handler;
            // This message carries the owner's current connection count rather than this
            // connection's id, with 16 as its second argument.
            handler.sendMessage(handler.obtainMessage(message, owner.connectionCount.get(), 16));
            return;
        }
        synchronized (owner.serviceLock) {
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process; otherwise calls go through a GmsServiceBrokerProxy that wraps the
            // binder.
            owner.service = (ServiceInterface) ((binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker") instanceof ServiceInterface) ? binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker") : new GmsServiceBrokerProxy(binder));
        }
        GmsClientBase target = owner;
        int id = connectionId;
        Handler handler = target.handler;
        // Sent only after the service field is set, tagged with this connection's id.
        handler.sendMessage(handler.obtainMessage(7, id, -1, new PostInitTask(target, 0)));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (owner.serviceLock) {
            // Cleared before message 6 is posted, so the service is already null when that message
            // is handled.
            owner.service = null;
        }
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
    }
}
