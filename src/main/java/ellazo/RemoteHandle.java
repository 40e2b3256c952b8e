/*
 * Wraps a RemoteService so it can be compared and hashed by asking the service: equals goes
 * through sameAs and hashCode through getIdentity.
 */
package ellazo;

import androidx.core.util.Preconditions;
import android.os.RemoteException;

public final class RemoteHandle {

    public final RemoteService service;

    public RemoteHandle(RemoteService remoteService) {
        // Rejects null at construction, so equals and hashCode can call the service without
        // checking.
        Preconditions.checkNotNull(remoteService);
        this.service = remoteService;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RemoteHandle)) {
            return false;
        }
        try {
            return this.service.sameAs(((RemoteHandle) other).service);
        } catch (RemoteException remoteException) {
            // equals and hashCode cannot throw checked exceptions, so a RemoteException is wrapped
            // in a runtime one.
            throw new WrappedRuntimeException(remoteException);
        }
    }

    @Override
    public int hashCode() {
        try {
            return this.service.getIdentity();
        } catch (RemoteException runtimeException) {
            throw new WrappedRuntimeException(runtimeException);
        }
    }
}
