/*
 * Declares an empty final class with no members or behavior.
 */
package ellazo;

public final class EmptyHolder7 {}
