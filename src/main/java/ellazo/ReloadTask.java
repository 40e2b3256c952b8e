/*
 * Task that asks an owner's writer to ping with two stored ints; an IOException instead fails the
 * owner's connection.
 */
package ellazo;

import java.io.IOException;

public final class ReloadTask extends BaseTask {
    public final RouteOwner owner;
    public final int firstPayload;
    public final int secondPayload;

    public ReloadTask(String str, RouteOwner routeOwner, int i, int i2) {
        super(str, true);
        this.owner = routeOwner;
        this.firstPayload = i;
        this.secondPayload = i2;
    }

    @Override // ellazo.BaseTask
    public final long a() {
        int i = this.firstPayload;
        int i2 = this.secondPayload;
        RouteOwner routeOwner = this.owner;
        routeOwner.getClass();
        try {
            routeOwner.writer.ping(i, i2, true);
            // Returns -1 whether the ping succeeds or fails, and the exception is not rethrown.
            return -1L;
        } catch (IOException e) {
            routeOwner.failConnection(e);
            return -1L;
        }
    }
}
