/*
 * Generic marker interface with one type parameter and no methods.
 */
package ellazo;

public interface Configurable<C> {
}
