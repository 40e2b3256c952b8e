package ellazo;

import de.talnolor.data.history.SmartLocation;
import de.talnolor.shortcuts.ShortcutType;

public final class SmartLocationKey implements Keyed {

    public final SmartLocation location;

    public SmartLocationKey(SmartLocation location) {
        this.location = location;
    }

    @Override
    public String getKey() {
        return ShortcutType.keyFor(location);
    }
}
