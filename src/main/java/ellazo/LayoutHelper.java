/*
 * Declares a final class with no members.
 */
package ellazo;

public final class LayoutHelper {
}
