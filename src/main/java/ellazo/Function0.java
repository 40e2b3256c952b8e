/*
 * A function that takes no arguments and returns a value of type R.
 */
package ellazo;

public interface Function0<R> extends FunctionBase2<R> {
	public abstract R invoke();
}
