/*
 * Wraps a remote delegate and rethrows each RemoteException from its calls as an unchecked
 * RemoteCallException, so callers need no try blocks.
 */
package ellazo;

import android.os.RemoteException;

public final class RemoteValueWrapper {
    public final RemoteValueDelegate delegate;

    public RemoteValueWrapper(RemoteValueDelegate remoteValueDelegate) {
        // The delegate is passed through Checks.checkNotNull before it is stored.
        Checks.checkNotNull(remoteValueDelegate);
        this.delegate = remoteValueDelegate;
    }

    public final float getValue() {
        try {
            return this.delegate.getValue();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final float getOffset() {
        try {
            return this.delegate.getOffset();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void clearRemote() {
        try {
            this.delegate.clearRemote();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a wrapper, including null, is unequal without a remote call.
        if (!(obj instanceof RemoteValueWrapper)) {
            return false;
        }
        try {
            // Equality and hashCode are both decided on the remote side, comparing the delegates
            // rather than the wrappers.
            return this.delegate.equalsRemote(((RemoteValueWrapper) obj).delegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
