/*
 * Declares an empty class with no fields or methods.
 */
package ellazo;

public final class Stubs {
}
