/*
 * Declares a final class with no members, state or behavior.
 */
package ellazo;

public final class EmptyPlaceholder2 {
}
