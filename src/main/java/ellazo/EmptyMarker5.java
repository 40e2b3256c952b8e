/*
 * Interface without members, so implementing it adds only the type.
 */
package ellazo;

public interface EmptyMarker5 {
}
