/*
 * Empty interface; it declares no methods, so implementing it asks nothing of a class.
 */
package ellazo;

public interface Listener {
}
