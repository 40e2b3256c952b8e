/*
 * Wraps a marker delegate and forwards each call to it. The checked RemoteException from every
 * delegate call is rethrown as an unchecked RemoteCallException, so callers need no try blocks.
 * Equality and hashing are also answered by the delegate, so both can throw, and both are only
 * consistent if the remote side is.
 */
package ellazo;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerWrapper {

    public final MarkerDelegate delegate;

    public MarkerWrapper(MarkerDelegate delegate) {
        // The delegate is checked for null before it is stored, because every method below
        // dereferences it.
        NullChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Each accessor and setter follows one pattern: a single delegate call, with any
     * RemoteException rethrown wrapped.
     */
    public final String getId() {
        try {
            return this.delegate.getId();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Computed remotely rather than from a local field, so using wrappers as hash keys makes a
     * remote call per lookup and may throw RemoteCallException.
     */
    @Override
    public final int hashCode() {
        try {
            return this.delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setTitle(String title) {
        try {
            this.delegate.setTitle(title);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setAnchor(float anchorU, float anchorV) {
        try {
            this.delegate.setAnchor(anchorU, anchorV);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setRotation(float rotation) {
        try {
            this.delegate.setRotation(rotation);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.setZIndex(zIndex);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setPosition(LatLng latLng) {
        try {
            this.delegate.setPosition(latLng);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * A null icon reaches the delegate as null; otherwise only the icon's remoteObject is passed
     * on.
     */
    public final void setIcon(IconDescriptor icon) {
        try {
            if (icon == null) {
                this.delegate.setIcon(null);
            } else {
                this.delegate.setIcon(icon.remoteObject);
            }
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Arguments that are not wrappers, including null, give false without a remote call; otherwise
     * the two delegates are compared remotely.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MarkerWrapper)) {
            return false;
        }
        try {
            return this.delegate.equalsRemote(((MarkerWrapper) obj).delegate);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
