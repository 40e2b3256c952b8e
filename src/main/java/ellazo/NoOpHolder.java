/*
 * Declares an empty final class with no fields or methods.
 */
package ellazo;

public final class NoOpHolder {
}
