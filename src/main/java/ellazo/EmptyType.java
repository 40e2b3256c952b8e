/*
 * Declares a final class with no members, so its instances carry no state.
 */
package ellazo;

public final class EmptyType {
}
