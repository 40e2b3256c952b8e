package ellazo;

/**
 * What a connection request tells its caller: the connection found (with the list it came in), the
 * request's error, or that it was cancelled. Each answer does nothing unless a subclass takes it.
 */
public abstract class DefaultConnectionCallback {

    public void onSuccess(Connection connection, ConnectionList connectionList) {
    }

    public void onError(ConnectionError error) {
    }

    public void onCancel() {
    }
}
