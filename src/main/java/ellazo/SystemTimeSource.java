/*
 * Clock backed by System.currentTimeMillis, giving wall-clock time in milliseconds.
 */
package ellazo;

import de.talnolor.utils.Clock;

public final class SystemTimeSource implements Clock {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
