/*
 * Gives a remote object equality and hashing by asking the remote side, so two wrappers are equal
 * when the remote says so; a failed call becomes RemoteCallException, since equals and hashCode
 * cannot throw RemoteException.
 */
package ellazo;

import android.os.RemoteException;

public final class RemoteObjectWrapper {
    public final RemoteObjectDelegate remote;

    public RemoteObjectWrapper(RemoteObjectDelegate remote) {
        this.remote = remote;

    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof RemoteObjectWrapper)) {
            return false;
        }
        try {
            return this.remote.equalsRemote(((RemoteObjectWrapper) other).remote);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.remote.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
