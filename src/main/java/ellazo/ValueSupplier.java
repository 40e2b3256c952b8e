/*
 * A generic interface whose one method returns a value of type T.
 */
package ellazo;

public interface ValueSupplier<T> {

    T get();
}
