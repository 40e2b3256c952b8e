/*
 * Abstract type with one shared, empty anonymous instance EMPTY and an empty nested Callback
 * interface.
 */
package ellazo;

public abstract class EmptyBase {
	public static final EmptyBase EMPTY = new EmptyBase() {
	};

	public interface Callback {
	}
}
