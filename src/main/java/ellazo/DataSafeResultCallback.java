package ellazo;

/**
 * Receives the status of a data safe write; 0 is success.
 */
public interface DataSafeResultCallback {
    void onResult(int resultCode);
}
