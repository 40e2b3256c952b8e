/*
 * Supplies the shared immutable empty set from Collections.emptySet on each get call.
 */
package ellazo;

import java.util.Collections;

public final class EmptySetSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
