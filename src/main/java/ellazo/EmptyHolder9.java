/*
 * Final class with no members; it cannot be subclassed or extended.
 */
package ellazo;

public final class EmptyHolder9 {
}
