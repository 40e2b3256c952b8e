/*
 * Task that sends one ping through its owner's writer on each run and hands any IOException to the
 * owner's fail. runOnce returns -1 whether or not the ping succeeded.
 */
package ellazo;

import java.io.IOException;

public final class PollingTask extends BaseTask {
    public final RouteOwner owner;

    public PollingTask(String str, RouteOwner routeOwner) {
        super(str, true);
        this.owner = routeOwner;
    }

    @Override
    public final long runOnce() {
        RouteOwner routeOwner = this.owner;
        routeOwner.getClass();
        try {
            routeOwner.writer.sendPing(2, 0, false);
        } catch (IOException e) {
            routeOwner.fail(e);
        }
        return -1L;
    }
}
