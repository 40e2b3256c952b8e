/*
 * A Keyed adapter that derives its key from the wrapped location candidate through
 * ShortcutType.keyFor on each getKey call.
 */
package ellazo;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.shortcuts.ShortcutType;

public final class SmartLocationKey implements Keyed {

    public final SmartLocationCandidate location;

    public SmartLocationKey(SmartLocationCandidate location) {
        this.location = location;
    }

    @Override
    public String getKey() {
        return ShortcutType.keyFor(location);
    }
}
