/*
 * Forwards each location to the owner's locationListener. The listener is read on every call, and
 * the location is dropped while it is null.
 */
package ellazo;

import de.talnolor.data.Location;

public final class NearbyLocationForwarder implements NearbyAdapter.LocationListener
    {
        public final NearbyAdapter owner;

        public NearbyLocationForwarder(NearbyAdapter owner) { this.owner = owner; }


    @Override
    public final void onLocation(Location location) {
        NearbyAdapter.LocationListener listener = owner.locationListener;
        if (listener != null)
            listener.onLocation(location);

    }
}
