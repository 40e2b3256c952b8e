/*
 * Empty interface; implementing it adds no members or behavior.
 */
package ellazo;

public interface Marker5 {
}
