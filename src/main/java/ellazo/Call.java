/*
 * Request handle that can be queued with a callback, cancelled, checked for cancellation and
 * copied with cloneCall.
 */
package ellazo;

public interface Call<T> extends Cloneable {
	Request request();

	void enqueue(Callback2<T> callback);

	boolean isCanceled();

	void cancel();

	Call<T> cloneCall();
}
