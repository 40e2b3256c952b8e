/*
 * Callback that is given the result value when an operation succeeds.
 */
package ellazo;

public interface ResultCallback2<TResult> {

	void onSuccess(TResult data);
	
}
