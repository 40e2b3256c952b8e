/*
 * Final class declaring no fields or methods, so only its default constructor exists.
 */
package ellazo;

public final class UnusedStub {
}
