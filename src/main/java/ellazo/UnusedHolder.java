/*
 * Declares an empty final class with no members.
 */
package ellazo;

public final class UnusedHolder {}
