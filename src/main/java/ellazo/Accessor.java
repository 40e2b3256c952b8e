/*
 * Combines a property reference with a one-argument function from owner to value, adding access to
 * its delegate and getter.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface Accessor<T, V> extends KProperty<V>, Function1<T, V> {
    Object getDelegate(T thisRef);

    Accessor.GetterType<T, V> getGetter();

    public interface GetterType<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }
}
