/*
 * Adapts a remote location listener to the local location-change listener interface. Each location
 * is passed straight through, and a RemoteException from the remote side reaches the caller as an
 * unchecked exception.
 */
package ellazo;

import android.location.Location;
import android.os.RemoteException;

public final class LocationForwarder implements LocationSource.OnLocationChangedListener {

    public final RemoteLocationListener target;

    public LocationForwarder(final RemoteLocationListener listener) {
        target = listener;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        try {
            target.onLocationChanged(location);
        } catch (final RemoteException e) {
            // The listener interface does not declare RemoteException,
            // so it is rethrown unchecked.
            throw new WrappedRuntimeException(e);
        }
    }
}
