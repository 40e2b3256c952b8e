/*
 * A pool factory that returns a new, empty ArrayList on every create call.
 */
package ellazo;

import java.util.ArrayList;

public final class ListFactory implements ObjectPools.Factory {
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
