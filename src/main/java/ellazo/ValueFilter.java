/*
 * Supplies a value of type T and tests candidate values for acceptance.
 */
package ellazo;

public interface ValueFilter<T> {

    T get();

    boolean accept(T value);
}
