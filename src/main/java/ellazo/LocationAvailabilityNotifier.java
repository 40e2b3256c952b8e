/*
 * Registry notifier that delivers one fixed LocationAvailability to each listener it is given; the
 * cast requires every listener to be a LocationCallback2, and onFinished does nothing.
 */
package ellazo;

import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityNotifier implements ListenerRegistry.Notifier {
    public final LocationAvailability availability;
    public LocationAvailabilityNotifier(LocationAvailability availability) {
        super();
        this.availability = availability;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback2) listener).onLocationAvailability(availability);
    }

    @Override
    public final void onFinished() {
    }
}
