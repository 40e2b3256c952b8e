/*
 * Interface with no members, usable only as a type marker.
 */
package ellazo;

public interface EmptyMarker4 {
}
