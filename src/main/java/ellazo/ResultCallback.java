package ellazo;

/**
 * Callback delivering a value produced for a service client.
 */
public interface ResultCallback<T, U> {
    void onResult(ServiceApi.Client client, Object value);
}
