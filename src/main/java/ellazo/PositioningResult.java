package ellazo;

import de.talnolor.data.Location;

/** A reverse lookup of the current position: status 1 while it runs, 2 with its location. */
public final class PositioningResult {
    public final int status;
    public final Location location;

    public PositioningResult(Location location, int status) {
        this.status = status;
        this.location = location;
    }

    public static PositioningResult locating() {
        return new PositioningResult(null, 1);
    }

    public static PositioningResult success(Location location) {
        return new PositioningResult(location, 2);
    }
}
