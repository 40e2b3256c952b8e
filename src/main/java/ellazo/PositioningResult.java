package ellazo;

import de.talnolor.data.Location;

public final class PositioningResult {
    public final int index;
    public final Location location;

    public PositioningResult(Location location, int index) {
        this.index = index;
        this.location = location;
    }
}
