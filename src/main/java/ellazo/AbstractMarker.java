/*
 * Declares an empty abstract class with no fields or methods.
 */
package ellazo;

public abstract class AbstractMarker {
}
