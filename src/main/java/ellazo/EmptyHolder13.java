/*
 * Declares no fields or methods and holds no state.
 */
package ellazo;

public final class EmptyHolder13 {}
