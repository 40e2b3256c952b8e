/*
 * Final class with no members, so it carries no state or behavior.
 */
package ellazo;

public final class ReservedEmpty {
}
