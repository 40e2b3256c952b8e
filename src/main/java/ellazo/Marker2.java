/*
 * Empty interface with no methods, usable only as a type tag.
 */
package ellazo;

public interface Marker2 {
}
