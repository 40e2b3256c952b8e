/*
 * Declares an interface with no methods, usable as a type tag.
 */
package ellazo;

public interface Marker9 {
}
