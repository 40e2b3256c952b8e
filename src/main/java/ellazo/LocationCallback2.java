/*
 * Location callback base whose result and availability hooks do nothing, so subclasses override
 * only what they need.
 */
package ellazo;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback2 {
    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
