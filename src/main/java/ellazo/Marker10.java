/*
 * Interface with no members. Implementing it adds no methods to a type.
 */
package ellazo;

public interface Marker10 {
}
