/*
 * Declares an empty final class with no members; Java supplies its default constructor.
 */
package ellazo;

public final class ReservedUtils {
}
