/*
 * Final class with no fields or methods; it holds no state.
 */
package ellazo;

public final class EmptyHolder8 {
}
