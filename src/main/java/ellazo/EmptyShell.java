/*
 * Final class with no fields or methods of its own, so instances carry no state.
 */
package ellazo;

public final class EmptyShell {
}
