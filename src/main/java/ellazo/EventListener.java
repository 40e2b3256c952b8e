/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package ellazo;

public interface EventListener {
	void onEvent();
}
