/*
 * Predicate that is true only for a non-null PositioningResult whose type field equals 1; an
 * object of any other class fails the cast.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class IsTypeOneFilter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PositioningResult result = (PositioningResult) obj;
        return result != null && result.type == 1;
    }
}
