/*
 * Runnable that stores a new GeoPoint on a LocationAdapter and then calls notifyDataSetChanged, so
 * the point is in place before the adapter is notified.
 */
package ellazo;

import de.talnolor.data.GeoPoint;

public final class LocationUpdateTask implements Runnable {
    public final LocationAdapter adapter;
    public final GeoPoint point;

    public LocationUpdateTask(LocationAdapter adapter, GeoPoint point) {
        this.adapter = adapter;
        this.point = point;
    }

    @Override
    public final void run() {
        LocationAdapter locationAdapter = this.adapter;
        locationAdapter.point = this.point;
        locationAdapter.notifyDataSetChanged();
    }
}
