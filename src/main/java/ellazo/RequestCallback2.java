/*
 * Receives a request's success, with a ConnectionError argument, its finish, and its cancellation.
 */
package ellazo;

public interface RequestCallback2 {
    void onSuccess(ConnectionError connectionError);

    void onFinished();

    void onCancel();
}
