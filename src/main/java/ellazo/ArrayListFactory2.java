/*
 * Object constructor that returns a new, empty ArrayList on each construct call.
 */
package ellazo;

import java.util.ArrayList;

public final class ArrayListFactory2 implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new ArrayList();
    }
}
