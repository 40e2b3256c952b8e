/*
 * Final class with no fields or methods, so it has no state or behavior.
 */
package ellazo;

public final class EmptyState2 {}
