/*
 * Abstract route request built either from a Connection or from a Location plus Timestamp.
 * Whichever constructor is not used leaves its fields null. Subclasses attach to a Context and
 * create a NotificationChannel.
 */
package ellazo;

import android.content.Context;

import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;

public abstract class RouteRequest {

    public final Connection connection;
    public final Location location;
    public final Timestamp station;
    public String name;
    public String label;

    public abstract void attach(Context context);

    public RouteRequest(Connection connection2) {
        this.connection = connection2;
        this.location = null;
        this.station = null;
    }

    public RouteRequest(Location location2, Timestamp timestamp) {
        this.connection = null;
        this.location = location2;
        this.station = timestamp;
    }

    public abstract NotificationChannel createScreen();
}
