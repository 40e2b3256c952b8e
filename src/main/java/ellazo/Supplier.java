/*
 * A generic source of a value, returned by get without arguments.
 */
package ellazo;

public interface Supplier<T> {
    T get();
}
